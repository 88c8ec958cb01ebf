/*
 * Helpers that screen tests share, all static and built on Robolectric shadows, so they need the
 * runner declared here. Before each test every media source gets fixed media info. A subclass then
 * starts a screen with start, drives it with click and idle, and checks where it leads with
 * assertOpens or assertOpensStorePage. Both of those read the next intent the screen started,
 * through nextStarted.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

/** What the screen tests share: the device's media info, starting screens and reading where they lead. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /**
     * For the address argument of assertOpensStorePage, where it is compared as exact text.
     */
    static final String STORE_PAGE = "https://play.google.com/store/apps/details?id=com.example.game.treasure.hunt.money.fun";

    @Before
    public void registerMediaInfo() {
        // Every data source reports 100 ms and no preparation delay, so MediaPlayer calls in the
        // screens succeed under Robolectric's shadow.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    static <T extends Activity> T start(Class<T> screen) {
        // An explicit intent naming the screen itself, as when another screen opens it.
        return start(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup runs create, start, postCreate, resume and visible, so the returned screen is
        // fully shown.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    static void idle() {
        // Runs the tasks due now on the main looper. Tasks posted for a later time stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity the screen asks for, waiting a few seconds for one asked for off the main thread. */
    static Intent nextStarted(Activity activity) throws InterruptedException {
        // Checked once before any wait, so an activity that was already started comes back at
        // once.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Up to 100 waits of 50 ms. Sleeping lets another thread post its start, and idle then
        // runs that post.
        for (int waited = 0; intent == null && waited < 5000; waited += 50) {
            Thread.sleep(50);
            idle();
            intent = shadowOf(activity).getNextStartedActivity();
        }
        // Fails instead of returning null, so callers can read the intent without a check.
        assertNotNull("no activity was started", intent);
        return intent;
    }

    static Intent assertOpens(Activity activity, Class<? extends Activity> screen) throws InterruptedException {
        Intent intent = nextStarted(activity);
        // Reads the intent's component, so the target must be an explicit intent; an implicit one
        // has a null component and throws here.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static void assertOpensStorePage(Activity activity, String address) throws InterruptedException {
        Intent intent = nextStarted(activity);
        // Only the action and the data text are checked, not which app would handle them.
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(address, intent.getDataString());
    }

    static void click(Activity activity, int id) {
        // Throws if no view with this id is in the layout. The idle afterwards runs what the click
        // posted.
        activity.findViewById(id).performClick();
        idle();
    }

    /** The control is laid out inside the window, where a user can see and tap it. */
    static void assertInWindow(Activity activity, int id) {
        Rect shown = new Rect();
        // Fails for a view that is hidden, clipped fully out of the window, or laid out with no
        // width or height.
        assertTrue("not inside the window", activity.findViewById(id).getGlobalVisibleRect(shown) && !shown.isEmpty());
    }

    static boolean logged(String text) {
        // Searches every log entry of the current test; an entry with a null message is skipped
        // instead of throwing.
        return ShadowLog.getLogs().stream().anyMatch(item -> item.msg != null && item.msg.contains(text));
    }

    static void goOffline() {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network becomes a disconnected Wi-Fi network for the rest of the test. Its
        // available flag stays true; only its state and detailed state say disconnected.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
    }
}
