/*
 * An Actor of type 2 with no drawing of its own. In mode 1 it skips the base update and just
 * toggles waveFrame between 0 and 1 every four frames; in other modes it runs Actor's update.
 */
package game2;

import game2.code.main.AppMain;

public final class WaveSprite extends Actor
{
    private byte waveFrame;

    public WaveSprite()
    {
        type = 2;
    }

    public final void draw(Graphics g)
    {
    }

    public final void update()
    {
        if (mode != 1)
        {
            super.update();
            return;
        }

        if (AppMain.frameCounter % 4 == 0)
        {
            ++waveFrame;
        }

        if (waveFrame >= 2)
        {
            waveFrame = 0;
        }
    }

    public final boolean isAnimated()
    {
        return true;
    }
}
