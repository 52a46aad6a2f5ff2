/*
 * Base for screens: activate makes the screen current in AppState, update refreshes soft keys, and
 * subclasses supply handle and paint(Graphics, int, int, int, Object).
 */
package app.game;

import app.game.code.main.AppState;

public abstract class BaseScreen extends Layout implements MenuHandler {
	public void paint(final Graphics g) {
		super.paint(g);
	}

	public void keyPressed(final int keyCode) {
	}

	public void update() {
		super.updateSoftKeys();
	}

	public void activate() {
		AppState.currentScreen = this;
	}

	/** Lays the soft keys out again: left and right in the bottom corners, where touch shows them. */
	public void refresh() {
		if (leftKey != null) {
			leftKey.setPosition(0, AppState.screenHeight - leftKey.height);
		}
		if (rightKey != null) {
			rightKey.setPosition(AppState.screenWidth - rightKey.width, AppState.screenHeight - rightKey.height);
		}
	}

	public abstract void handle(int command, Object data);

	public abstract void paint(Graphics g, int action, int x, int y, Object extra);
}
