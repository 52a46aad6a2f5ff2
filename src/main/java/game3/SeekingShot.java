/*
 * Moves a shot toward a target MapNode each move() call, then holds it on the target for a few
 * frames before applying the hit. Each step recomputes the angle to the target's current position
 * and advances speed pixels along it, leaving sparks behind. Once both axes are reached it shows
 * four copies around the target; on the fifth reached frame it marks itself finished, spawns the
 * hit effect and either applies a rule to the target or calls its onHit.
 */
package game3;

import javax.microedition.lcdui.Image;

public final class SeekingShot extends Effect {

    private int dx, dy, angle, frameIndex = 3;
    private int targetX;
    private int targetY;
    private int size = 16;
    /**
     * Counts move calls since the target was reached; the hit fires when it equals 5.
     */
    private int hitCount = 0;
    private boolean visible;
    private short speed;
    private short stepX;
    private short stepY;
    private boolean reachedX;
    private boolean reachedY;
    private int distX;
    private int distY;

    /**
     * move reloads the target coordinates from the node on every call.
     */
    public SeekingShot(short x, short y, MapNode target) {
        this.x = x;
        this.y = y;
        this.target = target;

        this.targetX = target.posX;
        this.targetY = target.posY;
        this.size = 16;
        this.speed = 15;
        this.targetY += 5;
    }

    private static void spawnSpark(int posX, int posY, int type) {
        ImageLoader spark;
        EffectManager.addEntityPrimary(
                spark = new ImageLoader(posX, posY, type, 4));
    }

    public final void draw(Graphics g) {
        Image image;
        if (this.visible && (image = ImageLoader.getSheet(this.size)) != null) {
            try {
                // four copies around the target
                g.drawRegion(image, 0, frameIndex * ImageLoader.frameHeight(this.size),
                        ImageLoader.frameWidth(this.size), ImageLoader.frameHeight(this.size),
                        0, this.targetX + 15, this.targetY - 5, 3);
                g.drawRegion(image, 0, frameIndex * ImageLoader.frameHeight(this.size),
                        ImageLoader.frameWidth(this.size), ImageLoader.frameHeight(this.size),
                        0, this.targetX - 15, this.targetY - 5, 3);
                g.drawRegion(image, 0, frameIndex * ImageLoader.frameHeight(this.size),
                        ImageLoader.frameWidth(this.size), ImageLoader.frameHeight(this.size),
                        0, this.targetX, this.targetY + 10 - 5, 3);
                g.drawRegion(image, 0, frameIndex * ImageLoader.frameHeight(this.size),
                        ImageLoader.frameWidth(this.size), ImageLoader.frameHeight(this.size),
                        0, this.targetX, this.targetY - 10 - 5, 3);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void move() {
        if (this.target != null) {
            this.targetX = target.posX;
            this.targetY = target.posY;
        }
        this.dx = (short) (targetX - x);
        this.dy = (short) (targetY - y);

        this.angle = Geometry.angleOf(this.dx, this.dy);
        // Shifting by 10 divides the product by 1024, giving the pixel step for speed 15 along the
        // angle.
        this.stepX = (short) ((this.speed * Geometry.cosOf(this.angle)) >> 10);
        this.stepY = (short) ((this.speed * Geometry.sinOf(this.angle)) >> 10);
        x += this.stepX;
        y += this.stepY;
        this.distX = Math.abs(x - targetX);
        this.distY = Math.abs(y - targetY);

        // When the remaining gap on an axis is within one step, that axis snaps onto the target
        // and is marked reached.
        if (distX <= Math.abs(stepX)) {
            x = (short) targetX;
            reachedX = true;
        }
        if (distY <= Math.abs(stepY)) {
            y = (short) targetY;
            reachedY = true;
        }

        // Layer 1 targets scoring 1 or 5 count as reached at once, whatever the distance.
        if (target.layer == 1 && (target.getScore() == 1 || target.getScore() == 5)) {
            reachedX = true;
            reachedY = true;
        }
        if (reachedX && reachedY) {
            x = targetX;
            y = targetY;
            // The impact spark is spawned only on the first reached frame.
            if (this.hitCount < 1) {
                spawnSpark(this.x, this.y, 54);
            }
            this.hitCount++;
            visible = true;
        }
        // Equality makes the hit fire once: later calls push hitCount past 5.
        if (this.hitCount == 5) {
            finished = true;
            if (kind == 0) {
                triggered = true;
            }
            // The hit faces -1 when the player is right of the target, otherwise 1.
            Effect.spawnHit(kind, 0, target.posX, target.posY, player.posX > target.posX ? -1 : 1);
            // A target with range 0 or less goes to Rules.applyRule with the player's owner; any
            // other target is hit by the player.
            if (target.getRange() <= 0) {
                Rules.applyRule(this.target, player.owner);
            } else {
                target.onHit(this.player);
            }
        }
        // Trail sparks appear only while neither coordinate matches the target.
        if (x != targetX && y != targetY) {
            spawnSpark(this.x, this.y, 19);
            spawnSpark(this.x, this.y, 16);
        }

    }
}
