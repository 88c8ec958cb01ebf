/*
 * Runs one timed matching round: the player picks one of six option buttons, then taps the item
 * button with the same number to find it, earning 5 points, or 3 when the single hint has
 * highlighted it. Shared fields carry the state between listeners: selectedOption holds the last
 * chosen option, and score and foundCount grow with each find. Each find then calls
 * checkLevelComplete, which at six finds adds the score to GameProgress, may store a new high
 * score and offers the way on to ForestLevels. A Timer thread ticks every second but posts its
 * work through the main-thread Handler, so the countdown and all view changes run on one thread.
 * When the count reaches zero a retry dialog restarts the level with the same extras, and
 * onDestroy stops the timer and releases the sound.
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
 * Item button N pairs with option button N, for N from 1 to 6; the pairing exists only in the
 * listener code below, which compares the two numbers.
 */
public class ForestActivity
extends Activity
implements Animation.AnimationListener {
    /**
     * Reloaded from R.anim.fade_out on every find, so it refers to the animation of the latest
     * found item.
     */
    Animation fadeOut;
    boolean gameOver = false;
    Button itemButton1;
    Button itemButton2;
    Button itemButton3;
    Button itemButton4;
    Button itemButton5;
    Button itemButton6;
    Button optionButton1;
    Button optionButton2;
    Button optionButton3;
    Button optionButton4;
    Button optionButton5;
    Button optionButton6;
    TextView scoreText;
    /**
     * Created in onCreate and released in onDestroy; start is called once per find.
     */
    MediaPlayer waterSound;
    /**
     * Created with the activity on the main thread, so it is bound to the main looper; timer ticks
     * post through it so they can touch views.
     */
    final Handler handler = new Handler();
    /**
     * Runs timerTask on its own background thread; once cancelled, this Timer cannot accept a new
     * task.
     */
    Timer timer = new Timer();
    /**
     * Seconds left, shown in timeText; changed only by the posted tick, which runs on the main
     * thread.
     */
    int timeLeft;
    /**
     * Number of the last tapped option button, from 1 to 6; it stays 0 until one is chosen, and no
     * item number matches 0.
     */
    int selectedOption;
    int score = 0;
    /**
     * Finds so far; checkLevelComplete acts only when this equals 6.
     */
    int foundCount = 0;
    /**
     * Number of the last tapped item, compared against selectedOption.
     */
    int clickedItem;
    final Context context = this;
    TextView timeText;
    Button hintButton;
    /**
     * Kept in a field so cancelTimer can stop it; it is null only before onCreate builds it.
     */
    TimerTask timerTask;
    /**
     * Counts hint presses; only the press that brings it to 1 gives a hint.
     */
    int hintCount = 0;

    /**
     * Cancels the task and the Timer with its thread. A cancelled task gets no further runs, which
     * stops the countdown. Calling this again does no harm.
     */
    public final void cancelTimer() {
        // The null check lets this run before onCreate has built the task, in which case nothing
        // is stopped.
        if (this.timerTask != null) {
            Log.d("TIMER", "timer canceled");
            this.timerTask.cancel();
            // Cancelling the Timer as well ends its background thread once the current run, if
            // any, is done.
            timer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // A closed level ends its countdown, drops a tick already posted and frees its sound.
        cancelTimer();
        // A null token removes every pending Runnable and message, so a tick already queued cannot
        // update views after destruction.
        handler.removeCallbacksAndMessages(null);
        waterSound.release();
        super.onDestroy();
    }

    /**
     * Called after every find; does nothing until foundCount reaches 6, then credits the score,
     * stops the clock and shows the completion dialog. Example: a totalScore of 40 and a level
     * score of 30 give 70, and with a stored high score of 65 the value 70 is written.
     */
    public final void checkLevelComplete() {
        if (this.foundCount == 6) {
            // GameProgress.forestSecondUnlocked makes sure this level's score is added to the
            // shared total only once, even if this runs again.
            if (!GameProgress.forestSecondUnlocked) {
                GameProgress.totalScore = score + GameProgress.totalScore;
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
                // getInt returns 0 when no high score has been stored yet, so the first positive
                // total is always saved.
                if (GameProgress.totalScore > sharedPreferences.getInt("highscore", 0)) {
                    final SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putInt("highscore", GameProgress.totalScore);
                    // commit writes the value to storage before returning, on the main thread.
                    editor.commit();
                }
            }
            // The flag is static, so later completions, including those in a replayed instance of
            // this activity, skip the adding block and only show the dialog.
            GameProgress.forestSecondUnlocked = true;
            // Stopping the clock here keeps a later tick from reaching zero and opening the retry
            // dialog over this one.
            cancelTimer();
            final Dialog dialog = new Dialog(ForestActivity.this, R.style.DialogSlideAnim);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so back presses and outside taps leave it open; its Next button is
            // the way out.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.dialog);
            TextView textView = dialog.findViewById(R.id.dialog_textview);
            Button button = dialog.findViewById(R.id.next);
            // Joining with an empty string turns the number into text; setText with a bare int
            // would look it up as a string resource id.
            textView.setText("" + GameProgress.totalScore);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    final Intent intent = new Intent(ForestActivity.this.getApplicationContext(), ForestLevels.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    // overridePendingTransition has to follow startActivity to apply to that
                    // switch.
                    overridePendingTransition(R.anim.slide_in_minus, R.anim.slide_out_minus);
                }
            });
            dialog.show();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back asks for confirmation before leaving for the map.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // context is the activity itself, so the dialog attaches to this activity's window.
            final Dialog dialog = new Dialog(this.context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Not cancelable, so it closes only through its No or Yes button.
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.backpressbox);
            Button button = dialog.findViewById(R.id.no);
            Button button2 = dialog.findViewById(R.id.yes);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // No only closes the dialog; the round and its countdown keep going
                    // underneath.
                    dialog.dismiss();
                }
            });
            button2.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    // Yes opens MapsPage; the countdown is stopped by onDestroy if this activity
                    // is destroyed.
                    final Intent intent = new Intent(ForestActivity.this.getApplicationContext(), MapsPage.class);
                    startActivity(intent);
                }
            });
            dialog.show();
            // Returning true consumes the back key, so the default back handling, which would
            // finish the activity, does not run.
            return true;
        }
        // Every other key keeps its default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The three callbacks exist because this activity is set as listener on each fade-out
     * animation; none of them reacts to the events.
     */
    @Override
    public void onAnimationEnd(Animation animation) {}

    @Override
    public void onAnimationRepeat(Animation animation) {}

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which return null otherwise.
        setContentView(R.layout.forestactivity);
        // One player is created here and reused for every find.
        this.waterSound = MediaPlayer.create(getApplicationContext(), R.raw.water1);
        // Blink effect: alpha goes from 1 to 0 over 250 ms, repeats without end and reverses each
        // pass. One visible blink takes 500 ms.
        Animation blinkAnimation = new AlphaAnimation(1.0F, 0.0F);
        blinkAnimation.setDuration(250L);
        // A linear interpolator keeps the alpha changing at a constant rate through each pass.
        blinkAnimation.setInterpolator(new LinearInterpolator());
        blinkAnimation.setRepeatCount(Animation.INFINITE);
        blinkAnimation.setRepeatMode(Animation.REVERSE);
        // Option button N and item button N, for N from 1 to 6, are matched by the listeners
        // below.
        this.itemButton1 = findViewById(R.id.button1);
        this.itemButton2 = findViewById(R.id.button2);
        this.itemButton3 = findViewById(R.id.button3);
        this.itemButton4 = findViewById(R.id.button4);
        this.itemButton5 = findViewById(R.id.button5);
        this.itemButton6 = findViewById(R.id.button6);
        this.optionButton1 = findViewById(R.id.option1);
        this.optionButton2 = findViewById(R.id.option2);
        this.optionButton3 = findViewById(R.id.option3);
        this.optionButton4 = findViewById(R.id.option4);
        this.optionButton5 = findViewById(R.id.option5);
        this.optionButton6 = findViewById(R.id.option6);
        // Seconds for this level from the "timer" extra; 60 when the starting intent has none.
        timeLeft = getIntent().getIntExtra("timer", 60);
        timeText = findViewById(R.id.time);
        hintButton = findViewById(R.id.hint);
        scoreText = findViewById(R.id.scoreboard);
        // Counts down once per second on the UI thread; shows the retry dialog when time runs out
        timerTask = new TimerTask() {
            @Override
            public final void run() {
                // TimerTask.run executes on the Timer thread; posting hands the decrement and
                // setText to the main thread, where view changes are allowed.
                handler.post(new Runnable() {
                    @Override
                    public final void run() {
                        timeLeft = timeLeft - 1;
                        timeText.setText("" + timeLeft);
                        // The check is for exactly 0: a starting value of 0 or less is already
                        // below zero after the first tick, so no retry dialog appears. cancelTimer
                        // after show stops later ticks from going past zero.
                        if (timeLeft == 0) {
                            final Dialog dialog = new Dialog(ForestActivity.this, R.style.DialogSlideAnim);
                            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                            dialog.setCancelable(false);
                            dialog.setContentView(R.layout.tryagain);
                            // The replay button is the only way out of this dialog, since it is
                            // not cancelable.
                            Button button = dialog.findViewById(R.id.replay);
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public final void onClick(View v) {
                                    // finish ends this instance, whose onDestroy then stops the
                                    // timer and frees the sound, while the new instance starts
                                    // again from the full time.
                                    dialog.dismiss();
                                    finish();
                                    // "intVariableName" (0 when absent) and "timer" (60 when
                                    // absent) are carried into the new instance, so a replay
                                    // keeps the level's own seconds.
                                    int intVariableValue = getIntent().getIntExtra("intVariableName", 0);
                                    startActivity(new Intent(ForestActivity.this, ForestActivity.class).putExtra("intVariableName", intVariableValue).putExtra("timer", getIntent().getIntExtra("timer", 60)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                                    overridePendingTransition(R.anim.slide_down_in, R.anim.rotate);
                                }
                            });
                            dialog.show();
                            cancelTimer();
                        }
                    }
                });
            }
        };
        // The first tick comes after 500 ms, then one every 1000 ms. With 60 seconds, 59 shows at
        // 0.5 s and 0 at 59.5 s, that is 500 + 59 × 1000 ms.
        timer.schedule(timerTask, 500L, 1000L);
        // Choosing an option records its number and marks only that button with buttons2,
        // resetting the other five to buttons; the other five option listeners below follow the
        // same pattern with their own number.
        this.optionButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedOption = 1;
                optionButton1.setBackgroundResource(R.drawable.buttons2);
                optionButton2.setBackgroundResource(R.drawable.buttons);
                optionButton3.setBackgroundResource(R.drawable.buttons);
                optionButton4.setBackgroundResource(R.drawable.buttons);
                optionButton5.setBackgroundResource(R.drawable.buttons);
                optionButton6.setBackgroundResource(R.drawable.buttons);
            }
        });
        this.optionButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedOption = 2;
                optionButton2.setBackgroundResource(R.drawable.buttons2);
                optionButton1.setBackgroundResource(R.drawable.buttons);
                optionButton3.setBackgroundResource(R.drawable.buttons);
                optionButton4.setBackgroundResource(R.drawable.buttons);
                optionButton5.setBackgroundResource(R.drawable.buttons);
                optionButton6.setBackgroundResource(R.drawable.buttons);
            }
        });
        this.optionButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedOption = 3;
                optionButton3.setBackgroundResource(R.drawable.buttons2);
                optionButton2.setBackgroundResource(R.drawable.buttons);
                optionButton1.setBackgroundResource(R.drawable.buttons);
                optionButton4.setBackgroundResource(R.drawable.buttons);
                optionButton5.setBackgroundResource(R.drawable.buttons);
                optionButton6.setBackgroundResource(R.drawable.buttons);
            }
        });
        this.optionButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedOption = 4;
                optionButton4.setBackgroundResource(R.drawable.buttons2);
                optionButton2.setBackgroundResource(R.drawable.buttons);
                optionButton3.setBackgroundResource(R.drawable.buttons);
                optionButton1.setBackgroundResource(R.drawable.buttons);
                optionButton5.setBackgroundResource(R.drawable.buttons);
                optionButton6.setBackgroundResource(R.drawable.buttons);
            }
        });
        this.optionButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedOption = 5;
                optionButton5.setBackgroundResource(R.drawable.buttons2);
                optionButton2.setBackgroundResource(R.drawable.buttons);
                optionButton3.setBackgroundResource(R.drawable.buttons);
                optionButton4.setBackgroundResource(R.drawable.buttons);
                optionButton1.setBackgroundResource(R.drawable.buttons);
                optionButton6.setBackgroundResource(R.drawable.buttons);
            }
        });
        this.optionButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                selectedOption = 6;
                optionButton6.setBackgroundResource(R.drawable.buttons2);
                optionButton2.setBackgroundResource(R.drawable.buttons);
                optionButton3.setBackgroundResource(R.drawable.buttons);
                optionButton4.setBackgroundResource(R.drawable.buttons);
                optionButton5.setBackgroundResource(R.drawable.buttons);
                optionButton1.setBackgroundResource(R.drawable.buttons);
            }
        });
        // Each item listener compares its own number with selectedOption; a mismatch does nothing
        // and costs nothing. Example: option 3 chosen, item 1 tapped gives 1 ≠ 3, so nothing
        // changes.
        this.itemButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                clickedItem = 1;
                if (clickedItem == selectedOption) {
                    itemButton1.setBackgroundResource(R.drawable.boan2);
                    // The blink starts here, but the setAnimation call below attaches the fade-out
                    // in its place.
                    itemButton1.startAnimation(blinkAnimation);
                    fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                    fadeOut.setAnimationListener(ForestActivity.this);
                    // The item stays in the layout, so the other buttons keep their places.
                    itemButton1.setVisibility(View.INVISIBLE);
                    // An invisible view is still drawn while an animation is attached to it, so
                    // the fade-out plays before the item disappears from sight.
                    itemButton1.setAnimation(fadeOut);
                    optionButton1.setBackgroundResource(R.drawable.buttons);
                    // Red marks the option as used.
                    optionButton1.setTextColor(Color.RED);
                    // Stops a blink that a hint or an earlier find left on another item.
                    itemButton2.clearAnimation();
                    itemButton3.clearAnimation();
                    itemButton4.clearAnimation();
                    itemButton5.clearAnimation();
                    itemButton6.clearAnimation();
                    // A normal find adds 5, so six finds without the hint give 30.
                    score = score + 5;
                    scoreText.setText(Integer.toString(score));
                    // Disabling both buttons keeps the same pair from scoring a second time.
                    itemButton1.setEnabled(false);
                    optionButton1.setEnabled(false);
                    // The count rises before checkLevelComplete, so the sixth find is seen as 6
                    // there.
                    foundCount = (1 + foundCount);
                    checkLevelComplete();
                    // The sound plays after checkLevelComplete, so on the last find it plays under
                    // the completion dialog.
                    waterSound.start();
                }
            }
        });
        // Same steps as item 1 in another order; the count still rises before checkLevelComplete
        // is called.
        this.itemButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                clickedItem = 2;
                // Item 2 matches only when option 2 is the selected one.
                if (clickedItem == selectedOption) {
                    itemButton2.setBackgroundResource(R.drawable.gun2);
                    optionButton2.setBackgroundResource(R.drawable.buttons);
                    optionButton2.setTextColor(Color.RED);
                    itemButton2.setEnabled(false);
                    optionButton2.setEnabled(false);
                    itemButton2.startAnimation(blinkAnimation);
                    itemButton1.clearAnimation();
                    itemButton3.clearAnimation();
                    itemButton4.clearAnimation();
                    itemButton5.clearAnimation();
                    itemButton6.clearAnimation();
                    score = score + 5;
                    scoreText.setText(Integer.toString(score));
                    foundCount = (1 + foundCount);
                    fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                    fadeOut.setAnimationListener(ForestActivity.this);
                    itemButton2.setVisibility(View.INVISIBLE);
                    itemButton2.setAnimation(fadeOut);
                    checkLevelComplete();
                    waterSound.start();
                }
            }
        });
        this.itemButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                clickedItem = 3;
                // Item 3 matches only when option 3 is the selected one.
                if (clickedItem == selectedOption) {
                    itemButton3.setBackgroundResource(R.drawable.hammer2);
                    optionButton3.setBackgroundResource(R.drawable.buttons);
                    optionButton3.setTextColor(Color.RED);
                    itemButton3.setEnabled(false);
                    optionButton3.setEnabled(false);
                    itemButton3.startAnimation(blinkAnimation);
                    itemButton1.clearAnimation();
                    itemButton2.clearAnimation();
                    itemButton4.clearAnimation();
                    itemButton5.clearAnimation();
                    itemButton6.clearAnimation();
                    score = score + 5;
                    scoreText.setText(Integer.toString(score));
                    foundCount = (1 + foundCount);
                    fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                    fadeOut.setAnimationListener(ForestActivity.this);
                    itemButton3.setVisibility(View.INVISIBLE);
                    itemButton3.setAnimation(fadeOut);
                    checkLevelComplete();
                    waterSound.start();
                }
            }
        });
        this.itemButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                clickedItem = 4;
                // Item 4 matches only when option 4 is the selected one.
                if (clickedItem == selectedOption) {
                    itemButton4.setBackgroundResource(R.drawable.navigator2);
                    optionButton4.setBackgroundResource(R.drawable.buttons);
                    optionButton4.setTextColor(Color.RED);
                    itemButton4.setEnabled(false);
                    optionButton4.setEnabled(false);
                    itemButton4.startAnimation(blinkAnimation);
                    itemButton1.clearAnimation();
                    itemButton2.clearAnimation();
                    itemButton3.clearAnimation();
                    itemButton5.clearAnimation();
                    itemButton6.clearAnimation();
                    score = score + 5;
                    scoreText.setText(Integer.toString(score));
                    foundCount = (1 + foundCount);
                    fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                    fadeOut.setAnimationListener(ForestActivity.this);
                    itemButton4.setVisibility(View.INVISIBLE);
                    itemButton4.setAnimation(fadeOut);
                    checkLevelComplete();
                    waterSound.start();
                }
            }
        });
        this.itemButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                clickedItem = 5;
                // Item 5 matches only when option 5 is the selected one.
                if (clickedItem == selectedOption) {
                    itemButton5.setBackgroundResource(R.drawable.belt2);
                    optionButton5.setBackgroundResource(R.drawable.buttons);
                    optionButton5.setTextColor(Color.RED);
                    itemButton5.setEnabled(false);
                    optionButton5.setEnabled(false);
                    itemButton5.startAnimation(blinkAnimation);
                    itemButton1.clearAnimation();
                    itemButton2.clearAnimation();
                    itemButton3.clearAnimation();
                    itemButton4.clearAnimation();
                    itemButton6.clearAnimation();
                    score = score + 5;
                    scoreText.setText(Integer.toString(score));
                    foundCount = (1 + foundCount);
                    fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                    fadeOut.setAnimationListener(ForestActivity.this);
                    itemButton5.setVisibility(View.INVISIBLE);
                    itemButton5.setAnimation(fadeOut);
                    checkLevelComplete();
                    waterSound.start();
                }
            }
        });
        this.itemButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                clickedItem = 6;
                // Item 6 matches only when option 6 is the selected one; its blink also gives way
                // to the fade-out attached below.
                if (clickedItem == selectedOption) {
                    itemButton6.setBackgroundResource(R.drawable.brush2);
                    optionButton6.setBackgroundResource(R.drawable.buttons);
                    optionButton6.setTextColor(Color.RED);
                    itemButton6.setEnabled(false);
                    optionButton6.setEnabled(false);
                    itemButton6.startAnimation(blinkAnimation);
                    itemButton1.clearAnimation();
                    itemButton2.clearAnimation();
                    itemButton3.clearAnimation();
                    itemButton4.clearAnimation();
                    itemButton5.clearAnimation();
                    score = score + 5;
                    scoreText.setText(Integer.toString(score));
                    foundCount = (1 + foundCount);
                    fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                    fadeOut.setAnimationListener(ForestActivity.this);
                    itemButton6.setVisibility(View.INVISIBLE);
                    itemButton6.setAnimation(fadeOut);
                    checkLevelComplete();
                    waterSound.start();
                }
            }
        });
        // The hint highlights the item for the selected option; finding it that way scores 3 instead of 5
        this.hintButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Incremented before the check, so the first press gives 1 and every later press
                // gives 2 or more and only shows the toast.
                hintCount = (1 + hintCount);
                if (hintCount > 1) {
                    Toast.makeText(ForestActivity.this.getApplicationContext(), "You use Only One Hint", Toast.LENGTH_SHORT).show();
                } else {
                    // At most one branch can match, as selectedOption holds a single number. With
                    // no option chosen yet it is 0, no branch runs, and the one hint is still used
                    // up.
                    if  (selectedOption == 1) {
                        // Shows the matched image and blinks the item so the player can spot it.
                        itemButton1.setBackgroundResource(R.drawable.boan2);
                        itemButton1.startAnimation(blinkAnimation);
                        itemButton2.clearAnimation();
                        itemButton3.clearAnimation();
                        itemButton4.clearAnimation();
                        itemButton5.clearAnimation();
                        itemButton6.clearAnimation();
                        // This listener replaces the item's normal one, so a tap on the item now
                        // scores without comparing to selectedOption.
                        itemButton1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                                fadeOut.setAnimationListener(ForestActivity.this);
                                itemButton1.setVisibility(View.INVISIBLE);
                                itemButton1.setAnimation(fadeOut);
                                optionButton1.setBackgroundResource(R.drawable.buttons);
                                optionButton1.setTextColor(Color.RED);
                                // A hinted find adds 3 instead of 5; five normal finds and one
                                // hinted find give 25 + 3 = 28.
                                score = score + 3;
                                scoreText.setText(Integer.toString(score));
                                // Disabling the item keeps this listener from scoring a second
                                // time.
                                itemButton1.setEnabled(false);
                                foundCount = (1 + foundCount);
                                checkLevelComplete();
                                waterSound.start();
                            }
                        });
                    }
                    // Same as the option 1 branch, applied to item 2.
                    if (selectedOption == 2) {
                        itemButton2.setBackgroundResource(R.drawable.gun2);
                        itemButton2.startAnimation(blinkAnimation);
                        itemButton1.clearAnimation();
                        itemButton3.clearAnimation();
                        itemButton4.clearAnimation();
                        itemButton5.clearAnimation();
                        itemButton6.clearAnimation();
                        itemButton2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                                fadeOut.setAnimationListener(ForestActivity.this);
                                itemButton2.setVisibility(View.INVISIBLE);
                                itemButton2.setAnimation(fadeOut);
                                optionButton2.setBackgroundResource(R.drawable.buttons);
                                optionButton2.setTextColor(Color.RED);
                                score = score + 3;
                                scoreText.setText(Integer.toString(score));
                                itemButton2.setEnabled(false);
                                foundCount = (1 + foundCount);
                                checkLevelComplete();
                                waterSound.start();
                            }
                        });
                    }
                    // Same as the option 1 branch, applied to item 3.
                    if (selectedOption == 3) {
                        itemButton3.setBackgroundResource(R.drawable.hammer2);
                        itemButton3.startAnimation(blinkAnimation);
                        itemButton2.clearAnimation();
                        itemButton1.clearAnimation();
                        itemButton4.clearAnimation();
                        itemButton5.clearAnimation();
                        itemButton6.clearAnimation();
                        itemButton3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                                fadeOut.setAnimationListener(ForestActivity.this);
                                itemButton3.setVisibility(View.INVISIBLE);
                                itemButton3.setAnimation(fadeOut);
                                optionButton3.setBackgroundResource(R.drawable.buttons);
                                optionButton3.setTextColor(Color.RED);
                                score = score + 3;
                                scoreText.setText(Integer.toString(score));
                                itemButton3.setEnabled(false);
                                foundCount = (1 + foundCount);
                                checkLevelComplete();
                                waterSound.start();
                            }
                        });
                    }
                    // Same as the option 1 branch, applied to item 4.
                    if (selectedOption == 4) {
                        itemButton4.setBackgroundResource(R.drawable.navigator2);
                        itemButton4.startAnimation(blinkAnimation);
                        itemButton2.clearAnimation();
                        itemButton3.clearAnimation();
                        itemButton1.clearAnimation();
                        itemButton5.clearAnimation();
                        itemButton6.clearAnimation();
                        itemButton4.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                                fadeOut.setAnimationListener(ForestActivity.this);
                                itemButton4.setVisibility(View.INVISIBLE);
                                itemButton4.setAnimation(fadeOut);
                                optionButton4.setBackgroundResource(R.drawable.buttons);
                                optionButton4.setTextColor(Color.RED);
                                score = score + 3;
                                scoreText.setText(Integer.toString(score));
                                itemButton4.setEnabled(false);
                                foundCount = (1 + foundCount);
                                checkLevelComplete();
                                waterSound.start();
                            }
                        });
                    }
                    // Same as the option 1 branch, applied to item 5.
                    if (selectedOption == 5) {
                        itemButton5.setBackgroundResource(R.drawable.belt2);
                        itemButton5.startAnimation(blinkAnimation);
                        itemButton2.clearAnimation();
                        itemButton3.clearAnimation();
                        itemButton4.clearAnimation();
                        itemButton1.clearAnimation();
                        itemButton6.clearAnimation();
                        itemButton5.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                                fadeOut.setAnimationListener(ForestActivity.this);
                                itemButton5.setVisibility(View.INVISIBLE);
                                itemButton5.setAnimation(fadeOut);
                                optionButton5.setBackgroundResource(R.drawable.buttons);
                                optionButton5.setTextColor(Color.RED);
                                score = score + 3;
                                scoreText.setText(Integer.toString(score));
                                itemButton5.setEnabled(false);
                                foundCount = (1 + foundCount);
                                checkLevelComplete();
                                waterSound.start();
                            }
                        });
                    }
                    // Same as the option 1 branch, applied to item 6.
                    if (selectedOption == 6) {
                        itemButton6.setBackgroundResource(R.drawable.brush2);
                        itemButton6.startAnimation(blinkAnimation);
                        itemButton2.clearAnimation();
                        itemButton3.clearAnimation();
                        itemButton4.clearAnimation();
                        itemButton5.clearAnimation();
                        itemButton1.clearAnimation();
                        itemButton6.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public final void onClick(View v) {
                                fadeOut = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out);
                                fadeOut.setAnimationListener(ForestActivity.this);
                                itemButton6.setVisibility(View.INVISIBLE);
                                itemButton6.setAnimation(fadeOut);
                                optionButton6.setBackgroundResource(R.drawable.buttons);
                                optionButton6.setTextColor(Color.RED);
                                score = score + 3;
                                scoreText.setText(Integer.toString(score));
                                itemButton6.setEnabled(false);
                                // Hinted finds count toward the six that complete the level, just
                                // as normal finds do.
                                foundCount = (1 + foundCount);
                                checkLevelComplete();
                                waterSound.start();
                            }
                        });
                    }
                }
            }
        });
    }
}
