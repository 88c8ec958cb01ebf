// Stand-in for the StartApp SDK, an outside ad service: shows no ad.
package com.startapp.android.publish;

import android.content.Context;

public final class StartAppAd {
    public StartAppAd(Context context) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
