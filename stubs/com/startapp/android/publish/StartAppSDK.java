// Stand-in for the StartApp SDK, an outside ad service: init only logs.
package com.startapp.android.publish;

import android.app.Activity;
import android.util.Log;

public final class StartAppSDK {
    public static void init(Activity activity, String appId, boolean returnAds) {
        Log.i("StartAppSDK", "init " + appId);
    }
}
