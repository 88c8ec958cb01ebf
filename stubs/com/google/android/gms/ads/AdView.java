// Stand-in for the AdMob SDK, an outside ad service: a banner container that shows no ad, so it takes no room.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        // Nothing checks that a size and unit ID were set, whereas AdMob's AdView throws on loadAd
        // without them.
        Log.i("AdView", "banner requested: " + adUnitId);
    }
}
