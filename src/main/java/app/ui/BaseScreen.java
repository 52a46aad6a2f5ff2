/*
 * Base for screens that pass actions and input to subclasses. activate makes this screen
 * Game.currentScreen, and update calls the parent's onShow.
 */
package app.ui;

import app.ui.code.main.Game;

public abstract class BaseScreen extends Config implements Listener {
    public void paint(Painter g) {
        super.paint(g);
    }

    public void handleKey(int key) {
    }

    public void update() {
        super.onShow();
    }

    public void activate() {
        Game.currentScreen = this;
    }

    public abstract void onAction(int i, Object obj);
    public abstract void onInput(Painter g, int x, int y, int z, Object obj);
}
