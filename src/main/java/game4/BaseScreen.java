/*
 * Base for screens. activate makes this GameCore's current screen, draw passes through to Config,
 * update calls Config's clearState, and onKey ignores keys.
 */
package game4;

import game4.code.main.GameCore;

public abstract class BaseScreen extends Config implements Command {

    public abstract void onCommand(int commandId, Object param);

    public abstract void onEvent(Graphics g, int eventType, int x, int y, Object param);

    public void draw(Graphics g) {

        super.draw(g);
    }

    public void onKey(int keyCode) {

        /* intentionally empty */
    }

    public void update() {

        super.clearState();
    }

    public void activate() {
        GameCore.currentScreen = this;
    }


}
