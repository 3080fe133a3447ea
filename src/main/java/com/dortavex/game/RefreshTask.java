/*
 * Timer task that advances the player car frame and repaints the canvas unless paused.
 */
package com.dortavex.game;

import java.util.TimerTask;

final class RefreshTask extends TimerTask {
	private MainGameCanvas canvas;

	public RefreshTask(MainGameCanvas canvas) {
		this.canvas = canvas;
	}

	public final void run() {
		if (!MainGameCanvas.isTimeroff) {
			canvas.advanceCarFrame();
			canvas.repaint();
		}
	}

}
