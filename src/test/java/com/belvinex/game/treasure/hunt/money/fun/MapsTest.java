/*
 * Checks MapsPage and the three level pickers against GameProgress flags that the test sets
 * directly instead of playing levels. A new screen is started after each flag change, so the
 * assertions see what a freshly created screen shows. The tests cover locked taps, unlocked
 * backgrounds, the blinking newest map, navigation back, and the picker music's mute toggle and
 * release on destroy.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.KeyEvent;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

import unnamed.GameProgress;

/** MapsPage and the three level pickers. */
public class MapsTest extends LevelTestBase {

    /**
     * Reset first, so the toast checked is the one from this tap; a locked tap must also start no
     * activity.
     */
    static void assertLocked(Activity screen, int button) {
        ShadowToast.reset();
        click(screen, button);
        assertEquals("This level is locked", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Compares the resource id the background drawable was created from.
     */
    static void assertBackground(Activity screen, int view, int drawable) {
        assertEquals(drawable, shadowOf(screen.findViewById(view).getBackground()).getCreatedFromResId());
    }

    @Test
    public void mapsOpenOnceUnlockedAndTheNewestBlinks() throws Exception {
        // With nothing unlocked, only map1 blinks and the other two maps are locked.
        MapsPage maps = start(MapsPage.class);
        assertNotNull(maps.findViewById(R.id.map1).getAnimation());
        assertNull(maps.findViewById(R.id.map2).getAnimation());
        assertLocked(maps, R.id.map2);
        assertLocked(maps, R.id.map3);
        click(maps, R.id.map1);
        assertOpens(maps, ForestLevels.class);

        // Unlocking Ancient moves the blinking to map2; Egypt stays locked.
        GameProgress.ancientUnlocked = true;
        maps = start(MapsPage.class);
        assertNull(maps.findViewById(R.id.map1).getAnimation());
        assertNotNull(maps.findViewById(R.id.map2).getAnimation());
        assertLocked(maps, R.id.map3);
        click(maps, R.id.map2);
        assertOpens(maps, AncientLevels.class);

        GameProgress.eygptUnlocked = true;
        maps = start(MapsPage.class);
        assertNull(maps.findViewById(R.id.map2).getAnimation());
        assertNotNull(maps.findViewById(R.id.map3).getAnimation());
        click(maps, R.id.map3);
        assertOpens(maps, EygptLevels.class);

        maps.onBackPressed();
        assertOpens(maps, Welcome.class);
    }

    @Test
    public void eachPickerOpensLevelsOnceTheLevelBeforeIsWon() throws Exception {
        Class<?>[] pickers = {ForestLevels.class, AncientLevels.class, EygptLevels.class};
        // The view ids are built by name, such as forest_level_button_two, and looked up through
        // id().
        String[] prefixes = {"forest", "ancient", "eygpt"};
        String[][] flags = {{"forestSecondUnlocked", "forestThirdUnlocked"},
                {"ancientSecondUnlocked", "ancientThirdUnlocked"}, {"eygptSecondUnlocked", "eygptThirdUnlocked"}};
        for (int map = 0; map < 3; map++) {
            Class<? extends Activity> screen = pickers[map].asSubclass(Activity.class);
            int one = id(prefixes[map] + "_level_button_one");
            int two = id(prefixes[map] + "_level_button_two");
            int three = id(prefixes[map] + "_level_button_three");

            Activity picker = start(screen);
            click(picker, one);
            // Level one of each map is always open.
            assertOpens(picker, LEVELS[map * 3].asSubclass(Activity.class));
            picker = start(screen);
            assertLocked(picker, two);
            assertLocked(picker, three);

            // Setting the map's first flag by name opens level two, which shows the l2 background,
            // while level three stays locked.
            GameProgress.class.getField(flags[map][0]).set(null, true);
            picker = start(screen);
            assertBackground(picker, two, R.drawable.l2);
            click(picker, two);
            assertOpens(picker, LEVELS[map * 3 + 1].asSubclass(Activity.class));
            assertLocked(picker, three);

            GameProgress.class.getField(flags[map][1]).set(null, true);
            picker = start(screen);
            assertBackground(picker, three, R.drawable.l3);
            click(picker, three);
            assertOpens(picker, LEVELS[map * 3 + 2].asSubclass(Activity.class));

            picker = start(screen);
            // onKeyDown is called directly so the picker's own back handling runs.
            picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            assertOpens(picker, MapsPage.class);
        }
    }

    @Test
    public void theSoundButtonMutesAndUnmutes() throws Exception {
        for (Class<?> screen : new Class<?>[] {ForestLevels.class, AncientLevels.class, EygptLevels.class}) {
            Activity picker = start(screen.asSubclass(Activity.class));
            // Read without setAccessible, which works only while music is not private.
            Field music = screen.getDeclaredField("music");
            assertTrue(((MediaPlayer) music.get(picker)).isPlaying());
            // Each tap toggles the music and swaps the button between the mute and sound
            // drawables.
            click(picker, R.id.volumebutton);
            assertFalse(((MediaPlayer) music.get(picker)).isPlaying());
            assertBackground(picker, R.id.volumebutton, R.drawable.mute);
            click(picker, R.id.volumebutton);
            assertTrue(((MediaPlayer) music.get(picker)).isPlaying());
            assertBackground(picker, R.id.volumebutton, R.drawable.sound);
        }
    }

    @Test
    public void aClosedPickerReleasesItsMusic() throws Exception {
        for (Class<?> screen : new Class<?>[] {ForestLevels.class, AncientLevels.class, EygptLevels.class}) {
            // Runs the picker through setup and destroy, after which its music must be released.
            Activity picker = Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().destroy().get();
            MediaPlayer music = (MediaPlayer) screen.getDeclaredField("music").get(picker);
            assertEquals(screen.getName(), State.END, shadowOf(music).getState());
        }
    }

    /**
     * Reads the generated R.id constant with that name; a missing name throws
     * NoSuchFieldException.
     */
    static int id(String name) throws ReflectiveOperationException {
        return R.id.class.getField(name).getInt(null);
    }
}
