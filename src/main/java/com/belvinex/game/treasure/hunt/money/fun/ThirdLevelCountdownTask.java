/*
 * Each Timer firing posts one ThirdLevelCountdownTick through the level's uiHandler, and the tick
 * reads the level back through this task's level field.
 */
package com.belvinex.game.treasure.hunt.money.fun;

import java.util.TimerTask;

/**
 * Runs on the Timer's background thread, so it only hands each tick to the UI thread.
 */
final class ThirdLevelCountdownTask extends TimerTask {
	
	/**
	 * Shared with every tick this task posts; ticks reach timeLeft, timeText and stopCountdown
	 * only through it.
	 */
	final ThirdLevel level;

	ThirdLevelCountdownTask(ThirdLevel level) {
		this.level = level;
	}

	@Override
	public final void run() {
		// Views may only be changed on the UI thread, hence the post.
		level.uiHandler.post(new ThirdLevelCountdownTick(this));
	}
}
