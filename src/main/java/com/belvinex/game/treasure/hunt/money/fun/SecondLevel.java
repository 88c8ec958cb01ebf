/*
 * Runs one timed matching round: the player taps one of six option buttons, then the item button
 * with the same number, earning 5 points per match or 3 for the one item revealed by the hint. A
 * java.util.Timer started in onCreate fires CountdownTask on a background thread, and that task
 * posts a CountdownTick to uiHandler, so secondsLeft and timerText change only on the UI thread;
 * when the count reaches zero the tick shows a retry dialog. When matchedCount reaches 6,
 * showResultDialog stops the timer, may add the round score to GameProgress.totalScore and the
 * stored high score, and offers NextLevelClickListener. onDestroy cancels the timer and pending
 * ticks before the activity goes away.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.GameProgress;

/**
 * Implements AnimationListener only so each fade-out animation can name this activity as its
 * listener; the three callbacks below are empty.
 */
public class SecondLevel extends Activity implements AnimationListener {

	/**
	 * Option buttons 1 to 6 pair by number with the item buttons: option1 with flowerButton, 2
	 * with coin, 3 with dog, 4 with lamp, 5 with wallet and 6 with lock. A matched option is
	 * disabled and shown with red text.
	 */
	Button optionButton1;
	Button optionButton2;
	Button optionButton3;
	Button optionButton4;
	Button optionButton5;
	Button optionButton6;
	Button lockButton;
	Button walletButton;
	Button lampButton;
	Button dogButton;
	Button coinButton;
	Button flowerButton;
	Button hintButton;
	/**
	 * Number of the option last tapped, from 1 to 6. It starts at 0, so an item tapped before any
	 * option is chosen never matches.
	 */
	int selectedOption;
	/**
	 * Number of the item button just tapped, compared with selectedOption right after it is set.
	 */
	int pickedItem;
	/**
	 * Seconds remaining, lowered by one per CountdownTick on the UI thread; the tick shows the
	 * retry dialog only when it becomes exactly 0.
	 */
	int secondsLeft;

	Animation fadeOutAnimation;
	boolean finished = false;
	MediaPlayer waterSound;
	final Context context = this;
	/**
	 * Created while the activity is constructed on the main thread, so it is bound to the main
	 * looper; runnables posted to it from the Timer thread run on the UI thread.
	 */
	final Handler uiHandler = new Handler();
	TextView timerText;
	/**
	 * Kept so cancelTimer can stop it; it is set in onCreate before any tick can run.
	 */
	TimerTask countdownTask;
	/**
	 * Runs CountdownTask on its own background thread; cancelTimer stops the task and this Timer.
	 */
	Timer timer = new Timer();

	// score
	TextView scoreText;
	/**
	 * Points for this round only: 5 per direct match and 3 for the hinted item. For example, six
	 * direct matches give 30, and a round using the hint gives at most 5*5+3 = 28.
	 */
	int score = 0;
	/**
	 * Items matched so far. Each match disables its item button, so one item adds at most 1, and
	 * showResultDialog acts only when the count equals 6.
	 */
	int matchedCount = 0;
	/**
	 * Counts every tap on the hint button, including refused ones; only the tap that brings it to
	 * 1 reveals an item.
	 */
	int hintsUsed = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.secondlevel);
		waterSound = MediaPlayer.create(getApplicationContext(), R.raw.water1);
		// The single blink effect shared by all item buttons. In REVERSE mode each 250 ms pass
		// alternates fade-out and fade-in, so one full blink takes 500 ms. Starting it on one item
		// while clearing the other five keeps one item blinking at a time.
		final Animation animation = new AlphaAnimation(1, 0); // Change alpha
																// from visible
																// to invisible
		animation.setDuration(250); // duration - a quarter second
		animation.setInterpolator(new LinearInterpolator()); // do not alter
																// animation
																// rate
		animation.setRepeatCount(Animation.INFINITE); // Repeat animation
														// infinitely
		animation.setRepeatMode(Animation.REVERSE);
		// Item buttons are bound so that button1 to button6 carry the numbers 1 to 6 that their
		// click listeners set in pickedItem.
		flowerButton = (Button) findViewById(R.id.button1);
		coinButton = (Button) findViewById(R.id.button2);
		dogButton = (Button) findViewById(R.id.button3);
		lampButton = (Button) findViewById(R.id.button4);
		walletButton = (Button) findViewById(R.id.button5);
		lockButton = (Button) findViewById(R.id.button6);
		optionButton1 = (Button) findViewById(R.id.option1);
		optionButton2 = (Button) findViewById(R.id.option2);
		optionButton3 = (Button) findViewById(R.id.option3);
		optionButton4 = (Button) findViewById(R.id.option4);
		optionButton5 = (Button) findViewById(R.id.option5);
		optionButton6 = (Button) findViewById(R.id.option6);

		Intent in = getIntent();
		// Level length in seconds, 30 when the caller passes no "timer" extra. RetryClickListener
		// passes the same extra on, so a retry keeps it.
		secondsLeft = in.getIntExtra("timer", 30);
		timerText = (TextView) findViewById(R.id.time);
		hintButton = (Button) findViewById(R.id.hint);
		scoreText = (TextView) findViewById(R.id.scoreboard);
		countdownTask = new CountdownTask(this);
		// The first tick comes after 500 ms, then one every 1000 ms. With the default of 30, the
		// text reads 29 at about 0.5 s and reaches 0 at about 29.5 s.
		timer.schedule(countdownTask, 500, 1000);

		// option1 listener
		optionButton1.setOnClickListener(new OnClickListener() {
			// Each option listener records its number and resets the other five buttons to the
			// plain background, so only one option looks selected; tapping the same option again
			// leaves the state unchanged.
			public void onClick(View v) {
				selectedOption = 1;
				optionButton1.setBackgroundResource(R.drawable.buttons2);
				optionButton2.setBackgroundResource(R.drawable.buttons);
				optionButton3.setBackgroundResource(R.drawable.buttons);
				optionButton4.setBackgroundResource(R.drawable.buttons);
				optionButton5.setBackgroundResource(R.drawable.buttons);
				optionButton6.setBackgroundResource(R.drawable.buttons);
			}
		});
		// option2 listener
		optionButton2.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectedOption = 2;
				optionButton2.setBackgroundResource(R.drawable.buttons2);
				optionButton1.setBackgroundResource(R.drawable.buttons);
				optionButton3.setBackgroundResource(R.drawable.buttons);
				optionButton4.setBackgroundResource(R.drawable.buttons);
				optionButton5.setBackgroundResource(R.drawable.buttons);
				optionButton6.setBackgroundResource(R.drawable.buttons);
			}
		});
		// option3 listener
		optionButton3.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectedOption = 3;
				optionButton3.setBackgroundResource(R.drawable.buttons2);
				optionButton2.setBackgroundResource(R.drawable.buttons);
				optionButton1.setBackgroundResource(R.drawable.buttons);
				optionButton4.setBackgroundResource(R.drawable.buttons);
				optionButton5.setBackgroundResource(R.drawable.buttons);
				optionButton6.setBackgroundResource(R.drawable.buttons);
			}
		});
		// option4 listener
		optionButton4.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectedOption = 4;
				optionButton4.setBackgroundResource(R.drawable.buttons2);
				optionButton2.setBackgroundResource(R.drawable.buttons);
				optionButton3.setBackgroundResource(R.drawable.buttons);
				optionButton1.setBackgroundResource(R.drawable.buttons);
				optionButton5.setBackgroundResource(R.drawable.buttons);
				optionButton6.setBackgroundResource(R.drawable.buttons);
			}
		});
		// option5 listener
		optionButton5.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectedOption = 5;
				optionButton5.setBackgroundResource(R.drawable.buttons2);
				optionButton2.setBackgroundResource(R.drawable.buttons);
				optionButton3.setBackgroundResource(R.drawable.buttons);
				optionButton4.setBackgroundResource(R.drawable.buttons);
				optionButton1.setBackgroundResource(R.drawable.buttons);
				optionButton6.setBackgroundResource(R.drawable.buttons);
			}
		});
		// option6 listener
		optionButton6.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				selectedOption = 6;
				optionButton6.setBackgroundResource(R.drawable.buttons2);
				optionButton2.setBackgroundResource(R.drawable.buttons);
				optionButton3.setBackgroundResource(R.drawable.buttons);
				optionButton4.setBackgroundResource(R.drawable.buttons);
				optionButton5.setBackgroundResource(R.drawable.buttons);
				optionButton1.setBackgroundResource(R.drawable.buttons);
			}
		});

		// flower button
		flowerButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				pickedItem = 1;
				// A mismatch changes nothing and costs nothing. A match makes the item blink,
				// stops the other items, disables the option, adds 5 points, and disables and
				// hides the item before showResultDialog checks for the sixth match.
				if (pickedItem == selectedOption) {
					flowerButton.setBackgroundResource(R.drawable.flower2);
					flowerButton.startAnimation(animation);
					optionButton1.setBackgroundResource(R.drawable.buttons);
					optionButton1.setTextColor(Color.RED);
					optionButton1.setEnabled(false);
					coinButton.clearAnimation();
					dogButton.clearAnimation();
					lampButton.clearAnimation();
					walletButton.clearAnimation();
					lockButton.clearAnimation();
					score += 5;
					scoreText.setText(Integer.toString(score));
					flowerButton.setEnabled(false);
					matchedCount += 1;

					// A new fade-out is loaded for each match and stored in the shared field,
					// replacing the one from any earlier match.
					fadeOutAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(SecondLevel.this);
					flowerButton.setVisibility(View.INVISIBLE);
					flowerButton.setAnimation(fadeOutAnimation);

					// Runs after matchedCount has been raised, so the sixth match opens the result
					// dialog during this same tap.
					showResultDialog();
					// play sound
					waterSound.start();

				}
			}
		});
		// coin button
		coinButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Same steps as the flower button, for item 2 and option2.
				pickedItem = 2;
				if (pickedItem == selectedOption) {
					coinButton.setBackgroundResource(R.drawable.coin2);
					optionButton2.setBackgroundResource(R.drawable.buttons);
					optionButton2.setTextColor(Color.RED);
					optionButton2.setEnabled(false);
					coinButton.startAnimation(animation);
					flowerButton.clearAnimation();
					dogButton.clearAnimation();
					lampButton.clearAnimation();
					walletButton.clearAnimation();
					lockButton.clearAnimation();
					score += 5;
					scoreText.setText(Integer.toString(score));
					coinButton.setEnabled(false);
					matchedCount += 1;

					fadeOutAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(SecondLevel.this);
					coinButton.setVisibility(View.INVISIBLE);
					coinButton.setAnimation(fadeOutAnimation);

					showResultDialog();
					// play sound
					waterSound.start();
				}
			}
		});
		// dog button
		dogButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Same steps as the flower button, for item 3 and option3.
				pickedItem = 3;
				if (pickedItem == selectedOption) {
					dogButton.setBackgroundResource(R.drawable.dog2);
					optionButton3.setBackgroundResource(R.drawable.buttons);
					optionButton3.setTextColor(Color.RED);
					optionButton3.setEnabled(false);
					dogButton.startAnimation(animation);
					flowerButton.clearAnimation();
					coinButton.clearAnimation();
					lampButton.clearAnimation();
					walletButton.clearAnimation();
					lockButton.clearAnimation();
					score += 5;
					scoreText.setText(Integer.toString(score));
					dogButton.setEnabled(false);
					matchedCount += 1;

					fadeOutAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(SecondLevel.this);
					dogButton.setVisibility(View.INVISIBLE);
					dogButton.setAnimation(fadeOutAnimation);

					showResultDialog();
					// play sound
					waterSound.start();

				}
			}
		});
		// lamp button
		lampButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Same steps as the flower button, for item 4 and option4.
				pickedItem = 4;
				if (pickedItem == selectedOption) {
					lampButton.setBackgroundResource(R.drawable.lamp2);
					optionButton4.setBackgroundResource(R.drawable.buttons);
					optionButton4.setTextColor(Color.RED);
					optionButton4.setEnabled(false);
					lampButton.startAnimation(animation);
					flowerButton.clearAnimation();
					coinButton.clearAnimation();
					dogButton.clearAnimation();
					walletButton.clearAnimation();
					lockButton.clearAnimation();
					score += 5;
					scoreText.setText(Integer.toString(score));
					lampButton.setEnabled(false);
					matchedCount += 1;

					fadeOutAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(SecondLevel.this);
					lampButton.setVisibility(View.INVISIBLE);
					lampButton.setAnimation(fadeOutAnimation);

					showResultDialog();
					// play sound
					waterSound.start();

				}
			}
		});
		// wallet button
		walletButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Same steps as the flower button, for item 5 and option5.
				pickedItem = 5;
				if (pickedItem == selectedOption) {
					walletButton.setBackgroundResource(R.drawable.wallet2);
					optionButton5.setBackgroundResource(R.drawable.buttons);
					optionButton5.setTextColor(Color.RED);
					optionButton5.setEnabled(false);
					walletButton.startAnimation(animation);
					flowerButton.clearAnimation();
					coinButton.clearAnimation();
					dogButton.clearAnimation();
					lampButton.clearAnimation();
					lockButton.clearAnimation();
					score += 5;
					scoreText.setText(Integer.toString(score));
					walletButton.setEnabled(false);
					matchedCount += 1;

					fadeOutAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(SecondLevel.this);
					walletButton.setVisibility(View.INVISIBLE);
					walletButton.setAnimation(fadeOutAnimation);

					showResultDialog();
					// play sound
					waterSound.start();

				}
			}
		});
		// lock button
		lockButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// Same steps as the flower button, for item 6 and option6.
				pickedItem = 6;
				if (pickedItem == selectedOption) {
					lockButton.setBackgroundResource(R.drawable.lock2);
					optionButton6.setBackgroundResource(R.drawable.buttons);
					optionButton6.setTextColor(Color.RED);
					optionButton6.setEnabled(false);
					lockButton.startAnimation(animation);
					flowerButton.clearAnimation();
					coinButton.clearAnimation();
					dogButton.clearAnimation();
					lampButton.clearAnimation();
					walletButton.clearAnimation();
					score += 5;
					scoreText.setText(Integer.toString(score));
					lockButton.setEnabled(false);
					matchedCount += 1;

					fadeOutAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(SecondLevel.this);
					lockButton.setVisibility(View.INVISIBLE);
					lockButton.setAnimation(fadeOutAnimation);

					showResultDialog();
					// play sound
					waterSound.start();
				}
			}
		});
		// listen for hint button
		hintButton.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				// The counter rises before the check, so the second and every later tap only shows
				// the toast.
				hintsUsed += 1;
				if (hintsUsed > 1)
					Toast.makeText(getApplicationContext(),
							"You use Only One Hint", Toast.LENGTH_SHORT)
							.show();
				else {
					// The hint acts on the option selected at that moment. If selectedOption is
					// still 0, no branch runs and the one allowed hint is used up with nothing
					// revealed.
					if (selectedOption == 1) {
						flowerButton.setBackgroundResource(R.drawable.flower2);
						flowerButton.startAnimation(animation);
						coinButton.clearAnimation();
						dogButton.clearAnimation();
						lampButton.clearAnimation();
						walletButton.clearAnimation();
						lockButton.clearAnimation();

						// Replaces the item's match listener with one that skips the
						// selectedOption check and awards 3 instead of 5, so the next tap on the
						// hinted item counts as a match whatever option is selected.
						flowerButton
								.setOnClickListener(new OnClickListener() {

									public void onClick(View v) {

										fadeOutAnimation = AnimationUtils
												.loadAnimation(
														getApplicationContext(),
														R.anim.fade_out);
										fadeOutAnimation
												.setAnimationListener(SecondLevel.this);
										flowerButton
												.setVisibility(View.INVISIBLE);
										flowerButton
												.setAnimation(fadeOutAnimation);

										optionButton1
												.setBackgroundResource(R.drawable.buttons);
										optionButton1.setTextColor(Color.RED);
										// A hinted match is worth 3, so the round's maximum falls
										// from 30 to 28.
										score += 3;
										scoreText.setText(Integer
												.toString(score));
										flowerButton.setEnabled(false);
										matchedCount += 1;
										showResultDialog();
										// play sound
										waterSound.start();
									}
								});
					}
					// Same hint handling for the coin, item 2.
					if (selectedOption == 2) {
						coinButton.setBackgroundResource(R.drawable.coin2);
						coinButton.startAnimation(animation);
						flowerButton.clearAnimation();
						dogButton.clearAnimation();
						lampButton.clearAnimation();
						walletButton.clearAnimation();
						lockButton.clearAnimation();

						coinButton.setOnClickListener(new OnClickListener() {

							public void onClick(View v) {

								fadeOutAnimation = AnimationUtils
										.loadAnimation(getApplicationContext(),
												R.anim.fade_out);
								fadeOutAnimation
										.setAnimationListener(SecondLevel.this);
								coinButton.setVisibility(View.INVISIBLE);
								coinButton.setAnimation(fadeOutAnimation);

								optionButton2
										.setBackgroundResource(R.drawable.buttons);
								optionButton2.setTextColor(Color.RED);
								score += 3;
								scoreText.setText(Integer.toString(score));
								coinButton.setEnabled(false);
								matchedCount += 1;
								showResultDialog();
								// play sound
								waterSound.start();
							}
						});
					}
					// Same hint handling for the dog, item 3.
					if (selectedOption == 3) {
						dogButton.setBackgroundResource(R.drawable.dog2);
						dogButton.startAnimation(animation);
						coinButton.clearAnimation();
						flowerButton.clearAnimation();
						lampButton.clearAnimation();
						walletButton.clearAnimation();
						lockButton.clearAnimation();

						dogButton.setOnClickListener(new OnClickListener() {

							public void onClick(View v) {

								fadeOutAnimation = AnimationUtils
										.loadAnimation(getApplicationContext(),
												R.anim.fade_out);
								fadeOutAnimation
										.setAnimationListener(SecondLevel.this);
								dogButton.setVisibility(View.INVISIBLE);
								dogButton.setAnimation(fadeOutAnimation);

								optionButton3
										.setBackgroundResource(R.drawable.buttons);
								optionButton3.setTextColor(Color.RED);
								score += 3;
								scoreText.setText(Integer.toString(score));
								dogButton.setEnabled(false);
								matchedCount += 1;
								showResultDialog();
								// play sound
								waterSound.start();
							}
						});
					}
					// Same hint handling for the lamp, item 4.
					if (selectedOption == 4) {
						lampButton.setBackgroundResource(R.drawable.lamp2);
						lampButton.startAnimation(animation);
						coinButton.clearAnimation();
						dogButton.clearAnimation();
						flowerButton.clearAnimation();
						walletButton.clearAnimation();
						lockButton.clearAnimation();

						lampButton.setOnClickListener(new OnClickListener() {

							public void onClick(View v) {

								fadeOutAnimation = AnimationUtils
										.loadAnimation(getApplicationContext(),
												R.anim.fade_out);
								fadeOutAnimation
										.setAnimationListener(SecondLevel.this);
								lampButton.setVisibility(View.INVISIBLE);
								lampButton.setAnimation(fadeOutAnimation);

								optionButton4
										.setBackgroundResource(R.drawable.buttons);
								optionButton4.setTextColor(Color.RED);
								score += 3;
								scoreText.setText(Integer.toString(score));
								lampButton.setEnabled(false);
								matchedCount += 1;
								showResultDialog();
								// play sound
								waterSound.start();
							}
						});
					}
					// Same hint handling for the wallet, item 5.
					if (selectedOption == 5) {
						walletButton.setBackgroundResource(R.drawable.wallet2);
						walletButton.startAnimation(animation);
						coinButton.clearAnimation();
						dogButton.clearAnimation();
						lampButton.clearAnimation();
						flowerButton.clearAnimation();
						lockButton.clearAnimation();

						walletButton.setOnClickListener(new OnClickListener() {

							public void onClick(View v) {

								fadeOutAnimation = AnimationUtils
										.loadAnimation(getApplicationContext(),
												R.anim.fade_out);
								fadeOutAnimation
										.setAnimationListener(SecondLevel.this);
								walletButton.setVisibility(View.INVISIBLE);
								walletButton.setAnimation(fadeOutAnimation);

								optionButton5
										.setBackgroundResource(R.drawable.buttons);
								optionButton5.setTextColor(Color.RED);
								score += 3;
								scoreText.setText(Integer.toString(score));
								walletButton.setEnabled(false);
								matchedCount += 1;
								showResultDialog();
								// play sound
								waterSound.start();
							}
						});
					}
					// Same hint handling for the lock, item 6.
					if (selectedOption == 6) {
						lockButton.setBackgroundResource(R.drawable.lock2);
						lockButton.startAnimation(animation);
						coinButton.clearAnimation();
						dogButton.clearAnimation();
						lampButton.clearAnimation();
						walletButton.clearAnimation();
						flowerButton.clearAnimation();

						lockButton.setOnClickListener(new OnClickListener() {

							public void onClick(View v) {

								fadeOutAnimation = AnimationUtils
										.loadAnimation(getApplicationContext(),
												R.anim.fade_out);
								fadeOutAnimation
										.setAnimationListener(SecondLevel.this);
								lockButton.setVisibility(View.INVISIBLE);
								lockButton.setAnimation(fadeOutAnimation);

								optionButton6
										.setBackgroundResource(R.drawable.buttons);
								optionButton6.setTextColor(Color.RED);
								score += 3;
								scoreText.setText(Integer.toString(score));
								lockButton.setEnabled(false);
								matchedCount += 1;
								showResultDialog();
								// play sound
								waterSound.start();
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Nothing happens when a fade-out starts, repeats or ends; the activity is registered only to
	 * satisfy setAnimationListener.
	 */
	public void onAnimationEnd(Animation animation) {

	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Stops both the task and the whole Timer. A cancelled Timer cannot schedule again, so a fresh
	 * countdown comes only from a new activity, as RetryClickListener starts. Both cancel calls
	 * may be repeated, so reaching this from the last tick, the result dialog and onDestroy is
	 * harmless.
	 */
	public void cancelTimer() {
		// Checks that onCreate has run and created the countdown task.
		if (countdownTask != null) {
			Log.d("TIMER", "timer canceled");
			countdownTask.cancel();
			timer.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		// A closed level ends its countdown, drops a tick already posted and frees its sound.
		cancelTimer();
		// Passing null clears every runnable and message queued on uiHandler, not only
		// CountdownTick.
		uiHandler.removeCallbacksAndMessages(null);
		// Frees the player, so waterSound must not be started after this point.
		waterSound.release();
		super.onDestroy();
	}

	/**
	 * Called after every match, direct or hinted, and does nothing until matchedCount is 6.
	 */
	public void showResultDialog() {
		// if all items are matched then show congratulations dialog
		// if score > than highest score then save new score as highest score
		if (matchedCount == 6) {
			// With eygptThirdUnlocked set, this level's score is not added; the dialog still shows the
			// current total.
			if(!GameProgress.eygptThirdUnlocked){
			// For example, a totalScore of 40 plus a round score of 28 gives 68. That value is
			// saved as highscore only if the stored value, 0 when none exists, is lower.
			GameProgress.totalScore += score;
			final SharedPreferences prefs = PreferenceManager
					.getDefaultSharedPreferences(this);
			if (GameProgress.totalScore > prefs.getInt("highscore", 0)) {
				Editor edit = prefs.edit();
				edit.putInt("highscore", GameProgress.totalScore);
				// commit writes synchronously on the UI thread before the dialog is built.
				edit.commit();
			}}
			// cancel countdown timer
			cancelTimer();
			// show congratulations dialog ui
			final Dialog resultdialog = new Dialog(this,
					R.style.DialogSlideAnim);

			// The dialog cannot be cancelled, so the next button is the only way on. Its
			// NextLevelClickListener sets eygptThirdUnlocked and opens EygptLevels.
			resultdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			resultdialog.setCancelable(false);
			resultdialog.setContentView(R.layout.dialog);
			final TextView dialogScore = (TextView) resultdialog
					.findViewById(R.id.dialog_textview);
			// Shows the running total across levels, not this round's score.
			dialogScore.setText("" + GameProgress.totalScore);
			// handle click event when the click ok
			final Button playagain = (Button) resultdialog
					.findViewById(R.id.next);
			playagain.setOnClickListener(new NextLevelClickListener(this));
			resultdialog.show();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back opens a confirmation instead of leaving. Returning true consumes the key, so the
		// default back handling does not run; only the yes button moves on, by starting MapsPage.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// Built on the activity context, because a Dialog needs an activity window to attach
			// to.
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.backpressbox);
			Button no = (Button) dialog.findViewById(R.id.no);
			Button yes = (Button) dialog.findViewById(R.id.yes);
			no.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
			yes.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					Intent intent = new Intent(getApplicationContext(),
							MapsPage.class);
					startActivity(intent);

				}
			});
			dialog.show();
			return true;

		}
		// Any other key gets the default Activity handling.
		return super.onKeyDown(keyCode, event);

	}
}
