/*
 * Flies a projectile sprite from a source point to a target point and applies the hit when it
 * arrives. The constructor precomputes evenly spaced path points and picks the sprite transform
 * and image half from the flight angle. Each advance moves one point and render draws there. The
 * last step snaps to the target, marks the object finished, spawns an impact and hits or kills
 * owner.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class Arrow extends GameObject {
    private int angle;
    private byte flip;
    private int deltaX;
    private int deltaY;
    private int targetX;
    private int targetY;
    private int frame;
    private int step;
    private int[] pathX;
    private int[] pathY;

    private byte pendingFlag;

    public Arrow(short sourceX, short sourceY, short targetX, short targetY, int rotationAngle) {
        frame = 0;
        pendingFlag = 0;
        this.x = sourceX;
        this.y = sourceY;
        this.targetX = targetX;
        this.targetY = targetY;
        type = 4;
        deltaX = this.targetX - this.x;
        deltaY = this.targetY - this.y;
        angle = Geometry.angle(deltaX, deltaY);
        // one path point per 30 pixels of travel, at least two
        int segments = (Math.abs(deltaX) + Math.abs(deltaY)) / 30;
        if (segments < 2) {
            segments = 2;
        }
        // For deltaX 90 and deltaY -30, segments is 120 / 30 = 4 and the x offsets are 0, 22, 45
        // and 67, so the exact target is reached only by the snap in advance.
        pathX = new int[segments];
        pathY = new int[segments];
        for (int i = 0; i < segments; i++) {
            pathX[i] = x + (i * deltaX) / segments;
            pathY[i] = y + (i * deltaY) / segments;
        }
        // pick the sprite transform and the straight or diagonal half of the image from the flight angle
        if ((angle >= 0 && angle < 30) || (angle >= 330 && angle <= 360)) {
            // An angle outside 0 to 360 matches no branch and keeps frame 0 and flip 0, the same
            // as this first range.
            frame = 0;
            flip = 0;
        }
        if (angle >= 30 && angle < 60) {
            frame = 0;
            flip = 1;
        }
        if (angle >= 60 && angle < 120) {
            frame = 5;
            flip = 0;
        }
        if (angle >= 120 && angle < 150) {
            frame = 5;
            flip = 1;
        }
        if (angle >= 150 && angle < 210) {
            frame = 3;
            flip = 0;
        }
        if (angle >= 210 && angle < 240) {
            frame = 3;
            flip = 1;
        }
        if (angle >= 240 && angle < 300) {
            frame = 6;
            flip = 0;
        }
        if (angle >= 300 && angle < 330) {
            frame = 6;
            flip = 1;
        }
        typeTag = 65;
    }

    public final void render(Graphics gfx) {
        Image image;
        if ((image = Frames.getImage(typeTag)) != null) {
            // flip 0 reads the top half of the image as the source region and flip 1 the bottom
            // half.
            gfx.drawRegion(image, 0, flip * Graphics.imageHeight(image) / 2, Graphics.imageWidth(image), Graphics.imageHeight(image) / 2, frame, pathX[step], pathY[step], 3);
        }
    }

    public final void advance() {
        if (step < pathX.length) {
            step++;
        }
        // target reached: snap to it and apply the hit
        if (step >= pathX.length) {
            step = pathX.length - 1;
            pathX[step] = targetX;
            pathY[step] = targetY;
            finished = true;
            if (layer == 0) {
                stopped = true;
            }
            // The impact direction is -1 when the source stands right of the target, otherwise 1.
            GameObject.spawnImpact(layer, 0, targetX, targetY, source.posX > targetX ? -1 : 1);
            // owner goes through Entity.handleDeath when its health is already zero or less;
            // otherwise it takes the hit from source.
            if (owner.getHealth() <= 0) {
                Entity.handleDeath(owner, source.id);
            } else {
                owner.onHit(source);
            }
            EffectManager.addBackgroundEffect(59, targetX, targetY);
        }
    }
}
