/*
 * Plays a frame animation as the background of the splash layout and waits 1.5 seconds on a
 * background thread. It then finishes itself and opens Splash. Pressing back sends the user to the
 * home screen instead.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.LinearLayout;

public class Loading extends Activity{
	LinearLayout splashLayout;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		splashLayout = (LinearLayout) findViewById(R.id.splashlayout);
		// The background has to come from the animation resource for the cast to AnimationDrawable
		// to succeed.
		splashLayout.setBackgroundResource(R.drawable.anim1);
		AnimationDrawable animationDrawable = (AnimationDrawable) splashLayout
				.getBackground();
		animationDrawable.start();
		// The wait runs off the main thread so the frame animation keeps playing. The finally
		// block still opens Splash if the sleep is interrupted, unless back has already left.
		Thread thread = new Thread() {
			@Override
			public void run() {
				try {
					// Splash then waits its own 1500 ms, so about three seconds pass before
					// DynamicAppWall opens.
					sleep(1500);
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					if (!isFinishing()) {
						finish();
						Intent i = new Intent().setClass(getApplicationContext(),
								Splash.class);
						startActivity(i);
					}
				}
			}
		};
		thread.start();

	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_HOME);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(intent);
		}
		// The key still goes on to the default back handling, which finishes this activity. The
		// thread's isFinishing check then stops Splash from opening after the user has gone home.
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		splashLayout.clearAnimation();
	}
	
	
}
