package com.belvinex.game.treasure.hunt.money.fun;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import unnamed.GameProgress;

/**
 * Next button of the completion dialog; opens EygptLevels.
 */
final class NextLevelClickListener implements OnClickListener {

	/**
	 * The finished level
	 */
	final SecondLevel level;

	NextLevelClickListener(SecondLevel level) {
		this.level = level;
	}

	/**
	 * Sets eygptThirdUnlocked before leaving, so later completions do not add to totalScore again.
	 * Nothing in this handler resets the flag.
	 */
	public void onClick(View v) {
		//skip counting score
		GameProgress.eygptThirdUnlocked = true;
		// move to egypt levels activity
		Intent i = new Intent(level.getApplicationContext(),
				EygptLevels.class);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		level.startActivity(i);
		// Must follow startActivity directly to replace the default transition.
		level.overridePendingTransition(R.anim.slide_in_minus,
				R.anim.slide_out_minus);

	}

}
