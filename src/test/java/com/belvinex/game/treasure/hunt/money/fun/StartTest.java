/*
 * Follows the launch path. The manifest's launcher must be Loading, whose splash background
 * animation runs and which opens Splash and finishes itself. Splash, started with that same
 * intent, must be playing its media and then open DynamicAppWall.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class StartTest extends ScreenTestBase {

    @Test
    public void theLauncherShowsTheAnimatedSplashThenSplashThenTheAppWall() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(Loading.class.getName(), launch.getComponent().getClassName());

        Loading loading = start(Loading.class, launch);
        assertTrue(((AnimationDrawable) loading.splashLayout.getBackground()).isRunning());
        Intent splash = assertOpens(loading, Splash.class);
        assertTrue(loading.isFinishing());

        // Started with the intent Loading sent, so any extras it carried reach Splash as they
        // would on a device.
        Splash sounding = start(Splash.class, splash);
        assertTrue(sounding.mediaPlayer.isPlaying());
        assertOpens(sounding, DynamicAppWall.class);
    }
}
