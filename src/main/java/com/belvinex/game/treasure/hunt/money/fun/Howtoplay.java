/*
 * Shows the first how-to page with two ad areas, a Next button to the second page and a back route
 * to Welcome. The manager builds a layout for each ad area, and that layout is added to its
 * container before the manager's load or show call for that area.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.AdManager;

public class Howtoplay extends Activity {

    LinearLayout bannerView;
    LinearLayout adContainer;
    LinearLayout revMobView;
    LinearLayout revMobContainer;
    AdManager adManager;

    public Howtoplay() {
        adManager = new AdManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howtoplay);
        adContainer = (LinearLayout) findViewById(R.id.AdMobAd);
        bannerView = adManager.createTopLayout(this);
        adContainer.addView(bannerView);
        adManager.loadBottomBanner(this);
        revMobContainer = (LinearLayout) findViewById(R.id.RevMobAd);
        revMobView = adManager.createBottomLayout(this);
        revMobContainer.addView(revMobView);
        adManager.showRevMobBanner(this);
        Button next_button = (Button) findViewById(R.id.next);

        next_button.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                Intent intent = new Intent(getApplicationContext(), Howtoplay2.class);
                // CLEAR_TOP with SINGLE_TOP reuses a Howtoplay2 already in the task instead of
                // creating another.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this page first, then Welcome is brought forward with the
        // same flags.
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), Welcome.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

}
