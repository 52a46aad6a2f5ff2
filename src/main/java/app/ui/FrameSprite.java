/*
 * Animated sprite that drifts sideways and bounces, drawing each frame from a vertical strip held
 * by FrameTable. Type 72 plays its own frame sequence once and expires when it ends, while other
 * types loop their frames. After a random delay of 0 or 1 ticks, gravity adds 2 per tick up to 10.
 * Each landing at groundY sends it back up and divides the bounce strength by 3, so 15 goes to 5,
 * 1, then 0. From then on it stops drifting and expires 11 ticks later.
 */
package app.ui;

import app.ui.code.main.Game;
import javax.microedition.lcdui.Image;

public final class FrameSprite extends Sprite {
    private int     frame;
    private int     type;
    private int     delay;
    private int     speedX;
    private int     speedY;
    private int     bounceCount;
    private int     bounce;
    private int[]   bounceOffsets = new int[]{-10, 12, 0};
    private int[]   delayOffsets  = new int[]{0, 1};
    private int     groundY;
    private short   frameIndex;

    public FrameSprite(int x, int y, int type) {
        this.frameIndex = 0;
        this.x = x;
        this.y = y;
        this.speedX = Game.randomRange(-1, 3);
        this.bounce = Game.randomRange(10, 20);
        // Math.abs keeps the index non-negative, since nextInt can return negative values; the
        // ground ends up 10 above, 12 below or level with the start.
        this.groundY = y + bounceOffsets[Math.abs(Game.random.nextInt() % bounceOffsets.length)];
        this.delay = delayOffsets[Math.abs(Game.random.nextInt() % delayOffsets.length)];
        this.type = type;
        if (this.type == 72) {
            this.bounce = 3;
        }
        return;
    }

    public final void draw(GameGraphics g) {
        Image image;
        if ((image = FrameTable.getImage(type)) != null) {
            // Frames are stacked vertically, so frame n starts at n times the frame height.
            g.drawRegion(image, 0, frame * FrameTable.getFrameHeight(type), FrameTable.getFrameWidth(type), FrameTable.getFrameHeight(type), 0, x, y, 3);
        }
    }

    public final void update() {
        if (this.type != 72) {
            this.frame++;
            if (this.frame >= FrameTable.getFrameCount(this.type) - 1) {
                this.frame = 0;
            }
        } else {
            this.frame = FrameTable.frameSequences[72][this.frameIndex];
            this.frameIndex++;
            if (this.frameIndex >= FrameTable.frameSequences[72].length - 1) {
                this.frameIndex = 0;
                expired = true;
            }
        }
        if (this.delay >= 0) {
            this.delay--;
        }
        if (this.delay < 0) {
            this.x += this.speedX;
            this.y += this.speedY;
            if (this.speedY < 10) {
                this.speedY += 2;
            }
            if (this.y >= this.groundY) {
                this.speedY = -this.bounce;
                this.bounce /= 3;
            }
            if (this.bounce == 0) {
                this.bounceCount++;
                this.speedX = 0;
            }
            if (this.bounceCount > 10) {
                expired = true;
            }
        }
        return;
    }
}
