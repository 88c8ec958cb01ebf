// Stand-in for the RevMob SDK, an outside ad service: a banner container that shows no ad, so it takes no room.
package com.revmob.ads.banner;

import android.content.Context;
import android.widget.FrameLayout;

public final class RevMobBanner extends FrameLayout {
    public RevMobBanner(Context context) {
        super(context);
    }
}
