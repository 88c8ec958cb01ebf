package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;

/**
 * One countdown step. It runs on the UI thread through uiHandler because it changes views and
 * opens a dialog.
 */
final class CountdownTick implements Runnable {

	/**
	 * The countdown task that posted this tick
	 */
	final CountdownTask task;

	CountdownTick(CountdownTask task) {
		this.task = task;
	}

	public void run() {

		task.level.secondsLeft--;

		// update text view
		task.level.timerText.setText("" + task.level.secondsLeft);

		// Fires only at exactly 0, so secondsLeft must start above 0; cancelling afterwards stops
		// further ticks.
		if (task.level.secondsLeft == 0) {

			// display try again dialog
			final Dialog tryagain = new Dialog(task.level,
					R.style.DialogSlideAnim);

			tryagain.requestWindowFeature(Window.FEATURE_NO_TITLE);
			tryagain.setCancelable(false);
			tryagain.setContentView(R.layout.tryagain);
			// handle replay button click event
			final Button replay = (Button) tryagain.findViewById(R.id.replay);
			replay.setOnClickListener(new RetryClickListener(task.level));
			// show dialog
			tryagain.show();
			// cancel count down timer
			task.level.cancelTimer();
		}

	}

}
