/*
 * Button handler for the ThirdLevel end dialog. It sets GameProgress.thirdMapCompleted, which
 * makes a later ThirdLevel checkGameOver skip adding to totalScore, then opens MapsPage with a
 * slide transition.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.content.Intent;
import android.view.View;

import unnamed.GameProgress;

final class NextLevelListener implements View.OnClickListener {

	final ThirdLevel level;

	NextLevelListener(ThirdLevel level) {
		this.level = level;
	}

	@Override
	public final void onClick(View v) {
		GameProgress.thirdMapCompleted = true;
		Intent intent = new Intent(level.getApplicationContext(), MapsPage.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		level.startActivity(intent);
		level.overridePendingTransition(R.anim.slide_in_minus,
				R.anim.slide_out_minus);

	}
	

}
