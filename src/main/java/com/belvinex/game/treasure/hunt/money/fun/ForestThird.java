/*
 * A six-pair matching level with a countdown. Tapping an option button records its number in
 * correctAnswer and highlights it. Tapping the picture button with the same number scores 5
 * points, marks both buttons done, hides the picture and plays a water sound. A Timer posts a tick
 * to the UI thread each second, and at zero it opens a try-again dialog that restarts the
 * activity. The first hint press makes the picture for the highlighted option blink and swaps in a
 * listener worth 3 points. Once all six are solved, checkGameOver folds the score into
 * GameProgress, updates the stored high score and offers a dialog that leads to MapsPage.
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
 * Implementing AnimationListener lets every fade-out animation take ForestThird.this as its
 * listener; the three callbacks at the end of the class are empty.
 */
public class ForestThird extends Activity implements AnimationListener{
	/**
	 * Picture buttons first to sixth pair by position with optionButton1 to optionButton6: picture
	 * n is solved only against option n, and the hint button works on the same pairing.
	 */
	Button firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton, hintButton, 
	optionButton1, optionButton2, optionButton3, optionButton4, optionButton5, optionButton6;
	/**
	 * correctAnswer holds the number, 1 to 6, of the option tapped most recently, and is 0 until
	 * one is tapped; selectedAnswer holds the number of the picture tapped. A pair matches when
	 * the two are equal.
	 */
	int selectedAnswer, correctAnswer;
	boolean gameOver = false;
	TextView scoreView, timeView;
	final Context context = this;
	/**
	 * The Handler is built during field initialisation on the UI thread, so runnables posted to it
	 * run there; the Timer thread itself never touches views.
	 */
	final Handler uiHandler = new Handler();
	/**
	 * A Timer can run tasks only until it is cancelled, so after stopTimer this instance cannot
	 * start counting again; a replay gets a new activity and a new Timer.
	 */
	Timer countdownTimer = new Timer();
	TimerTask countdownTask;
	/**
	 * Each direct match adds 5 and each hinted match adds 3. Six direct matches give 30; five
	 * direct and one hinted give 25 + 3 = 28.
	 */
	int score = 0;
	Animation fadeOutAnimation;
	/**
	 * Seconds still left, counted down by one on each tick on the UI thread.
	 */
	int timeLeft;
	/**
	 * Incremented once per solved picture; checkGameOver acts only when it reaches 6.
	 */
	int solvedCount = 0;
	/**
	 * Counts every hint press, so only the first press, when the count becomes 1, grants a hint.
	 */
	int hintsUsed = 0;
	/**
	 * Created once in onCreate, started again on each solve, and released in onDestroy.
	 */
	MediaPlayer waterPlayer;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forestthird);
		
		// One player is reused for every solve rather than created per tap.
		waterPlayer = MediaPlayer.create(getApplicationContext(), R.raw.water1);
		
		// One fade takes 250 ms. The reverse repeat mode fades the button out and back in, a full
		// blink every 500 ms, until clearAnimation is called.
		final Animation blinkAnimation = new AlphaAnimation(1.0f, 0.0f); // Change alpha  
		blinkAnimation.setDuration(250); // duration - a quarter of a second  
		blinkAnimation.setInterpolator(new LinearInterpolator()); // do not alter animation rate  
		blinkAnimation.setRepeatCount(Animation.INFINITE); // Repeat animation infinitely 
		blinkAnimation.setRepeatMode(Animation.REVERSE);
		
		
		// The six picture targets; the layout has to provide button1 to button6 or these lookups
		// return null.
		firstButton = (Button) findViewById(R.id.button1);
		secondButton = (Button) findViewById(R.id.button2);
		thirdButton = (Button) findViewById(R.id.button3);
		fourthButton = (Button) findViewById(R.id.button4);
		fifthButton = (Button) findViewById(R.id.button5);
		sixthButton = (Button) findViewById(R.id.button6);
		
		// The six answer choices, option1 to option6 in the layout.
		optionButton1 = (Button) findViewById(R.id.option1);
		optionButton2 = (Button) findViewById(R.id.option2);
		optionButton3 = (Button) findViewById(R.id.option3);
		optionButton4 = (Button) findViewById(R.id.option4);
		optionButton5 = (Button) findViewById(R.id.option5);
		optionButton6 = (Button) findViewById(R.id.option6);
		
		Intent intent = getIntent();
		// The level length comes from the "timer" extra and falls back to 60 seconds when the
		// extra is absent.
		timeLeft = intent.getIntExtra("timer",60);    // level time, 60 seconds by default
		timeView = (TextView) findViewById(R.id.time);
		hintButton = (Button) findViewById(R.id.hint);
		scoreView = (TextView) findViewById(R.id.scoreboard);
		
		// run() executes on the Timer's own thread, so it only posts a Runnable; the decrement,
		// the text update and the dialog all happen on the UI thread, where timeLeft is read and
		// written.
		countdownTask = new TimerTask() {
		        @Override public final void run() {
		            uiHandler.post(new Runnable() {
		                public final void run() { 
		                    // With 60 seconds, the first tick shows 59, and the sixtieth tick
		                    // shows 0 and opens the dialog.
		                    timeLeft--;
		                    timeView.setText(""+timeLeft);
		                    // The dialog and stopTimer are reached on the tick where the count
		                    // equals zero; stopTimer then ends the Timer, so no later tick
		                    // follows.
		                    if(timeLeft==0) {  // when time is out
		                    	
		                    	final Dialog dialog1 = new Dialog(ForestThird.this, R.style.DialogSlideAnim);
		                		
		                		dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		                		dialog1.setCancelable(false);   // dialog can only be closed by its buttons
		                		dialog1.setContentView(R.layout.tryagain);  // try again popup
		                	
		                		// The replay button is the only control on this dialog, because it
		                		// cannot be cancelled.
		                		Button button = (Button) dialog1.findViewById(R.id.replay);  // retry level button
		                		button.setOnClickListener(new OnClickListener() {

		                			@Override
		                			public void onClick(View v) {
		                				// The current instance is finished before the new one
		                				// starts, so the replay begins with score, solvedCount and
		                				// hintsUsed back at 0.
		                				dialog1.dismiss();
		                				finish();

		                				// intVariableName and "timer" are carried into the new
		                				// instance, so the replay starts from the same seconds.
		                				int intVariableValue = getIntent().getIntExtra("intVariableName", 0);   // start same activity
		                				
		                			    Intent replay = new Intent(ForestThird.this, ForestThird.class);
		                			    replay
		                			    .putExtra("intVariableName", intVariableValue)
		                			    .putExtra("timer", getIntent().getIntExtra("timer", 60))
		                			    .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                			    startActivity(replay);
		                			    // Called right after startActivity, so it sets the
		                			    // transition used between this instance and the replay.
		                			    overridePendingTransition(R.anim.slide_down_in,  
		                                        R.anim.rotate);
		                			    
		                			}
		                	});  
		                	dialog1.show();
		                	
		                // Stops the countdown once the try-again dialog is up, so timeLeft stays
		                // at 0.
		                stopTimer();
		                   
		                    }
		                    
		                    }
		      
		            });
		        }
		   };
		// The first tick comes after 500 ms and each later one 1000 ms apart, so a 60-second level
		// reaches 0 after 500 + 59 × 1000 = 59500 ms.
		countdownTimer.schedule(countdownTask, 500, 1000);

		
		// An option tap scores nothing. It sets correctAnswer and repaints all six options,
		// buttons2 for the chosen one and buttons for the rest, so exactly one looks selected and
		// tapping another just moves the highlight.
		optionButton1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				correctAnswer = 1;
				
				optionButton1.setBackgroundResource(R.drawable.buttons2);
				optionButton2.setBackgroundResource(R.drawable.buttons);
				optionButton3.setBackgroundResource(R.drawable.buttons);
				optionButton4.setBackgroundResource(R.drawable.buttons);
				optionButton5.setBackgroundResource(R.drawable.buttons);
				optionButton6.setBackgroundResource(R.drawable.buttons);
			}
		});
		
// Options 2 to 6 repeat the option-1 pattern, each setting its own number and highlighting only
// itself.
optionButton2.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {

				correctAnswer = 2;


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

correctAnswer = 3;
		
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
		
		correctAnswer = 4;
		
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
		
		
		correctAnswer = 5;
		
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
		
		correctAnswer = 6;
		
		optionButton6.setBackgroundResource(R.drawable.buttons2);
		optionButton2.setBackgroundResource(R.drawable.buttons);
		optionButton3.setBackgroundResource(R.drawable.buttons);
		optionButton4.setBackgroundResource(R.drawable.buttons);
		optionButton5.setBackgroundResource(R.drawable.buttons);
		optionButton1.setBackgroundResource(R.drawable.buttons);
		
	}
});

// A picture tap does something only when its number equals the highlighted option. Any other tap
// is ignored, with no penalty and no message.
firstButton.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
	
		selectedAnswer = 1;
		
		if (selectedAnswer == correctAnswer) { 
			
			// The picture switches to its solved drawable and blinks; the other five stop any
			// blink left over, for example one started by a hint.
			firstButton.setBackgroundResource(R.drawable.spider2);
			firstButton.startAnimation(blinkAnimation);
			// The matched option goes back to the plain background with red text and is disabled,
			// so it can no longer become correctAnswer.
			optionButton1.setBackgroundResource(R.drawable.buttons);
			optionButton1.setTextColor(Color.RED);
			optionButton1.setEnabled(false);

			secondButton.clearAnimation();
			thirdButton.clearAnimation();
			fourthButton.clearAnimation();
			fifthButton.clearAnimation();
			sixthButton.clearAnimation();
			// Five points for a match made without the hint; the scoreboard is updated at once.
			score = score + 5;
			scoreView.setText(Integer.toString(score));
			// Disabling the picture stops a second tap from adding the points again, since
			// correctAnswer still equals 1 after the match.
			firstButton.setEnabled(false);
			solvedCount++;
			
			// A fresh fade-out is loaded for each solve and stored in the shared field; its
			// listener is this activity, whose callbacks do nothing.
			fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),   
                    R.anim.fade_out);
			
			fadeOutAnimation.setAnimationListener((AnimationListener) ForestThird.this);   
			
			// The picture is hidden first, and setAnimation then attaches the fade to it in place
			// of the blink started above.
			firstButton.setVisibility(View.INVISIBLE);
			
			firstButton.setAnimation(fadeOutAnimation);
			
			// Runs before the sound, so on the sixth match the completion dialog is already shown
			// when the water sound starts.
			checkGameOver();

			waterPlayer.start();
		}
	}
});

// Pictures 2 to 6 follow the same steps as picture 1, each with its own solved drawable and paired
// option.
secondButton.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		selectedAnswer = 2;
		
		if (selectedAnswer == correctAnswer) {
			// Picture 2 uses bug2 as its solved drawable and clears option 2.
			secondButton.setBackgroundResource(R.drawable.bug2);
			optionButton2.setBackgroundResource(R.drawable.buttons);	
			optionButton2.setTextColor(Color.RED);	
			optionButton2.setEnabled(false);

			secondButton.startAnimation(blinkAnimation);

			firstButton.clearAnimation();
			thirdButton.clearAnimation();
			fourthButton.clearAnimation();
			fifthButton.clearAnimation();
			sixthButton.clearAnimation();
			score = score + 5;
			scoreView.setText(Integer.toString(score));
			secondButton.setEnabled(false);
			solvedCount++;
			
			fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),   
                    R.anim.fade_out);
			
			fadeOutAnimation.setAnimationListener((AnimationListener) ForestThird.this);   
			
			secondButton.setVisibility(View.INVISIBLE);
			
			secondButton.setAnimation(fadeOutAnimation);
			
			checkGameOver();

			waterPlayer.start();

		}

	}
});

thirdButton.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		selectedAnswer = 3;	

		if (selectedAnswer == correctAnswer) {
			// Picture 3 uses cd2 and is matched against option 3.
			thirdButton.setBackgroundResource(R.drawable.cd2);
			optionButton3.setBackgroundResource(R.drawable.buttons);	
			optionButton3.setTextColor(Color.RED);
			optionButton3.setEnabled(false);		

			thirdButton.startAnimation(blinkAnimation);
			
			firstButton.clearAnimation();
			secondButton.clearAnimation();
			fourthButton.clearAnimation();
			fifthButton.clearAnimation();
			sixthButton.clearAnimation();
			score = score + 5;
			scoreView.setText(Integer.toString(score));
			thirdButton.setEnabled(false);
			solvedCount++;
			
			fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),   
                    R.anim.fade_out);
			
			fadeOutAnimation.setAnimationListener((AnimationListener) ForestThird.this);   
			
			thirdButton.setVisibility(View.INVISIBLE);
			
			thirdButton.setAnimation(fadeOutAnimation);
	
			checkGameOver();			

			waterPlayer.start();
		}

	}
});


fourthButton.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		selectedAnswer = 4;	

		if (selectedAnswer == correctAnswer) {
			// Picture 4 uses rat2 and is matched against option 4.
			fourthButton.setBackgroundResource(R.drawable.rat2);
			optionButton4.setBackgroundResource(R.drawable.buttons);	
			optionButton4.setTextColor(Color.RED);
			optionButton4.setEnabled(false);		
	
			fourthButton.startAnimation(blinkAnimation);

			firstButton.clearAnimation();
			secondButton.clearAnimation();
			thirdButton.clearAnimation();
			fifthButton.clearAnimation();
			sixthButton.clearAnimation();
			score = score + 5;
			scoreView.setText(Integer.toString(score));
			fourthButton.setEnabled(false);
			solvedCount++;
			
			fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),   
                    R.anim.fade_out);
			
			fadeOutAnimation.setAnimationListener((AnimationListener) ForestThird.this);   
			
			fourthButton.setVisibility(View.INVISIBLE);
			
			fourthButton.setAnimation(fadeOutAnimation);
			
			checkGameOver();

			waterPlayer.start();


		}

	}
});


fifthButton.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		selectedAnswer = 5;	

		if (selectedAnswer == correctAnswer) {
			// Picture 5 uses butter2 and is matched against option 5.
			fifthButton.setBackgroundResource(R.drawable.butter2);
			optionButton5.setBackgroundResource(R.drawable.buttons);
			optionButton5.setTextColor(Color.RED);
			optionButton5.setEnabled(false);		
	
			fifthButton.startAnimation(blinkAnimation);

			firstButton.clearAnimation();
			secondButton.clearAnimation();
			thirdButton.clearAnimation();
			fourthButton.clearAnimation();
			sixthButton.clearAnimation();
			score = score + 5;
			scoreView.setText(Integer.toString(score));
			fifthButton.setEnabled(false);	
			solvedCount++;
			
			fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),   
                    R.anim.fade_out);
			
			fadeOutAnimation.setAnimationListener((AnimationListener) ForestThird.this);   
			
			fifthButton.setVisibility(View.INVISIBLE);
			
			fifthButton.setAnimation(fadeOutAnimation);
		
			checkGameOver();
			

			waterPlayer.start();


		}

	}
});


sixthButton.setOnClickListener(new OnClickListener() {
	
	@Override
	public void onClick(View v) {
		selectedAnswer = 6;	

		if (selectedAnswer == correctAnswer) {
			// Picture 6 uses horn2 and is matched against option 6.
			sixthButton.setBackgroundResource(R.drawable.horn2);
			optionButton6.setBackgroundResource(R.drawable.buttons);	
			optionButton6.setTextColor(Color.RED);
			optionButton6.setEnabled(false);		
	
			sixthButton.startAnimation(blinkAnimation);

			firstButton.clearAnimation();
			secondButton.clearAnimation();
			thirdButton.clearAnimation();
			fourthButton.clearAnimation();
			fifthButton.clearAnimation();
			score = score + 5;
			scoreView.setText(Integer.toString(score));
			sixthButton.setEnabled(false);
			solvedCount++;
			
			fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),   
                    R.anim.fade_out);
			
			fadeOutAnimation.setAnimationListener((AnimationListener) ForestThird.this);   
			
			sixthButton.setVisibility(View.INVISIBLE);
			
			sixthButton.setAnimation(fadeOutAnimation);
			
			checkGameOver();
			
			waterPlayer.start();

		}

	}
});

	
	// The hint acts on whatever option is highlighted when it is pressed. If no option has been
	// tapped yet, correctAnswer is 0, none of the six branches match, and the single hint is still
	// counted as used.
	hintButton.setOnClickListener(new OnClickListener() {

		@Override
		public void onClick(View v) {

			hintsUsed ++;

			// Second and later presses only show a short toast; hintsUsed keeps counting but has
			// no further effect.
			if (hintsUsed > 1) {
				
				Toast.makeText(getApplicationContext(), "You use Only One Hint", Toast.LENGTH_SHORT).show();
			
				
			} else {

				// For option 1, the hint shows picture 1 solved and blinking, stops the other
				// blinks, and replaces the picture's click listener.
				if (correctAnswer == 1){
					
					firstButton.setBackgroundResource(R.drawable.spider2);
					
					firstButton.startAnimation(blinkAnimation);
					secondButton.clearAnimation();
					thirdButton.clearAnimation();
					fourthButton.clearAnimation();
					fifthButton.clearAnimation();
					sixthButton.clearAnimation();
														
					// The replacement listener does not compare selectedAnswer with correctAnswer,
					// so the next tap on this picture scores, whichever option is highlighted by
					// then.
					firstButton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),   
		                            R.anim.fade_out);
									
							fadeOutAnimation.setAnimationListener((AnimationListener) ForestThird.this);   
									
							firstButton.setVisibility(View.INVISIBLE);
									
							firstButton.setAnimation(fadeOutAnimation);
																
							optionButton1.setBackgroundResource(R.drawable.buttons);	
							optionButton1.setTextColor(Color.RED);
							// A hinted match is worth 3 instead of 5; for example, five direct
							// matches and this one give 28.
							score = score + 3;
							scoreView.setText(Integer.toString(score));
							// Disabling the picture keeps this listener from scoring the same
							// picture twice.
							firstButton.setEnabled(false);
							solvedCount++;
							
							// A hinted solve counts toward the six needed to finish, the same as a
							// direct one.
							checkGameOver();

							waterPlayer.start();

						}
					});

					
				}



				// Branches 2 to 6 repeat the option-1 hint for their own picture, each blinking
				// that picture and installing a 3-point listener.
				if (correctAnswer == 2){
					
					secondButton.setBackgroundResource(R.drawable.bug2);
					
					secondButton.startAnimation(blinkAnimation);
					firstButton.clearAnimation();
					thirdButton.clearAnimation();
					fourthButton.clearAnimation();
					fifthButton.clearAnimation();
					sixthButton.clearAnimation();
							
					secondButton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),   
		                            R.anim.fade_out);
									
							fadeOutAnimation.setAnimationListener((AnimationListener) ForestThird.this);   
									
							secondButton.setVisibility(View.INVISIBLE);
									
							secondButton.setAnimation(fadeOutAnimation);
												
							optionButton2.setBackgroundResource(R.drawable.buttons);	
							optionButton2.setTextColor(Color.RED);
							score = score + 3;
							scoreView.setText(Integer.toString(score));
							secondButton.setEnabled(false);
							solvedCount++;
															
							checkGameOver();
							
							waterPlayer.start();

						}
					});

				
				}


				
				// Picture 3 hint: cd2 drawable, blink, and the 3-point listener for option 3.
				if (correctAnswer == 3){
					
					thirdButton.setBackgroundResource(R.drawable.cd2);
					
					thirdButton.startAnimation(blinkAnimation);

				
					secondButton.clearAnimation();
					firstButton.clearAnimation();
					fourthButton.clearAnimation();
					fifthButton.clearAnimation();
					sixthButton.clearAnimation();
							
					thirdButton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),   
		                            R.anim.fade_out);
									
							fadeOutAnimation.setAnimationListener((AnimationListener) ForestThird.this);   
									
							thirdButton.setVisibility(View.INVISIBLE);
									
							thirdButton.setAnimation(fadeOutAnimation);
													
							optionButton3.setBackgroundResource(R.drawable.buttons);	
							optionButton3.setTextColor(Color.RED);
							score = score + 3;
							scoreView.setText(Integer.toString(score));
							thirdButton.setEnabled(false);
							solvedCount++;
						
							checkGameOver();

							waterPlayer.start();

						}
					});

					
				}


				// Picture 4 hint: rat2 drawable, blink, and the 3-point listener for option 4.
				if (correctAnswer == 4){
					
					fourthButton.setBackgroundResource(R.drawable.rat2);
					
					fourthButton.startAnimation(blinkAnimation);

					secondButton.clearAnimation();
					thirdButton.clearAnimation();
					firstButton.clearAnimation();
					fifthButton.clearAnimation();
					sixthButton.clearAnimation();
							
					fourthButton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),   
		                            R.anim.fade_out);
									
							fadeOutAnimation.setAnimationListener((AnimationListener) ForestThird.this);   
									
							fourthButton.setVisibility(View.INVISIBLE);
									
							fourthButton.setAnimation(fadeOutAnimation);
																
							optionButton4.setBackgroundResource(R.drawable.buttons);	
							optionButton4.setTextColor(Color.RED);
							score = score + 3;
							scoreView.setText(Integer.toString(score));
							fourthButton.setEnabled(false);
							solvedCount++;
																
							checkGameOver();
							
							waterPlayer.start();

						}
					});

				
				}


				

				// Picture 5 hint: butter2 drawable, blink, and the 3-point listener for option 5.
				if (correctAnswer == 5){
					
					fifthButton.setBackgroundResource(R.drawable.butter2);
					
					fifthButton.startAnimation(blinkAnimation);

					secondButton.clearAnimation();
					thirdButton.clearAnimation();
					fourthButton.clearAnimation();
					firstButton.clearAnimation();
					sixthButton.clearAnimation();
							
					fifthButton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {
							
							fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),   
		                            R.anim.fade_out);
									
							fadeOutAnimation.setAnimationListener((AnimationListener) ForestThird.this);   
									
							fifthButton.setVisibility(View.INVISIBLE);
									
							fifthButton.setAnimation(fadeOutAnimation);
																
							optionButton5.setBackgroundResource(R.drawable.buttons);	
							optionButton5.setTextColor(Color.RED);
							score = score + 3;
							scoreView.setText(Integer.toString(score));
							fifthButton.setEnabled(false);
							solvedCount++;
																	
							checkGameOver();
							
							waterPlayer.start();

						}
					});

				
				}




				
				// Picture 6 hint: horn2 drawable, blink, and the 3-point listener for option 6.
				if (correctAnswer == 6){
					
					sixthButton.setBackgroundResource(R.drawable.horn2);
					
					sixthButton.startAnimation(blinkAnimation);

					secondButton.clearAnimation();
					thirdButton.clearAnimation();
					fourthButton.clearAnimation();
					fifthButton.clearAnimation();
					firstButton.clearAnimation();
							
					sixthButton.setOnClickListener(new OnClickListener() {
						
						@Override
						public void onClick(View v) {

							fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),   
		                            R.anim.fade_out);
									
							fadeOutAnimation.setAnimationListener((AnimationListener) ForestThird.this);   
									
							sixthButton.setVisibility(View.INVISIBLE);
									
							sixthButton.setAnimation(fadeOutAnimation);
																	
							optionButton6.setBackgroundResource(R.drawable.buttons);	
							optionButton6.setTextColor(Color.RED);
							score = score + 3;
							scoreView.setText(Integer.toString(score));
							sixthButton.setEnabled(false);
							solvedCount++;
							
							checkGameOver();
						
							waterPlayer.start();

						}
					});

				
				}

			}
					
		}
	});

	}

	
	/**
	 * Cancels the task and countdownTimer with its thread. Calling this more than once is
	 * harmless, because cancelling a cancelled task or Timer does nothing.
	 */
	public final void stopTimer() {

		// countdownTask is set in onCreate, so this check passes whenever onCreate has run that
		// far.
		if(countdownTask != null) {
		    Log.d("TIMER", "timer canceled");
		    countdownTask.cancel();
		    // Cancelling the Timer also ends its background thread.
		    countdownTimer.cancel();
		}

	}

	@Override
	protected void onDestroy() {
		// A closed level ends its countdown, drops a tick already posted and frees its sound.
		stopTimer();
		uiHandler.removeCallbacksAndMessages(null);
		// After release the player cannot be started again, so this comes after the timer and
		// pending ticks are stopped.
		waterPlayer.release();
		super.onDestroy();
	}

	/**
	 * Called after every solve. It does nothing until solvedCount is 6, and then finishes the
	 * level.
	 */
	public final void checkGameOver(){
		
		if (solvedCount == 6){
			
			// The static scoreSaved flag lets only one completion add its score while the flag is
			// false. For example, totalScore 40 plus score 28 becomes 68; a stored highscore of 60
			// is replaced with 68, while 70 is kept.
			if (!GameProgress.scoreSaved){

				final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				
				GameProgress.totalScore += score;

				// "highscore" reads as 0 when it has never been stored, so the first positive
				// total is written.
				if (GameProgress.totalScore > prefs.getInt("highscore", 0)) {

		    		Editor editor = prefs.edit();
		    		editor.putInt("highscore", GameProgress.totalScore);
		    		// commit writes the preference at once, before the completion dialog is built.
		    		editor.commit();
		    	}					

			}
			
			// Both flags are set on every completion, whether or not this call added the score.
			GameProgress.scoreSaved = true;
			GameProgress.ancientUnlocked = true;

			// Stopping the countdown here keeps the try-again dialog from opening over the
			// completion dialog.
			stopTimer(); // stop timer


			Dialog dialog = new Dialog(ForestThird.this, R.style.DialogSlideAnim);

			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        	dialog.setCancelable(false);   // dialog can only be closed by its buttons
			dialog.setContentView(R.layout.dialog);
			TextView text = (TextView) dialog.findViewById(R.id.dialog_textview);
			// The dialog shows the running total from GameProgress, not just this level's score.
			text.setText(""+GameProgress.totalScore);

			Button next = (Button) dialog.findViewById(R.id.next);
			next.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					// Next opens MapsPage with the level-complete transition.
					Intent intent = new Intent (ForestThird.this.getApplicationContext(), MapsPage.class);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					overridePendingTransition(R.anim.slide_in_minus,
							R.anim.slide_out_minus);

					
				}
				
			});

			dialog.show();



			
		}
		
		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
	   // The back key opens a confirmation and is consumed, so only other keys reach
	   // super.onKeyDown.
	   if (keyCode == KeyEvent.KEYCODE_BACK ) {
	    		    	
					// context is this activity, so the dialog belongs to the level screen.
					final Dialog dialog = new Dialog(context);
					
					dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		        	dialog.setCancelable(false);   // dialog can only be closed by its buttons
					dialog.setContentView(R.layout.backpressbox);
					Button button = (Button) dialog.findViewById(R.id.no);
					Button button1 = (Button) dialog.findViewById(R.id.yes);
					button.setOnClickListener(new OnClickListener() {
	
						@Override
						public void onClick(View v) {
							// No just closes the confirmation, and the level carries on; the
							// countdown is not paused while the dialog is up.
							dialog.dismiss();							
						}
					});
	
					button1.setOnClickListener(new OnClickListener() {
	
						@Override
						public void onClick(View v) {
							
							// Yes opens MapsPage.
							Intent intent = new Intent(getApplicationContext(),MapsPage.class);
							startActivity(intent);
							
						}
					});
					
					dialog.show();
					// Returning true marks the back key as handled, so the default back action is
					// not run.
					return true;
	    
	    }
	    return super.onKeyDown(keyCode, event);
	}

	/**
	 * Nothing happens when a fade-out ends; the picture was already hidden when the fade was
	 * attached.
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

	
}
