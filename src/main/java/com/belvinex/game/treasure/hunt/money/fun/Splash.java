/*
 * Plays the foot1 sound and waits 1.5 seconds on a background thread. It then opens DynamicAppWall
 * with clear-top and single-top flags and finishes itself. The player is released when the
 * activity is destroyed.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;

public class Splash extends Activity{

	MediaPlayer mediaPlayer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Uses the same splash layout as Loading, but starts no background animation here.
		setContentView(R.layout.splash);
		
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.foot1);
		mediaPlayer.start();
		Thread thread = new Thread() {
			@Override
			public void run() {

				try {
					sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {

					// A splash already left by back opens nothing.
					if (!isFinishing()) {
						Intent i = new Intent().setClass(getApplicationContext(),
								DynamicAppWall.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(i);
						finish();
					}

				}
			}
		};
		thread.start();

	}

	@Override
	protected void onDestroy() {
		// The closed splash frees its sound.
		mediaPlayer.release();
		super.onDestroy();
	}
}
