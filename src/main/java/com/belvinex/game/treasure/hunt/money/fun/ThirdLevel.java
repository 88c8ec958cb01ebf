/*
 * A six-slot matching level: the player picks one of six option buttons, then taps the slot with
 * the same number. A normal match disables both buttons, hides the slot with a fade and adds 5
 * points, and a hinted match adds 3. The anonymous listeners share state through fields:
 * selectedOption, clickedSlot, score, matchedPairs and hintsUsed. After each match checkGameOver
 * runs; at six matches it stops the countdown, adds the score to GameProgress.totalScore unless
 * the third map is already completed, saves a higher high score and shows a modal dialog whose
 * button is a NextLevelListener. onCreate wires the buttons and starts a java.util.Timer with a
 * ThirdLevelCountdownTask, and onDestroy tears them down.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.GameProgress;

/**
 * AnimationListener is implemented so the activity can be set as listener on each fade-out; its
 * three callbacks are empty.
 */
public class ThirdLevel extends Activity implements
		Animation.AnimationListener {

	/**
	 * Seconds for this level, read in onCreate from the "timer" extra with 30 when absent;
	 * onCreate is the only place this class sets it.
	 */
	int timeLeft;
	/**
	 * Created in onCreate, started after each match and released in onDestroy, so it must not be
	 * started once the activity is destroyed.
	 */
	MediaPlayer clickSound;
	/**
	 * Reloaded on every match and put on the matched slot; the newest load replaces the field, so
	 * it refers only to the latest fade-out.
	 */
	Animation fadeOutAnimation;
	Button firstButton, secondButton, thirdButton, fourthButton, fifthButton,
			sixthButton;
	Button hintButton;
	Button option1Button, option2Button, option3Button, option4Button,
			option5Button, option6Button;
	boolean gameOver = false;
	/**
	 * Created during construction on the main thread, so it is bound to the main looper; onDestroy
	 * clears every callback and message posted to it.
	 */
	final Handler uiHandler = new Handler();
	/**
	 * java.util.Timer runs its tasks on one background thread, not on the UI thread, and once
	 * cancelled it cannot schedule again, so this instance serves one countdown only.
	 */
	Timer countdownTimer = new Timer();
	/**
	 * Points from this level only: 5 per normal match and 3 per hinted one, so six normal matches
	 * give 30.
	 */
	int score = 0;
	/**
	 * Same object as this; used to build the back-press dialog.
	 */
	final Context context = this;
	/**
	 * Matched slots, from 0 to 6; every match path disables its slot, so each slot is counted
	 * once, and checkGameOver acts when the count reaches exactly 6.
	 */
	int matchedPairs = 0;
	/**
	 * Counts every hint press, including presses that show nothing; only the press that makes it 1
	 * gives a hint.
	 */
	int hintsUsed = 0;
	TextView timeText;
	TextView scoreText;
	TimerTask countdownTask;
	/**
	 * Number of the last tapped slot, 1 to 6; each slot listener writes it and compares it within
	 * the same click.
	 */
	int clickedSlot;
	/**
	 * Number of the chosen option, 1 to 6, or 0 before any option is pressed, so no slot can match
	 * until an option is chosen.
	 */
	int selectedOption;

	/**
	 * Cancels the task and the Timer, so no further ticks are scheduled. A tick already posted to
	 * uiHandler can still run, unless onDestroy removes it.
	 */
	public final void stopCountdown() {
		// countdownTask is set in onCreate, so the guard only skips calls made before that.
		// Calling twice, as checkGameOver and then onDestroy do, is harmless because cancelling an
		// already cancelled TimerTask or Timer has no further effect.
		if (countdownTask != null) {
			Log.d("TIMER", "timer canceled");
			countdownTask.cancel();
			countdownTimer.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		// A closed level ends its countdown, drops a tick already posted and frees its sound.
		stopCountdown();
		uiHandler.removeCallbacksAndMessages(null);
		clickSound.release();
		super.onDestroy();
	}

	public final void checkGameOver() {
		// Every match path calls this right after incrementing matchedPairs, so it does its work
		// on the sixth match and returns at once on the first five.
		if (matchedPairs == 6) {

			// While thirdMapCompleted is true, this level's score is not added to totalScore. The
			// high score is then not updated either.
			if (GameProgress.thirdMapCompleted == false) {
				GameProgress.totalScore += score;
				SharedPreferences prefs = PreferenceManager
						.getDefaultSharedPreferences(this);
				// Example: totalScore 40 plus a level score of 30 gives 70; with a stored high
				// score of 60 the value 70 is written, with 80 nothing is written. A missing key
				// counts as 0.
				if (GameProgress.totalScore > prefs.getInt("highscore", 0)) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("highscore", GameProgress.totalScore);
					// commit writes synchronously on the calling thread, here the UI thread, and
					// returns whether it succeeded; that result is not checked.
					editor.commit();
				}
			}
			// Cancelling here means no further timer ticks are scheduled while the end dialog is
			// shown.
			stopCountdown();
			final Dialog dialog = new Dialog(this, R.style.DialogSlideAnim);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Not cancelable, so neither back nor an outside touch closes it; the next button and
			// its NextLevelListener are the way out.
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.dialog2);
			TextView text = (TextView) dialog.findViewById(R.id.dialog_textview);
			// Shows the running GameProgress.totalScore, not this level's score; when
			// thirdMapCompleted was already true it is the unchanged total.
			text.setText("Game Over   " + GameProgress.totalScore);
			Button dialogButton = (Button) dialog.findViewById(R.id.next);
			final NextLevelListener nextLevelListener = new NextLevelListener(this);
			dialogButton.setOnClickListener(nextLevelListener);
			dialog.show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.thirdlevel);
		// Created before any listener is set, since every match ends with clickSound.start.
		clickSound = MediaPlayer.create(getApplicationContext(), R.raw.water1);

		// ///Blink View
		Animation blinkAnimation = new AlphaAnimation(1, 0);
		blinkAnimation.setDuration(250);
		blinkAnimation.setInterpolator(new LinearInterpolator());
		blinkAnimation.setRepeatCount(Animation.INFINITE);
		blinkAnimation.setRepeatMode(Animation.REVERSE);

		// //Objects
		firstButton = (Button) findViewById(R.id.button1);
		secondButton = (Button) findViewById(R.id.button2);
		thirdButton = (Button) findViewById(R.id.button3);
		fourthButton = (Button) findViewById(R.id.button4);
		fifthButton = (Button) findViewById(R.id.button5);
		sixthButton = (Button) findViewById(R.id.button6);

		// //Options
		option1Button = (Button) findViewById(R.id.option1);
		option2Button = (Button) findViewById(R.id.option2);
		option3Button = (Button) findViewById(R.id.option3);
		option4Button = (Button) findViewById(R.id.option4);
		option5Button = (Button) findViewById(R.id.option5);
		option6Button = (Button) findViewById(R.id.option6);

		Intent intent = getIntent();
		timeLeft = intent.getIntExtra("timer", 30);
		timeText = (TextView) findViewById(R.id.time);
		hintButton = (Button) findViewById(R.id.hint);
		scoreText = (TextView) findViewById(R.id.scoreboard);
		// The task receives this activity; what it does on each tick lives in
		// ThirdLevelCountdownTask.
		countdownTask = new ThirdLevelCountdownTask(this);
		// First run 500 ms after onCreate, then every 3000 ms on the Timer's thread, until
		// stopCountdown cancels it.
		countdownTimer.schedule(countdownTask, 500L, 3000L);

		// Each option listener stores its number in selectedOption and makes itself the only
		// highlighted option: buttons2 on itself and buttons on the other five. The six listeners
		// differ only in that number and button.
		option1Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				selectedOption = 1;
				option1Button.setBackgroundResource(R.drawable.buttons2);
				option2Button.setBackgroundResource(R.drawable.buttons);
				option3Button.setBackgroundResource(R.drawable.buttons);
				option4Button.setBackgroundResource(R.drawable.buttons);
				option5Button.setBackgroundResource(R.drawable.buttons);
				option6Button.setBackgroundResource(R.drawable.buttons);
			}
		});

		// Option 2, the same steps as option 1; a later option press simply overwrites
		// selectedOption.
		option2Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				selectedOption = 2;
				option2Button.setBackgroundResource(R.drawable.buttons2);
				option1Button.setBackgroundResource(R.drawable.buttons);
				option3Button.setBackgroundResource(R.drawable.buttons);
				option4Button.setBackgroundResource(R.drawable.buttons);
				option5Button.setBackgroundResource(R.drawable.buttons);
				option6Button.setBackgroundResource(R.drawable.buttons);

			}
		});

		option3Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				selectedOption = 3;
				option3Button.setBackgroundResource(R.drawable.buttons2);
				option2Button.setBackgroundResource(R.drawable.buttons);
				option1Button.setBackgroundResource(R.drawable.buttons);
				option4Button.setBackgroundResource(R.drawable.buttons);
				option5Button.setBackgroundResource(R.drawable.buttons);
				option6Button.setBackgroundResource(R.drawable.buttons);
			}
		});

		option4Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				selectedOption = 4;
				option4Button.setBackgroundResource(R.drawable.buttons2);
				option2Button.setBackgroundResource(R.drawable.buttons);
				option3Button.setBackgroundResource(R.drawable.buttons);
				option1Button.setBackgroundResource(R.drawable.buttons);
				option5Button.setBackgroundResource(R.drawable.buttons);
				option6Button.setBackgroundResource(R.drawable.buttons);
			}

		});

		option5Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				selectedOption = 5;
				option5Button.setBackgroundResource(R.drawable.buttons2);
				option2Button.setBackgroundResource(R.drawable.buttons);
				option3Button.setBackgroundResource(R.drawable.buttons);
				option4Button.setBackgroundResource(R.drawable.buttons);
				option1Button.setBackgroundResource(R.drawable.buttons);
				option6Button.setBackgroundResource(R.drawable.buttons);
			}
		});

		option6Button.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				selectedOption = 6;
				option6Button.setBackgroundResource(R.drawable.buttons2);
				option2Button.setBackgroundResource(R.drawable.buttons);
				option3Button.setBackgroundResource(R.drawable.buttons);
				option4Button.setBackgroundResource(R.drawable.buttons);
				option5Button.setBackgroundResource(R.drawable.buttons);
				option1Button.setBackgroundResource(R.drawable.buttons);
			}
		});

		// Slot 1 counts only while option 1 is selected. On a match it shows the matched image and
		// blinks it, stops the blink on the other slots, then resets, reddens and disables option
		// 1, adds 5, disables and fades out the slot, and checks for game over. Slots 2 to 6
		// repeat these steps with their own images and options.
		firstButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				clickedSlot = 1;
				// With any other selectedOption, including 0, the tap changes nothing and costs
				// nothing.
				if (clickedSlot == selectedOption) {
					firstButton.setBackgroundResource(R.drawable.hand2);
					firstButton.startAnimation(blinkAnimation);
					option1Button.setBackgroundResource(R.drawable.buttons);
					option1Button.setTextColor(Color.RED);
					option1Button.setEnabled(false);

					// Clearing the other slots stops the shared blink wherever it was started
					// before, so only the newest matched slot blinks.
					secondButton.clearAnimation();
					thirdButton.clearAnimation();
					fourthButton.clearAnimation();
					fifthButton.clearAnimation();
					sixthButton.clearAnimation();

					// Example: after two normal matches score is 10; this makes 15, and the board
					// shows "15".
					score = score + 5;
					scoreText.setText(Integer.toString(score));
					// Disabled so a second tap can neither add points nor count the slot again.
					firstButton.setEnabled(false);

					// Incremented before checkGameOver, so the sixth match finds the count at 6.
					matchedPairs++;

					// //Animation
					fadeOutAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(ThirdLevel.this);
					// The slot is hidden and given the fade-out animation, whose listener is this
					// activity.
					firstButton.setVisibility(View.INVISIBLE);
					firstButton.setAnimation(fadeOutAnimation);
					// Runs before the sound starts, so on the sixth match the end dialog is built
					// and shown first.
					checkGameOver();
					clickSound.start();
				}

			}

		});

		// //////////////////Second Button
		secondButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				clickedSlot = 2;
				// Same steps as slot 1, using the keysa image and option 2.
				if (clickedSlot == selectedOption) {
					secondButton.setBackgroundResource(R.drawable.keysa);
					option2Button.setBackgroundResource(R.drawable.buttons);
					option2Button.setTextColor(Color.RED);
					option2Button.setEnabled(false);

					secondButton.startAnimation(blinkAnimation);

					firstButton.clearAnimation();
					thirdButton.clearAnimation();
					fourthButton.clearAnimation();
					fifthButton.clearAnimation();
					sixthButton.clearAnimation();

					score = score + 5;
					scoreText.setText(Integer.toString(score));

					secondButton.setEnabled(false);
					matchedPairs++;

					// //Animation
					fadeOutAnimation = AnimationUtils
							.loadAnimation(getApplicationContext(),
									R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(ThirdLevel.this);
					secondButton.setVisibility(View.INVISIBLE);
					secondButton.setAnimation(fadeOutAnimation);

					checkGameOver();
					clickSound.start();

				}
			}

		});
		// //////////Third Button
		thirdButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				clickedSlot = 3;

				// Same steps as slot 1, using the cutter2 image and option 3.
				if (clickedSlot == selectedOption) {
					thirdButton.setBackgroundResource(R.drawable.cutter2);
					option3Button.setBackgroundResource(R.drawable.buttons);
					option3Button.setTextColor(Color.RED);
					option3Button.setEnabled(false);

					thirdButton.startAnimation(blinkAnimation);

					firstButton.clearAnimation();
					secondButton.clearAnimation();
					fourthButton.clearAnimation();
					fifthButton.clearAnimation();
					sixthButton.clearAnimation();

					score = score + 5;
					scoreText.setText(Integer.toString(score));

					thirdButton.setEnabled(false);
					matchedPairs++;

					// //Animation
					fadeOutAnimation = AnimationUtils
							.loadAnimation(getApplicationContext(),
									R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(ThirdLevel.this);
					thirdButton.setVisibility(View.INVISIBLE);
					thirdButton.setAnimation(fadeOutAnimation);

					checkGameOver();
					clickSound.start();

				}
			}

		});
		// ////Fourth Button
		fourthButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				clickedSlot = 4;

				// Same steps as slot 1, using the mask2 image and option 4.
				if (clickedSlot == selectedOption) {
					fourthButton.setBackgroundResource(R.drawable.mask2);
					option4Button.setBackgroundResource(R.drawable.buttons);
					option4Button.setTextColor(Color.RED);
					option4Button.setEnabled(false);

					fourthButton.startAnimation(blinkAnimation);

					firstButton.clearAnimation();
					secondButton.clearAnimation();
					thirdButton.clearAnimation();
					fifthButton.clearAnimation();
					sixthButton.clearAnimation();

					score = score + 5;
					scoreText.setText(Integer.toString(score));
					fourthButton.setEnabled(false);
					matchedPairs++;

					// //Animation
					fadeOutAnimation = AnimationUtils
							.loadAnimation(getApplicationContext(),
									R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(ThirdLevel.this);
					fourthButton.setVisibility(View.INVISIBLE);
					fourthButton.setAnimation(fadeOutAnimation);

					checkGameOver();
					clickSound.start();

				}

			}

		});
		// ///Fifth Button
		fifthButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public final void onClick(View v) {
				clickedSlot = 5;

				// Same steps as slot 1, using the chain2 image and option 5.
				if (clickedSlot == selectedOption) {
					fifthButton.setBackgroundResource(R.drawable.chain2);
					option5Button.setBackgroundResource(R.drawable.buttons);
					option5Button.setTextColor(Color.RED);
					option5Button.setEnabled(false);

					fifthButton.startAnimation(blinkAnimation);

					firstButton.clearAnimation();
					secondButton.clearAnimation();
					thirdButton.clearAnimation();
					fourthButton.clearAnimation();
					sixthButton.clearAnimation();

					score = score + 5;
					scoreText.setText(Integer.toString(score));
					fifthButton.setEnabled(false);
					matchedPairs++;

					// //Animation
					fadeOutAnimation = AnimationUtils
							.loadAnimation(getApplicationContext(),
									R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(ThirdLevel.this);
					fifthButton.setVisibility(View.INVISIBLE);
					fifthButton.setAnimation(fadeOutAnimation);

					checkGameOver();
					clickSound.start();

				}
			}

		});
		// ///Sixth Button
		sixthButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				clickedSlot = 6;

				// Same steps as slot 1, using the bat2 image and option 6.
				if (clickedSlot == selectedOption) {
					sixthButton.setBackgroundResource(R.drawable.bat2);
					option6Button.setBackgroundResource(R.drawable.buttons);
					option6Button.setTextColor(Color.RED);
					option6Button.setEnabled(false);

					sixthButton.startAnimation(blinkAnimation);

					firstButton.clearAnimation();
					secondButton.clearAnimation();
					thirdButton.clearAnimation();
					fourthButton.clearAnimation();
					fifthButton.clearAnimation();

					score = score + 5;
					scoreText.setText(Integer.toString(score));
					sixthButton.setEnabled(false);
					matchedPairs++;

					// //Animation
					fadeOutAnimation = AnimationUtils
							.loadAnimation(getApplicationContext(),
									R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(ThirdLevel.this);
					sixthButton.setVisibility(View.INVISIBLE);
					sixthButton.setAnimation(fadeOutAnimation);

					checkGameOver();
					clickSound.start();

				}

			}

		});
		// ///////Hint code///////////////
		hintButton.setOnClickListener(new View.OnClickListener() {
			// The first press marks the slot for the current option and swaps that slot's listener
			// for one that scores 3 on its next tap; later presses only show a toast.
			@Override
			public final void onClick(View v) {
				
				// Counted before the check, so the first press makes 1 and is served, and the
				// second makes 2 and gets the toast. A first press with selectedOption 0 matches
				// no branch below and still uses up the hint.
				hintsUsed = hintsUsed + 1;

				if (hintsUsed > 1) {
					Toast.makeText(getApplicationContext(),
							"You use Only One Hint", Toast.LENGTH_SHORT).show();

				} else {

					// selectedOption picks at most one of the six branches. Each branch shows that
					// slot's matched image and blink as a normal match does, but adds no score
					// yet.
					if (selectedOption == 1) {
						firstButton.setBackgroundResource(R.drawable.hand2);
						firstButton.startAnimation(blinkAnimation);
						secondButton.clearAnimation();
						thirdButton.clearAnimation();
						fourthButton.clearAnimation();
						fifthButton.clearAnimation();
						sixthButton.clearAnimation();

						// The next tap on this slot runs the new listener, which does not compare
						// clickedSlot with selectedOption. It reddens option1Button but leaves it
						// enabled.
						firstButton
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public final void onClick(View arg0) {

										// //Animation
										fadeOutAnimation = AnimationUtils
												.loadAnimation(
														getApplicationContext(),
														R.anim.fade_out);
										fadeOutAnimation
												.setAnimationListener(ThirdLevel.this);
										firstButton
												.setVisibility(View.INVISIBLE);
										firstButton
												.setAnimation(fadeOutAnimation);

										option1Button
												.setBackgroundResource(R.drawable.buttons);
										option1Button.setTextColor(Color.RED);

										// Example: four normal matches give 20, this hinted fifth
										// gives 23, and a sixth normal match ends the level at 28.
										score = score + 3;
										scoreText.setText(Integer
												.toString(score));
										// The slot is disabled and counted once, as on the normal
										// path, and checkGameOver follows the increment as before.
										firstButton.setEnabled(false);
										matchedPairs++;
										checkGameOver();
										clickSound.start();

									}

								});
					}

					// Same as the option 1 branch, for slot 2 with the keysa image.
					if (selectedOption == 2) {
						secondButton.setBackgroundResource(R.drawable.keysa);
						secondButton.startAnimation(blinkAnimation);

						firstButton.clearAnimation();
						thirdButton.clearAnimation();
						fourthButton.clearAnimation();
						fifthButton.clearAnimation();
						sixthButton.clearAnimation();

						secondButton
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public final void onClick(View arg0) {

										// //Animation
										fadeOutAnimation = AnimationUtils
												.loadAnimation(
														getApplicationContext(),
														R.anim.fade_out);
										fadeOutAnimation
												.setAnimationListener(ThirdLevel.this);
										secondButton
												.setVisibility(View.INVISIBLE);
										secondButton
												.setAnimation(fadeOutAnimation);

										option2Button
												.setBackgroundResource(R.drawable.buttons);
										option2Button.setTextColor(Color.RED);

										score = score + 3;
										scoreText.setText(Integer
												.toString(score));
										secondButton.setEnabled(false);
										matchedPairs++;
										checkGameOver();
										clickSound.start();

									}

								});
					}

					// Same as the option 1 branch, for slot 3 with the cutter2 image.
					if (selectedOption == 3) {

						thirdButton.setBackgroundResource(R.drawable.cutter2);
						thirdButton.startAnimation(blinkAnimation);

						secondButton.clearAnimation();
						firstButton.clearAnimation();
						fourthButton.clearAnimation();
						fifthButton.clearAnimation();
						sixthButton.clearAnimation();

						thirdButton
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public final void onClick(View v) {
										fadeOutAnimation = AnimationUtils
												.loadAnimation(
														getApplicationContext(),
														R.anim.fade_out);
										fadeOutAnimation
												.setAnimationListener(ThirdLevel.this);
										thirdButton
												.setVisibility(View.INVISIBLE);
										thirdButton
												.setAnimation(fadeOutAnimation);

										option3Button
												.setBackgroundResource(R.drawable.buttons);
										option3Button.setTextColor(Color.RED);

										score = score + 3;
										scoreText.setText(Integer
												.toString(score));
										thirdButton.setEnabled(false);
										matchedPairs++;
										checkGameOver();
										clickSound.start();

									}
								});

					}

					// Same as the option 1 branch, for slot 4 with the mask2 image.
					if (selectedOption == 4) {
						fourthButton.setBackgroundResource(R.drawable.mask2);
						fourthButton.startAnimation(blinkAnimation);
						secondButton.clearAnimation();
						thirdButton.clearAnimation();
						firstButton.clearAnimation();
						fifthButton.clearAnimation();
						sixthButton.clearAnimation();
						fourthButton
								.setOnClickListener(new View.OnClickListener() {

									@Override
									public final void onClick(View arg0) {

										// //Animation
										fadeOutAnimation = AnimationUtils
												.loadAnimation(
														getApplicationContext(),
														R.anim.fade_out);
										fadeOutAnimation
												.setAnimationListener(ThirdLevel.this);
										fourthButton
												.setVisibility(View.INVISIBLE);
										fourthButton
												.setAnimation(fadeOutAnimation);

										option4Button
												.setBackgroundResource(R.drawable.buttons);
										option4Button.setTextColor(Color.RED);

										score = score + 3;
										scoreText.setText(Integer
												.toString(score));
										fourthButton.setEnabled(false);
										matchedPairs++;
										checkGameOver();
										clickSound.start();

									}

								});
					}
					// Same as the option 1 branch, for slot 5 with the chain2 image.
					if (selectedOption == 5) {

						fifthButton.setBackgroundResource(R.drawable.chain2);
						fifthButton.startAnimation(blinkAnimation);
						secondButton.clearAnimation();
						thirdButton.clearAnimation();
						fourthButton.clearAnimation();
						firstButton.clearAnimation();
						sixthButton.clearAnimation();

						fifthButton
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public final void onClick(View v) {
										fadeOutAnimation = AnimationUtils
												.loadAnimation(
														getApplicationContext(),
														R.anim.fade_out);
										fadeOutAnimation
												.setAnimationListener(ThirdLevel.this);
										fifthButton
												.setVisibility(View.INVISIBLE);
										fifthButton
												.setAnimation(fadeOutAnimation);

										option5Button
												.setBackgroundResource(R.drawable.buttons);
										option5Button.setTextColor(Color.RED);

										score = score + 3;
										scoreText.setText(Integer
												.toString(score));
										fifthButton.setEnabled(false);
										matchedPairs++;
										checkGameOver();
										clickSound.start();

									}
								});

					}

					// Same as the option 1 branch, for slot 6 with the bat2 image.
					if (selectedOption == 6) {
						sixthButton.setBackgroundResource(R.drawable.bat2);
						sixthButton.startAnimation(blinkAnimation);
						secondButton.clearAnimation();
						thirdButton.clearAnimation();
						fourthButton.clearAnimation();
						fifthButton.clearAnimation();
						firstButton.clearAnimation();

						sixthButton
								.setOnClickListener(new View.OnClickListener() {
									@Override
									public final void onClick(View v) {
										fadeOutAnimation = AnimationUtils
												.loadAnimation(
														getApplicationContext(),
														R.anim.fade_out);
										fadeOutAnimation
												.setAnimationListener(ThirdLevel.this);
										sixthButton
												.setVisibility(View.INVISIBLE);
										sixthButton
												.setAnimation(fadeOutAnimation);

										option6Button
												.setBackgroundResource(R.drawable.buttons);
										option6Button.setTextColor(Color.RED);

										score = score + 3;
										scoreText.setText(Integer
												.toString(score));
										sixthButton.setEnabled(false);
										matchedPairs++;
										checkGameOver();
										clickSound.start();

									}

								}

								);
					}

				}

			}

		});

	}

	/**
	 * Empty: the activity is listener on every fade-out but takes no action when one ends, repeats
	 * or starts.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	// /Back Press Code///
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// Back opens a confirmation dialog instead of leaving; "no" dismisses it and "yes" opens
		// MapsPage.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A new dialog is built on each back press; setCancelable(false) below means only its
			// two buttons close it.
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);

			dialog.setContentView(R.layout.backpressbox);
			final Button no = (Button) dialog.findViewById(R.id.no);
			final Button yes = (Button) dialog.findViewById(R.id.yes);

			no.setOnClickListener(new View.OnClickListener() {

				public final void onClick(View v) {
					dialog.dismiss();
				}

			});

			yes.setOnClickListener(new View.OnClickListener() {

				public final void onClick(View v) {
					// MapsPage is started without finishing this level and without new-task flags,
					// and the countdown is not stopped on this path.
					final Intent i = new Intent(getApplicationContext(),
							MapsPage.class);
					startActivity(i);
				}

			});
			dialog.show();
			return true;
		}
		// Back is consumed above, so only other keys reach the platform's default handling.
		return super.onKeyDown(keyCode, event);

	}
}
