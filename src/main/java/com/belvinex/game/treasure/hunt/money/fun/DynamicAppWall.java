/*
 * Shows an app list loaded into a web view under an ad banner. Bars open store pages, and an Enter
 * button moves on to Welcome. onCreate fills the web view through UrlLoader's fetch task only when
 * ConnectivityChecker reports a network; otherwise it hides the web area. Enter also starts
 * loading a fresh interstitial on the shared AdManager before it navigates. Back leads to Exit,
 * whose own back returns here.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AdManager;
import unnamed.ConnectivityChecker;
import unnamed.FirstInterstitialListener;
import unnamed.UrlLoader;

public class DynamicAppWall extends Activity {

    LinearLayout bannerView;
    LinearLayout adContainer;
    AdManager adManager;
    WebView webView;
    private AlphaAnimation clickAnimation;

    /**
     * Built in the constructor so that onCreate can call the manager before the layout is set.
     */
    public DynamicAppWall() {
        adManager = new AdManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The manager's init runs before setContentView. The banner view is made by the manager
        // and added to the ad container before the load call.
        adManager.initStartApp(this);
        setContentView(R.layout.activity_dynamic_app_wall);
        adContainer = (LinearLayout) findViewById(R.id.AdMobAd);
        bannerView = adManager.createTopLayout(this);
        adContainer.addView(bannerView);
        adManager.loadTopBanner(this);
        webView = (WebView) findViewById(R.id.webView);
        LinearLayout webViewLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        ConnectivityChecker connectivityChecker = ConnectivityChecker.getInstance(this);
        // Without a network the web area is set to GONE, so it takes no space and the fetch task
        // never runs.
        if (connectivityChecker.isNetworkAvailable()) {
            UrlLoader.UrlFetchTask urlFetchTask = new UrlLoader.UrlFetchTask(webView);
            urlFetchTask.execute(UrlLoader.buildUrl("htmlstartappwall"));
        } else {
            webViewLayout.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
        }
        // One alpha animation, fading from full opacity to 20%, gives tap feedback and is shared
        // by all three tappable bars.
        clickAnimation = new AlphaAnimation(1F, 0.2F);
        LinearLayout rateMeBar = (LinearLayout) findViewById(R.id.action_bar_rateme);
        rateMeBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                // The store page opens through ACTION_VIEW, so the device picks whichever app
                // handles the link. This screen is not finished.
                Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.game.treasure.hunt.money.fun"));
                startActivity(storePage);
            }

        });


        LinearLayout moreAppsBar = (LinearLayout) findViewById(R.id.action_bar_moreapps);
        moreAppsBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Games"));
                startActivity(storePage);
            }
        });

        View enter = findViewById(R.id.Enter_button);
        enter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                // Each tap replaces the manager's interstitial with a new one. loadAd returns
                // before the ad arrives, so the navigation below doesn't wait. What happens after
                // loading is left to FirstInterstitialListener, which is given the manager.
                adManager.interstitialAd = new InterstitialAd(DynamicAppWall.this);
                adManager.interstitialAd.setAdUnitId(adManager.interstitialUnitId);
                AdRequest request = new AdRequest.Builder().build();
                adManager.interstitialAd.loadAd(request);
                adManager.interstitialAd.setAdListener(new FirstInterstitialListener(adManager));
                // CLEAR_TOP with SINGLE_TOP brings forward a Welcome already in the task instead
                // of stacking a new one.
                Intent intent = new Intent(getApplicationContext(), Welcome.class)
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
            }

        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // super.onBackPressed finishes this screen before Exit starts, so back moves on to Exit
        // rather than to an earlier screen.
        Intent intent = new Intent(getApplicationContext(), Exit.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
