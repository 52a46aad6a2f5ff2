/*
 * A Sprite2 of kind 2 that draws nothing and reports itself as passive. In state 1 it flips phase
 * between 0 and 1 every fourth game tick; in any other state it defers to the superclass update.
 */
package game5;

import game5.code.main.GameCore;

public final class PulseSprite extends game5.Sprite2
{
    private byte phase;

    public PulseSprite()
    {
        kind = 2;
    }

    public final void draw(GameGraphics graphics)
    {
    }

    public final void update()
    {
        if(state != 1)
        {
            super.update();
            return;
        }

        // toggles between two phases every fourth frame
        if(GameCore.tick % 4 == 0)
        {
            ++phase;
        }

        // Wraps phase back to 0, so it only ever holds 0 or 1.
        if(phase >= 2)
        {
            phase = 0;
        }
    }

    public final boolean isPassive()
    {
        return true;
    }
}
