/*
 * Each tick lowers the level's timeLeft by one and shows the new value in timeText. When the count
 * reaches exactly 0, it opens the try-again dialog, gives its replay button a RetryListener for
 * the same level, and then stops the countdown.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;

/**
 * One countdown step, run on the UI thread.
 */
final class ThirdLevelCountdownTick implements Runnable {
	final ThirdLevelCountdownTask task;

	ThirdLevelCountdownTick(ThirdLevelCountdownTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		// timeLeft belongs to ThirdLevel. With a start of 2, the first tick shows 1 and the second
		// shows 0 and opens the dialog.
		task.level.timeLeft--;
		task.level.timeText.setText(task.level.timeLeft + "");

		// Checks for exactly 0, so the dialog appears only when counting down from a positive
		// start.
		if (task.level.timeLeft == 0) {
			final ThirdLevel level = task.level;
			final Dialog dialog = new Dialog(level, R.style.DialogSlideAnim);
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			// Not cancelable, so neither back nor a tap outside closes it, and replay is the only
			// way out.
			dialog.setCancelable(false);
			dialog.setContentView(R.layout.tryagain);

			Button dialogButton = (Button) dialog.findViewById(R.id.replay);

			// replay restarts this level
			final RetryListener retryListener = new RetryListener(level);
			dialogButton.setOnClickListener(retryListener);
			dialog.show();
			// Stops further ticks so time does not go below 0 behind the dialog.
			task.level.stopCountdown();
		}

	}
}
