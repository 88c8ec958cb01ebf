/*
 * Runs one timed round of the forest matching level as an Android activity. onCreate binds six
 * option buttons and six picture buttons, starts a one-second countdown whose ticks are posted to
 * the UI thread, and attaches listeners that share selectedOption, score, count and hintCount.
 * Each successful pick updates the score text, disables and hides the picture, raises count and
 * calls finishGame, which does nothing until count reaches 6. The timeout, completion and
 * onDestroy paths each call stopTimer, and completion also updates the shared GameProgress totals
 * and the stored high score before offering the way to ForestLevels.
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
 * Matching level. Selecting option N (selectedOption = N) and then tapping picture N
 * (clickedItem = N) scores the pair. After six pairs, finishGame adds the score to GameProgress
 * and shows the result dialog.
 */
public class ForestSecond extends Activity implements Animation.AnimationListener {

	/**
	 * Built in onCreate before it is scheduled; stopTimer checks it for null before cancelling it
	 * and the Timer.
	 */
	TimerTask timerTask;
	/**
	 * Holds the fade-out loaded by the most recent scored pick; each pick loads a new one and
	 * registers this activity as its listener.
	 */
	Animation fadeOut;
	/**
	 * Played after every scored pick; created in onCreate and released in onDestroy, so it must
	 * not be started after the activity is destroyed.
	 */
	MediaPlayer waterSound;
	/**
	 * Created during construction on the UI thread, so Runnables posted to it from the Timer
	 * thread run where views may be touched.
	 */
	final Handler handler = new Handler();
	/**
	 * A cancelled java.util.Timer cannot schedule again, so a fresh countdown needs a new activity
	 * instance, which is what the replay button starts.
	 */
	Timer timer = new Timer();

	/**
	 * The activity itself, used as the owner of the back-key confirm dialog.
	 */
	final Context context = this;
	/**
	 * Picture buttons itemButton1 to itemButton6 pair by number with optionButton1 to
	 * optionButton6; every listener below relies on that numbering.
	 */
	Button itemButton1, itemButton2, itemButton3, itemButton4, itemButton5, itemButton6, hintButton,
			optionButton1, optionButton2, optionButton3, optionButton4, optionButton5, optionButton6;
	TextView timeText, scoreText;
	boolean stopped = false;
	/**
	 * selectedOption is 0 until an option is chosen, so any picture tap before that matches
	 * nothing. A wrong tap changes nothing and costs nothing.
	 */
	int selectedOption, clickedItem;

	/**
	 * Points for this round only: 5 per normal match and 3 per hinted one, so six normal matches
	 * give 30 and five normal plus one hinted give 28.
	 */
	int score = 0;
	/**
	 * Pairs scored so far; finishGame acts only at 6, and each picture is disabled when it scores,
	 * so it adds to count at most once.
	 */
	int count = 0;
	/**
	 * Hint presses; only the press that makes it 1 gives a hint, and every later press (2 and up)
	 * just shows a toast.
	 */
	int hintCount = 0;
	/**
	 * Seconds left, shown in timeText; set from the timer extra and lowered once per tick on the
	 * UI thread.
	 */
	int timeLeft;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forestsecond);
		// Loaded once and reused for every scored pick.
		waterSound = MediaPlayer.create(getApplicationContext(),R.raw.water1);

		// Blink shared by all six pictures: opacity runs from 1 to 0 in 250 ms and back,
		// endlessly, so one full blink takes 500 ms until it is cleared or replaced.
		final Animation blinkAnimation = new AlphaAnimation(1.0f, 0.0f); 
		blinkAnimation.setDuration(250);
		blinkAnimation.setInterpolator(new LinearInterpolator());
		blinkAnimation.setRepeatCount(Animation.INFINITE);
		blinkAnimation.setRepeatMode(Animation.REVERSE);

		itemButton1 = findViewById(R.id.button1);
		itemButton2 = findViewById(R.id.button2);
		itemButton3 = findViewById(R.id.button3);
		itemButton4 = findViewById(R.id.button4);
		itemButton5 = findViewById(R.id.button5);
		itemButton6 = findViewById(R.id.button6);
		
		optionButton1 = findViewById(R.id.option1);
		optionButton2 = findViewById(R.id.option2);
		optionButton3 = findViewById(R.id.option3);
		optionButton4 = findViewById(R.id.option4);
		optionButton5 = findViewById(R.id.option5);
		optionButton6 = findViewById(R.id.option6);
		
		Intent intent = getIntent();
		// Falls back to 60 seconds when the launching intent carries no timer extra.
		final int seconds = intent.getIntExtra("timer", 60);

		timeLeft = seconds; 

		timeText = findViewById(R.id.time);
		hintButton = findViewById(R.id.hint);

		scoreText = findViewById(R.id.scoreboard);

		// Counts down once per second; on zero shows the try-again dialog
		timerTask = new TimerTask() {
			@Override
			public void run() {
			// TimerTask.run executes on the Timer's background thread, so the tick is posted
			// through handler (created with the activity on the UI thread) before touching timeText
			// or building the dialog.
			handler.post(new Runnable() {
					public void run() {
							// The count is lowered before it is shown, so with 60 seconds the
							// first tick, 500 ms in, shows 59 and 0 appears about 59.5 s in.
							timeLeft--;
							timeText.setText(timeLeft + "");
							if (timeLeft == 0) {
									// The try-again dialog is built only once time runs out; being
									// non-cancellable, Replay is its only way out.
									final Dialog dialog = new Dialog(ForestSecond.this, R.style.DialogSlideAnim);
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									dialog.setCancelable(false);
									dialog.setContentView(R.layout.tryagain);
									Button replayButton = dialog.findViewById(R.id.replay);
									replayButton.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
											// The current instance is finished before the new one
											// starts, so it does not stay behind the replayed
											// level.
											ForestSecond.this.finish();
											// "intVariableName" and "timer" are carried over, so
											// the new countdown starts from the same seconds.
											int intVariableValue = ForestSecond.this.getIntent().getIntExtra("intVariableName", 0);
											startActivity(new Intent(ForestSecond.this,ForestSecond.class)
										        .putExtra("intVariableName", intVariableValue)
										        .putExtra("timer", seconds)
										        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
											overridePendingTransition(R.anim.slide_down_in, R.anim.rotate);
										}
									});
									dialog.show();
									// Cancelling at zero keeps timeLeft from going negative and
									// stops the dialog from being built again on later ticks.
									stopTimer();
							}
						}
					});

				}
			};
			// First tick after 500 ms, then one every 1000 ms, all on the Timer's own thread.
			timer.schedule(timerTask, 500, 1000);

		// Each option listener stores its number in selectedOption and gives only its own button
		// the selected background, so just one option looks chosen; tapping another option
		// overwrites the choice.
		optionButton1.setOnClickListener(new View.OnClickListener() {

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

		// Same pattern as option 1 with the number 2; the six option listeners differ only in the
		// number stored and the button highlighted.
		optionButton2.setOnClickListener(new View.OnClickListener() {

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

		optionButton3.setOnClickListener(new View.OnClickListener() {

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
		
		optionButton4.setOnClickListener(new View.OnClickListener() {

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
		
		optionButton5.setOnClickListener(new View.OnClickListener() {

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
		
		optionButton6.setOnClickListener(new View.OnClickListener() {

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
		
		// Stores 1 in clickedItem and scores only when option 1 is the current selection; for
		// example, selectedOption 3 followed by a tap here does nothing.
		itemButton1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				clickedItem = 1;
				if (clickedItem == selectedOption) {
					// Swaps in the alternate picture and starts it blinking, then clears the blink
					// from the other five so only the latest match blinks.
					itemButton1.setBackgroundResource(R.drawable.bucket2);

					itemButton1.startAnimation(blinkAnimation);
					optionButton1.setBackgroundResource(R.drawable.buttons);
					optionButton1.setTextColor(Color.RED);
					// Disabling the option stops it from being chosen again once its pair is done;
					// the red text marks it as used.
					optionButton1.setEnabled(false);
					itemButton2.clearAnimation();
					itemButton3.clearAnimation();
					itemButton4.clearAnimation();
					itemButton5.clearAnimation();
					itemButton6.clearAnimation();

					score = score + 5;
					scoreText.setText(Integer.toString(score));
					// Disabling the picture means this listener cannot fire again, so the pair
					// adds to score and count just once.
					itemButton1.setEnabled(false);
					count = count + 1;

					fadeOut = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOut.setAnimationListener(ForestSecond.this);
					// A view keeps one current animation, so attaching fadeOut here replaces the
					// blink started above; the picture is already invisible when it is attached.
					itemButton1.setVisibility(View.INVISIBLE);
					itemButton1.setAnimation(fadeOut);
					// Called after every match; it only opens the result dialog when count has
					// just reached 6.
					finishGame();
					// The sound starts after finishGame, so the sixth match plays it as the result
					// dialog appears.
					waterSound.start();
				}
			}
		});

		// Same flow as picture 1 for pair 2; the six picture listeners differ only in their number
		// and the alternate drawable.
		itemButton2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				clickedItem = 2;

				if (clickedItem == selectedOption) {
					itemButton2.setBackgroundResource(R.drawable.bullet2);
					optionButton2.setBackgroundResource(R.drawable.buttons);
					optionButton2.setTextColor(Color.RED);
					optionButton2.setEnabled(false);

					itemButton2.startAnimation(blinkAnimation);

					itemButton1.clearAnimation();
					itemButton3.clearAnimation();
					itemButton4.clearAnimation();
					itemButton5.clearAnimation();
					itemButton6.clearAnimation();

					score = score + 5;
					scoreText.setText(Integer.toString(score));
					itemButton2.setEnabled(false);
					count = count + 1;
					fadeOut = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOut.setAnimationListener(ForestSecond.this);
					itemButton2.setVisibility(View.INVISIBLE);
					itemButton2.setAnimation(fadeOut);
					finishGame();
					waterSound.start();
				}
			}
		});

		itemButton3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				clickedItem = 3;

				if (clickedItem == selectedOption) {
					itemButton3.setBackgroundResource(R.drawable.bird2);
					optionButton3.setBackgroundResource(R.drawable.buttons);
					optionButton3.setTextColor(Color.RED);
					optionButton3.setEnabled(false);
					itemButton3.startAnimation(blinkAnimation);

					itemButton1.clearAnimation();
					itemButton2.clearAnimation();
					itemButton4.clearAnimation();
					itemButton5.clearAnimation();
					itemButton6.clearAnimation();

					score = score + 5;
					scoreText.setText(Integer.toString(score));
					itemButton3.setEnabled(false);
					count = count + 1;
					fadeOut = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOut.setAnimationListener(ForestSecond.this);
					itemButton3.setVisibility(View.INVISIBLE);
					itemButton3.setAnimation(fadeOut);
					finishGame();
					waterSound.start();
				}
			}
		});

		itemButton4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				clickedItem = 4;
				if (clickedItem == selectedOption) {
					itemButton4.setBackgroundResource(R.drawable.butterfly2);
					optionButton4.setBackgroundResource(R.drawable.buttons);
					optionButton4.setTextColor(Color.RED);
					optionButton4.setEnabled(false);
					itemButton4.startAnimation(blinkAnimation);

					itemButton1.clearAnimation();
					itemButton2.clearAnimation();
					itemButton3.clearAnimation();
					itemButton5.clearAnimation();
					itemButton6.clearAnimation();

					score = score + 5;
					scoreText.setText(Integer.toString(score));
					itemButton4.setEnabled(false);
					count = count + 1;
					fadeOut = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOut.setAnimationListener(ForestSecond.this);
					itemButton4.setVisibility(View.INVISIBLE);
					itemButton4.setAnimation(fadeOut);
					finishGame();
					waterSound.start();
				}
			}
		});
		
		itemButton5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				clickedItem = 5;
				if (clickedItem == selectedOption) {
					itemButton5.setBackgroundResource(R.drawable.ropes2);
					optionButton5.setBackgroundResource(R.drawable.buttons);
					optionButton5.setTextColor(Color.RED);
					optionButton5.setEnabled(false);
					itemButton5.startAnimation(blinkAnimation);

					itemButton1.clearAnimation();
					itemButton2.clearAnimation();
					itemButton3.clearAnimation();
					itemButton4.clearAnimation();
					itemButton6.clearAnimation();

					score = score + 5;
					scoreText.setText(Integer.toString(score));
					itemButton5.setEnabled(false);
					count = count + 1;
					fadeOut = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOut.setAnimationListener(ForestSecond.this);
					itemButton5.setVisibility(View.INVISIBLE);
					itemButton5.setAnimation(fadeOut);
					finishGame();
					waterSound.start();
				}
			}
		});

		itemButton6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				clickedItem = 6;
				if (clickedItem == selectedOption) {
					itemButton6.setBackgroundResource(R.drawable.cd2);
					optionButton6.setBackgroundResource(R.drawable.buttons);
					optionButton6.setTextColor(Color.RED);
					optionButton6.setEnabled(false);

					itemButton6.startAnimation(blinkAnimation);

					itemButton1.clearAnimation();
					itemButton2.clearAnimation();
					itemButton3.clearAnimation();
					itemButton4.clearAnimation();
					itemButton5.clearAnimation();

					score = score + 5;
					scoreText.setText(Integer.toString(score));
					itemButton6.setEnabled(false);
					count = count + 1;
					fadeOut = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOut.setAnimationListener(ForestSecond.this);
					itemButton6.setVisibility(View.INVISIBLE);
					itemButton6.setAnimation(fadeOut);
					finishGame();
					waterSound.start();
				}
			}
		});
		
		// Highlights the picture that matches the currently selected option and swaps that
		// picture's listener for one worth 3 points.
		hintButton.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

					hintCount = hintCount + 1;
					// The counter is raised before this check, so only the first press gets past
					// it; later presses show the toast and change nothing else.
					if (hintCount > 1) {
					Toast.makeText(getApplicationContext(), "You use Only One Hint", Toast.LENGTH_SHORT).show();
				} else {
					// If no option is selected yet (selectedOption == 0), none of these branches
					// runs, yet the single hint is still used up.
					if (selectedOption == 1) {
						// Shows the same alternate picture and blink as a normal match but awards
						// nothing yet; points come only when the highlighted picture is tapped.
						itemButton1.setBackgroundResource(R.drawable.bucket2);
						itemButton1.startAnimation(blinkAnimation);
						itemButton2.clearAnimation();
						itemButton3.clearAnimation();
						itemButton4.clearAnimation();
						itemButton5.clearAnimation();
						itemButton6.clearAnimation();

						// Replaces the normal picture listener. This one scores without comparing
						// clickedItem and selectedOption, so the highlighted picture scores whatever
						// option is selected when it is tapped.
						itemButton1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
								fadeOut = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.fade_out);
								fadeOut.setAnimationListener(ForestSecond.this);
								itemButton1.setVisibility(View.INVISIBLE);
								itemButton1.setAnimation(fadeOut);
								optionButton1.setBackgroundResource(R.drawable.buttons);
								optionButton1.setTextColor(Color.RED);
								// A hinted pair earns 3 points instead of 5; this listener skips
								// the blink and clearing because the hint already did them.
								score = score + 3;
								scoreText.setText(Integer.toString(score));
								// Disabling the picture also ends this replacement listener, so
								// the hinted pair still counts once.
								itemButton1.setEnabled(false);
								count = count + 1;
								finishGame();
								waterSound.start();
							}
						});
					}
					// These are separate ifs rather than else-ifs, but selectedOption holds a
					// single value, so at most one branch runs per hint.
					if (selectedOption == 2) {
						itemButton2.setBackgroundResource(R.drawable.bullet2);
						itemButton2.startAnimation(blinkAnimation);
						itemButton1.clearAnimation();
						itemButton3.clearAnimation();
						itemButton4.clearAnimation();
						itemButton5.clearAnimation();
						itemButton6.clearAnimation();

						itemButton2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								fadeOut = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.fade_out);
								fadeOut.setAnimationListener(ForestSecond.this);
								itemButton2.setVisibility(View.INVISIBLE);
								itemButton2.setAnimation(fadeOut);
								optionButton2.setBackgroundResource(R.drawable.buttons);
								optionButton2.setTextColor(Color.RED);
								score = score + 3;
								scoreText.setText(Integer.toString(score));
								itemButton2.setEnabled(false);
								count = count + 1;
								finishGame();
								waterSound.start();
							}
						});
					}

					if (selectedOption == 3) {
						itemButton3.setBackgroundResource(R.drawable.bird2);
						itemButton3.startAnimation(blinkAnimation);
						itemButton2.clearAnimation();
						itemButton1.clearAnimation();
						itemButton4.clearAnimation();
						itemButton5.clearAnimation();
						itemButton6.clearAnimation();

						itemButton3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							fadeOut = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
							fadeOut.setAnimationListener(ForestSecond.this);
							itemButton3.setVisibility(View.INVISIBLE);
							itemButton3.setAnimation(fadeOut);
							optionButton3.setBackgroundResource(R.drawable.buttons);
							optionButton3.setTextColor(Color.RED);
							score = score + 3;
							scoreText.setText(Integer.toString(score));
							itemButton3.setEnabled(false);
							count = count + 1;
							finishGame();
							waterSound.start();
							}
						});

					}
					if (selectedOption == 4) {
						itemButton4.setBackgroundResource(R.drawable.butterfly2);
						itemButton4.startAnimation(blinkAnimation);
						itemButton2.clearAnimation();
						itemButton3.clearAnimation();
						itemButton1.clearAnimation();
						itemButton5.clearAnimation();
						itemButton6.clearAnimation();

						itemButton4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							fadeOut = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
							fadeOut.setAnimationListener(ForestSecond.this);
							itemButton4.setVisibility(View.INVISIBLE);
							itemButton4.setAnimation(fadeOut);
							optionButton4.setBackgroundResource(R.drawable.buttons);
							optionButton4.setTextColor(Color.RED);
							score = score + 3;
							scoreText.setText(Integer.toString(score));
							itemButton4.setEnabled(false);
							count = count + 1;
							finishGame();
							waterSound.start();
							}
						});

					}
					if (selectedOption == 5) {
						itemButton5.setBackgroundResource(R.drawable.ropes2);
						itemButton5.startAnimation(blinkAnimation);
						itemButton2.clearAnimation();
						itemButton3.clearAnimation();
						itemButton4.clearAnimation();
						itemButton1.clearAnimation();
						itemButton6.clearAnimation();

						itemButton5.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							fadeOut = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
							fadeOut.setAnimationListener(ForestSecond.this);
							itemButton5.setVisibility(View.INVISIBLE);
							itemButton5.setAnimation(fadeOut);
							optionButton5.setBackgroundResource(R.drawable.buttons);
							optionButton5.setTextColor(Color.RED);
							score = score + 3;
							scoreText.setText(Integer.toString(score));
							itemButton5.setEnabled(false);
							count = count + 1;
							finishGame();
							waterSound.start();
							}
						});

					}

					if (selectedOption == 6) {
						itemButton6.setBackgroundResource(R.drawable.cd2);
						itemButton6.startAnimation(blinkAnimation);
						itemButton2.clearAnimation();
						itemButton3.clearAnimation();
						itemButton4.clearAnimation();
						itemButton5.clearAnimation();
						itemButton1.clearAnimation();

						itemButton6.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							fadeOut = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
							fadeOut.setAnimationListener(ForestSecond.this);
							itemButton6.setVisibility(View.INVISIBLE);
							itemButton6.setAnimation(fadeOut);
							optionButton6.setBackgroundResource(R.drawable.buttons);
							optionButton6.setTextColor(Color.RED);
							score = score + 3;
							scoreText.setText(Integer.toString(score));
							itemButton6.setEnabled(false);
							count = count + 1;
							finishGame();
							waterSound.start();
							}
						});

					}
				}
					
				
			}
		});	
		}

	/**
	 * Cancels the countdown task and its Timer; repeated cancels have no effect, so calls from
	 * timeout, completion and onDestroy can overlap.
	 */
	public final void stopTimer() {
		// timerTask is assigned in onCreate, so this guard only matters if stopTimer runs before
		// then.
		if (timerTask != null) {
			Log.d("TIMER", "timer canceled");
			timerTask.cancel();
			timer.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		// A closed level ends its countdown, drops a tick already posted and frees its sound.
		stopTimer();
		handler.removeCallbacksAndMessages(null);
		waterSound.release();
		super.onDestroy();
	}


	
	/**
	 * Ends the round once all six pairs are scored: adds this round to GameProgress.totalScore,
	 * raises the stored high score when it is beaten, sets GameProgress.forestThirdUnlocked, stops
	 * the clock and shows the result dialog.
	 */
	public final void finishGame() {
		 
		// Any count below 6 returns without effect, which is why every match can call this.
		if (count == 6) {
			// forestThirdUnlocked stops the level's score from being added to totalScore more than
			// once. This class sets it but never clears it.
			if (!GameProgress.forestThirdUnlocked) {
				GameProgress.totalScore += score;
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				// Reads the saved high score, or 0 if none was stored; for example, totalScore 40
				// plus this round's 30 gives 70, which is written only if the saved value is below
				// 70.
				int highscore = prefs.getInt("highscore", 0); //0 is the default value
				if (GameProgress.totalScore > highscore) {
					SharedPreferences.Editor editor = prefs.edit();			
					editor.putInt("highscore", GameProgress.totalScore);
					// commit writes to storage before returning, on the UI thread.
					editor.commit();							
				}
			}
			// Set after the score block, so a later completion while it is still true skips the
			// addition but still shows the dialog.
			GameProgress.forestThirdUnlocked = true;
			// Cancels the countdown so no further ticks are scheduled and timeLeft stops changing
			// under the result dialog.
			stopTimer();
			final Dialog dialog = new Dialog(ForestSecond.this, R.style.DialogSlideAnim);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.dialog);
			TextView textView = dialog.findViewById(R.id.dialog_textview);
			// Shows the running GameProgress.totalScore, not just this round's score.
			textView.setText(""+GameProgress.totalScore); 
			Button nextButton = dialog.findViewById(R.id.next);
			nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Next opens ForestLevels in a new task with its own slide transition.
				Intent intent = new Intent(getApplicationContext(),ForestLevels.class); 
			    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(intent);
			    overridePendingTransition(R.anim.slide_in_minus, R.anim.slide_out_minus);
			    }
			});
			dialog.show();
		}
	}

	
	/**
	 * Required by Animation.AnimationListener, which this activity is registered as for every
	 * fadeOut; all three callbacks do nothing.
	 */
	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
        // Back opens a confirm dialog instead of leaving; the countdown keeps running behind it.
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
        	// Not cancellable, so the dialog can be left only through its No and Yes buttons.
        	final Dialog dialog = new Dialog(context);  
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.backpressbox);  
            
            Button no = dialog.findViewById(R.id.no);
            Button yes = dialog.findViewById(R.id.yes);
            no.setOnClickListener(new View.OnClickListener() {     
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
            
            yes.setOnClickListener(new View.OnClickListener() {     
				public void onClick(View v) {
					// Yes starts MapsPage from the application context.
					final Intent intent = new Intent(getApplicationContext(), MapsPage.class);
					startActivity(intent);
				}
			});
            
            dialog.show();
            return true;
            
        }
		// Back is consumed above; other keys go on to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	}
