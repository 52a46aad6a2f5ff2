/*
 * An Actor of kind 2 that draws nothing and always blocks; in mode 1 it only toggles flip between
 * 0 and 1 every fourth frame, otherwise Actor.update runs.
 */
package app.game;

import app.game.code.main.AppState;

public final class FrameAnimator extends Actor {

	private byte flip;

	public FrameAnimator() {
		kind = 2;
	}

	public final void render(Graphics g) {
	}

	public final void update() {
		if (mode != 1) {
			super.update();
			return;
		}
		if (AppState.frameCount % 4 == 0)
			flip++;
		if (flip >= 2)
			flip = 0;
	}

	public final boolean isBlocking() {
		return true;
	}
}
