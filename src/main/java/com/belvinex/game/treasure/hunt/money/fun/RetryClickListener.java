package com.belvinex.game.treasure.hunt.money.fun;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

final class RetryClickListener implements OnClickListener {

	/**
	 * The level to restart
	 */
	final SecondLevel level;

	RetryClickListener(SecondLevel level) {
		this.level = level;
	}

	public void onClick(View v) {

		// retry exact level again
		level.finish();
		// This extra and "timer" are carried over, so the restarted level keeps its seconds.
		int intVariableValue = level.getIntent().getIntExtra("intVariableName", 0);
		Intent i = new Intent(level, SecondLevel.class).putExtra(
				"intVariableName", intVariableValue).putExtra("timer", level.getIntent().getIntExtra("timer", 30)).setFlags(
				Intent.FLAG_ACTIVITY_NEW_TASK);
		level.startActivity(i);
		// Must follow startActivity directly to replace the default transition.
		level.overridePendingTransition(R.anim.slide_down_in, R.anim.rotate);

	}

}
