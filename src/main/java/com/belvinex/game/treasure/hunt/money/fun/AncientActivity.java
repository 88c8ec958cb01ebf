/*
 * Runs one timed matching round: tapping an option button stores its index in selectedOption, and
 * tapping the picture button with that same index scores 5, hides the picture, disables the option
 * and raises matchedCount. A Timer thread posts one tick per second through the main-thread
 * Handler, which counts remainingTime down and at zero offers a restart. One hint per instance
 * highlights the picture for the current selection and swaps in a listener worth 3 points. After
 * each match finishRound checks for the sixth, folds the score into the shared GameProgress state,
 * stops the countdown and offers AncientLevels.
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
 * Implements AnimationListener only so the activity itself can be registered on each fade_out
 * animation; the three callbacks at the end of the class are empty, so registering changes nothing
 * observable.
 */
public class AncientActivity extends Activity implements AnimationListener {

	/**
	 * Same object as this; used as the Context of the back-key dialog.
	 */
	final Context context = this;
	/**
	 * Reloaded from R.anim.fade_out on every match, so each hidden picture gets its own instance
	 * and the field only holds the latest one.
	 */
	Animation fadeOutAnimation;
	/**
	 * Picture buttons in index order 1 to 6: a tap sets clickedOption to that index and scores
	 * only when selectedOption equals it.
	 */
	Button hatButton, maskButton, g1aButton, spidersButton, cardsButton,
			scissorButton;
	/**
	 * Option buttons 1 to 6, paired by index with the picture buttons; the selected one shows the
	 * buttons2 background and the other five show buttons.
	 */
	Button optionButton1, optionButton2, optionButton3, optionButton4,
			optionButton5, optionButton6;
	Button hintButton;
	TextView timeText, scoreboardText;
	/**
	 * remainingTime starts from the "timer" extra, 45 when absent, and drops by one per tick;
	 * score grows by 5 per plain match and 3 per hinted one, so six plain matches give 30 and five
	 * plain plus one hinted give 28.
	 */
	int remainingTime, score;
	/**
	 * selectedOption stays 0 until an option is tapped, and no picture has index 0, so picture
	 * taps score nothing before then; matchedCount counts matches and finishRound acts when it
	 * reaches 6.
	 */
	int selectedOption, matchedCount;
	/**
	 * clickedOption is written by each picture listener just before its comparison; hintCount
	 * counts hint taps, and only the first one has an effect.
	 */
	int clickedOption, hintCount;
	/**
	 * Scheduled on the timer in onCreate and kept so cancelTimer can stop it.
	 */
	TimerTask countdownTask;
	/**
	 * Created with the activity on the main thread, so runnables posted from the Timer thread run
	 * on the UI thread, where views may be changed.
	 */
	final Handler handler = new Handler();
	/**
	 * A java.util.Timer starts its background thread when constructed, so that thread exists from
	 * construction until cancelTimer calls timer.cancel().
	 */
	Timer timer = new Timer();
	/**
	 * Created in onCreate and released in onDestroy; started again by every successful match.
	 */
	MediaPlayer waterSound;

	boolean isDone = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Counters start fresh for each instance; a replay launches a new instance, so nothing but
		// the intent extras carries over from a timed-out round.
		score = 0;
		matchedCount = 0;
		hintCount = 0;
		setContentView(R.layout.ancient);
		// MediaPlayer.create returns a prepared player, so the match listeners can call start on
		// it directly.
		waterSound = MediaPlayer.create(getApplicationContext(), R.raw.water1);

		// faltbutton fedding animation

		Animation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(250); // controls fadding rate
		anim.setInterpolator(new LinearInterpolator());
		// Infinite repeat with REVERSE runs the alpha from 1 to 0 and back in 250 ms halves, a
		// blink with a 500 ms period, until clearAnimation is called on the view. One instance is
		// shared by all six pictures, so each start on one picture is paired with clearAnimation
		// on the other five to leave only one blinking.
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);

		hatButton = (Button) findViewById(R.id.button1);
		maskButton = (Button) findViewById(R.id.button2);
		g1aButton = (Button) findViewById(R.id.button3);
		spidersButton = (Button) findViewById(R.id.button4);
		cardsButton = (Button) findViewById(R.id.button5);
		scissorButton = (Button) findViewById(R.id.button6);
		
		optionButton1 = (Button) findViewById(R.id.option1);
		optionButton2 = (Button) findViewById(R.id.option2);
		optionButton3 = (Button) findViewById(R.id.option3);
		optionButton4 = (Button) findViewById(R.id.option4);
		optionButton5 = (Button) findViewById(R.id.option5);
		optionButton6 = (Button) findViewById(R.id.option6);
		
		// Read once here; from then on the count lives only in remainingTime.
		remainingTime = getIntent().getIntExtra("timer", 45);
		timeText = (TextView) findViewById(R.id.time);
		hintButton = (Button) findViewById(R.id.hint);
		scoreboardText = (TextView) findViewById(R.id.scoreboard);
		
		// Runs on the Timer thread, so it touches no state itself and posts the work to handler;
		// remainingTime is therefore only read and written on the main thread.
		countdownTask = new TimerTask() {
			@Override
			public void run() {

				handler.post(new Runnable() {
					public void run() {
						// Decrement comes before display: with the default 45 the first tick, at
						// 0.5 s, shows 44, and the 45th tick, at 44.5 s, shows 0 and opens the
						// dialog.
						remainingTime--;
						timeText.setText(remainingTime + "");

						if (remainingTime == 0) {
							final Dialog tryagain = new Dialog(
									AncientActivity.this,
									R.style.DialogSlideAnim);
							tryagain.requestWindowFeature(Window.FEATURE_NO_TITLE);
							// Not cancelable, so back presses and outside touches leave it open.
							tryagain.setCancelable(false);
							tryagain.setContentView(R.layout.tryagain);

							Button replay = (Button) tryagain
									.findViewById(R.id.replay);
							replay.setOnClickListener(new OnClickListener() {

								@Override
								public void onClick(View v) {
									tryagain.dismiss();
									// finish() ends this instance before the replacement starts;
									// its onDestroy then runs cancelTimer, clears the handler and
									// releases the sound.
									finish();
									// "intVariableName" and "timer" are carried into the new
									// instance, so a replay keeps the round's own seconds.
									int intVariableName = getIntent().getIntExtra("intVariableName", 0);
									startActivity(new Intent(AncientActivity.this,AncientActivity.class).putExtra("intVariableName", intVariableName).putExtra("timer", getIntent().getIntExtra("timer", 45)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
									overridePendingTransition(R.anim.slide_down_in, R.anim.rotate);
								}
								
							});
							tryagain.show();
							// Stops further ticks and the Timer thread once the dialog is up.
							cancelTimer();

						}
					}
				});

			}

		};
		// half-second delay, one second as timer interval
		timer.schedule(countdownTask, 500, 1000);
		
		
		//optionbuttons for select and deselect the option
		optionButton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each option listener stores its own index and repaints all six buttons, so
				// exactly one shows buttons2; matched options get buttons again, which they
				// already had.
				selectedOption = 1;
				optionButton1.setBackgroundResource(R.drawable.buttons2);
				optionButton2.setBackgroundResource(R.drawable.buttons);
				optionButton3.setBackgroundResource(R.drawable.buttons);
				optionButton4.setBackgroundResource(R.drawable.buttons);
				optionButton5.setBackgroundResource(R.drawable.buttons);
				optionButton6.setBackgroundResource(R.drawable.buttons);

			}
		});
		
		optionButton2.setOnClickListener(new OnClickListener() {

			@Override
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
		
		optionButton3.setOnClickListener(new OnClickListener() {

			@Override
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
		
		optionButton4.setOnClickListener(new OnClickListener() {

			@Override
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
		
		optionButton5.setOnClickListener(new OnClickListener() {

			@Override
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
		
		optionButton6.setOnClickListener(new OnClickListener() {

			@Override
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
		
		
		
		//game play actions

		hatButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// Every picture listener follows these same steps; only the index, the images and
				// which five pictures lose their blink differ.
				clickedOption = 1;

				// A miss does nothing: no penalty, and selectedOption keeps its value.
				if (clickedOption == selectedOption) {
					hatButton.setBackgroundResource(R.drawable.hat2);
					// The shared blink starts on this picture and is then cleared from the other
					// five, including any picture still blinking from a hint.
					hatButton.startAnimation(anim);
					optionButton1.setBackgroundResource(R.drawable.buttons);
					optionButton1.setTextColor(Color.RED);
					optionButton1.setEnabled(false);
					maskButton.clearAnimation();
					g1aButton.clearAnimation();
					spidersButton.clearAnimation();
					cardsButton.clearAnimation();
					scissorButton.clearAnimation();
					score = 5 + score;
					scoreboardText.setText(Integer.toString(score));
					// Disabling both the option and the picture stops a second tap from counting
					// again, so each index raises matchedCount at most once.
					hatButton.setEnabled(false);
					matchedCount = matchedCount + 1;
					fadeOutAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(AncientActivity.this);
					// Hidden, then given the fade_out instance whose listener is this activity;
					// those callbacks do nothing, so no later step depends on the fade ending.
					hatButton.setVisibility(Button.INVISIBLE);
					hatButton.setAnimation(fadeOutAnimation);
					// Called after matchedCount is raised, so the sixth match is seen here; the
					// sound starts after the result dialog may already be shown.
					finishRound();
					waterSound.start();
				}

			}
		});
		
		maskButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickedOption = 2;
				// Same steps as the hat listener, for index 2 and option button 2.
				if (clickedOption == selectedOption) {
					maskButton.setBackgroundResource(R.drawable.maska2);
					optionButton2.setBackgroundResource(R.drawable.buttons);
					optionButton2.setTextColor(Color.RED);
					optionButton2.setEnabled(false);
					maskButton.startAnimation(anim);
					hatButton.clearAnimation();
					g1aButton.clearAnimation();
					spidersButton.clearAnimation();
					cardsButton.clearAnimation();
					scissorButton.clearAnimation();
					score = 5 + score;
					scoreboardText.setText(Integer.toString(score));
					maskButton.setEnabled(false);
					matchedCount = matchedCount + 1;
					fadeOutAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(AncientActivity.this);
					maskButton.setVisibility(Button.INVISIBLE);
					maskButton.setAnimation(fadeOutAnimation);
					finishRound();
					waterSound.start();
				}
			}
		});
		
		g1aButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickedOption = 3;
				// Same steps for index 3; the g1a background is set again on a match.
				if (clickedOption == selectedOption) {
					g1aButton.setBackgroundResource(R.drawable.g1a);
					optionButton3.setBackgroundResource(R.drawable.buttons);
					optionButton3.setTextColor(Color.RED);
					optionButton3.setEnabled(false);
					g1aButton.startAnimation(anim);
					hatButton.clearAnimation();
					maskButton.clearAnimation();
					spidersButton.clearAnimation();
					cardsButton.clearAnimation();
					scissorButton.clearAnimation();

					score = 5 + score;
					scoreboardText.setText(Integer.toString(score));
					g1aButton.setEnabled(false);
					matchedCount = matchedCount + 1;
					fadeOutAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(AncientActivity.this);
					g1aButton.setVisibility(Button.INVISIBLE);
					g1aButton.setAnimation(fadeOutAnimation);
					finishRound();
					waterSound.start();
				}
			}
		});
		
		spidersButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickedOption = 4;
				// Same steps for index 4 and option button 4.
				if (clickedOption == selectedOption) {
					spidersButton.setBackgroundResource(R.drawable.spidersa2);
					optionButton4.setBackgroundResource(R.drawable.buttons);
					optionButton4.setTextColor(Color.RED);
					optionButton4.setEnabled(false);
					spidersButton.startAnimation(anim);
					hatButton.clearAnimation();
					maskButton.clearAnimation();
					g1aButton.clearAnimation();
					cardsButton.clearAnimation();
					scissorButton.clearAnimation();
					score = 5 + score;
					scoreboardText.setText(Integer.toString(score));
					spidersButton.setEnabled(false);
					matchedCount = matchedCount + 1;
					fadeOutAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(AncientActivity.this);
					spidersButton.setVisibility(Button.INVISIBLE);
					spidersButton.setAnimation(fadeOutAnimation);
					finishRound();
					waterSound.start();
				}
			}
		});
		
		cardsButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickedOption = 5;
				// Same steps for index 5 and option button 5.
				if (clickedOption == selectedOption) {
					cardsButton.setBackgroundResource(R.drawable.cards2);
					optionButton5.setBackgroundResource(R.drawable.buttons);
					optionButton5.setTextColor(Color.RED);
					optionButton5.setEnabled(false);
					cardsButton.startAnimation(anim);
					hatButton.clearAnimation();
					maskButton.clearAnimation();
					g1aButton.clearAnimation();
					spidersButton.clearAnimation();
					scissorButton.clearAnimation();
					score = 5 + score;
					scoreboardText.setText(Integer.toString(score));
					cardsButton.setEnabled(false);
					matchedCount = matchedCount + 1;
					fadeOutAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(AncientActivity.this);
					cardsButton.setVisibility(Button.INVISIBLE);
					cardsButton.setAnimation(fadeOutAnimation);
					finishRound();
					waterSound.start();
				}
			}
		});
		
		scissorButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				clickedOption = 6;
				// Same steps for index 6, the last picture in order.
				if (clickedOption == selectedOption) {
					scissorButton.setBackgroundResource(R.drawable.scissor2);
					optionButton6.setBackgroundResource(R.drawable.buttons);
					optionButton6.setTextColor(Color.RED);
					optionButton6.setEnabled(false);
					scissorButton.startAnimation(anim);
					hatButton.clearAnimation();
					maskButton.clearAnimation();
					g1aButton.clearAnimation();
					spidersButton.clearAnimation();
					cardsButton.clearAnimation();
					score = 5 + score;
					scoreboardText.setText(Integer.toString(score));
					scissorButton.setEnabled(false);
					matchedCount = matchedCount + 1;
					fadeOutAnimation = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fadeOutAnimation.setAnimationListener(AncientActivity.this);
					scissorButton.setVisibility(Button.INVISIBLE);
					scissorButton.setAnimation(fadeOutAnimation);
					finishRound();
					waterSound.start();
				}

			}
		});

		hintButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Counted before the check, so the second and every later tap only shows the
				// toast.
				hintCount = hintCount + 1;
				if(hintCount > 1){
					Toast.makeText(getApplicationContext(), "You use Only One Hint",Toast.LENGTH_SHORT).show();
				}else{
					// Each branch acts on the picture whose index equals selectedOption; with
					// selectedOption still 0 none of them runs, yet the hint is already counted.
					if (selectedOption == 1) {
						hatButton.setBackgroundResource(R.drawable.hat2);
						hatButton.startAnimation(anim);
						maskButton.clearAnimation();
						g1aButton.clearAnimation();
						spidersButton.clearAnimation();
						cardsButton.clearAnimation();
						scissorButton.clearAnimation();

						// setOnClickListener replaces the earlier hat listener, so from now on a
						// tap on this picture scores without comparing clickedOption to
						// selectedOption.
						hatButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								fadeOutAnimation = AnimationUtils.loadAnimation(
										getApplicationContext(), R.anim.fade_out);
								fadeOutAnimation
										.setAnimationListener(AncientActivity.this);
								hatButton.setVisibility(Button.INVISIBLE);
								hatButton.setAnimation(fadeOutAnimation);
								optionButton1
										.setBackgroundResource(R.drawable.buttons);
								optionButton1.setTextColor(Color.RED);
								// A hinted match adds 3 instead of 5; matchedCount and finishRound
								// work as for a plain match.
								score = 3 + score;
								scoreboardText.setText(Integer.toString(score));
								hatButton.setEnabled(false);
								matchedCount = matchedCount + 1;
								finishRound();
								waterSound.start();
							}
						});
					}

					// Same as the branch above, for the mask picture at index 2.
					if (selectedOption == 2) {
						maskButton.setBackgroundResource(R.drawable.maska2);
						maskButton.startAnimation(anim);
						hatButton.clearAnimation();
						g1aButton.clearAnimation();
						spidersButton.clearAnimation();
						cardsButton.clearAnimation();
						scissorButton.clearAnimation();

						maskButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								fadeOutAnimation = AnimationUtils.loadAnimation(
										getApplicationContext(), R.anim.fade_out);
								fadeOutAnimation
										.setAnimationListener(AncientActivity.this);
								maskButton.setVisibility(Button.INVISIBLE);
								maskButton.setAnimation(fadeOutAnimation);
								optionButton2
										.setBackgroundResource(R.drawable.buttons);
								optionButton2.setTextColor(Color.RED);
								score = 3 + score;
								scoreboardText.setText(Integer.toString(score));
								maskButton.setEnabled(false);
								matchedCount = matchedCount + 1;
								finishRound();
								waterSound.start();
							}
						});

					}

					// Same pattern for the g1a picture at index 3.
					if (selectedOption == 3) {
						g1aButton.setBackgroundResource(R.drawable.g1a);
						g1aButton.startAnimation(anim);
						maskButton.clearAnimation();
						hatButton.clearAnimation();
						spidersButton.clearAnimation();
						cardsButton.clearAnimation();
						scissorButton.clearAnimation();


						g1aButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								fadeOutAnimation = AnimationUtils.loadAnimation(
										getApplicationContext(), R.anim.fade_out);
								fadeOutAnimation
										.setAnimationListener(AncientActivity.this);
								g1aButton.setVisibility(Button.INVISIBLE);
								g1aButton.setAnimation(fadeOutAnimation);
								optionButton3
										.setBackgroundResource(R.drawable.buttons);
								optionButton3.setTextColor(Color.RED);
								score = 3 + score;
								scoreboardText.setText(Integer.toString(score));
								g1aButton.setEnabled(false);
								matchedCount = matchedCount + 1;
								finishRound();
								waterSound.start();
							}
						});
					}

					// Same pattern for the spiders picture at index 4.
					if (selectedOption == 4) {
						spidersButton.setBackgroundResource(R.drawable.spidersa2);
						spidersButton.startAnimation(anim);
						maskButton.clearAnimation();
						g1aButton.clearAnimation();
						hatButton.clearAnimation();
						cardsButton.clearAnimation();
						scissorButton.clearAnimation();

						spidersButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								fadeOutAnimation = AnimationUtils.loadAnimation(
										getApplicationContext(), R.anim.fade_out);
								fadeOutAnimation
										.setAnimationListener(AncientActivity.this);
								spidersButton.setVisibility(Button.INVISIBLE);
								spidersButton.setAnimation(fadeOutAnimation);
								optionButton4
										.setBackgroundResource(R.drawable.buttons);
								optionButton4.setTextColor(Color.RED);
								score = 3 + score;
								scoreboardText.setText(Integer.toString(score));
								spidersButton.setEnabled(false);
								matchedCount = matchedCount + 1;
								finishRound();
								waterSound.start();
							}
						});
					}

					// Same pattern for the cards picture at index 5.
					if (selectedOption == 5) {
						cardsButton.setBackgroundResource(R.drawable.cards2);
						cardsButton.startAnimation(anim);
						maskButton.clearAnimation();
						g1aButton.clearAnimation();
						spidersButton.clearAnimation();
						hatButton.clearAnimation();

						scissorButton.clearAnimation();

						cardsButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								fadeOutAnimation = AnimationUtils.loadAnimation(
										getApplicationContext(), R.anim.fade_out);
								fadeOutAnimation
										.setAnimationListener(AncientActivity.this);
								cardsButton.setVisibility(Button.INVISIBLE);
								cardsButton.setAnimation(fadeOutAnimation);
								optionButton5
										.setBackgroundResource(R.drawable.buttons);
								optionButton5.setTextColor(Color.RED);
								score = 3 + score;
								scoreboardText.setText(Integer.toString(score));
								cardsButton.setEnabled(false);
								matchedCount = matchedCount + 1;
								finishRound();
								waterSound.start();
							}
						});
					}

					// Same pattern for the scissor picture at index 6.
					if (selectedOption == 6) {
						scissorButton.setBackgroundResource(R.drawable.scissor2);
						scissorButton.startAnimation(anim);
						maskButton.clearAnimation();
						g1aButton.clearAnimation();
						spidersButton.clearAnimation();
						cardsButton.clearAnimation();
						hatButton.clearAnimation();

						scissorButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								fadeOutAnimation = AnimationUtils.loadAnimation(
										getApplicationContext(), R.anim.fade_out);
								fadeOutAnimation
										.setAnimationListener(AncientActivity.this);
								scissorButton.setVisibility(Button.INVISIBLE);
								scissorButton.setAnimation(fadeOutAnimation);
								optionButton6
										.setBackgroundResource(R.drawable.buttons);
								optionButton6.setTextColor(Color.RED);
								score = 3 + score;
								scoreboardText.setText(Integer.toString(score));
								scissorButton.setEnabled(false);
								matchedCount = matchedCount + 1;
								finishRound();
								waterSound.start();
							}
						});
					}
				}
			}
		});
	}

	/**
	 * Cancels the task and the Timer with its thread, and a second call has no further effect. It
	 * runs on timeout, when all six are matched and when the activity is destroyed.
	 */
	public final void cancelTimer() {
		// countdownTask is assigned in onCreate, so the check only skips the cancel when this runs
		// before that assignment.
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
		handler.removeCallbacksAndMessages(null);
		waterSound.release();
		super.onDestroy();
	}
	

	/**
	 * Runs after every match, plain or hinted; nothing happens until matchedCount is exactly 6.
	 */
	public final void finishRound(){
		if (matchedCount == 6) {

			// This round's score is added to the shared total only while ancientSecondUnlocked is
			// false. The flag is set right after, so a later call that finds it set adds nothing.
			if(!unnamed.GameProgress.ancientSecondUnlocked){
				unnamed.GameProgress.totalScore = unnamed.GameProgress.totalScore+score;
				SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AncientActivity.this);
				// The stored high score defaults to 0. Example: a total of 40 plus a round score
				// of 30 gives 70; against a stored 65 it writes 70, against a stored 80 it writes
				// nothing.
				int highscore = preferences.getInt("highscore", 0);
				if(unnamed.GameProgress.totalScore > highscore)
				{
					SharedPreferences.Editor editor = preferences.edit();
					editor.putInt("highscore", unnamed.GameProgress.totalScore);
					// commit writes synchronously, so the new high score is stored before the
					// dialog opens.
					editor.commit();
				}
			}
			unnamed.GameProgress.ancientSecondUnlocked = true;
			// Stops the countdown so no further ticks are scheduled while the result dialog is up.
			cancelTimer();
			final Dialog dialog = new Dialog(AncientActivity.this,R.style.DialogSlideAnim);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.dialog);

			TextView text = (TextView) dialog.findViewById(R.id.dialog_textview);
			// Shows the shared running total, not this round's score alone.
			text.setText(unnamed.GameProgress.totalScore+"");

			Button next = (Button) dialog.findViewById(R.id.next);

			next.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Starts the level list from the application context with
					// FLAG_ACTIVITY_NEW_TASK; this activity is not finished and the dialog is not
					// dismissed here.
					Intent intent = new Intent(getApplicationContext(),AncientLevels.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_minus,R.anim.slide_out_minus);
					
				}
			});

			 // Not cancelable, so back presses do not close it.
			 dialog.show();

		}
	}



	/**
	 * Empty: the fade_out animations report here, but no step waits for them to end.
	 */
	@Override
	public void onAnimationEnd(Animation animation) {

	}

	/**
	 * Empty; the fade_out animation's repeats trigger nothing.
	 */
	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	/**
	 * Empty; nothing is prepared when a fade starts.
	 */
	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Back opens a confirmation: "no" just closes it, and "yes" opens MapsPage without finishing
	 * this activity. Back is consumed, so only the other keys reach the default handling below.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Built from the context field and not cancelable, so only the no and yes buttons act
			// on it; the countdown keeps running while it is open.
			final Dialog dialog = new Dialog(context);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.backpressbox);
			Button no = (Button) dialog.findViewById(R.id.no);
			Button yes = (Button) dialog.findViewById(R.id.yes);

			no.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Only closes the dialog; the round goes on with its state unchanged.
					dialog.dismiss();
				}
			});

			yes.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// No flags are set, so MapsPage opens in this task above the level.
					Intent intent = new Intent(getApplicationContext(), MapsPage.class);
					startActivity(intent);
				}
			});

			dialog.show();
			// Returning true marks back as handled, so the default back action of finishing the
			// activity does not run.
			return true;
			
		}
		return super.onKeyDown(keyCode, event);
	}
}
