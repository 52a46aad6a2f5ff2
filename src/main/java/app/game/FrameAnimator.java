/*
 * A Crop on layer 2 that draws nothing and always blocks; in state 1 it only toggles flip between
 * 0 and 1 every fourth frame, otherwise Crop.update runs.
 */
package app.game;

import app.game.code.main.AppState;

public final class FrameAnimator extends Crop {

	private byte flip;

	public FrameAnimator() {
		layer = 2;
	}

	public final void render(Graphics g) {
	}

	public final void update() {
		if (state != 1) {
			super.update();
			return;
		}
		if (AppState.tick % 4 == 0)
			flip++;
		if (flip >= 2)
			flip = 0;
	}

	public final boolean isBlocking() {
		return true;
	}
}
