/*
 * A projectile that homes on the node given at construction, re-reading that node's position every
 * update and stepping 15 pixels toward it along the angle. Once both axes have arrived it stays
 * there and counts updates in hitCount. On the fifth it finishes, spawns a burst and either kills
 * the node or calls its onHit. draw shows four copies of a Frames image around the target, only
 * after the first arrival.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class HomingShot extends GameObject
{
    private int targetX;
    private int targetY;
    private int radius;
    private short speed;
    private short velX;
    private short velY;
    private int targetOffsetX;
    private int targetOffsetY;
    private int angle;
    private int frame = 3;
    private boolean hasHit;
    private int distX;
    private int distY;
    private boolean reachedX;
    private boolean reachedY;
    private int hitCount;

    public HomingShot(short startX, short startY, MapNode sourceNode)
    {
        x = startX;
        y = startY;
        source = sourceNode;
        targetX = sourceNode.posX;
        targetY = sourceNode.posY;
        radius = 16;
        speed = 15;
        // The first aim point is 5 pixels below the node; update overwrites it with the node's
        // position.
        targetY += 5;
    }

    private static void spawnSpark(int sparkX, int sparkY, int typeId)
    {
        Frames spark;
        Effects.add(spark = new Frames(sparkX, sparkY, typeId, 4));
    }

    public final void draw(Graphics g)
    {
        Image image;

        if (hasHit && (image = Frames.frameImage(radius)) != null)
        {
            try
            {
                // The four copies sit 15 left and right and 10 above and below a point 5 pixels
                // above the target.
                g.drawRegion(image, 0, frame * Frames.frameHeight(radius), Frames.frameWidth(radius), Frames.frameHeight(radius), 0, targetX + 15, targetY - 5, 3);
                g.drawRegion(image, 0, frame * Frames.frameHeight(radius), Frames.frameWidth(radius), Frames.frameHeight(radius), 0, targetX - 15, targetY - 5, 3);
                g.drawRegion(image, 0, frame * Frames.frameHeight(radius), Frames.frameWidth(radius), Frames.frameHeight(radius), 0, targetX, targetY + 10 - 5, 3);
                g.drawRegion(image, 0, frame * Frames.frameHeight(radius), Frames.frameWidth(radius), Frames.frameHeight(radius), 0, targetX, targetY - 10 - 5, 3);
                return;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                return;
            }
        }
    }

    public final void update()
    {
        if (source != null)
        {
            targetX = source.posX;
            targetY = source.posY;
        }
        targetOffsetX = (short)(targetX - x);
        targetOffsetY = (short)(targetY - y);
        angle = Trig.angle(targetOffsetX, targetOffsetY);
        // The shift by 10 treats Trig results as 1024-scaled; e.g. an angle whose cos is 1024
        // gives velX 15 and velY 0.
        velX = (short)(speed * Trig.cos(angle) >> 10);
        velY = (short)(speed * Trig.sin(angle) >> 10);
        x += velX;
        y += velY;
        distX = Math.abs(x - targetX);
        distY = Math.abs(y - targetY);

        // Arrival on an axis snaps to the target once the remaining distance is within one step.
        if (distX <= velX)
        {
            x = (short)targetX;
            reachedX = true;
        }

        if (distY <= Math.abs(velY))
        {
            y = (short)targetY;
            reachedY = true;
        }

        // For a source on layer 1 with priority 1 or 5, the shot counts as arrived at once.
        if (source.layer == 1 && (source.getPriority() == 1 || source.getPriority() == 5))
        {
            reachedY = true;
            reachedX = true;
        }

        if (reachedX && reachedY)
        {
            x = targetX;
            y = targetY;

            // Only the first arriving update spawns the impact spark.
            if (hitCount < 1)
            {
                spawnSpark(x, y, 54);
            }
            ++hitCount;
            hasHit = true;
        }

        // hitCount grows every update after arrival, so this runs on the fifth. The burst
        // direction is -1 when targetNode is right of source, otherwise 1.
        if (hitCount == 5)
        {
            finished = true;

            if (layer == 0)
            {
                exploded = true;
            }
            GameObject.spawnBurst(layer, 0, source.posX, source.posY, targetNode.posX > source.posX ? -1 : 1);

            if (source.getRange() <= 0)
            {
                Entity.kill(source, targetNode.typeId);
            }
            else
            {
                source.onHit(targetNode);
            }
        }

        // A trail of two sparks is spawned while neither coordinate matches the target.
        if (x != targetX && y != targetY)
        {
            spawnSpark(x, y, 19);
            spawnSpark(x, y, 16);
        }
    }
}
