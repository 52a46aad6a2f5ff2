/*
 * Plays a timed burst of effect 394. It spawns one effect at each listed target when built, and a
 * jittered one near each target at frame 5. At frames 10 and 15 it spawns 4–7 and then 5–10
 * effects around the first target's position. At frame 20 it spawns 7–12 over a wider area and
 * finishes. Each spawn is delayed by its index times a random value below 5, so the effects in a
 * wave start at different times.
 */
package game5;

public final class SparkBurst extends game5.Entity
{
    private ObjectList points = new ObjectList();

    private int frameCounter;

    public SparkBurst(ObjectList list)
    {
        points = list;
        int index = 0;

        while(index < points.size())
        {
            game5.Target target;

            if((target = (game5.Target)points.elementAt(index)) != null)
            {
                EffectManager.spawn(394, target.posX, target.posY, index * Painter.nextInt(5));
            }

            ++index;
        }

        game5.Target target;

        // Position is taken from the first target; if that entry is null, x and y keep their
        // defaults.
        if((target = (game5.Target)points.elementAt(0)) != null)
        {
            x = target.posX;
            y = target.posY;
        }
    }

    public final void update()
    {
        ++frameCounter;

        if(frameCounter == 5)
        {
            for(int index = 0; index < points.size(); ++index)
            {
                game5.Target target;

                if((target = (game5.Target)points.elementAt(index)) != null)
                {
                    EffectManager.spawn(394, target.posX + Painter.nextSigned(10, 30), target.posY + Painter.nextSigned(10, 30), index * Painter.nextInt(5));
                }
            }
        }

        int count;

        if(frameCounter == 10)
        {
            // Frames 10 and 15 spread the effects around x and y only, not around every target.
            count = Painter.nextBetween(4, 7);

            for(int index = 0; index < count; ++index)
            {
                EffectManager.spawn(394, x + Painter.nextSigned(30, 50), y + Painter.nextSigned(20, 40), index * Painter.nextInt(5));
            }
        }

        if(frameCounter == 15)
        {
            count = Painter.nextBetween(5, 10);

            for(int index = 0; index < count; ++index)
            {
                EffectManager.spawn(394, x + Painter.nextSpread(50), y + Painter.nextSpread(100), index * Painter.nextInt(5));
            }
        }

        // Finishes on frame 20; the equality checks above make each earlier wave fire only once.
        if(frameCounter >= 20)
        {
            count = Painter.nextBetween(7, 12);

            for(int index = 0; index < count; ++index)
            {
                EffectManager.spawn(394, x + Painter.nextSpread(100), y + Painter.nextSpread(150), index * Painter.nextInt(5));
            }

            finished = true;
        }
    }
}
