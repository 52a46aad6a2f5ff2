/*
 * Moves a projectile from its start toward a target whose position it reads again on every update,
 * stepping at speed 15 along the angle given by Geometry. While in flight it spawns trail effects
 * and draws nothing. On arrival it spawns effect 54 once, then draws four copies of an effect
 * frame around the target. On the fifth update after arrival it finishes, shows the damage and
 * calls the kill or hit handler on the target. The position, target, damage, attacker and flags
 * come from Entity.
 */
package game5;

import javax.microedition.lcdui.Image;

public final class HomingProjectile extends game5.Entity
{
    private int deltaX;

    private int deltaY;

    private int angle;

    private int frameRow = 3;

    private int targetX;

    private int targetY;

    private int effectType;

    /**
     * Counts updates since arrival; the hit is applied when it reaches 5.
     */
    private int bounceCount;

    private boolean visible;

    private short speed;

    private short stepX;

    private short stepY;

    private boolean reachedX;

    private boolean reachedY;

    private int distX;

    private int distY;

    public HomingProjectile(short startX, short startY, game5.Target target)
    {
        x = startX;
        y = startY;
        this.target = target;
        targetX = target.posX;
        targetY = target.posY;
        effectType = 16;
        speed = 15;
        // The first aim point is 5 px below the target; update() replaces it with the target's own
        // position.
        targetY += 5;
    }

    private static void spawnEffect(int x, int y, int type)
    {
        EffectSprite effect = new EffectSprite(x, y, type, 4);
        EffectManager.add(effect);
    }

    public final void draw(GameGraphics graphics)
    {
        if(!visible)
        {
            return;
        }

        Image image = EffectSprite.getImage(effectType);

        if(image == null)
        {
            return;
        }

        try
        {
            // Draws frame row 3 centred (anchor 3) 15 px left and right, and 10 px above and
            // below, a point 5 px above the target.
            graphics.drawRegion(image, 0, frameRow * EffectSprite.getFrameHeight(effectType), EffectSprite.getFrameWidth(effectType), EffectSprite.getFrameHeight(effectType), 0, targetX + 15, targetY - 5, 3);
            graphics.drawRegion(image, 0, frameRow * EffectSprite.getFrameHeight(effectType), EffectSprite.getFrameWidth(effectType), EffectSprite.getFrameHeight(effectType), 0, targetX - 15, targetY - 5, 3);
            graphics.drawRegion(image, 0, frameRow * EffectSprite.getFrameHeight(effectType), EffectSprite.getFrameWidth(effectType), EffectSprite.getFrameHeight(effectType), 0, targetX, targetY + 10 - 5, 3);
            graphics.drawRegion(image, 0, frameRow * EffectSprite.getFrameHeight(effectType), EffectSprite.getFrameWidth(effectType), EffectSprite.getFrameHeight(effectType), 0, targetX, targetY - 10 - 5, 3);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public final void update()
    {
        if(target != null)
        {
            targetX = target.posX;
            targetY = target.posY;
        }

        // Deltas are truncated to short before the angle is computed.
        deltaX = (short)(targetX - x);
        deltaY = (short)(targetY - y);
        angle = Geometry.angle(deltaX, deltaY);
        stepX = (short)(speed * Geometry.cos(angle) >> 10);
        stepY = (short)(speed * Geometry.sin(angle) >> 10);
        x += stepX;
        y += stepY;
        distX = Math.abs(x - targetX);
        distY = Math.abs(y - targetY);

        if(distX <= Math.abs(stepX))
        {
            x = (short)targetX;
            reachedX = true;
        }

        if(distY <= Math.abs(stepY))
        {
            y = (short)targetY;
            reachedY = true;
        }

        // A type-1 target in state 1 or 5 counts as reached at once, wherever the projectile is.
        if(target.type == 1 && (target.getState() == 1 || target.getState() == 5))
        {
            reachedX = true;
            reachedY = true;
        }

        if(reachedX && reachedY)
        {
            x = targetX;
            y = targetY;

            if(bounceCount < 1)
            {
                spawnEffect(x, y, 54);
            }

            ++bounceCount;
            visible = true;
        }

        // the hit is applied a few frames after arrival
        if(bounceCount == 5)
        {
            finished = true;

            if(damage == 0)
            {
                missed = true;
            }

            // The direction is -1 when the attacker stands to the right of the target, otherwise
            // 1.
            Entity.showHit(damage, 0, target.posX, target.posY, attacker.posX > target.posX ? -1 : 1);

            if(target.getHp() <= 0)
            {
                EntityHandler.onKilled(target, attacker.id);
            }
            else
            {
                target.onHit(attacker);
            }
        }

        // Trail effects are spawned only while both coordinates still differ from the target's.
        if(x != targetX && y != targetY)
        {
            spawnEffect(x, y, 19);
            spawnEffect(x, y, 16);
        }
    }
}
