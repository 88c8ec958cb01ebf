/*
 * Shows the closing screen: an optional rate prompt, a web-loaded app list or a fallback
 * background, an ad banner, and buttons to rate or quit. Whether the prompt shows is kept in the
 * default SharedPreferences under RATEME. That value starts true, and only the dialog's Yes button
 * clears it. The web list loads through UrlLoader only when ConnectivityChecker reports a network.
 * Back leads to DynamicAppWall, whose own back returns here.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.webkit.WebView;
import android.widget.LinearLayout;

import unnamed.AdManager;
import unnamed.ConnectivityChecker;
import unnamed.UrlLoader;

public class Exit extends Activity {

    LinearLayout bannerView;
    LinearLayout adContainer;
    AdManager adManager;
    WebView webView;
    private AlphaAnimation clickAnimation;
    /**
     * Holds RATEME as read in onCreate. The true default applies when nothing has been saved yet.
     */
    boolean rateMeShown = true;
    SharedPreferences settings;

    public Exit() {
        adManager = new AdManager();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager.initStartApp(this);
        setContentView(R.layout.exit);
        clickAnimation = new AlphaAnimation(1F, 0.2F);

        settings = PreferenceManager.getDefaultSharedPreferences(this);
        rateMeShown = settings.getBoolean("RATEME", true);

        if (rateMeShown) {
            final Dialog dialog = new Dialog(this);
            // requestFeature must come before the dialog gets its content, so the title bar is
            // removed ahead of setContentView.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialogbox);
            // No only closes the dialog and leaves RATEME true, so the prompt appears again each
            // time this screen is created.
            View btnNo = dialog.findViewById(R.id.NO_button);
            btnNo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            View btnYes = dialog.findViewById(R.id.YES_button);
            btnYes.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Yes clears RATEME with commit, which writes synchronously, then opens the
                    // store page and finishes this screen.
                    SharedPreferences.Editor editor = settings.edit();
                    editor.putBoolean("RATEME", false);
                    editor.commit();
                    Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.game.treasure.hunt.money.fun"));
                    startActivity(storePage);
                    finish();
                    dialog.dismiss();
                }
            });
            // Back and outside taps can't dismiss the dialog, so one of its two buttons must be
            // pressed. dialog.show returns at once, so the rest of onCreate still runs beneath the
            // dialog.
            dialog.setCancelable(false);
            dialog.show();
        }

        webView = (WebView) findViewById(R.id.webView);
        LinearLayout webViewLayout = (LinearLayout) findViewById(R.id.linearLayout1);
        ConnectivityChecker connectivityChecker = ConnectivityChecker.getInstance(this);
        if (connectivityChecker.isNetworkAvailable()) {
            UrlLoader.UrlFetchTask urlFetchTask = new UrlLoader.UrlFetchTask(webView);
            urlFetchTask.execute(UrlLoader.buildUrl("htmlexitappwall"));
        } else {
            // Offline, the web area is hidden and the list's layout shows the splash drawable
            // instead.
            webViewLayout.setVisibility(View.GONE);
            webView.setVisibility(View.GONE);
            LinearLayout recyclerview = (LinearLayout) findViewById(R.id.recyclerView_layout);
            recyclerview.setBackgroundResource(R.drawable.splash);
        }

        adContainer = (LinearLayout) findViewById(R.id.AdMobAd);
        bannerView = adManager.createTopLayout(this);
        adContainer.addView(bannerView);
        adManager.loadTopBanner(this);

        // Unlike the dialog's Yes, this button opens the store and finishes without changing
        // RATEME.
        findViewById(R.id.rateme).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                Intent storePage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.game.treasure.hunt.money.fun"));
                startActivity(storePage);
                finish();
            }
        });

        findViewById(R.id.exit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.startAnimation(clickAnimation);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent intent = new Intent(getApplicationContext(), DynamicAppWall.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }
}
