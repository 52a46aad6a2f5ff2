/*
 * Abstract screen base that is also a Handler; activate makes it GameCore's current screen, and
 * the default update calls the parent's onAttach.
 */
package game5;

import game5.code.main.GameCore;

public abstract class BaseScreen extends Screen implements Handler
{

    public abstract void onCommand(int command, Object param);

    public void onKey(int key)
    {
    }

    public abstract void onEvent(Graphics g, int value, int action, int arrayLength, Object arrayobj);

    public void draw(Graphics g)
    {
        super.draw(g);
    }

    public void update()
    {
        super.onAttach();
    }

    public void activate()
    {
        GameCore.currentScreen = this;
    }
}
