// Stand-in for the AdMob SDK, an outside ad service: only the members this app calls.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
