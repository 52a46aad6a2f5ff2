/*
 * The MIDlet that the device starts: startApp builds AppState, the canvas and game loop, once and
 * shows it. runCommand hands a link to the device through platformRequest, and resume then leaves
 * the game, as SystemUtil.runMidletCommand calls them one after the other.
 */
package app.game.code.main;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public final class GameMidlet extends MIDlet {

	public static GameMidlet instance;
	private AppState canvas;

	public GameMidlet() {
		instance = this;
	}

	protected void startApp() throws MIDletStateChangeException {
		if (canvas == null) {
			canvas = new AppState();
			Display.getDisplay(this).setCurrent(canvas);
			canvas.start();
		} else {
			Display.getDisplay(this).setCurrent(canvas);
		}
	}

	protected void pauseApp() {
	}

	protected void destroyApp(boolean unconditional) {
		if (canvas != null) {
			canvas.stop();
		}
	}

	public static void runCommand(String url) throws Exception {
		instance.platformRequest(url);
	}

	public static void resume() {
		instance.destroyApp(true);
		instance.notifyDestroyed();
	}
}
