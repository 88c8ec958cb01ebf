/*
 * Retry handler for ThirdLevel: it finishes the running level and starts a fresh ThirdLevel in a
 * new task with a rotate transition; a missing "timer" becomes 30 and a missing "intVariableName"
 * becomes 0.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.content.Intent;
import android.view.View;

final class RetryListener implements View.OnClickListener {

	final ThirdLevel level;

	RetryListener(ThirdLevel level) {
		this.level = level;
	}

	@Override
	public final void onClick(View v) {
		// finish only asks for the activity to close, so getIntent on the next line still returns
		// this level's extras.
		level.finish();
		Intent intent = level.getIntent();
		// "intVariableName" and "timer" are carried over, so the new level starts from the same
		// seconds.
		int intVariableValue = intent.getIntExtra("intVariableName", 0);

		Intent intent1 = new Intent(level, ThirdLevel.class);
		intent1.putExtra("intVariableName", intVariableValue);
		intent1.putExtra("timer", intent.getIntExtra("timer", 30));
		level.startActivity(intent1
				.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

		level.overridePendingTransition(R.anim.slide_down_in, R.anim.rotate);

	}

}
