/*
 * Lets the player pick one of three Ancient levels while background music plays. onCreate starts
 * the music, wires a mute toggle and paints levels two and three as open when the matching
 * GameProgress flags are set. Each route off the screen, a level button or back, stops the music
 * first, and onDestroy releases the player. The music field is shared by all listeners, so a
 * player made by the toggle is the one later stopped and released.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import unnamed.GameProgress;

public class AncientLevels extends Activity {

    Button levelOneButton;
    Button levelTwoButton;
    Button levelThreeButton;
    /**
     * Created in onCreate and replaced on each unmute. Every listener reads the field when tapped,
     * so it acts on the current player.
     */
    MediaPlayer music;
    int selectedLevel = 0;
    boolean soundOn = true;
    final Context context = this;
    int pendingCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ancient_levels);

        music = MediaPlayer.create(getApplicationContext(), R.raw.hunt1);
        music.start();

        final Button volumeButton = (Button) findViewById(R.id.volumebutton);
        volumeButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle runs only when the button's text is a single space. Every tap sets
                // the text to a space, so if the layout gives other text, the first tap only sets
                // it and later taps toggle.
                if (volumeButton.getText().toString().compareToIgnoreCase(" ") == 0) {
                    if (soundOn == true) {
                        music.stop();
                        volumeButton.setBackgroundResource(R.drawable.mute);
                        soundOn = false;
                    } else {
                        // A stopped MediaPlayer can't start again without prepare, so unmuting
                        // frees it and builds a fresh player.
                        music.release();
                        music = MediaPlayer.create(AncientLevels.this, R.raw.hunt1);
                        music.start();
                        soundOn = true;
                        volumeButton.setBackgroundResource(R.drawable.sound);
                    }
                }
                volumeButton.setText(" ");
            }
        });

        Intent i = getIntent();
        int Value = i.getIntExtra("intVariableName", 0);

        levelOneButton = (Button) findViewById(R.id.ancient_level_button_one);
        levelTwoButton = (Button) findViewById(R.id.ancient_level_button_two);
        levelThreeButton = (Button) findViewById(R.id.ancient_level_button_three);

        // The flags are read here only to set the look. The click listeners read them again when
        // tapped, so a flag set while this screen is open lets the level open, though its
        // background stays as it was until the screen is created again.
        if (GameProgress.ancientSecondUnlocked == true)
            levelTwoButton.setBackgroundResource(R.drawable.l2);

        if (GameProgress.ancientThirdUnlocked == true)
            levelThreeButton.setBackgroundResource(R.drawable.l3);

        levelOneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                music.stop();
                Intent intent = new Intent(getApplicationContext(), AncientActivity.class);
                // Level one differs from levels two and three: it starts with NEW_TASK and uses
                // the reverse slide.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_minus, R.anim.slide_out_minus);
            }
        });

        levelTwoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Music stops only when the level opens. A locked tap leaves it playing.
                if (GameProgress.ancientSecondUnlocked == true) {
                    music.stop();
                    Intent intent = new Intent(getApplicationContext(), AncientSecond.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else
                    Toast.makeText(AncientLevels.this, "This level is locked", Toast.LENGTH_SHORT).show();
            }
        });

        levelThreeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (GameProgress.ancientThirdUnlocked == true) {
                    music.stop();
                    Intent intent = new Intent(getApplicationContext(), AncientThird.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else
                    Toast.makeText(AncientLevels.this, "This level is locked", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the music and opens MapsPage. The super call keeps the platform's usual back
        // handling, which then closes this picker and so reaches onDestroy.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            music.stop();
            startActivity(new Intent(this, MapsPage.class));
            overridePendingTransition(R.anim.slide_in_minus, R.anim.slide_out_minus);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // A closed picker frees its music.
        music.release();
        super.onDestroy();
    }

}
