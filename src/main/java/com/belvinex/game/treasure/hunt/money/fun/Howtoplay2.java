/*
 * Shows the second how-to-play screen with two banner slots, one at the top and one at the bottom,
 * each filled with a view built by AdManager. The home button and the back key both lead to
 * Welcome. Welcome is started with clear-top and single-top flags, so a Welcome already in the
 * task is brought forward and the screens above it are closed, instead of a new menu being
 * stacked.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import unnamed.AdManager;

public class Howtoplay2 extends Activity{
	LinearLayout adMobLayout;
	LinearLayout adMobView;
	
	LinearLayout revMobLayout;
	LinearLayout revMobView;
	
	AdManager adManager = new AdManager();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.howtoplay2);
		
	 	adMobLayout = (LinearLayout) findViewById(R.id.AdMobAd);
		// Each slot first attaches the view from AdManager to its layout, then asks AdManager to
		// load or show the banner.
		adMobView = adManager.createTopLayout(this);
		adMobLayout.addView(adMobView);
		adManager.loadTopBanner(this);
		
		
		revMobLayout = (LinearLayout) findViewById(R.id.RevMobAd);
		revMobView = adManager.createBottomLayout(this);
		revMobLayout.addView(revMobView);
		adManager.showRevMobBanner(this);
		
		Button homeButton = (Button)findViewById(R.id.home);
		homeButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i= new Intent(getApplicationContext(),Welcome.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				
			}
		});
	}
	@Override
	public void onBackPressed() {
		// The super call finishes this screen first, and the intent then brings Welcome forward.
		super.onBackPressed();
		
		Intent i= new Intent(getApplicationContext(),Welcome.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
	}
}
