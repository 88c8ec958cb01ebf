/*
 * Builds each screen from the intent that asked for it, starting from the manifest's launcher
 * intent. Each screen gets Robolectric's full setup, and its class name is printed. The main
 * looper is then idled until the screen starts another activity, and that intent drives the next
 * round. Nothing is asserted, so the run only shows the path the app takes.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Starts the app as the device would: the launcher activity from the manifest, then each activity
 * that the app asks for, printing which screen is showing. Run with: mvn -q test -Dtest=RunApp
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

    @Test
    public void run() throws Exception {
        // Sends the app's Log output to the console, so each screen's logging appears between the
        // Showing lines.
        ShadowLog.stream = System.out;
        // Every media source reports a 100 ms length and no preparation delay; Robolectric's
        // ShadowMediaPlayer rejects a data source it has no media info for.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        Context context = RuntimeEnvironment.getApplication();
        // Null if the manifest declares no launcher activity, and then the loop never runs.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen =
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            System.out.println("Showing: " + screen.getSimpleName());
            intent = null;
            // At most 60 rounds of 50 ms (3000 / 50). Sleeping in real time lets work on other
            // threads post its start before the looper is idled.
            for (int waited = 0; intent == null && waited < 3000; waited += 50) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
        }
        System.out.println("No further screen was asked for.");
    }
}
