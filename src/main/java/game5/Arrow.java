/*
 * Moves a projectile from its start to a fixed target over precomputed straight-line samples, one
 * per update, and resolves the hit when the samples run out. The constructor builds the path and
 * picks the sprite transform and frame row from the flight angle, and update advances the step
 * that draw indexes.
 */
package game5;

import javax.microedition.lcdui.Image;

public final class Arrow extends Entity {
    private int targetX;
    private int targetY;
    private int angle;
    private int step;
    private int transform = 0;
    private int[] pathX;
    private int[] pathY;
    private int iStartX;
    private int dy;
    private byte row;
    private byte reserved = 0;

    public Arrow(short x, short y, short dstX, short dstY, int damage) {
        this.x = x;
        this.y = y;
        this.targetX = dstX;
        this.targetY = dstY;
        this.id = 4;

        this.iStartX = this.targetX - this.x;
        this.dy = this.targetY - this.y;
        this.angle = Geometry.angle(this.iStartX, this.dy);

        // One sample per 30 pixels of Manhattan distance, with at least 2. From (0,0) to (90,30)
        // this gives 4 samples, x 0,22,45,67 and y 0,7,15,22, so the last sample falls short of
        // the target until update overwrites it.
        int amount = (Math.abs(this.iStartX) + Math.abs(this.dy)) / 30;
        if (amount < 2) {
            amount = 2;
        }

        this.pathX = new int[amount];
        this.pathY = new int[amount];

        for (int i = 0; i < amount; i++) {
            this.pathX[i] = this.x + i * this.iStartX / amount;
            this.pathY[i] = this.y + i * this.dy / amount;
        }

        // sprite rotation and frame row follow the flight angle
        if (this.angle >= 0 && this.angle < 30 || this.angle >= 330 && this.angle <= 360) {
            this.transform = 0;
            this.row = 0;
        }

        if (this.angle >= 30 && this.angle < 60) {
            this.transform = 0;
            this.row = 1;
        }

        if (this.angle >= 60 && this.angle < 120) {
            this.transform = 5;
            this.row = 0;
        }

        if (this.angle >= 120 && this.angle < 150) {
            this.transform = 5;
            this.row = 1;
        }

        if (this.angle >= 150 && this.angle < 210) {
            this.transform = 3;
            this.row = 0;
        }

        if (this.angle >= 210 && this.angle < 240) {
            this.transform = 3;
            this.row = 1;
        }

        if (this.angle >= 240 && this.angle < 300) {
            this.transform = 6;
            this.row = 0;
        }

        if (this.angle >= 300 && this.angle < 330) {
            this.transform = 6;
            this.row = 1;
        }

        this.spriteId = 65;
    }

    public final void draw(Graphics g) {
        Image image;
        if ((image = EffectSprite.getImage(this.spriteId)) != null) {
            // The image holds two frames stacked vertically, and row picks the top or bottom half.
            g.drawRegion(image, 0, this.row * Graphics.imageHeight(image) / 2, Graphics.imageWidth(image), Graphics.imageHeight(image) / 2, this.transform, this.pathX[this.step], this.pathY[this.step], 3);
        }
    }

    public final void update() {
        if (this.step < this.pathX.length) {
            this.step++;
        }

        // Past the end, the step is clamped to the last index and that sample is replaced by the
        // exact target. The impact faces -1 when the source is right of the target, and a target
        // already at zero hp is killed instead of hit.
        if (this.step >= this.pathX.length) {
            this.step = this.pathX.length - 1;
            this.pathX[this.step] = this.targetX;
            this.pathY[this.step] = this.targetY;
            this.done = true;
            if (this.timer == 0) {
                this.finished = true;
            }

            byte direction = 1;
            if (this.source.x > this.targetX) {
                direction = -1;
            }

            Entity.spawnImpact(this.timer, 0, this.targetX, this.targetY, direction);
            if (this.target.hp() <= 0) {
                EntityHandler.kill(this.target, this.source.id);
            } else {
                this.target.hitBy(this.source);
            }

            world.playEffect(59, this.targetX, this.targetY);
        }
    }
}
