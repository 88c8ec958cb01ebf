/*
 * Main menu. It calls initStartApp before setting the layout, fills the top banner slot and plays
 * the beep sound. Four buttons lead to MapsPage, Howtoplay, AboutGame and HighScorePage, each
 * started with clear-top and single-top flags. New game also swaps its button image and sets up a
 * second interstitial on the shared AdManager. How-to-play and high score first ask AdManager for
 * a RevMob fullscreen ad. Back finishes the menu and brings DynamicAppWall forward.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import unnamed.AdManager;
import unnamed.SecondInterstitialListener;

public class Welcome extends Activity {
	Button newGameButton;
	Button howToPlayButton;
	Button aboutButton;
	Button highScoreButton;
	LinearLayout adMobLayout;
	LinearLayout adMobView;

	MediaPlayer music;
	
	AdManager adManager = new AdManager();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adManager.initStartApp(this);
		setContentView(R.layout.welcome);
		adMobLayout = (LinearLayout) findViewById(R.id.AdMobAd);
		adMobView = adManager.createTopLayout(this);
		adMobLayout.addView(adMobView);
		adManager.loadBottomBanner(this);
		
		 music = MediaPlayer.create(getApplicationContext(),R.raw.beep );
		 music.start();

		newGameButton = (Button) findViewById(R.id.newgame);
		howToPlayButton = (Button) findViewById(R.id.how);
		aboutButton = (Button) findViewById(R.id.about);
		highScoreButton = (Button) findViewById(R.id.highscore);

		newGameButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// After stop, a MediaPlayer cannot play again without prepare. Nothing here
				// restarts it, and onDestroy still releases it.
				music.stop();
				// Nothing resets this image, so it stays swapped if the user comes back to the
				// menu.
				newGameButton.setBackgroundResource(R.drawable.new2);
				
				// load a fresh interstitial before moving on to the maps
				adManager.secondInterstitialAd = new InterstitialAd(Welcome.this);
				adManager.secondInterstitialAd.setAdUnitId(adManager.secondInterstitialUnitId);
				AdRequest request = new AdRequest.Builder().build();
				adManager.secondInterstitialAd.loadAd(request);
				// The listener is given the same AdManager that holds secondInterstitialAd, so it
				// handles the ad's events on that instance.
				adManager.secondInterstitialAd.setAdListener(new SecondInterstitialListener(adManager));
				// The screen change does not wait for the ad. MapsPage starts right away, whether
				// or not loading has finished.
				Intent i = new Intent(getApplicationContext(), MapsPage.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);

			}
		});

		howToPlayButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				music.stop();
				
				// The ad request is made before the next screen starts. How and when it appears is
				// left to AdManager.
				adManager.showRevMobFullscreen(Welcome.this);
				
				Intent i = new Intent(getApplicationContext(),
						Howtoplay.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);

			}
		});

		aboutButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unlike the other three buttons, About leaves the music playing.
				aboutButton.setBackgroundResource(R.drawable.about2);
				Intent i = new Intent(getApplicationContext(),
						AboutGame.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);

			}
		});

		highScoreButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				adManager.showRevMobFullscreen(Welcome.this);
				music.stop();
				Intent i = new Intent(getApplicationContext(),
						HighScorePage.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);

			}
		});

	}

	@Override
	public void onBackPressed() {
		// The super call finishes the menu before DynamicAppWall is brought forward.
		super.onBackPressed();
		
		Intent i= new Intent(getApplicationContext(),DynamicAppWall.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
		
	}

	@Override
	protected void onDestroy() {
		// The closed menu frees its music.
		music.release();
		super.onDestroy();
	}
}
