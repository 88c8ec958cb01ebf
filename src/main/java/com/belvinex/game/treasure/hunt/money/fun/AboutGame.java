/*
 * Shows the about screen with a banner from AdManager placed in the layout's ad container, and
 * leads back to Welcome when the user presses back.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;

import unnamed.AdManager;

public class AboutGame extends Activity {

    LinearLayout bannerView;
    LinearLayout adContainer;
    AdManager adManager;

    /**
     * The manager is built in the constructor, so it already exists when onCreate calls it before
     * the layout is set.
     */
    public AboutGame() {
        adManager = new AdManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager.initStartApp(this);
        setContentView(R.layout.about);
        adContainer = (LinearLayout) findViewById(R.id.AdMobAd);
        bannerView = adManager.createTopLayout(this);
        adContainer.addView(bannerView);
        adManager.loadTopBanner(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // By this point super.onBackPressed has finished this screen. CLEAR_TOP with SINGLE_TOP
        // then brings forward a Welcome already in the task, clearing screens above it, instead of
        // stacking a new copy.
        Intent intent = new Intent(getApplicationContext(), Welcome.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
