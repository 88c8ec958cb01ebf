/*
 * Plays the foot1 sound once when the screen opens and starts MainActivity when the whole layout
 * is tapped. The player created in onCreate is released in onDestroy.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

public class LevelsPage extends Activity{

	MediaPlayer mediaPlayer;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.level);
		
		mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.foot1);
		mediaPlayer.start();
		RelativeLayout welcome = (RelativeLayout)findViewById(R.id.welcome);
		welcome.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No flags are set, so each tap pushes another MainActivity onto the task.
				Intent i= new Intent(getApplicationContext(),MainActivity.class);
				startActivity(i);
				
			}
		});
		
	}

	@Override
	protected void onDestroy() {
		// The closed screen frees its sound.
		mediaPlayer.release();
		super.onDestroy();
	}
}
