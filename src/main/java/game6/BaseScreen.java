/*
 * The base for screens that take menu actions through Command. paint forwards to Config.paint,
 * tick forwards to Config.update, onKey ignores input, and activate makes this screen
 * Game.currentScreen.
 */
package game6;

import game6.code.main.Game;

public abstract class BaseScreen extends Config implements Command {

    public abstract void onAction(int actionId, Object data);

    public abstract void drawExtra(Graphics g, int left, int top, int index, Object data);

    public void paint(Graphics g) {
        super.paint(g);
    }

    public void onKey(int keyCode) {
    }

    public void tick() {
        super.update();
    }

    public void activate() {
        Game.currentScreen = this;
    }
}
