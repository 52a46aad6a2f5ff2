/*
 * Moves a projectile sprite along a straight line in fixed steps and, on arrival, applies the hit
 * through its owner. The constructor precomputes every waypoint and picks a sprite transform and
 * sheet half from the flight angle. update advances one waypoint per call and draw renders the
 * current one, so draw relies on index staying inside the waypoint arrays.
 */
package game3;

import javax.microedition.lcdui.Image;

public final class Trajectory extends Effect
{
    private int angle;
    private int endX;
    private int endY;
    private int index;
    private int transform;
    private int[] epsilon;
    private int[] pathY;
    private int dx;
    private int dy;
    private byte row;
    private byte phase;
    
    public Trajectory(final short x, final short y, final short endX, final short endY, final int variant) {
        this.transform = 0;
        this.phase = 0;
        this.x = x;
        this.y = y;
        this.endX = endX;
        this.endY = endY;
        super.type = 4;
        this.dx = this.endX - this.x;
        this.dy = this.endY - this.y;
        this.angle = Geometry.angle(this.dx, this.dy);
        // One waypoint per 30 pixels of Manhattan distance, with at least two. From (0,0) to
        // (90,30) this gives 4 points, at x 0, 22, 45, 67 and y 0, 7, 15, 22, so the end point
        // itself is not among them.
        int count = (Math.abs(this.dx) + Math.abs(this.dy)) / 30;
        if (count < 2) {
            count = 2;
        }
        this.epsilon = new int[count];
        this.pathY = new int[count];
        for (int i = 0; i < count; ++i) {
            this.epsilon[i] = this.x + i * this.dx / count;
            this.pathY[i] = this.y + i * this.dy / count;
        }
        // sprite transform and frame row follow the flight angle
        if ((this.angle >= 0 && this.angle < 30) || (this.angle >= 330 && this.angle <= 360)) {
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
        this.imageId = 65;
    }
    
    public final void draw(final Graphics graphics) {
        Image image;
        if ((image = game3.ImageLoader.getImage(this.imageId)) != null) {
            // Only half of the sheet is drawn, each half image-height / 2 tall: row 0 takes the
            // top half and row 1 the bottom.
            graphics.drawRegion(image, 0, this.row * Graphics.getImageHeight(image) / 2, Graphics.getImageWidth(image), Graphics.getImageHeight(image) / 2, this.transform, this.epsilon[this.index], this.pathY[this.index], 3);
        }
    }
    
    public final void update() {
        if (this.index < this.epsilon.length) {
            ++this.index;
        }
        // Past the last waypoint the index is pinned to the final slot. That slot is overwritten
        // with the exact end point, because the integer steps stop short of it. A later call moves
        // the index past the end again and repeats this block.
        if (this.index >= this.epsilon.length) {
            this.index = this.epsilon.length - 1;
            this.epsilon[this.index] = this.endX;
            this.pathY[this.index] = this.endY;
            super.finished = true;
            if (super.layer == 0) {
                super.done = true;
            }
            // The splash faces -1 when the player stands right of the end point, otherwise 1.
            Effect.spawnSplash(super.layer, 0, this.endX, this.endY, (super.player.posX > this.endX) ? -1 : 1);
            if (super.owner.getRange() <= 0) {
                Rules.handleDefeat(super.owner, super.player.kind);
            }
            else {
                super.owner.onCollide(super.player);
            }
            EffectManager.addEffectSecondary(59, this.endX, this.endY);
        }
    }
}
