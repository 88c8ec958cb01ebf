/*
 * Runs a timed matching level: the player picks one of six option buttons, then taps the item
 * button with the same number to clear it. onCreate wires every listener and starts a Timer whose
 * ticks are posted through uiHandler, so secondsLeft and the views change only on the main thread.
 * Option listeners write selectedOption; item listeners compare it with their own number, add to
 * score and solvedCount, then call onLevelComplete, which at six solves adds the level score to
 * GameProgress and offers the level list. The hint replaces the selected item's listener with one
 * worth fewer points, and both the timeout and completion stop the countdown through cancelTimer.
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
 * The activity registers itself as the listener of every fade-out animation it loads, but its
 * three callbacks are empty, so no step waits for a fade to end.
 */
public class AncientSecond extends Activity implements AnimationListener {
    /**
     * Seconds still shown on the countdown; set from the "timer" extra and lowered by one on each
     * tick posted to uiHandler.
     */
    int secondsLeft;
    /**
     * One player reused for every solved item, so repeated starts replay the same sound; onDestroy
     * releases it.
     */
    MediaPlayer clickSound ;
    /**
     * Holds only the most recently loaded fade-out; each solve loads a fresh one and overwrites
     * this field.
     */
    Animation fadeOutAnim;

     /**
      * Number of the item button tapped last, 1 to 6; an item handler sets it just before
      * comparing it with selectedOption.
      */
     int chosenOption;
     /**
      * Option picked last, 1 to 6, and 0 until any option is tapped, so no item can match before
      * the player makes a choice.
      */
     int selectedOption;

	TextView timeText;
	TextView scoreText;
	Button hintButton;
	/**
	 * Item buttons; their order here gives their numbers, cherry 1 through paperroll 6, and each
	 * one matches the option button with the same number.
	 */
	Button cherryButton, glassButton, literButton, matchButton, webButton, paperrollButton;
	/**
	 * Option buttons 1 to 6; the chosen one gets the buttons2 background, the rest get buttons.
	 */
	Button option1Button, option2Button, option3Button, option4Button, option5Button, option6Button;
	boolean finished = false;
	/**
	 * Captured for the exit dialog, which is built inside onKeyDown.
	 */
	final Context activityContext = this;
	/**
	 * Created while the activity is constructed on the main thread, so the runnables posted to it
	 * from the Timer thread run there and may touch views.
	 */
	final Handler uiHandler = new Handler();

	TimerTask timerTask;
	/**
	 * The Timer owns a background thread of its own; once cancelTimer cancels it, it cannot
	 * schedule again, which is why replay starts a new activity instead.
	 */
	Timer timer = new Timer();
	/**
	 * Points of this level alone: 5 per plain match, 3 for the item cleared through the hint; it
	 * is added to GameProgress.totalScore on completion.
	 */
	int score = 0;
	/**
	 * Items cleared so far; onLevelComplete acts only when this equals 6.
	 */
	int solvedCount = 0;
	/**
	 * Counts every press of the hint button, and only the press that brings it to 1 reveals
	 * anything.
	 */
	int hintsUsed = 0;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ancientsecond);

		// Loaded once here and started again from every solve handler.
		clickSound = MediaPlayer.create(getApplicationContext(),R.raw.water1);

		// A blink: alpha goes from fully shown to hidden over 250 ms and, because of REVERSE with
		// INFINITE repeats, back again, so one full blink takes 500 ms and lasts until the
		// animation is cleared or replaced.
		Animation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(250);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);

		cherryButton = (Button) findViewById(R.id.button1);
		glassButton = (Button) findViewById(R.id.button2);
		literButton = (Button) findViewById(R.id.button3);
		matchButton = (Button) findViewById(R.id.button4);
		webButton = (Button) findViewById(R.id.button5);
		paperrollButton = (Button) findViewById(R.id.button6);

		option1Button = (Button) findViewById(R.id.option1);
		option2Button = (Button) findViewById(R.id.option2);
		option3Button = (Button) findViewById(R.id.option3);
		option4Button = (Button) findViewById(R.id.option4);
		option5Button = (Button) findViewById(R.id.option5);
		option6Button = (Button) findViewById(R.id.option6);


		Intent caller = getIntent();
		// Start value of the countdown; without the extra it is 45, and replay passes the same
		// value back so a retry gets the same time.
		secondsLeft = caller.getIntExtra("timer", 45);
		timeText = (TextView) findViewById(R.id.time);
	
		hintButton = (Button) findViewById(R.id.hint);
        scoreText = (TextView) findViewById(R.id.scoreboard);

		// Counts down once per second; at zero the try-again dialog is shown
		timerTask = new TimerTask() {
			public final void run() {
				// run executes on the Timer thread, so the decrement and the text update are
				// handed to the main thread instead of touching views here.
				uiHandler.post(new Runnable() {
					public final void run() {
						secondsLeft--;
						timeText.setText("" + secondsLeft);
						// The dialog appears on the tick that reaches exactly 0; with the default
						// 45 and ticks at 0.5 s, 1.5 s and so on, that is the 45th tick, about
						// 44.5 s after scheduling.
						if (secondsLeft == 0) {
							final Dialog dialog = new Dialog(AncientSecond.this, R.style.DialogSlideAnim);
							dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
							// Not cancelable, so Back cannot close it and the replay button is the
							// only way out.
							dialog.setCancelable(false);
							dialog.setContentView(R.layout.tryagain);
							Button replayButton = (Button) dialog.findViewById(R.id.replay);
							replayButton.setOnClickListener(new OnClickListener() {
								public final void onClick(View v) {
									dialog.dismiss();
									finish();
									// The replay intent forwards "intVariableName" and "timer", so
									// the restarted level counts down from the same start.
									int count = getIntent().getIntExtra("intVariableName", 0);
                                    startActivity((new Intent(AncientSecond.this, AncientSecond.class)).putExtra("intVariableName", count).putExtra("timer", getIntent().getIntExtra("timer", 45)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
									overridePendingTransition(R.anim.slide_down_in,R.anim.rotate);
								}
							});
							dialog.show();
							// Stopping the timer after the dialog means no further tick can build
							// a second try-again dialog.
							cancelTimer();
						}
					}
				});
			}

		};
		// First tick after 500 ms, then one every 1000 ms.
		timer.schedule(timerTask, 500, 1000);



		// Each option listener stores its own number in selectedOption and gives only its own
		// button the highlighted background, so exactly one option looks selected.
		option1Button.setOnClickListener(new OnClickListener() {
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

		option2Button.setOnClickListener(new OnClickListener() {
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

		option3Button.setOnClickListener(new OnClickListener() {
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

		option4Button.setOnClickListener(new OnClickListener() {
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

		option5Button.setOnClickListener(new OnClickListener() {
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

		option6Button.setOnClickListener(new OnClickListener() {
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

		// Tapping an item with no matching selection does nothing beyond recording chosenOption,
		// so wrong taps cost neither points nor time.
		cherryButton.setOnClickListener(new OnClickListener() {
			public final void onClick(View v) {
				chosenOption = 1;
				if (chosenOption == selectedOption) {
					cherryButton.setBackgroundResource(R.drawable.cherry2);
					// The blink starts here, but the fade-out attached a few steps later replaces
					// it on this button.
					cherryButton.startAnimation(anim);
					option1Button.setBackgroundResource(R.drawable.buttons);
					option1Button.setTextColor(Color.RED);
					option1Button.setEnabled(false);
					// Clearing the other five items stops a blink left over from an earlier solve
					// or from the hint.
					glassButton.clearAnimation();
					literButton.clearAnimation();
					matchButton.clearAnimation();
					webButton.clearAnimation();
					paperrollButton.clearAnimation();
					// Plain matches score 5; if all six are found this way the level score is 6 ×
					// 5 = 30.
					AncientSecond.this.score += 5;
					AncientSecond.this.scoreText.setText(Integer.toString(AncientSecond.this.score));
					// Disabling the item keeps it from being counted twice, which keeps
					// solvedCount from passing 6.
					cherryButton.setEnabled(false);
					AncientSecond.this.solvedCount += 1;
	
					fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
					fadeOutAnim.setAnimationListener(AncientSecond.this);
					// The button becomes invisible at once; the fade-out attached next animates it
					// as it leaves.
					cherryButton.setVisibility(View.INVISIBLE);
					cherryButton.setAnimation(fadeOutAnim);
					// Called after every solve, but it only acts when solvedCount has reached 6.
					onLevelComplete();
					clickSound.start();
				}
			}
		});

		// Glass is item 2 and matches option 2; the steps mirror the cherry handler.
		glassButton.setOnClickListener(new OnClickListener() {
			public final void onClick(View v) {
				chosenOption = 2;
				if (chosenOption == selectedOption) {
					glassButton.setBackgroundResource(R.drawable.glass2);
					option2Button.setBackgroundResource(R.drawable.buttons);
					option2Button.setTextColor(Color.RED);
					option2Button.setEnabled(false);
					glassButton.startAnimation(anim);
					cherryButton.clearAnimation();
					literButton.clearAnimation();
					matchButton.clearAnimation();
					webButton.clearAnimation();
					paperrollButton.clearAnimation();
					AncientSecond.this.score += 5;
                    AncientSecond.this.scoreText.setText(Integer.toString(AncientSecond.this.score));
					glassButton.setEnabled(false);
					AncientSecond.this.solvedCount += 1;
	
					fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
					fadeOutAnim.setAnimationListener(AncientSecond.this);
					glassButton.setVisibility(View.INVISIBLE);
					glassButton.setAnimation(fadeOutAnim);
					onLevelComplete();
					clickSound.start();

				}
			}
		});

		// Liter is item 3 and matches option 3, with the same steps as cherry.
		literButton.setOnClickListener(new OnClickListener() {
			public final void onClick(View v) {
				chosenOption = 3;
				if (chosenOption == selectedOption) {
					literButton.setBackgroundResource(R.drawable.liter2);
					option3Button.setBackgroundResource(R.drawable.buttons);
					option3Button.setTextColor(Color.RED);
					option3Button.setEnabled(false);
					literButton.startAnimation(anim);
					cherryButton.clearAnimation();
					glassButton.clearAnimation();
					matchButton.clearAnimation();
					webButton.clearAnimation();
					paperrollButton.clearAnimation();
					AncientSecond.this.score += 5;
                        AncientSecond.this.scoreText.setText(Integer.toString(AncientSecond.this.score));
					literButton.setEnabled(false);
					AncientSecond.this.solvedCount += 1;
	
					fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
					fadeOutAnim.setAnimationListener(AncientSecond.this);
					literButton.setVisibility(View.INVISIBLE);
					literButton.setAnimation(fadeOutAnim);
					onLevelComplete();
					clickSound.start();

				}
			}
		});
		
		// Match is item 4 and matches option 4, with the same steps as cherry.
		matchButton.setOnClickListener(new OnClickListener() {
			public final void onClick(View v) {
				chosenOption = 4;
				if (chosenOption == selectedOption) {

					matchButton.setBackgroundResource(R.drawable.match2);
					option4Button.setBackgroundResource(R.drawable.buttons);
					option4Button.setTextColor(Color.RED);
					option4Button.setEnabled(false);
					matchButton.startAnimation(anim);
					cherryButton.clearAnimation();
					glassButton.clearAnimation();
					literButton.clearAnimation();
					webButton.clearAnimation();
					paperrollButton.clearAnimation();
					AncientSecond.this.score += 5;
                        AncientSecond.this.scoreText.setText(Integer.toString(AncientSecond.this.score));
					matchButton.setEnabled(false); 
					AncientSecond.this.solvedCount += 1;
	
					fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
					fadeOutAnim.setAnimationListener(AncientSecond.this);
					matchButton.setVisibility(View.INVISIBLE);
					matchButton.setAnimation(fadeOutAnim);
					onLevelComplete();
					clickSound.start();

				}
			}
		});
		
		// Web is item 5 and matches option 5, with the same steps as cherry.
		webButton.setOnClickListener(new OnClickListener() {
			public final void onClick(View v) {
				chosenOption = 5;
				if (chosenOption == selectedOption) {

					webButton.setBackgroundResource(R.drawable.web2);
					option5Button.setBackgroundResource(R.drawable.buttons);
					option5Button.setTextColor(Color.RED);
					option5Button.setEnabled(false);
					webButton.startAnimation(anim);
					cherryButton.clearAnimation();
					glassButton.clearAnimation();
					literButton.clearAnimation();
					matchButton.clearAnimation();
					paperrollButton.clearAnimation();
					AncientSecond.this.score += 5;
                        AncientSecond.this.scoreText.setText(Integer.toString(AncientSecond.this.score));
					webButton.setEnabled(false);
					AncientSecond.this.solvedCount += 1;
		
					fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
					fadeOutAnim.setAnimationListener(AncientSecond.this);
					webButton.setVisibility(View.INVISIBLE);
					webButton.setAnimation(fadeOutAnim);
					onLevelComplete();
					clickSound.start();

				}
			}
		});
		
		// Paperroll is item 6 and matches option 6, with the same steps as cherry.
		paperrollButton.setOnClickListener(new OnClickListener() {
			public final void onClick(View v) {
				chosenOption = 6;
				if (chosenOption == selectedOption) {

					paperrollButton.setBackgroundResource(R.drawable.paperroll2);
					option6Button.setBackgroundResource(R.drawable.buttons);
					option6Button.setTextColor(Color.RED);
					option6Button.setEnabled(false);
					paperrollButton.startAnimation(anim);
					cherryButton.clearAnimation();
					glassButton.clearAnimation();
					literButton.clearAnimation();
					matchButton.clearAnimation();
					webButton.clearAnimation();
					AncientSecond.this.score += 5;
                        AncientSecond.this.scoreText.setText(Integer.toString(AncientSecond.this.score));
					paperrollButton.setEnabled(false);
					AncientSecond.this.solvedCount += 1;
				
					fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
					fadeOutAnim.setAnimationListener(AncientSecond.this);
					paperrollButton.setVisibility(View.INVISIBLE);
					paperrollButton.setAnimation(fadeOutAnim);
					onLevelComplete();
					clickSound.start();

				}
			}
		});
	
		

		// The single hint reveals the selected item; finding it then scores 3 instead of 5
		hintButton.setOnClickListener(new OnClickListener() {
            public final void onClick(View v) {
				AncientSecond.this.hintsUsed += 1;
				// From the second press on, only a toast is shown; hintsUsed keeps growing with
				// each press but has no other effect.
				if (AncientSecond.this.hintsUsed > 1) {
					Toast.makeText(getApplicationContext(), "You use Only One Hint", Toast.LENGTH_SHORT).show();
				} else {
					// The branch follows the option selected at the moment of the press; with
					// selectedOption still 0 none of the six runs, yet the press has already used
					// up the hint.
					if (selectedOption == 1) {							
						cherryButton.setBackgroundResource(R.drawable.cherry2);
						cherryButton.startAnimation(anim);
						glassButton.clearAnimation();
						literButton.clearAnimation();
						matchButton.clearAnimation();
						webButton.clearAnimation();
						paperrollButton.clearAnimation();
						// This replaces the item's normal listener, so the next tap on the
						// revealed item clears it without comparing chosenOption with
						// selectedOption.
						cherryButton.setOnClickListener(new OnClickListener() {
                            public final void onClick(View v) {
								fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
								fadeOutAnim.setAnimationListener(AncientSecond.this);
								cherryButton.setVisibility(View.INVISIBLE);
								cherryButton.setAnimation(fadeOutAnim);
								option1Button.setBackgroundResource(R.drawable.buttons);
								option1Button.setTextColor(Color.RED);
								// A hinted item is worth 3, so a level with five plain matches and
								// one hinted item scores 5 × 5 + 3 = 28.
								AncientSecond.this.score += 3;
                                AncientSecond.this.scoreText.setText(Integer.toString(AncientSecond.this.score));
								cherryButton.setEnabled(false);
								AncientSecond.this.solvedCount += 1;
								onLevelComplete();
								clickSound.start();

							}
						});
					}

					// Same reveal for the glass item, option 2.
					if (selectedOption == 2) {
						glassButton.setBackgroundResource(R.drawable.glass2);
						glassButton.startAnimation(anim);
						cherryButton.clearAnimation();
						literButton.clearAnimation();
						matchButton.clearAnimation();
						webButton.clearAnimation();
						paperrollButton.clearAnimation();
						glassButton.setOnClickListener(new OnClickListener() {
                            public final void onClick(View v) {
								fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
								fadeOutAnim.setAnimationListener(AncientSecond.this);
								glassButton.setVisibility(View.INVISIBLE);
								glassButton.setAnimation(fadeOutAnim);
								option2Button.setBackgroundResource(R.drawable.buttons);
								option2Button.setTextColor(Color.RED);
								AncientSecond.this.score += 3;
                                AncientSecond.this.scoreText.setText(Integer.toString(AncientSecond.this.score));
								glassButton.setEnabled(false);
								AncientSecond.this.solvedCount += 1;
								onLevelComplete();
								clickSound.start();

							}
						});
					}

					// Same reveal for the liter item, option 3.
					if (selectedOption == 3) {
						literButton.setBackgroundResource(R.drawable.liter2);
						literButton.startAnimation(anim);
						glassButton.clearAnimation();
						cherryButton.clearAnimation();
						matchButton.clearAnimation();
						webButton.clearAnimation();
						paperrollButton.clearAnimation();
						literButton.setOnClickListener(new OnClickListener() {
                            public final void onClick(View v) {
								fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
								fadeOutAnim.setAnimationListener(AncientSecond.this);
								literButton.setVisibility(View.INVISIBLE);
								literButton.setAnimation(fadeOutAnim);
								option3Button.setBackgroundResource(R.drawable.buttons);
								option3Button.setTextColor(Color.RED);
								AncientSecond.this.score += 3;
                                AncientSecond.this.scoreText.setText(Integer.toString(AncientSecond.this.score));
								literButton.setEnabled(false);
								AncientSecond.this.solvedCount += 1;
								onLevelComplete();
								clickSound.start();

							}
						});
					}

					// Same reveal for the match item, option 4.
					if (selectedOption == 4) {
						matchButton.setBackgroundResource(R.drawable.match2);
						matchButton.startAnimation(anim);
						glassButton.clearAnimation();
						literButton.clearAnimation();
						cherryButton.clearAnimation();
						webButton.clearAnimation();
						paperrollButton.clearAnimation();
						matchButton.setOnClickListener(new OnClickListener() {
                            public final void onClick(View v) {
								fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
								fadeOutAnim.setAnimationListener(AncientSecond.this);
								matchButton.setVisibility(View.INVISIBLE);
								matchButton.setAnimation(fadeOutAnim);
								option4Button.setBackgroundResource(R.drawable.buttons);
								option4Button.setTextColor(Color.RED);
								AncientSecond.this.score += 3;
                                AncientSecond.this.scoreText.setText(Integer.toString(AncientSecond.this.score));
								matchButton.setEnabled(false);
								AncientSecond.this.solvedCount += 1;
								onLevelComplete();
								clickSound.start();

							}
						});
					}

					// Same reveal for the web item, option 5.
					if (selectedOption == 5) {
						webButton.setBackgroundResource(R.drawable.web2);						
						webButton.startAnimation(anim);
						glassButton.clearAnimation();
						literButton.clearAnimation();
						matchButton.clearAnimation();
						cherryButton.clearAnimation();
						paperrollButton.clearAnimation();
						webButton.setOnClickListener(new OnClickListener() {
                            public final void onClick(View v) {
								fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
								fadeOutAnim.setAnimationListener(AncientSecond.this);
								webButton.setVisibility(View.INVISIBLE);
								webButton.setAnimation(fadeOutAnim);
								option5Button.setBackgroundResource(R.drawable.buttons);
								option5Button.setTextColor(Color.RED);
								AncientSecond.this.score += 3;
                                AncientSecond.this.scoreText.setText(Integer.toString(AncientSecond.this.score));
								webButton.setEnabled(false);
								AncientSecond.this.solvedCount += 1;
								onLevelComplete();
								clickSound.start();

							}
						});
					}
	
					// Same reveal for the paperroll item, option 6.
					if (selectedOption == 6) {
						paperrollButton.setBackgroundResource(R.drawable.paperroll2);
						paperrollButton.startAnimation(anim);
						glassButton.clearAnimation();
						literButton.clearAnimation();
						matchButton.clearAnimation();
						webButton.clearAnimation();
						cherryButton.clearAnimation();
						paperrollButton.setOnClickListener(new OnClickListener() {
                            public final void onClick(View v) {
								fadeOutAnim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
								fadeOutAnim.setAnimationListener(AncientSecond.this);
								paperrollButton.setVisibility(View.INVISIBLE);
								paperrollButton.setAnimation(fadeOutAnim);
								option6Button.setBackgroundResource(R.drawable.buttons);
								option6Button.setTextColor(Color.RED);
								AncientSecond.this.score += 3;
                                AncientSecond.this.scoreText.setText(Integer.toString(AncientSecond.this.score));
								paperrollButton.setEnabled(false);
								AncientSecond.this.solvedCount += 1;
								onLevelComplete();
								clickSound.start();

							}
						});
					}
 
				}
			}
		});

	}

	/**
	 * Called on timeout, on completion and from onDestroy; the null check covers a call before
	 * onCreate has built the task.
	 */
	public final void cancelTimer() {
		if (timerTask != null) {
			Log.d("TIMER", "timer canceled");
			// This stops later ticks and the Timer thread. A tick already posted to uiHandler
			// still runs, unless onDestroy removes it.
			timerTask.cancel();
			timer.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		// A closed level ends its countdown, drops a tick already posted and frees its sound.
		cancelTimer();
		uiHandler.removeCallbacksAndMessages(null);
		clickSound.release();
		super.onDestroy();
	}

	/**
	 * The level counts as complete on the sixth solve; each solve handler calls this right after
	 * raising solvedCount.
	 */
	public final void onLevelComplete() {
		if (solvedCount == 6) {
			// The level score is added to the total only once
			if (!GameProgress.ancientThirdUnlocked) {
				GameProgress.totalScore += score;
				// The best total is stored under "highscore" in the default shared preferences and
				// is overwritten only by a strictly larger total.
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				int highScore = prefs.getInt("highscore", 0);
				if (GameProgress.totalScore > highScore) {
					SharedPreferences.Editor editor = prefs.edit();
					editor.putInt("highscore", GameProgress.totalScore);
					// commit writes synchronously on the main thread before the dialog is built.
					editor.commit();
				}
			}
			// GameProgress.ancientThirdUnlocked is static, so once it is set, finishing this level
			// again in the same process adds nothing to totalScore.
			GameProgress.ancientThirdUnlocked = true;
			cancelTimer();
			
			// Non-cancelable, so Back cannot close it, and it shows the running total across
			// levels instead of this level's score.
			final Dialog dialog = new Dialog(AncientSecond.this, R.style.DialogSlideAnim);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.dialog);
			TextView dialogTextView = (TextView) dialog.findViewById(R.id.dialog_textview);
			dialogTextView.setText("" + GameProgress.totalScore);
			Button nextButton = (Button) dialog.findViewById(R.id.next);
			nextButton.setOnClickListener(new OnClickListener() {
				public final void onClick(View v) {
					// Leads to the level list in a new task with its own slide transition; this
					// activity is not finished here.
					Intent intent = new Intent(getApplicationContext(), AncientLevels.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_minus, R.anim.slide_out_minus);
				}
			});
			dialog.show();

		}
	}

	/**
	 * Left empty; the fade-outs need a listener only because the activity registers itself.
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
	  /**
	   * The Back key is caught to ask before leaving the level.
	   */
	  @Override
	  public boolean onKeyDown(int keyCode, KeyEvent event) {
          if (keyCode == KeyEvent.KEYCODE_BACK) {
              // Built on activityContext; the countdown keeps ticking while this dialog is open,
              // since nothing here cancels it.
              final Dialog exitDialog = new Dialog (activityContext);
              exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
              exitDialog.setCancelable(false);
              exitDialog.setContentView(R.layout.backpressbox);
              Button no = (Button) exitDialog.findViewById(R.id.no);
              Button yes = (Button) exitDialog.findViewById(R.id.yes);
              no.setOnClickListener(new OnClickListener() {
                  @Override
                  public void onClick(View v) {
                      exitDialog.dismiss();
                  }
              });
              // Confirming opens MapsPage without finishing this activity.
              yes.setOnClickListener( new OnClickListener() {
                  public void onClick(View v) {
                      Intent intent = new Intent(getApplicationContext(), MapsPage.class);
                      startActivity(intent);
                  }
              });
              exitDialog.show();
              // Returning true keeps the default Back handling from also closing the activity.
              return true;

          }
          // Back is consumed above; other keys go on to the default handling.
          return super.onKeyDown(keyCode, event);

      }

}
