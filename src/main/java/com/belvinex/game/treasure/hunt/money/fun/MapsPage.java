/*
 * Lets the player choose a map. It plays the beep sound and opens the forest map at once. The
 * ancient and eygpt maps open only when the static GameProgress flags allow it; otherwise a
 * "locked" toast appears. One blinking alpha animation marks the next map: it starts on map1,
 * moves to map2 once ancient is unlocked, moves to the third map once both flags are set, and
 * stops on all buttons when thirdMapCompleted is also true. The level received under
 * intVariableName is passed on to the ancient and eygpt screens. Back returns to Welcome with the
 * reverse slide.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.Toast;

import unnamed.GameProgress;

public class MapsPage extends Activity{

	MediaPlayer mediaPlayer;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maps);
		
		 mediaPlayer = MediaPlayer.create(getApplicationContext(), R.raw.beep);
		 mediaPlayer.start();
		 
		 
		 
		 Button map1 = (Button) findViewById(R.id.map1);
		 Button map2 = (Button) findViewById(R.id.map2);
		 Button eygptMap = (Button) findViewById(R.id.map3);
		 
		 // Alpha goes from 1 to 0 in 250 ms and, with infinite REVERSE repeats, back again, so one
		 // full blink takes 500 ms.
		 Animation anim = new AlphaAnimation(1,0);
         anim.setDuration(250); 
         anim.setInterpolator(new LinearInterpolator());
         anim.setRepeatCount(Animation.INFINITE);
         anim.setRepeatMode(Animation.REVERSE);
         map1.startAnimation(anim);
                  
         
		// The level defaults to 0 when the caller sent no extra. It is read once here and captured
		// by the listeners below.
		int level = getIntent().getIntExtra("intVariableName",0);          

        map1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the forest button stops the beep before leaving. The other two leave it
				// playing.
				mediaPlayer.stop();
				
				Intent i = new Intent(getApplicationContext(),ForestLevels.class);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(i);
				overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
			}
		});
        
		 // The flags are read only in onCreate, and each later block clears the animations set by
		 // earlier ones, so the last matching block decides which button blinks.
		 if(GameProgress.ancientUnlocked){
			 map1.clearAnimation();
			 map2.startAnimation(anim);
		 }
		 
		 
		 map2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				// The flag is read again at click time, so an unlock that happens after onCreate
				// takes effect here even though the blink is not updated.
				if(GameProgress.ancientUnlocked){
					Intent i = new Intent(getApplicationContext(),AncientLevels.class);
					i.putExtra("intVariableName", level);
					i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					startActivity(i);
					overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
				}else{
					Toast.makeText(MapsPage.this, "This level is locked", Toast.LENGTH_SHORT).show();
				}
			}
		});
		 
		 if((GameProgress.ancientUnlocked)&&(GameProgress.eygptUnlocked)){
			 map1.clearAnimation();
			 map2.clearAnimation();
			 eygptMap.startAnimation(anim);
		 }
		// With all three flags set, no button blinks.
		if(GameProgress.ancientUnlocked&&GameProgress.eygptUnlocked&&GameProgress.thirdMapCompleted){
			map1.clearAnimation();
			 map2.clearAnimation();
			 eygptMap.clearAnimation();		}
		 
		 
		 eygptMap.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Needs only the ancient and eygpt flags. thirdMapCompleted does not affect
					// opening EygptLevels.
					if((GameProgress.ancientUnlocked) && (GameProgress.eygptUnlocked)){
						Intent i= new Intent(getApplicationContext(),EygptLevels.class);
						i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						i.putExtra("intVariableName", level);
						startActivity(i);
						overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
					}
					else{
						Toast.makeText(MapsPage.this, "This level is locked", Toast.LENGTH_SHORT).show();
					}
					}				
			});		 
	}
	@Override
	public void onBackPressed() {
		// The super call finishes this screen, then Welcome is brought forward with the reversed
		// slide animation.
		super.onBackPressed();
		
		Intent i= new Intent(getApplicationContext(),Welcome.class);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		startActivity(i);
		overridePendingTransition(R.anim.slide_in_minus, R.anim.slide_out_minus);
	}

	@Override
	protected void onDestroy() {
		// The closed screen frees its sound.
		mediaPlayer.release();
		super.onDestroy();
	}
	
}
