/*
 * A short effect that spawns effect 394 sprites in waves over twenty updates and then marks itself
 * finished. The first wave is placed on every point of the given list at construction, and the
 * second near each point at tick 5. The last three waves are placed around the first point,
 * spreading wider each time, at ticks 10, 15 and 20.
 */
package game2;

public final class SparkBurst extends GameObject
{
    private ObjectList sparkPoints;
    private int tickCount;

    public SparkBurst(ObjectList points)
    {
        // The burst keeps the caller's list itself, not the new one, so changes to that list show
        // in later waves.
        this.sparkPoints = new ObjectList();
        this.sparkPoints = points;
        int index = 0;

        for (; index < this.sparkPoints.size(); ++index)
        {
            MapNode point;

            if ((point = (MapNode)this.sparkPoints.get(index)) != null)
            {
                // The delay argument scales a random value by the point's index, so later points
                // tend to start later.
                Effects.addBackgroundFixed(394, point.posX, point.posY, index * Format.randomInt(5));
            }
        }
        MapNode startPoint;

        if ((startPoint = (MapNode)this.sparkPoints.get(0)) != null)
        {
            x = startPoint.posX;
            y = startPoint.posY;
        }
    }

    public final void update()
    {
        ++tickCount;

        if (tickCount == 5)
        {
            int index = 0;

            for (; index < this.sparkPoints.size(); ++index)
            {
                MapNode point;

                if ((point = (MapNode)this.sparkPoints.get(index)) != null)
                {
                    Effects.addBackgroundFixed(394, point.posX + Format.randomInt(10, 30), point.posY + Format.randomInt(10, 30), index * Format.randomInt(5));
                }
            }
        }

        if (tickCount == 10)
        {
            int index = 0;
            int count = Format.randomRange(4, 7);

            for (; index < count; ++index)
            {
                Effects.addBackgroundFixed(394, x + Format.randomInt(30, 50), y + Format.randomInt(20, 40), index * Format.randomInt(5));
            }
        }

        if (tickCount == 15)
        {
            int index = 0;
            int count = Format.randomRange(5, 10);

            for (; index < count; ++index)
            {
                Effects.addBackgroundFixed(394, x + Format.randomSigned(50), y + Format.randomSigned(100), index * Format.randomInt(5));
            }
        }

        // The last wave is the widest, and the burst ends on the same update.
        if (tickCount >= 20)
        {
            int index = 0;
            int count = Format.randomRange(7, 12);

            for (; index < count; ++index)
            {
                Effects.addBackgroundFixed(394, x + Format.randomSigned(100), y + Format.randomSigned(150), index * Format.randomInt(5));
            }
            finished = true;
        }
    }
}
