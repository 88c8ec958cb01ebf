// Stand-in for the RevMob SDK, an outside ad service: banners show no ad, fullscreen only logs.
package com.revmob;

import android.app.Activity;
import android.util.Log;

import com.revmob.ads.banner.RevMobBanner;

public final class RevMob {
    public static RevMob start(Activity activity) {
        return new RevMob();
    }

    public RevMobBanner createBanner(Activity activity) {
        return new RevMobBanner(activity);
    }

    public void showFullscreen(Activity activity) {
        Log.i("RevMob", "fullscreen shown over " + activity.getClass().getSimpleName());
    }
}
