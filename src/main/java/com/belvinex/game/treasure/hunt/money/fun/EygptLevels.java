/*
 * The music player is created in onCreate and held in one field that the mute toggle may replace,
 * so each stop and the final release act on whichever player is current. Levels one to three open
 * MainActivity, SecondLevel and ThirdLevel. Levels two and three check their flag again when
 * tapped and show a toast when locked. Back returns to MapsPage, and onDestroy frees the player.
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

/**
 * Level picker for the Egypt map. Levels two and three depend on
 * GameProgress.eygptSecondUnlocked and GameProgress.eygptThirdUnlocked. Music plays until a level
 * or the map opens.
 */
public class EygptLevels extends Activity {

    Button levelOneButton;
    Button levelTwoButton;
    Button levelThreeButton;
    /**
     * Replaced on each unmute. Listeners read the field when tapped, not when wired.
     */
    MediaPlayer music;
    int selectedLevel = 0;
    final Context context = this;
    boolean soundOn = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.eygpt_levels);
        Intent intent = getIntent();

        music = MediaPlayer.create(getApplicationContext(), R.raw.hunt1);
        music.start();

        final Button volumeButton = (Button) findViewById(R.id.volumebutton);
        volumeButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toggle runs only when the button text is a single space. Each tap sets the
                // text to a space, so if the layout gives other text, the first tap only sets it
                // and later taps toggle.
                if (volumeButton.getText().toString().compareToIgnoreCase(" ") == 0) {
                    if (soundOn == true) {
                        music.stop();
                        volumeButton.setBackgroundResource(R.drawable.mute);
                        soundOn = false;
                    } else {
                        // A stopped player can't restart without prepare, so it is freed and a
                        // new one is created.
                        music.release();
                        music = MediaPlayer.create(EygptLevels.this, R.raw.hunt1);
                        music.start();
                        soundOn = true;
                        volumeButton.setBackgroundResource(R.drawable.sound);
                    }
                }
                volumeButton.setText(" ");
            }
        });

        // The extra falls back to 0 when the caller doesn't set it.
        int Value = intent.getIntExtra("intVariableName", 0);

        levelOneButton = (Button) findViewById(R.id.eygpt_level_button_one);
        levelTwoButton = (Button) findViewById(R.id.eygpt_level_button_two);
        levelThreeButton = (Button) findViewById(R.id.eygpt_level_button_three);

        // The flags set only the look here, on creation. The listeners read them again when
        // tapped, so a level unlocked while this screen is open still opens, though its background
        // changes only when the screen is created again.
        if (GameProgress.eygptSecondUnlocked == true)
            levelTwoButton.setBackgroundResource(R.drawable.l2);

        if (GameProgress.eygptThirdUnlocked == true)
            levelThreeButton.setBackgroundResource(R.drawable.l3);

        levelOneButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Level one has no lock check. It goes to MainActivity with a plain start and the
                // forward slide, where the Ancient and Forest pickers start level one with
                // NEW_TASK and the reverse slide.
                music.stop();
                startActivity(new Intent(EygptLevels.this, MainActivity.class));
                overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
            }
        });

        levelTwoButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                // Music stops only when the level opens. A locked tap leaves it playing.
                if (GameProgress.eygptSecondUnlocked == true) {
                    music.stop();
                    Intent intent = new Intent(getApplicationContext(), SecondLevel.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else
                    Toast.makeText(EygptLevels.this, "This level is locked", Toast.LENGTH_SHORT).show();

            }
        });

        levelThreeButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                if (GameProgress.eygptThirdUnlocked == true) {
                    music.stop();
                    Intent intent = new Intent(getApplicationContext(), ThirdLevel.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else
                    Toast.makeText(EygptLevels.this, "This level is locked", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the music and opens MapsPage. The super call keeps the usual back handling,
        // which then closes this picker and reaches onDestroy.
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
