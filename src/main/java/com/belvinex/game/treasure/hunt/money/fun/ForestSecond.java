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
 * Matching level. Selecting option N (xx = N) and then tapping picture N (yy = N) scores the pair.
 * After six pairs, finishGame adds the score to GameProgress and shows the result dialog.
 */
public class ForestSecond extends Activity implements Animation.AnimationListener {

	TimerTask tk;
	Animation fade_out;
	MediaPlayer ms;
	final Handler h = new Handler();
	Timer t = new Timer();

	final Context context = this;
	Button b1, b2, b3, b4, b5, b6, hb, b010, b011, b012, b013, b014, b015;
	TextView lb, lb2;
	boolean stopped = false;
	/**
	 * xx is 0 until an option is chosen, so any picture tap before that matches nothing. A wrong
	 * tap changes nothing and costs nothing.
	 */
	int xx, yy;

	int score = 0;
	int count = 0;
	/**
	 * Counts hint presses. Only the first one acts.
	 */
	int fx = 0;
	/**
	 * Seconds left. It comes from the "timer" extra, default 60, and only the timer tick lowers
	 * it.
	 */
	int tt;
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.forestsecond);
		ms = MediaPlayer.create(getApplicationContext(),R.raw.water1);

		// Fades from 1 to 0 in 250 ms and back, repeating forever, so one blink cycle is 500 ms.
		// The same instance is shared by all six pictures, which is why each start clears the
		// others.
		final Animation animation1 = new AlphaAnimation(1.0f, 0.0f); 
		animation1.setDuration(250);
		animation1.setInterpolator(new LinearInterpolator());
		animation1.setRepeatCount(Animation.INFINITE);
		animation1.setRepeatMode(Animation.REVERSE);

		b1 = (Button) findViewById(R.id.button1);
		b2 = (Button) findViewById(R.id.button2);
		b3 = (Button) findViewById(R.id.button3);
		b4 = (Button) findViewById(R.id.button4);
		b5 = (Button) findViewById(R.id.button5);
		b6 = (Button) findViewById(R.id.button6);
		
		b010 = (Button) findViewById(R.id.option1);
		b011 = (Button) findViewById(R.id.option2);
		b012 = (Button) findViewById(R.id.option3);
		b013 = (Button) findViewById(R.id.option4);
		b014 = (Button) findViewById(R.id.option5);
		b015 = (Button) findViewById(R.id.option6);
		
		Intent in = getIntent();
		final int level = in.getIntExtra("timer", 60);

		tt = level; 

		lb = (TextView) findViewById(R.id.time);
		hb = (Button) findViewById(R.id.hint);

		lb2 = (TextView) findViewById(R.id.scoreboard);

		// Counts down once per second; on zero shows the try-again dialog
		tk = new TimerTask() {
			@Override
			public void run() {
			// TimerTask.run executes on the Timer's background thread, so the tick is posted
			// through h (created with the activity on the UI thread) before touching lb or
			// building the dialog.
			h.post(new Runnable() {
					public void run() {
							tt--;
							lb.setText(tt + "");
							if (tt == 0) {
									final Dialog dialog = new Dialog(ForestSecond.this, R.style.DialogSlideAnim);
									dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
									// Not cancelable, so replay is the only way out of this
									// dialog.
									dialog.setCancelable(false);
									dialog.setContentView(R.layout.tryagain);
									Button btn3 = (Button) dialog.findViewById(R.id.replay);
									btn3.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											dialog.dismiss();
											ForestSecond.this.finish();
											// "intVariableName" and "timer" are carried over, so
											// the new countdown starts from the same seconds.
											int str = ForestSecond.this.getIntent().getIntExtra("intVariableName", 0);
											startActivity(new Intent(ForestSecond.this,ForestSecond.class)
										        .putExtra("intVariableName", str)
										        .putExtra("timer", level)
										        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
											// Must come right after startActivity so the
											// transition applies to this launch.
											overridePendingTransition(R.anim.slide_down_in, R.anim.rotate);
										}
									});
									dialog.show();
									// Cancelling at zero keeps tt from going negative and stops
									// the dialog from being built again on later ticks.
									stopTimer();
							}
						}
					});

				}
			};
			// First tick after 500 ms, then every 1000 ms. With the default 60 the label reads 59
			// at 0.5 s and reaches 0 after 60 ticks, about 59.5 s.
			t.schedule(tk, 500, 1000);

		// Exactly one option is highlighted (buttons2) at a time. The other five are reset to
		// buttons.
		b010.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				xx = 1;
				b010.setBackgroundResource(R.drawable.buttons2);
				b011.setBackgroundResource(R.drawable.buttons);
				b012.setBackgroundResource(R.drawable.buttons);
				b013.setBackgroundResource(R.drawable.buttons);
				b014.setBackgroundResource(R.drawable.buttons);
				b015.setBackgroundResource(R.drawable.buttons);
			}
		});

		b011.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				xx = 2;
				b011.setBackgroundResource(R.drawable.buttons2);
				b010.setBackgroundResource(R.drawable.buttons);
				b012.setBackgroundResource(R.drawable.buttons);
				b013.setBackgroundResource(R.drawable.buttons);
				b014.setBackgroundResource(R.drawable.buttons);
				b015.setBackgroundResource(R.drawable.buttons);
			}
		});

		b012.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				xx = 3;
				b012.setBackgroundResource(R.drawable.buttons2);
				b011.setBackgroundResource(R.drawable.buttons);
				b010.setBackgroundResource(R.drawable.buttons);
				b013.setBackgroundResource(R.drawable.buttons);
				b014.setBackgroundResource(R.drawable.buttons);
				b015.setBackgroundResource(R.drawable.buttons);
			}
		});
		
		b013.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				xx = 4;
				b013.setBackgroundResource(R.drawable.buttons2);
				b011.setBackgroundResource(R.drawable.buttons);
				b012.setBackgroundResource(R.drawable.buttons);
				b010.setBackgroundResource(R.drawable.buttons);
				b014.setBackgroundResource(R.drawable.buttons);
				b015.setBackgroundResource(R.drawable.buttons);
			}
		});
		
		b014.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				xx = 5;
				b014.setBackgroundResource(R.drawable.buttons2);
				b011.setBackgroundResource(R.drawable.buttons);
				b012.setBackgroundResource(R.drawable.buttons);
				b013.setBackgroundResource(R.drawable.buttons);
				b010.setBackgroundResource(R.drawable.buttons);
				b015.setBackgroundResource(R.drawable.buttons);
			}
		});
		
		b015.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				xx = 6;
				b015.setBackgroundResource(R.drawable.buttons2);
				b011.setBackgroundResource(R.drawable.buttons);
				b012.setBackgroundResource(R.drawable.buttons);
				b013.setBackgroundResource(R.drawable.buttons);
				b014.setBackgroundResource(R.drawable.buttons);
				b010.setBackgroundResource(R.drawable.buttons);
			}
		});
		
		b1.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				yy = 1;
				// On a match both the option and the picture are disabled, so each pair can score
				// and raise count only once.
				if (yy == xx) {
					b1.setBackgroundResource(R.drawable.bucket2);

					b1.startAnimation(animation1);
					b010.setBackgroundResource(R.drawable.buttons);
					b010.setTextColor(Color.RED);
					b010.setEnabled(false);
					b2.clearAnimation();
					b3.clearAnimation();
					b4.clearAnimation();
					b5.clearAnimation();
					b6.clearAnimation();

					// 5 points per pair found unaided. Six unaided pairs give 30.
					score = score + 5;
					lb2.setText(Integer.toString(score));
					b1.setEnabled(false);
					count = count + 1;

					fade_out = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fade_out.setAnimationListener(ForestSecond.this);
					b1.setVisibility(View.INVISIBLE);
					b1.setAnimation(fade_out);
					// Called on every match. It acts only once count reaches 6.
					finishGame();
					ms.start();
				}
			}
		});

		b2.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				yy = 2;

				if (yy == xx) {
					b2.setBackgroundResource(R.drawable.bullet2);
					b011.setBackgroundResource(R.drawable.buttons);
					b011.setTextColor(Color.RED);
					b011.setEnabled(false);

					b2.startAnimation(animation1);

					b1.clearAnimation();
					b3.clearAnimation();
					b4.clearAnimation();
					b5.clearAnimation();
					b6.clearAnimation();

					score = score + 5;
					lb2.setText(Integer.toString(score));
					b2.setEnabled(false);
					count = count + 1;
					fade_out = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fade_out.setAnimationListener(ForestSecond.this);
					b2.setVisibility(View.INVISIBLE);
					b2.setAnimation(fade_out);
					finishGame();
					ms.start();
				}
			}
		});

		b3.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				yy = 3;

				if (yy == xx) {
					b3.setBackgroundResource(R.drawable.bird2);
					b012.setBackgroundResource(R.drawable.buttons);
					b012.setTextColor(Color.RED);
					b012.setEnabled(false);
					b3.startAnimation(animation1);

					b1.clearAnimation();
					b2.clearAnimation();
					b4.clearAnimation();
					b5.clearAnimation();
					b6.clearAnimation();

					score = score + 5;
					lb2.setText(Integer.toString(score));
					b3.setEnabled(false);
					count = count + 1;
					fade_out = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fade_out.setAnimationListener(ForestSecond.this);
					b3.setVisibility(View.INVISIBLE);
					b3.setAnimation(fade_out);
					finishGame();
					ms.start();
				}
			}
		});

		b4.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				yy = 4;
				if (yy == xx) {
					b4.setBackgroundResource(R.drawable.butterfly2);
					b013.setBackgroundResource(R.drawable.buttons);
					b013.setTextColor(Color.RED);
					b013.setEnabled(false);
					b4.startAnimation(animation1);

					b1.clearAnimation();
					b2.clearAnimation();
					b3.clearAnimation();
					b5.clearAnimation();
					b6.clearAnimation();

					score = score + 5;
					lb2.setText(Integer.toString(score));
					b4.setEnabled(false);
					count = count + 1;
					fade_out = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fade_out.setAnimationListener(ForestSecond.this);
					b4.setVisibility(View.INVISIBLE);
					b4.setAnimation(fade_out);
					finishGame();
					ms.start();
				}
			}
		});
		
		b5.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				yy = 5;
				if (yy == xx) {
					b5.setBackgroundResource(R.drawable.ropes2);
					b014.setBackgroundResource(R.drawable.buttons);
					b014.setTextColor(Color.RED);
					b014.setEnabled(false);
					b5.startAnimation(animation1);

					b1.clearAnimation();
					b2.clearAnimation();
					b3.clearAnimation();
					b4.clearAnimation();
					b6.clearAnimation();

					score = score + 5;
					lb2.setText(Integer.toString(score));
					b5.setEnabled(false);
					count = count + 1;
					fade_out = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fade_out.setAnimationListener(ForestSecond.this);
					b5.setVisibility(View.INVISIBLE);
					b5.setAnimation(fade_out);
					finishGame();
					ms.start();
				}
			}
		});

		b6.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				yy = 6;
				if (yy == xx) {
					b6.setBackgroundResource(R.drawable.cd2);
					b015.setBackgroundResource(R.drawable.buttons);
					b015.setTextColor(Color.RED);
					b015.setEnabled(false);

					b6.startAnimation(animation1);

					b1.clearAnimation();
					b2.clearAnimation();
					b3.clearAnimation();
					b4.clearAnimation();
					b5.clearAnimation();

					score = score + 5;
					lb2.setText(Integer.toString(score));
					b6.setEnabled(false);
					count = count + 1;
					fade_out = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
					fade_out.setAnimationListener(ForestSecond.this);
					b6.setVisibility(View.INVISIBLE);
					b6.setAnimation(fade_out);
					finishGame();
					ms.start();
				}
			}
		});
		
		hb.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

					// The count goes up even on the first press, so a second press always gets
					// only the toast.
					fx = fx + 1;
					if (fx > 1) {
					Toast.makeText(getApplicationContext(), "You use Only One Hint", Toast.LENGTH_SHORT).show();
				} else {
					// If no option is selected yet (xx == 0), none of these branches runs, yet the
					// single hint is still used up.
					if (xx == 1) {
						b1.setBackgroundResource(R.drawable.bucket2);
						b1.startAnimation(animation1);
						b2.clearAnimation();
						b3.clearAnimation();
						b4.clearAnimation();
						b5.clearAnimation();
						b6.clearAnimation();

						// Replaces the normal picture listener. This one scores without comparing
						// yy and xx, so the highlighted picture scores whatever option is selected
						// when it is tapped.
						b1.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								
								fade_out = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.fade_out);
								fade_out.setAnimationListener(ForestSecond.this);
								b1.setVisibility(View.INVISIBLE);
								b1.setAnimation(fade_out);
								b010.setBackgroundResource(R.drawable.buttons);
								b010.setTextColor(Color.RED);
								// A hinted pair is worth 3 instead of 5. Five plain pairs and one
								// hinted pair give 28.
								score = score + 3;
								lb2.setText(Integer.toString(score));
								b1.setEnabled(false);
								count = count + 1;
								finishGame();
								ms.start();
							}
						});
					}
					if (xx == 2) {
						b2.setBackgroundResource(R.drawable.bullet2);
						b2.startAnimation(animation1);
						b1.clearAnimation();
						b3.clearAnimation();
						b4.clearAnimation();
						b5.clearAnimation();
						b6.clearAnimation();

						b2.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								fade_out = AnimationUtils.loadAnimation(
								getApplicationContext(), R.anim.fade_out);
								fade_out.setAnimationListener(ForestSecond.this);
								b2.setVisibility(View.INVISIBLE);
								b2.setAnimation(fade_out);
								b011.setBackgroundResource(R.drawable.buttons);
								b011.setTextColor(Color.RED);
								score = score + 3;
								lb2.setText(Integer.toString(score));
								b2.setEnabled(false);
								count = count + 1;
								finishGame();
								ms.start();
							}
						});
					}

					if (xx == 3) {
						b3.setBackgroundResource(R.drawable.bird2);
						b3.startAnimation(animation1);
						b2.clearAnimation();
						b1.clearAnimation();
						b4.clearAnimation();
						b5.clearAnimation();
						b6.clearAnimation();

						b3.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							fade_out = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
							fade_out.setAnimationListener(ForestSecond.this);
							b3.setVisibility(View.INVISIBLE);
							b3.setAnimation(fade_out);
							b012.setBackgroundResource(R.drawable.buttons);
							b012.setTextColor(Color.RED);
							score = score + 3;
							lb2.setText(Integer.toString(score));
							b3.setEnabled(false);
							count = count + 1;
							finishGame();
							ms.start();
							}
						});

					}
					if (xx == 4) {
						b4.setBackgroundResource(R.drawable.butterfly2);
						b4.startAnimation(animation1);
						b2.clearAnimation();
						b3.clearAnimation();
						b1.clearAnimation();
						b5.clearAnimation();
						b6.clearAnimation();

						b4.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							fade_out = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
							fade_out.setAnimationListener(ForestSecond.this);
							b4.setVisibility(View.INVISIBLE);
							b4.setAnimation(fade_out);
							b013.setBackgroundResource(R.drawable.buttons);
							b013.setTextColor(Color.RED);
							score = score + 3;
							lb2.setText(Integer.toString(score));
							b4.setEnabled(false);
							count = count + 1;
							finishGame();
							ms.start();
							}
						});

					}
					if (xx == 5) {
						b5.setBackgroundResource(R.drawable.ropes2);
						b5.startAnimation(animation1);
						b2.clearAnimation();
						b3.clearAnimation();
						b4.clearAnimation();
						b1.clearAnimation();
						b6.clearAnimation();

						b5.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							fade_out = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
							fade_out.setAnimationListener(ForestSecond.this);
							b5.setVisibility(View.INVISIBLE);
							b5.setAnimation(fade_out);
							b014.setBackgroundResource(R.drawable.buttons);
							b014.setTextColor(Color.RED);
							score = score + 3;
							lb2.setText(Integer.toString(score));
							b5.setEnabled(false);
							count = count + 1;
							finishGame();
							ms.start();
							}
						});

					}

					if (xx == 6) {
						b6.setBackgroundResource(R.drawable.cd2);
						b6.startAnimation(animation1);
						b2.clearAnimation();
						b3.clearAnimation();
						b4.clearAnimation();
						b5.clearAnimation();
						b1.clearAnimation();

						b6.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							fade_out = AnimationUtils.loadAnimation(
							getApplicationContext(), R.anim.fade_out);
							fade_out.setAnimationListener(ForestSecond.this);
							b6.setVisibility(View.INVISIBLE);
							b6.setAnimation(fade_out);
							b015.setBackgroundResource(R.drawable.buttons);
							b015.setTextColor(Color.RED);
							score = score + 3;
							lb2.setText(Integer.toString(score));
							b6.setEnabled(false);
							count = count + 1;
							finishGame();
							ms.start();
							}
						});

					}
				}
					
				
			}
		});	
		}

	/**
	 * Cancelling an already cancelled task is harmless, so the tick and finishGame can both call
	 * this.
	 */
	public final void stopTimer() {
		if (tk != null) {
			Log.d("TIMER", "timer canceled");
			tk.cancel();
			t.cancel();
		}
	}

	@Override
	protected void onDestroy() {
		// A closed level ends its countdown, drops a tick already posted and frees its sound.
		stopTimer();
		h.removeCallbacksAndMessages(null);
		ms.release();
		super.onDestroy();
	}


	
	public final void finishGame() {
		 
		// count only rises by one per newly matched picture, so 6 means every pair has been found.
		if (count == 6) {
			// forestThirdUnlocked stops the level's score from being added to totalScore more than
			// once. This class sets it but never clears it.
			if (!GameProgress.forestThirdUnlocked) {
				GameProgress.totalScore += score;
				SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
				// The stored value is compared with the running total across levels, not with this
				// level's score alone.
				int highscore = prefs.getInt("highscore", 0); //0 is the default value
				if (GameProgress.totalScore > highscore) {
					SharedPreferences.Editor editor = prefs.edit();			
					editor.putInt("highscore", GameProgress.totalScore);
					// commit writes synchronously on the UI thread, and only when the total beats
					// the stored best.
					editor.commit();							
				}
			}
			GameProgress.forestThirdUnlocked = true;
			// Stops the countdown so the try-again dialog cannot appear over the result.
			stopTimer();
			final Dialog dialog = new Dialog(ForestSecond.this, R.style.DialogSlideAnim);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.dialog);
			TextView tv = (TextView) dialog.findViewById(R.id.dialog_textview);
			// Shows the total across levels, not this level's score.
			tv.setText(""+GameProgress.totalScore); 
			Button btn = (Button) dialog.findViewById(R.id.next);
			btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The next screen is started without finishing this activity.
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
	 * Required by AnimationListener. None of the fade-out callbacks changes game state.
	 */
	public void onAnimationEnd(Animation animation) {
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		 
        if(keyCode == KeyEvent.KEYCODE_BACK)
        {
        	final Dialog dialog = new Dialog(context);  
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so only the yes and no buttons respond.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.backpressbox);  
            
            Button no = (Button) dialog.findViewById(R.id.no);
            Button yes = (Button) dialog.findViewById(R.id.yes);
            no.setOnClickListener(new View.OnClickListener() {     
				public void onClick(View v) {
					dialog.dismiss();
				}
			});
            
            yes.setOnClickListener(new View.OnClickListener() {     
				public void onClick(View v) {
					// Opens MapsPage. This dialog is not dismissed and the activity is not
					// finished here.
					final Intent i1 = new Intent(getApplicationContext(), MapsPage.class);
					startActivity(i1);
				}
			});
            
            dialog.show();
            return true;
            
        }
		// Back is consumed above; other keys go on to the default handling.
		return super.onKeyDown(keyCode, event);
	}
	}
