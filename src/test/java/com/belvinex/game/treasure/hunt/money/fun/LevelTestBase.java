/*
 * Base for the level tests. It zeroes every public static field of GameProgress around each test,
 * because that progress lives for the whole test run and would otherwise carry from one test into
 * the next. playThrough plays any level through its shared ids and checks the score at each step:
 * 5 for a find, 3 for the hinted find and 5 for each of the last four finds, 28 in total.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Timer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.GameProgress;

/** Resets the game's progress for each test and plays a level by its ids. */
public abstract class LevelTestBase extends ScreenTestBase {
    /**
     * Three levels per map, in the order Forest, Ancient, then MainActivity, SecondLevel and
     * ThirdLevel, so map * 3 + k picks level k of a map.
     */
    static final Class<?>[] LEVELS = {ForestActivity.class, ForestSecond.class, ForestThird.class,
            AncientActivity.class, AncientSecond.class, AncientThird.class,
            MainActivity.class, SecondLevel.class, ThirdLevel.class};
    /**
     * Matched by index with OPTIONS: option k+1 belongs in slot k+1.
     */
    static final int[] SLOTS = {R.id.button1, R.id.button2, R.id.button3, R.id.button4, R.id.button5, R.id.button6};
    static final int[] OPTIONS = {R.id.option1, R.id.option2, R.id.option3, R.id.option4, R.id.option5, R.id.option6};

    /**
     * Also run after each test, so a test that fails midway does not leave progress behind.
     */
    @Before
    @After
    public void resetProgress() throws IllegalAccessException {
        // GameProgress holds only int and boolean fields, so every field that is not an int gets
        // false.
        for (Field field : GameProgress.class.getFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                field.set(null, field.getType() == int.class ? (Object) 0 : (Object) false);
            }
        }
    }

    /** A level left open mid-countdown keeps its Timer thread until it is over or destroyed. */
    static void stopTimers(Activity level) throws IllegalAccessException {
        // Only fields declared on the level's own class are searched, not those of its
        // superclasses.
        for (Field field : level.getClass().getDeclaredFields()) {
            if (field.getType() == Timer.class) {
                field.setAccessible(true);
                ((Timer) field.get(level)).cancel();
            }
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Plays a level to its end as a player would: a slot tapped with no option and a wrong slot do
     * nothing, option 1 finds slot 1 (+5) and both are disabled, option 2 is found through the hint (+3), a second hint
     * press toasts, options 3 to 6 find their slots. Returns the dialog that ends the level.
     */
    static Dialog playThrough(Activity level, int expectedTotal) {
        // Cleared here so the loop below can check that no dialog shows before the last find.
        ShadowDialog.reset();
        View first = level.findViewById(R.id.button1);
        View second = level.findViewById(R.id.button2);
        // A slot tapped with nothing chosen, then the wrong slot for option 1: neither counts.
        click(level, R.id.button1);
        click(level, R.id.option1);
        click(level, R.id.button2);
        assertTrue(first.isEnabled() && second.isEnabled());
        assertEquals(View.VISIBLE, second.getVisibility());
        assertEquals("0", text(level, R.id.scoreboard));

        // Option 1 is still chosen, so its own slot now scores.
        click(level, R.id.button1);
        assertEquals("5", text(level, R.id.scoreboard));
        assertFalse(first.isEnabled() || level.findViewById(R.id.option1).isEnabled());
        assertEquals(View.INVISIBLE, first.getVisibility());

        click(level, R.id.option2);
        // The hint adds nothing on its own; the hinted find then adds 3, taking the score from 5
        // to 8.
        click(level, R.id.hint);
        assertEquals("5", text(level, R.id.scoreboard));
        click(level, R.id.button2);
        assertEquals("8", text(level, R.id.scoreboard));
        int toasts = ShadowToast.shownToastCount();
        click(level, R.id.hint);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("You use Only One Hint", ShadowToast.getTextOfLatestToast());

        for (int k = 2; k < 6; k++) {
            assertEquals(null, ShadowDialog.getLatestDialog());
            click(level, OPTIONS[k]);
            click(level, SLOTS[k]);
            // The score is 8 + 5 × (k − 1): 13 at k = 2, up to 28 at k = 5.
            assertEquals(String.valueOf(8 + 5 * (k - 1)), text(level, R.id.scoreboard));
            assertFalse(level.findViewById(SLOTS[k]).isEnabled() || level.findViewById(OPTIONS[k]).isEnabled());
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String shown = ((TextView) dialog.findViewById(R.id.dialog_textview)).getText().toString();
        // expectedTotal is the running total the caller passes in, not this level's 28, because
        // the dialog shows the total.
        assertTrue(shown, shown.endsWith(String.valueOf(expectedTotal)));
        return dialog;
    }
}
