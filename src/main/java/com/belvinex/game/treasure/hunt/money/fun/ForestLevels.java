/*
 * Runs the Forest level picker. Music starts in onCreate, a mute toggle swaps the player, and
 * three buttons lead to ForestActivity, ForestSecond and ForestThird. Levels two and three check
 * their GameProgress flag when tapped, and a toast reports a locked level. Back stops the music
 * and opens MapsPage. onDestroy frees whichever player the shared field holds at that moment.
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
 * Level picker for the Forest map. Levels two and three depend on
 * GameProgress.forestSecondUnlocked and GameProgress.forestThirdUnlocked. Music plays until a level
 * or the map opens.
 */
public class ForestLevels extends Activity {

    Button levelOneButton;
    Button levelTwoButton;
    Button levelThreeButton;
    /**
     * A boxed Boolean that is unboxed in the toggle's test. It starts true and is only ever set to
     * true or false, so it is never null there.
     */
    Boolean soundOn = true;
    MediaPlayer music;
    final Context context = this;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forest_levels);
        music = MediaPlayer.create(getApplicationContext(), R.raw.hunt1);
        music.start();

        final Button volumeButton = (Button) findViewById(R.id.volumebutton);
        volumeButton.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The toggle acts only when the button text is a single space. The text is set to
                // a space after every tap, so if the layout gives other text, the first tap only
                // sets it and later taps toggle.
                if (volumeButton.getText().toString().compareToIgnoreCase(" ") == 0) {
                    if (soundOn) {
                        music.stop();
                        volumeButton.setBackgroundResource(R.drawable.mute);
                        soundOn = false;
                    } else {
                        // A stopped player can't restart without prepare, so unmuting frees it
                        // and creates a new one.
                        music.release();
                        music = MediaPlayer.create(ForestLevels.this, R.raw.hunt1);
                        music.start();
                        soundOn = true;
                        volumeButton.setBackgroundResource(R.drawable.sound);
                    }
                }
                volumeButton.setText(" ");
            }
        });

        Intent i = getIntent();
        // Falls back to 0 when the caller sets no such extra.
        int Value = i.getIntExtra("intVariableName", 0);

        levelOneButton = (Button) findViewById(R.id.forest_level_button_one);
        levelTwoButton = (Button) findViewById(R.id.forest_level_button_two);
        levelThreeButton = (Button) findViewById(R.id.forest_level_button_three);

        // These checks only set the backgrounds, once, on creation. The listeners check the flags
        // again when tapped, so an unlock while this screen is open works but isn't shown until
        // the screen is created again.
        if (GameProgress.forestSecondUnlocked)
            levelTwoButton.setBackgroundResource(R.drawable.l2);

        if (GameProgress.forestThirdUnlocked)
            levelThreeButton.setBackgroundResource(R.drawable.l3);

        levelOneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                music.stop();
                Intent intent = new Intent(getApplicationContext(), ForestActivity.class);
                // NEW_TASK with the reverse slide, as for Ancient's level one. Levels two and
                // three use plain starts with the forward slide.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_minus, R.anim.slide_out_minus);
            }
        });

        levelTwoButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                if (GameProgress.forestSecondUnlocked) {
                    music.stop();
                    Intent intent = new Intent(getApplicationContext(), ForestSecond.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else
                    Toast.makeText(ForestLevels.this, "This level is locked", Toast.LENGTH_SHORT).show();
            }
        });

        levelThreeButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // As for level two, music stops only when the level opens.
                if (GameProgress.forestThirdUnlocked) {
                    music.stop();
                    Intent intent = new Intent(getApplicationContext(), ForestThird.class);
                    startActivity(intent);
                    overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
                } else
                    Toast.makeText(ForestLevels.this, "This level is locked", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back stops the music and opens MapsPage. The super call keeps the usual back handling,
        // so this picker then closes and reaches onDestroy.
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
