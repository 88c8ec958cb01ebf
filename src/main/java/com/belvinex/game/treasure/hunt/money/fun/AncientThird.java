/*
 * Runs one timed matching level: the player taps one of six option buttons to choose it, then taps
 * the item button paired with it to score. A Timer fires a tick every second and posts it through
 * uiHandler to the main thread, counting secondsLeft down from the "timer" extra and offering a
 * replay when it reaches zero. Each item listener compares its fixed number with selectedOption,
 * adds points, raises matchedCount and calls finishGame, which at six matches adds the score to
 * GameProgress, may store a new high score and leads to MapsPage. The single allowed hint rewires
 * one item's listener, and cancelTimer, shared by time-out, completion and onDestroy, stops the
 * countdown.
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
 * Also acts as the AnimationListener for every fade-out animation the item listeners load.
 */
public class AncientThird extends Activity implements Animation.AnimationListener {
	Button capButton;
	Button glassButton;
	Button lockButton;
	Button lizardButton;
	Button perfumeButton;
	Button hookButton;
	Button hintButton;
	Button option1Button;
	Button option2Button;
	Button option3Button;
	Button option4Button;
	Button option5Button;
	Button option6Button;
	Animation fadeOutAnimation;
	/**
	 * Number of the option chosen last, 1 to 6, set by the option listeners; it is 0 until the
	 * first choice, and a match does not reset it. Item listeners and the hint both read it.
	 */
	int selectedOption;
	/**
	 * Fixed number of the item tapped last, written just before it is compared with
	 * selectedOption.
	 */
	int pressedOption;
	MediaPlayer soundPlayer;
	TextView timeView;
	TextView scoreView;
	TimerTask tickTask;
	boolean gameOver = false;
	/**
	 * Created during construction on the main thread, so the work posted by tickTask runs there.
	 */
	final Handler uiHandler = new Handler();
	/**
	 * Seconds still on the clock; set from the "timer" extra and lowered by one on each tick.
	 */
	int secondsLeft;
	/**
	 * Runs tickTask on its own thread; once cancelTimer cancels it, it cannot schedule again, so a
	 * new countdown needs a new activity.
	 */
	Timer timer = new Timer();
	/**
	 * Used as the owner of the Back confirmation dialog.
	 */
	final Context context = this;
	/**
	 * Points earned in this level only: 5 per direct match and 3 for the hinted one; finishGame
	 * adds it to GameProgress.totalScore.
	 */
	int score = 0;
	/**
	 * Items matched so far; finishGame acts only when it equals 6.
	 */
	int matchedCount = 0;
	/**
	 * Counts every press of the hint button, so only the first press has an effect.
	 */
	int hintsUsed = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ancientthird);
		// Sound played after each match; released in onDestroy.
		soundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.water1);
		// Blink used to highlight an item: alpha goes from 1 to 0 in 250 ms and back, repeating
		// forever, so one full blink lasts 500 ms. All six items share this one instance, and the
		// listeners clear the animation from the other five whenever one of them starts it.
		Animation anim = new AlphaAnimation(1.0f, 0.0f);
		anim.setDuration(250);
		anim.setInterpolator(new LinearInterpolator());
		anim.setRepeatCount(Animation.INFINITE);
		anim.setRepeatMode(Animation.REVERSE);
		capButton = (Button) findViewById(R.id.button1);
		glassButton = (Button) findViewById(R.id.button2);
		lockButton = (Button) findViewById(R.id.button3);
		lizardButton = (Button) findViewById(R.id.button4);
		perfumeButton = (Button) findViewById(R.id.button5);
		hookButton = (Button) findViewById(R.id.button6);
		option1Button = (Button) findViewById(R.id.option1);
		option2Button = (Button) findViewById(R.id.option2);
		option3Button = (Button) findViewById(R.id.option3);
		option4Button = (Button) findViewById(R.id.option4);
		option5Button = (Button) findViewById(R.id.option5);
		option6Button = (Button) findViewById(R.id.option6);
		// Defaults to 45 when the launching intent has no "timer" extra; the replay path passes
		// the same value back in.
		secondsLeft = getIntent().getIntExtra(
			      "timer", 45);
		timeView = (TextView) findViewById(R.id.time);
		hintButton = (Button) findViewById(R.id.hint);
		scoreView = (TextView) findViewById(R.id.scoreboard);

		// counts down once per second; when time runs out the try-again dialog is shown
		tickTask = new TimerTask() {
		      // Runs on the Timer's background thread, so all view work is posted to uiHandler and
		      // runs on the main thread, where secondsLeft is also changed.
		      public final void run() {
		         uiHandler.post(new Runnable() {
		            public final void run() {
		               secondsLeft--;
		               timeView.setText("" + secondsLeft);		               
		               // Only an exact 0 ends the round; starting from 45 that is the 45th tick,
		               // about 44.5 s after scheduling. A start value of 0 or less counts into
		               // negatives and never reaches this branch.
		               if (secondsLeft == 0) {
		            	   
		            		// Built on the main thread inside the posted Runnable.
		            		final Dialog dialog = new Dialog(AncientThird.this,  R.style.DialogSlideAnim);
		            		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		            		// Not cancelable, so Back and taps outside cannot close it and the
		            		// replay button is its only exit.
		            		dialog.setCancelable(false);
		            		dialog.setContentView(R.layout.tryagain);
		            		
		            		
		            		
		            		Button replayButton = (Button) dialog.findViewById(R.id.replay);
		            		
		            		replayButton.setOnClickListener(new View.OnClickListener() {
		            			
		            			@Override
		            			public void onClick(View v) {
		            				dialog.dismiss();
		            				// The expired screen is finished before the new copy starts,
		            				// so it is taken off the back stack.
		            				finish();
		            			    // The restarted screen gets "intVariableName" and "timer", so
		            			    // it starts again from the same seconds.
		            			    int intVariableName = getIntent().getIntExtra("intVariableName", 0);
		            			    startActivity(new Intent(AncientThird.this, AncientThird.class)
		            			        .putExtra("intVariableName", intVariableName)
		            			        .putExtra("timer", getIntent().getIntExtra("timer", 45))
		            			        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		            			    // Called right after startActivity so the given enter and exit
		            			    // animations apply to this switch.
		            			    overridePendingTransition(R.anim.slide_down_in, R.anim.rotate);
		           			
		            			}
		            		});
		            		dialog.show();
	                                
		                  	// Stops further ticks, so secondsLeft stays at 0 and the dialog is
		                  	// built only once.
		                  	cancelTimer();
		               }
		            }
		         });
		      }
		   };
	
	   // First tick after 500 ms, then one every 1000 ms.
	   timer.schedule(tickTask, 500, 1000);

			// The six option listeners behave as a radio group: the tapped option gets the
			// buttons2 background and the others get buttons. Choosing only records
			// selectedOption; nothing scores until a matching item is tapped. An option disabled
			// by a match no longer fires.
			option1Button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					selectedOption = 1;
					option1Button.setBackgroundResource(R.drawable.buttons2);
					option2Button.setBackgroundResource(R.drawable.buttons);
					option3Button.setBackgroundResource(R.drawable.buttons);
					option4Button.setBackgroundResource(R.drawable.buttons);
					option5Button.setBackgroundResource(R.drawable.buttons);
					option6Button.setBackgroundResource(R.drawable.buttons);
				}
			});
			
			option2Button.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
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
				public void onClick(View v) {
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
				public void onClick(View v) {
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
				public void onClick(View v) {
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
				public void onClick(View v) {
					selectedOption = 6;
					option6Button.setBackgroundResource(R.drawable.buttons2);
					option2Button.setBackgroundResource(R.drawable.buttons);
					option3Button.setBackgroundResource(R.drawable.buttons);
					option4Button.setBackgroundResource(R.drawable.buttons);
					option5Button.setBackgroundResource(R.drawable.buttons);
					option1Button.setBackgroundResource(R.drawable.buttons);
				}
			});
			
			// Items are numbered cap 1, glass 2, lock 3, lizard 4, perfume 5 and hook 6, each
			// paired with the option of the same number. A tap while another option is selected,
			// or none, changes nothing and costs nothing.
			capButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pressedOption = 1;
					if(pressedOption == selectedOption) {
						// On a match the item is highlighted and blinks, the paired option is
						// reset, turned red and disabled, and the item itself is disabled so it
						// cannot score twice.
						capButton.setBackgroundResource(R.drawable.cap2);
						capButton.startAnimation(anim);
						option1Button.setBackgroundResource(R.drawable.buttons);
						option1Button.setTextColor(Color.RED);
						option1Button.setEnabled(false);
						glassButton.clearAnimation();
						lockButton.clearAnimation();
						lizardButton.clearAnimation();
						perfumeButton.clearAnimation();
						hookButton.clearAnimation();
						// Example: six direct matches give 6 × 5 = 30 points.
						score = score + 5;
						scoreView.setText(Integer.toString(score));
						capButton.setEnabled(false);
						matchedCount++;
						fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				                  R.anim.fade_out);
						fadeOutAnimation.setAnimationListener(AncientThird.this);
						// The item is hidden and the fade-out replaces the blink on it; the
						// fade-out reports to this activity's listener methods.
						capButton.setVisibility(View.INVISIBLE);
						capButton.setAnimation(fadeOutAnimation);
						// finishGame runs after matchedCount has grown, so the sixth match opens
						// the completion dialog before the sound starts.
						finishGame();
						soundPlayer.start();			
					}
				}
			});
			
			// Same steps as the cap listener for number 2; the blink starts after the paired
			// option has been reset.
			glassButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pressedOption = 2;
					if(pressedOption == selectedOption) {
						glassButton.setBackgroundResource(R.drawable.glassa2);
						option2Button.setBackgroundResource(R.drawable.buttons);
						option2Button.setTextColor(Color.RED);
						option2Button.setEnabled(false);
						glassButton.startAnimation(anim);
						capButton.clearAnimation();
						lockButton.clearAnimation();
						lizardButton.clearAnimation();
						perfumeButton.clearAnimation();
						hookButton.clearAnimation();
						score = score + 5;
						scoreView.setText(Integer.toString(score));
						glassButton.setEnabled(false);
						matchedCount++;
						fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				                  R.anim.fade_out);
						fadeOutAnimation.setAnimationListener(AncientThird.this);
						glassButton.setVisibility(View.INVISIBLE);
						glassButton.setAnimation(fadeOutAnimation);
						finishGame();
						soundPlayer.start();
					}
				}
			});
			
			// Same steps for the lock, number 3.
			lockButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pressedOption = 3;
					if(pressedOption == selectedOption) {
						lockButton.setBackgroundResource(R.drawable.locka2);
						option3Button.setBackgroundResource(R.drawable.buttons);
						option3Button.setTextColor(Color.RED);
						option3Button.setEnabled(false);
						lockButton.startAnimation(anim);
						capButton.clearAnimation();
						glassButton.clearAnimation();
						lizardButton.clearAnimation();
						perfumeButton.clearAnimation();
						hookButton.clearAnimation();
						score = score + 5;
						scoreView.setText(Integer.toString(score));
						lockButton.setEnabled(false);
						matchedCount++;
						fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				                  R.anim.fade_out);
						fadeOutAnimation.setAnimationListener(AncientThird.this);
						lockButton.setVisibility(View.INVISIBLE);
						lockButton.setAnimation(fadeOutAnimation);
						finishGame();
						soundPlayer.start();
					}
				}
			});
			
			// Same steps for the lizard, number 4.
			lizardButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pressedOption = 4;
					if(pressedOption == selectedOption) {
						lizardButton.setBackgroundResource(R.drawable.lizarda2);
						option4Button.setBackgroundResource(R.drawable.buttons);
						option4Button.setTextColor(Color.RED);
						option4Button.setEnabled(false);
						lizardButton.startAnimation(anim);
						capButton.clearAnimation();
						glassButton.clearAnimation();
						lockButton.clearAnimation();
						perfumeButton.clearAnimation();
						hookButton.clearAnimation();
						score = score + 5;
						scoreView.setText(Integer.toString(score));
						lizardButton.setEnabled(false);
						matchedCount++;
						fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				                  R.anim.fade_out);
						fadeOutAnimation.setAnimationListener(AncientThird.this);
						lizardButton.setVisibility(View.INVISIBLE);
						lizardButton.setAnimation(fadeOutAnimation);
						finishGame();
						soundPlayer.start();	
					}
				}
			});
			
			// Same steps for the perfume, number 5.
			perfumeButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pressedOption = 5;
					if(pressedOption == selectedOption) {
						perfumeButton.setBackgroundResource(R.drawable.perfume2);
						option5Button.setBackgroundResource(R.drawable.buttons);
						option5Button.setTextColor(Color.RED);
						option5Button.setEnabled(false);
						perfumeButton.startAnimation(anim);
						capButton.clearAnimation();
						glassButton.clearAnimation();
						lockButton.clearAnimation();
						lizardButton.clearAnimation();
						hookButton.clearAnimation();
						score = score + 5;
						scoreView.setText(Integer.toString(score));
						perfumeButton.setEnabled(false);
						matchedCount++;
						fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				                  R.anim.fade_out);
						fadeOutAnimation.setAnimationListener(AncientThird.this);
						perfumeButton.setVisibility(View.INVISIBLE);
						perfumeButton.setAnimation(fadeOutAnimation);
						finishGame();
						soundPlayer.start();	
					}
				}
			});
			
			// Same steps for the hook, number 6; its blink clears the other five items, as in each
			// listener.
			hookButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					pressedOption = 6;
					if(pressedOption == selectedOption) {
						hookButton.setBackgroundResource(R.drawable.hook2);
						option6Button.setBackgroundResource(R.drawable.buttons);
						option6Button.setTextColor(Color.RED);
						option6Button.setEnabled(false);
						hookButton.startAnimation(anim);
						capButton.clearAnimation();
						glassButton.clearAnimation();
						lockButton.clearAnimation();
						lizardButton.clearAnimation();
						perfumeButton.clearAnimation();
						score = score + 5;
						scoreView.setText(Integer.toString(score));
						hookButton.setEnabled(false);
						matchedCount++;
						fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
				                  R.anim.fade_out);
						fadeOutAnimation.setAnimationListener(AncientThird.this);
						hookButton.setVisibility(View.INVISIBLE);
						hookButton.setAnimation(fadeOutAnimation);
						finishGame();
						soundPlayer.start();
					}
				}
			});
			
			// Each press raises hintsUsed first, so the second and later presses only show the
			// toast. The first press acts on selectedOption: it highlights and blinks the item
			// with that number and swaps that item's listener for one worth 3 points. With no
			// option chosen yet, selectedOption is 0, no branch runs, and the hint is still used
			// up.
			hintButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					hintsUsed++;
					if(hintsUsed > 1)
					{
						Toast.makeText(getApplicationContext(), "You use Only One Hint", Toast.LENGTH_SHORT).show();
					}
					else
					{
						if(selectedOption == 1) 
						{
							
								capButton.setBackgroundResource(R.drawable.cap2);
								capButton.startAnimation(anim);
								glassButton.clearAnimation();
								lockButton.clearAnimation();
								lizardButton.clearAnimation();
								perfumeButton.clearAnimation();
								hookButton.clearAnimation();
								// The replacement listener scores without checking selectedOption,
								// so after the hint a tap on this item counts as its match
								// whatever option is selected.
								capButton.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
												                  R.anim.fade_out);
										fadeOutAnimation.setAnimationListener(AncientThird.this);
										capButton.setVisibility(View.INVISIBLE);
										capButton.setAnimation(fadeOutAnimation);
										option1Button.setBackgroundResource(R.drawable.buttons);
										option1Button.setTextColor(Color.RED);	
										// A hinted match is worth 3, so five direct matches plus
										// the hinted one give 5 × 5 + 3 = 28.
										score = score + 3;
										scoreView.setText(Integer.toString(score));
										capButton.setEnabled(false);
										matchedCount++;
										finishGame();
										soundPlayer.start();
										
									}
								});								
						}
						
						// These are separate ifs, but selectedOption holds a single value, so at
						// most one of them runs.
						if(selectedOption == 2)
						{
								glassButton.setBackgroundResource(R.drawable.glassa2);
								glassButton.startAnimation(anim);
								capButton.clearAnimation();
								lockButton.clearAnimation();
								lizardButton.clearAnimation();
								perfumeButton.clearAnimation();
								hookButton.clearAnimation();
								glassButton.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
												                  R.anim.fade_out);
										fadeOutAnimation.setAnimationListener(AncientThird.this);
										glassButton.setVisibility(View.INVISIBLE);
										glassButton.setAnimation(fadeOutAnimation);
										option2Button.setBackgroundResource(R.drawable.buttons);
										option2Button.setTextColor(Color.RED);	
										score = score + 3;
										scoreView.setText(Integer.toString(score));
										glassButton.setEnabled(false);
										matchedCount++;
										finishGame();
										soundPlayer.start();
										
									}
								});	
						}
						
						// Lock branch, same rewiring for number 3.
						if(selectedOption == 3)
						{
								lockButton.setBackgroundResource(R.drawable.locka2);
								lockButton.startAnimation(anim);
								glassButton.clearAnimation();
								capButton.clearAnimation();
								lizardButton.clearAnimation();
								perfumeButton.clearAnimation();
								hookButton.clearAnimation();
								lockButton.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
												                  R.anim.fade_out);
										fadeOutAnimation.setAnimationListener(AncientThird.this);
										lockButton.setVisibility(View.INVISIBLE);
										lockButton.setAnimation(fadeOutAnimation);
										option3Button.setBackgroundResource(R.drawable.buttons);
										option3Button.setTextColor(Color.RED);	
										score = score + 3;
										scoreView.setText(Integer.toString(score));
										lockButton.setEnabled(false);
										matchedCount++;
										finishGame();
										soundPlayer.start();
										
									}
								});								
						}
						
						// Lizard branch, same rewiring for number 4.
						if(selectedOption == 4)
						{
								lizardButton.setBackgroundResource(R.drawable.lizarda2);
								lizardButton.startAnimation(anim);
								glassButton.clearAnimation();
								lockButton.clearAnimation();
								capButton.clearAnimation();
								perfumeButton.clearAnimation();
								hookButton.clearAnimation();
								lizardButton.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
												                  R.anim.fade_out);
										fadeOutAnimation.setAnimationListener(AncientThird.this);
										lizardButton.setVisibility(View.INVISIBLE);
										lizardButton.setAnimation(fadeOutAnimation);
										option4Button.setBackgroundResource(R.drawable.buttons);
										option4Button.setTextColor(Color.RED);	
										score = score + 3;
										scoreView.setText(Integer.toString(score));
										lizardButton.setEnabled(false);
										matchedCount++;
										finishGame();
										soundPlayer.start();	
									}
								});																
						} 
						
						// Perfume branch, same rewiring for number 5.
						if(selectedOption == 5)
						{
								perfumeButton.setBackgroundResource(R.drawable.perfume2);
								perfumeButton.startAnimation(anim);
								glassButton.clearAnimation();
								lockButton.clearAnimation();
								lizardButton.clearAnimation();
								capButton.clearAnimation();
								hookButton.clearAnimation();
								perfumeButton.setOnClickListener(new View.OnClickListener() {
									
									@Override
									public void onClick(View v) {
										fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
												                  R.anim.fade_out);
										fadeOutAnimation.setAnimationListener(AncientThird.this);
										perfumeButton.setVisibility(View.INVISIBLE);
										perfumeButton.setAnimation(fadeOutAnimation);
										option5Button.setBackgroundResource(R.drawable.buttons);
										option5Button.setTextColor(Color.RED);	
										score = score + 3;
										scoreView.setText(Integer.toString(score));
										perfumeButton.setEnabled(false);
										matchedCount++;
										finishGame();
										soundPlayer.start();	
									}
								});								
						} 
						
						// Hook branch, same rewiring for number 6.
						if(selectedOption == 6)
						{
							hookButton.setBackgroundResource(R.drawable.hook2);
							hookButton.startAnimation(anim);
							glassButton.clearAnimation();
							lockButton.clearAnimation();
							lizardButton.clearAnimation();
							perfumeButton.clearAnimation();
							capButton.clearAnimation();
							hookButton.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									fadeOutAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
											                  R.anim.fade_out);
									fadeOutAnimation.setAnimationListener(AncientThird.this);
									hookButton.setVisibility(View.INVISIBLE);
									hookButton.setAnimation(fadeOutAnimation);
									option6Button.setBackgroundResource(R.drawable.buttons);
									option6Button.setTextColor(Color.RED);	
									score = score + 3;
									scoreView.setText(Integer.toString(score));
									hookButton.setEnabled(false);
									matchedCount++;
									finishGame();
									soundPlayer.start();	
								}
								});	
						}
					}
					
				}
			});

	}

	/**
	 * Fade-out animations loaded by the item listeners report their start, repeat and end here;
	 * none of them needs any action.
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
		    * Cancels the countdown task and the Timer with its thread. The null check keeps this
		    * from throwing if it is called before the task exists.
		    */
		   public final void cancelTimer() {
		      // Repeat calls to TimerTask.cancel and Timer.cancel have no further effect, so
		      // time-out, completion and onDestroy can each call this.
		      if (tickTask != null) {
		         Log.d("TIMER", "timer canceled");
		         tickTask.cancel();
		         timer.cancel();
		      }
		   }

		   @Override
		   protected void onDestroy() {
		      // A closed level ends its countdown, drops a tick already posted and frees its sound.
		      cancelTimer();
		      // The order matters: cancelling first means no new tick gets posted, and clearing
		      // the queue afterwards catches any tick posted earlier.
		      uiHandler.removeCallbacksAndMessages(null);
		      // After release the player cannot be started again.
		      soundPlayer.release();
		      super.onDestroy();
		   }
		   
		   // once all six items are matched, records the score and shows the level-complete dialog
		   public final void finishGame() {
			   
			   // Only the exact count 6 does anything; earlier matches return at once.
			   if(matchedCount == 6)
			   {
				   
				   // GameProgress fields are static and shared with other screens. The score is
				   // added only while scoreCounted is false, and the flag is set right after, so a
				   // second call cannot add it twice. Example: totalScore 40 plus score 30 gives
				   // 70; with a stored high score of 60 the value 70 is written, with 80 nothing
				   // is written.
				   if (!GameProgress.scoreCounted) {
						GameProgress.totalScore += score;
						SharedPreferences mainPreferences = PreferenceManager
								.getDefaultSharedPreferences(this);
						if (GameProgress.totalScore > mainPreferences.getInt("highscore", 0)) {
							SharedPreferences.Editor editor = mainPreferences.edit();
							// commit writes synchronously on the main thread.
							editor.putInt("highscore", GameProgress.totalScore).commit();
						}
					}
					GameProgress.scoreCounted = true;
					// Set every time the level completes, whether or not the score was counted
					// this time.
					GameProgress.eygptUnlocked = true;
					// Stops the countdown so the try-again dialog cannot follow the completion
					// dialog.
					cancelTimer();
					
					final Dialog dialog = new Dialog(AncientThird.this,  R.style.DialogSlideAnim);
		    		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		    		dialog.setCancelable(false);
		    		dialog.setContentView(R.layout.dialog);
		    		TextView dialogText = (TextView) dialog.findViewById(R.id.dialog_textview);
		    		// Shows the total across levels, not this level's score alone.
		    		dialogText.setText((GameProgress.totalScore)+"");
		    		Button nextButton = (Button) dialog.findViewById(R.id.next);
		    		nextButton.setOnClickListener(new View.OnClickListener() {
		    			
		    			@Override
		    			public void onClick(View v) {
		    				// Leads to MapsPage; the dialog is not cancelable, so this button is
		    				// the only way forward.
		    				Intent next = new Intent(getApplicationContext(), MapsPage.class);
		    				next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		    				startActivity(next);
		    				overridePendingTransition(R.anim.slide_in_minus, R.anim.slide_out_minus);
		    			}
		    		});
		    		dialog.show();
			   }
			   
		   }

		   @Override
		   public boolean onKeyDown(int keyCode, KeyEvent event) {
		      
		       // Back opens a confirmation instead of the default action; the countdown keeps
		       // running while the box is open.
		       if ((keyCode == KeyEvent.KEYCODE_BACK)) {
		           // ask for confirmation instead of leaving right away

		           final Dialog dialog = new Dialog(context);
		           dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		           dialog.setCancelable(false);
		           dialog.setContentView(R.layout.backpressbox);

		           Button noButton = (Button) dialog.findViewById(R.id.no);
		           Button yesButton = (Button) dialog.findViewById(R.id.yes);
		           noButton.setOnClickListener(new View.OnClickListener() {

		               @Override
		               public void onClick(View v) {
		                  dialog.dismiss();
		               }
		           });

		           yesButton.setOnClickListener(new View.OnClickListener() {

		               @Override
		               public void onClick(View v) {
		                  Intent startpage = new Intent(getApplicationContext(),
		                        MapsPage.class);
		                  // Yes opens MapsPage; this screen is not finished here.
		                  startActivity(startpage);
		               }
		           });
		           dialog.show();
		           // Returning true consumes the key, so the default Back handling does not close
		           // the activity.
		           return true;

		       }

		       // Every other key goes to the default handling.
		       return super.onKeyDown(keyCode, event);

		   }

}
