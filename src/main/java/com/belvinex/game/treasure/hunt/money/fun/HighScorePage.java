/*
 * Shows the saved high score over an ad banner while music plays, and returns to Welcome on back.
 * The score comes from the default SharedPreferences key highscore, or 0 when none is saved. The
 * music player starts in onCreate, is stopped on back and is released in onDestroy.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.AdManager;

public class HighScorePage extends Activity {

    LinearLayout bannerView;
    LinearLayout adContainer;
    AdManager adManager;
    MediaPlayer music;

    public HighScorePage() {
        adManager = new AdManager();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adManager.initStartApp(this);
        setContentView(R.layout.highscore_dialog);
        adContainer = (LinearLayout) findViewById(R.id.AdMobAd);
        bannerView = adManager.createTopLayout(this);
        adContainer.addView(bannerView);
        adManager.loadBottomBanner(this);
        music = MediaPlayer.create(getApplicationContext(), R.raw.havana);
        music.start();
        TextView highScoreText = (TextView) findViewById(R.id.score_highscore);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Prefixing an empty string turns the int into text, so a score of 42 shows as "42"
        // instead of being taken by setText as a string resource id.
        highScoreText.setText("" + preferences.getInt("highscore", 0));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back stops the music at once; onDestroy frees it.
        music.stop();

        // CLEAR_TOP with SINGLE_TOP brings forward a Welcome already in the task instead of
        // stacking a new one.
        Intent intent = new Intent(getApplicationContext(), Welcome.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // The closed page frees its music.
        music.release();
        super.onDestroy();
    }
}
