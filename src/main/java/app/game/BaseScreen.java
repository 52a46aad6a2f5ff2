/*
 * Base for screens: activate makes the screen current in AppState, update refreshes soft keys, and
 * subclasses supply handleCommand and paintExtra.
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

	public abstract void handleCommand(int command, Object data);

	public abstract void paintExtra(Graphics g, int x, int y, int width, Object item);
}
