/*
 * Runs one timed round of a find-the-item game: the player picks one of six option buttons, then
 * taps the slot button with the same index to reveal that item for 5 points. A java.util.Timer
 * ticks once a second on its own thread and posts each tick through a main-thread Handler, which
 * counts down and shows a replay dialog at zero. Each find raises count and calls checkGameOver,
 * which at six finds stops the countdown, adds the round score to GameProgress on first completion
 * and offers a button to EygptLevels. One hint per round reveals the selected item and rewires its
 * slot to pay 3 points. userChoice, count and cuScore are shared by all these listeners, which run
 * on the main thread.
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
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.GameProgress;

public class MainActivity extends Activity implements
  Animation.AnimationListener {

 /**
  * Slots the player taps; buttonN holds the item that optionN names, so slot and option are
  * matched only by their shared index 1 to 6.
  */
 Button button1, button2, button3, button4, button5, button6;
 /**
  * Option buttons; the selected one gets the buttons2 background, and a found one is reset, turned
  * red and disabled.
  */
 Button option1, option2, option3, option4, option5, option6;
 Animation animFadeOut;
 MediaPlayer click_sound;
 boolean finished = false;
 /**
  * userChoice stays 0 until an option is tapped, so no slot (checked against 1 to 6) can match
  * before then; check is set just before each comparison.
  */
 int check, userChoice;
 TextView time;
 Button hint;
 TextView score;
 /**
  * Round score: 5 per item found directly and 3 for a hinted one, so at most 30.
  */
 int cuScore = 0;
 int minusScore = 0;
 /**
  * Items found so far; checkGameOver ends the round when it reaches 6.
  */
 int count = 0;
 int hintsUsed = 0;
 /**
  * Created while the activity is built on the main thread, so posted Runnables run there and may
  * touch views; the TimerTask itself runs on the Timer's background thread.
  */
 final Handler handler = new Handler();
 /**
  * Its background thread lives until stopCountdown cancels it; a cancelled Timer cannot be
  * scheduled again.
  */
 Timer timer = new Timer();
 TimerTask doAsynchronousTask;
 /**
  * Seconds left, read from the "timer" extra and shown in the time view on each tick.
  */
 int counter;
 final Context mContext = MainActivity.this;

 @Override
 protected void onCreate(Bundle savedInstanceState) {

  super.onCreate(savedInstanceState);

  setContentView(R.layout.activity_main);

  // One player is reused for every find and released in onDestroy.
  click_sound = MediaPlayer.create(getApplicationContext(), R.raw.water1);

  // Blink animation for a found item
  final Animation anim = new AlphaAnimation(1.0f, 0.0f);
  // Alpha 1 to 0 in 250 ms, repeated forever in reverse, gives one full blink every 500 ms until
  // cleared.
  anim.setDuration(250);
  anim.setInterpolator(new LinearInterpolator());
  anim.setRepeatCount(Animation.INFINITE);
  anim.setRepeatMode(Animation.REVERSE);

  button1 = (Button) findViewById(R.id.button1);
  button2 = (Button) findViewById(R.id.button2);
  button3 = (Button) findViewById(R.id.button3);
  button4 = (Button) findViewById(R.id.button4);
  button5 = (Button) findViewById(R.id.button5);
  button6 = (Button) findViewById(R.id.button6);

  option1 = (Button) findViewById(R.id.option1);
  option2 = (Button) findViewById(R.id.option2);
  option3 = (Button) findViewById(R.id.option3);
  option4 = (Button) findViewById(R.id.option4);
  option5 = (Button) findViewById(R.id.option5);
  option6 = (Button) findViewById(R.id.option6);

  final Intent intent = getIntent();
  // The start must be positive: the dialog below fires only when a decrement lands exactly on 0.
  counter = intent.getIntExtra("timer", 30);

  time = (TextView) findViewById(R.id.time);
  hint = (Button) findViewById(R.id.hint);
  score = (TextView) findViewById(R.id.scoreboard);

  // Timer Run

  doAsynchronousTask = new TimerTask() {
   @Override
   public void run() {
    handler.post(new Runnable() {
     public void run() {

      // Example: with a start of 30, the first tick at 0.5 s shows 29 and the thirtieth, at 29.5
      // s, reaches 0.
      counter--;
      time.setText(counter + "");

      if (counter == 0) {
       final Dialog dialog = new Dialog(MainActivity.this,
         R.style.DialogSlideAnim);
       dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
       dialog.setCancelable(false);
       dialog.setContentView(R.layout.tryagain);
       final Button replay = (Button) dialog.findViewById(R.id.replay);
       // if replay button is clicked, restart this level
       replay.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(View v) {

         dialog.dismiss();
         // This instance is finished before its replacement starts, so the old round and its timer
         // are torn down through onDestroy.
         finish();
         // Starts a fresh instance of this level with the same "timer" extra, so the restarted
         // round counts down from the same start.
         Intent intent = new Intent(MainActivity.this,
           MainActivity.class).putExtra("timer", getIntent().getIntExtra("timer", 30));
         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         startActivity(intent);
         overridePendingTransition(R.anim.slide_down_in,
           R.anim.rotate);

        }

       });

       dialog.show();
       // Cancelling here stops further ticks, so the counter does not go below 0 and the dialog is
       // not shown again.
       stopCountdown();
      }
     }
    });
   }
  };
  // First tick after 500 ms, then one every 1000 ms.
  timer.schedule(doAsynchronousTask, 500, 1000);

  // #############################Option
  // 1#########################################//
  option1.setOnClickListener(new OnClickListener() {

   @Override
   public void onClick(View arg0) {

    // Selecting an option only records the choice and highlights it; tapping the slot with the
    // same index scores it.
    userChoice = 1;
    option1.setBackgroundResource(R.drawable.buttons2);
    option2.setBackgroundResource(R.drawable.buttons);
    option3.setBackgroundResource(R.drawable.buttons);
    option4.setBackgroundResource(R.drawable.buttons);
    option5.setBackgroundResource(R.drawable.buttons);
    option6.setBackgroundResource(R.drawable.buttons);

   }
  });

  // #############################Option
  // 2#########################################//
  option2.setOnClickListener(new OnClickListener() {

   @Override
   public void onClick(View arg0) {

    userChoice = 2;
    option2.setBackgroundResource(R.drawable.buttons2);
    option1.setBackgroundResource(R.drawable.buttons);
    option3.setBackgroundResource(R.drawable.buttons);
    option4.setBackgroundResource(R.drawable.buttons);
    option5.setBackgroundResource(R.drawable.buttons);
    option6.setBackgroundResource(R.drawable.buttons);

   }
  });

  // #############################Option
  // 3#########################################//
  option3.setOnClickListener(new OnClickListener() {

   @Override
   public void onClick(View arg0) {

    userChoice = 3;
    option3.setBackgroundResource(R.drawable.buttons2);
    option2.setBackgroundResource(R.drawable.buttons);
    option1.setBackgroundResource(R.drawable.buttons);
    option4.setBackgroundResource(R.drawable.buttons);
    option5.setBackgroundResource(R.drawable.buttons);
    option6.setBackgroundResource(R.drawable.buttons);

   }
  });

  // #############################Option
  // 4#########################################//
  option4.setOnClickListener(new OnClickListener() {

   @Override
   public void onClick(View arg0) {

    userChoice = 4;
    option4.setBackgroundResource(R.drawable.buttons2);
    option2.setBackgroundResource(R.drawable.buttons);
    option3.setBackgroundResource(R.drawable.buttons);
    option1.setBackgroundResource(R.drawable.buttons);
    option5.setBackgroundResource(R.drawable.buttons);
    option6.setBackgroundResource(R.drawable.buttons);

   }
  });

  // #############################Option
  // 5#########################################//
  option5.setOnClickListener(new OnClickListener() {

   @Override
   public void onClick(View arg0) {

    userChoice = 5;
    option5.setBackgroundResource(R.drawable.buttons2);
    option2.setBackgroundResource(R.drawable.buttons);
    option3.setBackgroundResource(R.drawable.buttons);
    option4.setBackgroundResource(R.drawable.buttons);
    option1.setBackgroundResource(R.drawable.buttons);
    option6.setBackgroundResource(R.drawable.buttons);

   }
  });

  // #############################Option
  // 6#########################################//
  option6.setOnClickListener(new OnClickListener() {

   @Override
   public void onClick(View arg0) {

    userChoice = 6;
    option6.setBackgroundResource(R.drawable.buttons2);
    option2.setBackgroundResource(R.drawable.buttons);
    option3.setBackgroundResource(R.drawable.buttons);
    option4.setBackgroundResource(R.drawable.buttons);
    option5.setBackgroundResource(R.drawable.buttons);
    option1.setBackgroundResource(R.drawable.buttons);

   }
  });
  // #############################Slot
  // 1#########################################//
  button1.setOnClickListener(new OnClickListener() {

   @Override
   public void onClick(View v) {

    // A slot that does not match the selected option does nothing and costs no points.
    check = 1;
    if (check == userChoice) {

     button1.setBackgroundResource(R.drawable.bottlea);
     // Clearing the other slots stops any blink left on them, such as one started by a hint.
     button1.startAnimation(anim);

     animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
       R.anim.fade_out);
     animFadeOut.setAnimationListener(MainActivity.this);
     button1.setVisibility(View.INVISIBLE);
     button1.setAnimation(animFadeOut);

     // Disabling the option keeps a found item from being selected again.
     option1.setBackgroundResource(R.drawable.buttons);
     option1.setTextColor(Color.RED);
     option1.setEnabled(false);

     button2.clearAnimation();
     button3.clearAnimation();
     button4.clearAnimation();
     button5.clearAnimation();
     button6.clearAnimation();

     cuScore = cuScore + 5;
     score.setText(Integer.toString(cuScore));
     // Disabling the found slot means each slot adds to count at most once, so count cannot pass 6
     // through these listeners.
     button1.setEnabled(false);
     count = count + 1;

     // Runs after count is raised, so the sixth find opens the completion dialog at once.
     checkGameOver();
     click_sound.start();

    }

   }
  });

  // ###################################Slot
  // 2####################################################//

  button2.setOnClickListener(new OnClickListener() {

   @Override
   public void onClick(View arg0) {

    check = 2;
    if (check == userChoice) {

     // Same steps as slot 1, for item 2; the found slot is hidden after the blink is started.
     button2.setBackgroundResource(R.drawable.lizarda);
     option2.setBackgroundResource(R.drawable.buttons);
     option2.setTextColor(Color.RED);

     option2.setEnabled(false);
     button2.startAnimation(anim);

     button1.clearAnimation();
     button3.clearAnimation();
     button4.clearAnimation();
     button5.clearAnimation();
     button6.clearAnimation();

     cuScore = cuScore + 5;
     score.setText(Integer.toString(cuScore));
     button2.setEnabled(false);
     count = count + 1;

     animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
       R.anim.fade_out);
     animFadeOut.setAnimationListener(MainActivity.this);
     button2.setVisibility(View.INVISIBLE);
     button2.setAnimation(animFadeOut);

     checkGameOver();
     click_sound.start();
    }
   }
  });

  // ###################################Slot
  // 3####################################################//

  button3.setOnClickListener(new OnClickListener() {

   @Override
   public void onClick(View arg0) {

    check = 3;
    if (check == userChoice) {

     // Same steps as slot 1, for item 3.
     button3.setBackgroundResource(R.drawable.threada);
     option3.setBackgroundResource(R.drawable.buttons);
     option3.setTextColor(Color.RED);

     option3.setEnabled(false);
     button3.startAnimation(anim);

     button2.clearAnimation();
     button1.clearAnimation();
     button4.clearAnimation();
     button5.clearAnimation();
     button6.clearAnimation();

     cuScore = cuScore + 5;
     score.setText(Integer.toString(cuScore));
     button3.setEnabled(false);
     count = count + 1;

     animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
       R.anim.fade_out);
     animFadeOut.setAnimationListener(MainActivity.this);
     button3.setVisibility(View.INVISIBLE);
     button3.setAnimation(animFadeOut);

     checkGameOver();
     click_sound.start();
    }

   }
  });

  // ###################################Slot
  // 4####################################################//

  button4.setOnClickListener(new OnClickListener() {

   @Override
   public void onClick(View arg0) {

    check = 4;
    if (check == userChoice) {

     // Same steps as slot 1, for item 4.
     button4.setBackgroundResource(R.drawable.keysa);
     option4.setBackgroundResource(R.drawable.buttons);
     option4.setTextColor(Color.RED);

     option4.setEnabled(false);
     button4.startAnimation(anim);

     button2.clearAnimation();
     button1.clearAnimation();
     button3.clearAnimation();
     button5.clearAnimation();
     button6.clearAnimation();

     cuScore = cuScore + 5;
     score.setText(Integer.toString(cuScore));
     button4.setEnabled(false);
     count = count + 1;

     animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
       R.anim.fade_out);
     animFadeOut.setAnimationListener(MainActivity.this);
     button4.setVisibility(View.INVISIBLE);
     button4.setAnimation(animFadeOut);

     checkGameOver();
     click_sound.start();
    }

   }
  });

  // ###################################Slot
  // 5####################################################//
  button5.setOnClickListener(new OnClickListener() {

   @Override
   public void onClick(View arg0) {

    check = 5;
    if (check == userChoice) {

     // Same steps as slot 1, for item 5.
     button5.setBackgroundResource(R.drawable.anchora);
     option5.setBackgroundResource(R.drawable.buttons);
     option5.setTextColor(Color.RED);

     option5.setEnabled(false);
     button5.startAnimation(anim);

     button2.clearAnimation();
     button3.clearAnimation();
     button4.clearAnimation();
     button1.clearAnimation();
     button6.clearAnimation();

     cuScore = cuScore + 5;
     score.setText(Integer.toString(cuScore));
     button5.setEnabled(false);
     count = count + 1;

     animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
       R.anim.fade_out);
     animFadeOut.setAnimationListener(MainActivity.this);
     button5.setVisibility(View.INVISIBLE);
     button5.setAnimation(animFadeOut);

     checkGameOver();
     click_sound.start();
    }

   }
  });

  // ###################################Slot
  // 6####################################################//

  button6.setOnClickListener(new OnClickListener() {

   @Override
   public void onClick(View arg0) {

    check = 6;
    if (check == userChoice) {

     // Same steps as slot 1, for item 6.
     button6.setBackgroundResource(R.drawable.skeltona);
     option6.setBackgroundResource(R.drawable.buttons);
     option6.setTextColor(Color.RED);

     option6.setEnabled(false);
     button6.startAnimation(anim);

     button2.clearAnimation();
     button3.clearAnimation();
     button4.clearAnimation();
     button5.clearAnimation();
     button1.clearAnimation();

     cuScore = cuScore + 5;
     score.setText(Integer.toString(cuScore));
     button6.setEnabled(false);
     count = count + 1;

     animFadeOut = AnimationUtils.loadAnimation(getApplicationContext(),
       R.anim.fade_out);
     animFadeOut.setAnimationListener(MainActivity.this);
     button6.setVisibility(View.INVISIBLE);
     button6.setAnimation(animFadeOut);

     checkGameOver();
     click_sound.start();
    }

   }
  });

  // Hint Implementations

  hint.setOnClickListener(new OnClickListener() {

   @Override
   public void onClick(View v) {

    // Only one hint per level; a hinted item is worth 3 points instead of 5
    hintsUsed = hintsUsed + 1;
    // The counter goes up even when no option is selected (userChoice 0); then none of the
    // branches below match, and the one hint is used without showing anything.
    if (hintsUsed > 1) {

     Toast.makeText(getApplicationContext(), "You use Only One Hint",
       Toast.LENGTH_SHORT).show();
    } else {

     // ###################BOTTLE###################

     if (userChoice == 1) {

      // Makes the chosen item's slot the only one blinking and replaces its 5-point listener with
      // a 3-point one, so the item can still be found only once.
      button1.setBackgroundResource(R.drawable.bottlea);
      button1.startAnimation(anim);

      button2.clearAnimation();
      button3.clearAnimation();
      button4.clearAnimation();
      button5.clearAnimation();
      button6.clearAnimation();

      // The replacement listener does not compare userChoice, so any later tap on this slot counts
      // the item, whatever option is selected then.
      button1.setOnClickListener(new OnClickListener() {

       @Override
       public void onClick(View arg0) {

        animFadeOut = AnimationUtils.loadAnimation(
          getApplicationContext(), R.anim.fade_out);
        animFadeOut.setAnimationListener(MainActivity.this);
        button1.setVisibility(View.INVISIBLE);
        button1.setAnimation(animFadeOut);

        option1.setBackgroundResource(R.drawable.buttons);
        option1.setTextColor(Color.RED);

        // Example: five items found directly and this one through the hint give 5*5 + 3 = 28.
        cuScore = cuScore + 3;
        score.setText(Integer.toString(cuScore));
        // Disabling the slot stops further taps, so this item adds to count only once.
        button1.setEnabled(false);
        count = count + 1;

        checkGameOver();
        click_sound.start();

       }
      });
     }

     // ###################LIZARD###################

     if (userChoice == 2) {

      // Same as the hint branch for slot 1, applied to slot 2.
      button2.setBackgroundResource(R.drawable.lizarda);
      button2.startAnimation(anim);

      button3.clearAnimation();
      button4.clearAnimation();
      button5.clearAnimation();
      button6.clearAnimation();
      button1.clearAnimation();

      button2.setOnClickListener(new OnClickListener() {

       @Override
       public void onClick(View arg0) {

        animFadeOut = AnimationUtils.loadAnimation(
          getApplicationContext(), R.anim.fade_out);
        animFadeOut.setAnimationListener(MainActivity.this);
        button2.setVisibility(View.INVISIBLE);
        button2.setAnimation(animFadeOut);

        option2.setBackgroundResource(R.drawable.buttons);
        option2.setTextColor(Color.RED);

        cuScore = cuScore + 3;
        score.setText(Integer.toString(cuScore));
        button2.setEnabled(false);
        count = count + 1;

        checkGameOver();
        click_sound.start();

       }
      });

     }

     // ###################THREAD###################

     if (userChoice == 3) {

      // Same as the hint branch for slot 1, applied to slot 3.
      button3.setBackgroundResource(R.drawable.threada);
      button3.startAnimation(anim);

      button2.clearAnimation();
      button1.clearAnimation();
      button4.clearAnimation();
      button5.clearAnimation();
      button6.clearAnimation();

      button3.setOnClickListener(new OnClickListener() {

       @Override
       public void onClick(View arg0) {

        animFadeOut = AnimationUtils.loadAnimation(
          getApplicationContext(), R.anim.fade_out);
        animFadeOut.setAnimationListener(MainActivity.this);
        button3.setVisibility(View.INVISIBLE);
        button3.setAnimation(animFadeOut);

        option3.setBackgroundResource(R.drawable.buttons);
        option3.setTextColor(Color.RED);

        cuScore = cuScore + 3;
        score.setText(Integer.toString(cuScore));
        button3.setEnabled(false);
        count = count + 1;

        checkGameOver();
        click_sound.start();

       }
      });
     }
     // ###################KEY###################

     if (userChoice == 4) {

      // Same as the hint branch for slot 1, applied to slot 4.
      button4.setBackgroundResource(R.drawable.keysa);
      button4.startAnimation(anim);

      button2.clearAnimation();
      button1.clearAnimation();
      button3.clearAnimation();
      button5.clearAnimation();
      button6.clearAnimation();

      button4.setOnClickListener(new OnClickListener() {

       @Override
       public void onClick(View arg0) {

        animFadeOut = AnimationUtils.loadAnimation(
          getApplicationContext(), R.anim.fade_out);
        animFadeOut.setAnimationListener(MainActivity.this);
        button4.setVisibility(View.INVISIBLE);
        button4.setAnimation(animFadeOut);

        option4.setBackgroundResource(R.drawable.buttons);
        option4.setTextColor(Color.RED);

        cuScore = cuScore + 3;
        score.setText(Integer.toString(cuScore));
        button4.setEnabled(false);
        count = count + 1;

        checkGameOver();
        click_sound.start();

       }
      });
     }

     // ###################ANCHOR###################

     if (userChoice == 5) {

      // Same as the hint branch for slot 1, applied to slot 5.
      button5.setBackgroundResource(R.drawable.anchora);
      button5.startAnimation(anim);

      button2.clearAnimation();
      button3.clearAnimation();
      button4.clearAnimation();
      button1.clearAnimation();
      button6.clearAnimation();

      button5.setOnClickListener(new OnClickListener() {

       @Override
       public void onClick(View arg0) {

        animFadeOut = AnimationUtils.loadAnimation(
          getApplicationContext(), R.anim.fade_out);
        animFadeOut.setAnimationListener(MainActivity.this);
        button5.setVisibility(View.INVISIBLE);
        button5.setAnimation(animFadeOut);

        option5.setBackgroundResource(R.drawable.buttons);
        option5.setTextColor(Color.RED);

        cuScore = cuScore + 3;
        score.setText(Integer.toString(cuScore));
        button5.setEnabled(false);
        count = count + 1;

        checkGameOver();
        click_sound.start();

       }
      });
     }

     // ###################SKELETON###################

     if (userChoice == 6) {

      // Same as the hint branch for slot 1, applied to slot 6.
      button6.setBackgroundResource(R.drawable.skeltona);
      button6.startAnimation(anim);

      button2.clearAnimation();
      button3.clearAnimation();
      button4.clearAnimation();
      button5.clearAnimation();
      button1.clearAnimation();

      button6.setOnClickListener(new OnClickListener() {

       @Override
       public void onClick(View arg0) {

        animFadeOut = AnimationUtils.loadAnimation(
          getApplicationContext(), R.anim.fade_out);
        animFadeOut.setAnimationListener(MainActivity.this);
        button6.setVisibility(View.INVISIBLE);
        button6.setAnimation(animFadeOut);

        option6.setBackgroundResource(R.drawable.buttons);
        option6.setTextColor(Color.RED);

        cuScore = cuScore + 3;
        score.setText(Integer.toString(cuScore));
        button6.setEnabled(false);
        count = count + 1;

        checkGameOver();
        click_sound.start();

       }
      });
     }

    }

   }

  });

 }

 // ############### ON BACK PRESSED ##################
 @SuppressWarnings("unused")
 @Override
 public boolean onKeyDown(int keyCode, KeyEvent event) {
  // Back opens a confirmation dialog instead of leaving the screen straight away.
  if (keyCode == KeyEvent.KEYCODE_BACK) {

   final Dialog dialog = new Dialog(mContext);
   dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
   // Not cancelable, so only the yes or no button can close it.
   dialog.setCancelable(false);
   dialog.setContentView(R.layout.backpressbox);
   Button no = (Button) dialog.findViewById(R.id.no);
   Button yes = (Button) dialog.findViewById(R.id.yes);
   // if no button is clicked, close the dialog
   no.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {
     dialog.dismiss();

    }

   });
   // if yes button is clicked, go back to the maps page
   yes.setOnClickListener(new OnClickListener() {
    @Override
    public void onClick(View v) {

     // Opens MapsPage; this activity is not finished here.
     Intent intent = new Intent(getApplicationContext(),
       MapsPage.class);
     startActivity(intent);

    }
   });

   dialog.show();
   return true;

  }
  // Back is consumed above; other keys go on to the default handling.
  return super.onKeyDown(keyCode, event);
 }

 /**
  * The fade-out animations register this activity as their listener; these three callbacks are
  * empty, and no step waits on them.
  */
 @Override
 public void onAnimationStart(Animation animation) {

 }

 @Override
 public void onAnimationRepeat(Animation animation) {

 }

 @Override
 public void onAnimationEnd(Animation animation) {

 }

 /**
  * Called on timeout, on completing the round and from onDestroy; cancelling a task or Timer that
  * is already cancelled has no further effect, so repeat calls are fine.
  */
 public final void stopCountdown() {
  // Guards against a call before the task is created; stops later ticks of this task and the
  // Timer's thread.
  if (doAsynchronousTask != null) {
   Log.d("TIMER", "timer canceled");
   doAsynchronousTask.cancel();
   timer.cancel();
  }
 }

 @Override
 protected void onDestroy() {
  // A closed level ends its countdown, drops a tick already posted and frees its sound.
  stopCountdown();
  // A null token removes every pending Runnable on this handler, including a tick posted just
  // before the cancel.
  handler.removeCallbacksAndMessages(null);
  // Released before super.onDestroy; the player must not be started after this.
  click_sound.release();
  super.onDestroy();
 }

 // ############### Check at Every Slot Click

 public final void checkGameOver() {

  // Reached from every find listener; the body runs only on the sixth find, since each slot is
  // disabled once counted.
  if (count == 6) {

   // Scoring happens only while the unlock flag is false, so finishing the round again after it is
   // set adds nothing to the total.
   if (!GameProgress.eygptSecondUnlocked) {
    // Score record
    GameProgress.totalScore = GameProgress.totalScore + cuScore;
    // High Score save in shared preferences
    SharedPreferences preferences = PreferenceManager
      .getDefaultSharedPreferences(this);
    int currentHighestScore = preferences.getInt("highscore", 0);
    // Example: a stored total of 40 plus a round score of 28 gives 68; with a stored high score of
    // 60, 68 is written, and with 70 nothing changes.
    if (GameProgress.totalScore > currentHighestScore) {
     SharedPreferences.Editor editor = preferences.edit();
     editor.putInt("highscore", GameProgress.totalScore);
     // commit writes synchronously on the main thread before the dialog is built.
     editor.commit();
    }
   }
   // Set after the score is added, so the next completion skips the score block.
   GameProgress.eygptSecondUnlocked = true;

   // Stops the countdown so the timeout dialog cannot appear over the completion dialog.
   stopCountdown();

   final Dialog dialog = new Dialog(MainActivity.this,
     R.style.DialogSlideAnim);
   dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
   dialog.setCancelable(false);
   dialog.setContentView(R.layout.dialog);

   TextView text = (TextView) dialog.findViewById(R.id.dialog_textview);
   // Shows the running total across rounds, not only this round's cuScore.
   text.setText(GameProgress.totalScore + "");

   Button next = (Button) dialog.findViewById(R.id.next);

   next.setOnClickListener(new OnClickListener() {

    @Override
    public void onClick(View v) {
     Intent intent = new Intent(getApplicationContext(),
       EygptLevels.class);
     // Starts the next screen in a new task; this activity is not finished here.
     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
     startActivity(intent);

     // Slide transition between activities
     overridePendingTransition(R.anim.slide_in_minus,
       R.anim.slide_out_minus);
    }
   });

   dialog.show();
  }
 }
}
