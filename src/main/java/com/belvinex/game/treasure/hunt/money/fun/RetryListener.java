package com.belvinex.game.treasure.hunt.money.fun;

import android.content.Intent;
import android.view.View;

/**
 * Restarts this level from the retry dialog.
 */
final class RetryListener implements View.OnClickListener {

	final ThirdLevel level;

	RetryListener(ThirdLevel dts) {
		this.level = dts;
	}

	@Override
	public final void onClick(View v) {
		RetryListener rl = this;
		rl.level.finish();
		Intent intent = rl.level.getIntent();
		// "intVariableName" and "timer" are carried over, so the new level starts from the same
		// seconds.
		int getIntVariable = intent.getIntExtra("intVariableName", 0);

		Intent intent1 = new Intent(rl.level, ThirdLevel.class);
		intent1.putExtra("intVariableName", getIntVariable);
		intent1.putExtra("timer", intent.getIntExtra("timer", 30));
		rl.level.startActivity(intent1
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

		// Must follow startActivity to apply to that transition.
		rl.level.overridePendingTransition(R.anim.slide_down_in, R.anim.rotate);

	}

}
