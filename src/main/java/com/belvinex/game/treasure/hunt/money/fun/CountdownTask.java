package com.belvinex.game.treasure.hunt.money.fun;

import java.util.TimerTask;

/**
 * Runs on the Timer's background thread, so it only posts a tick to the UI thread.
 */
final class CountdownTask extends TimerTask {

	/**
	 * The level this task counts down for
	 */
	final SecondLevel level;

	CountdownTask(SecondLevel level) {
		this.level = level;
	}

	@Override
	public void run() {
		// post tick to UI thread
		level.uiHandler.post(new CountdownTick(this));

	}

}
