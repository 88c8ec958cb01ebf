/*
 * Plays the nine levels through their real activities under Robolectric. Each test follows the
 * Intent a screen fires, so navigation is checked the same way the app runs it. The tests cover
 * the high score stored in the default preferences, replays that add no points, the try-again
 * dialog when a short timer extra reaches zero, countdown and MediaPlayer cleanup when a level
 * closes, and the back dialog.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.view.KeyEvent;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import unnamed.GameProgress;

/** The nine levels, played through their real activities. */
public class LevelsTest extends LevelTestBase {

    static SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Creates whichever activity the Intent names. asSubclass throws if that class is not an
     * Activity.
     */
    static Activity startFrom(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> screen =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return start(screen, intent);
    }

    /** Clicks a button and returns the screen it opens, checking it is the expected one. */
    static Activity open(Activity from, int button, Class<? extends Activity> screen) throws Exception {
        // assertOpens returns the Intent that was started, which is then used to start the next
        // screen.
        click(from, button);
        return startFrom(assertOpens(from, screen));
    }

    @Test
    public void everyLevelPlaysToItsEndAndOpensWhatComesNext() throws Exception {
        int[] maps = {R.id.map1, R.id.map2, R.id.map3};
        Class<?>[] pickers = {ForestLevels.class, AncientLevels.class, EygptLevels.class};
        int[][] levelButtons = {
                {R.id.forest_level_button_one, R.id.forest_level_button_two, R.id.forest_level_button_three},
                {R.id.ancient_level_button_one, R.id.ancient_level_button_two, R.id.ancient_level_button_three},
                {R.id.eygpt_level_button_one, R.id.eygpt_level_button_two, R.id.eygpt_level_button_three}};
        Activity mapsPage = start(MapsPage.class);
        // Rises by 28 for each level, so after all nine it is 252, and every end dialog and the
        // stored high score must equal the current value.
        int total = 0;
        for (int map = 0; map < 3; map++) {
            Activity picker = open(mapsPage, maps[map], pickers[map].asSubclass(Activity.class));
            for (int k = 0; k < 3; k++) {
                Activity level = open(picker, levelButtons[map][k], LEVELS[map * 3 + k].asSubclass(Activity.class));
                total += 28;
                Dialog dialog = playThrough(level, total);
                assertEquals(total, preferences().getInt("highscore", 0));
                dialog.findViewById(R.id.next).performClick();
                Intent next = nextStarted(level);
                // Levels one and two send the player back to the map's picker; level three sends
                // them to MapsPage. Each screen is rebuilt from that Intent so it reads the newly
                // unlocked progress.
                if (k < 2) {
                    assertEquals(pickers[map].getName(), next.getComponent().getClassName());
                    picker = startFrom(next);
                } else {
                    assertEquals(MapsPage.class.getName(), next.getComponent().getClassName());
                    mapsPage = startFrom(next);
                }
            }
        }
        // With every map done, no map button is left blinking.
        assertTrue(GameProgress.thirdMapCompleted);
        for (int map : maps) {
            assertNull(mapsPage.findViewById(map).getAnimation());
        }
    }

    @Test
    public void aReplayedLevelAddsNothingMoreAndALowerTotalKeepsTheHighScore() throws Exception {
        // Starts above one level's 28, so a lower total must not replace it.
        preferences().edit().putInt("highscore", 100).commit();
        for (Class<?> screen : LEVELS) {
            // Cleared for each level, so both plays start from a total of 0 and only the first win
            // adds its 28.
            resetProgress();
            for (int play = 0; play < 2; play++) {
                Activity level = start(screen.asSubclass(Activity.class));
                playThrough(level, 28).findViewById(R.id.next).performClick();
            }
            assertEquals(28, GameProgress.totalScore);
        }
        assertEquals(100, preferences().getInt("highscore", 0));
    }

    @Test
    public void atZeroTheTryAgainDialogsReplayRestartsTheLevel() throws Exception {
        for (Class<?> screen : LEVELS) {
            ShadowDialog.reset();
            // A timer extra of 1 means one tick reaches 0, which opens the try-again dialog.
            Activity level = start(screen.asSubclass(Activity.class),
                    new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("timer", 1));
            // Ticks come from a Timer thread, so the loop waits in 50 ms steps for up to 5000 ms,
            // idling so the posted tick runs.
            for (int waited = 0; ShadowDialog.getLatestDialog() == null && waited < 5000; waited += 50) {
                Thread.sleep(50);
                idle();
            }
            assertEquals(screen.getName(), "0", text(level, R.id.time));
            ShadowDialog.getLatestDialog().findViewById(R.id.replay).performClick();
            // Replay reopens the same level with the same timer extra and finishes the old one.
            assertEquals(screen.getName(), 1, assertOpens(level, screen.asSubclass(Activity.class)).getIntExtra("timer", 0));
            assertTrue(level.isFinishing());
        }
    }

    @Test
    public void aClosedLevelsCountdownAndSoundStopWithIt() throws Exception {
        ShadowDialog.reset();
        for (Class<?> screen : LEVELS) {
            // The level is destroyed right after setup, with two ticks still to go.
            Activity level = Robolectric.buildActivity(screen.asSubclass(Activity.class),
                    new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("timer", 2)).setup().destroy().get();
            for (Field field : screen.getDeclaredFields()) {
                // Every MediaPlayer field must be in END, meaning it was released.
                if (field.getType() == MediaPlayer.class) {
                    field.setAccessible(true);
                    assertEquals(screen.getName(), State.END, shadowOf((MediaPlayer) field.get(level)).getState());
                }
            }
        }
        // Leaves time for any countdown that kept running to reach 0 and post its dialog; none may
        // appear.
        for (int waited = 0; waited < 4000; waited += 50) {
            Thread.sleep(50);
            idle();
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backAsksYesOrNoAndYesOpensTheMaps() throws Exception {
        for (Class<?> screen : LEVELS) {
            Activity level = start(screen.asSubclass(Activity.class));
            ShadowDialog.reset();
            // A full press, down then up, opens the back dialog. NO closes it and leaves the level
            // open, and a second back press opens it again.
            level.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            level.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(R.id.no).performClick();
            assertFalse(dialog.isShowing());
            assertFalse(screen.getName(), level.isFinishing());
            level.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
            assertOpens(level, MapsPage.class);
            // The level is never destroyed, so its Timer would keep ticking into later tests
            // unless it is cancelled here.
            stopTimers(level);
        }
    }
}
