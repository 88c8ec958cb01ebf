// Stand-in for the AdMob SDK, an outside ad service: only the members this app calls.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize SMART_BANNER = new AdSize();
}
