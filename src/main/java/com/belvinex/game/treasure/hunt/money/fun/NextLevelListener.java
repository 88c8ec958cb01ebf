package com.belvinex.game.treasure.hunt.money.fun;

import android.content.Intent;
import android.view.View;

import unnamed.GameProgress;

/**
 * Leaves the finished level for MapsPage.
 */
final class NextLevelListener implements View.OnClickListener {

	final ThirdLevel level;

	NextLevelListener(ThirdLevel dts) {
		this.level = dts;
	}

	@Override
	public final void onClick(View v) {
		// Set before leaving so that, while it stays true, checkGameOver adds no further score to
		// totalScore.
		GameProgress.thirdMapCompleted = true;
		NextLevelListener nl = this;
		Intent intent = new Intent(nl.level.getApplicationContext(), MapsPage.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		nl.level.startActivity(intent);
		nl.level.overridePendingTransition(R.anim.slide_in_minus,
				R.anim.slide_out_minus);

	}
	

}
