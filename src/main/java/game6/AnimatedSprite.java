/*
 * Effect that draws one frame of a sprite strip and makes it hop sideways, fall under gravity and
 * bounce to rest near a randomly offset ground line. It finishes after staying still for a while.
 * Type 72 bounces weakly and plays a fixed frame sequence once before finishing.
 */
package game6;

import game6.code.main.Game;
import javax.microedition.lcdui.Image;

public final class AnimatedSprite extends Effect {

    private int vx;

    private int vy;

    private int bounceStrength;

    private int groundY;

    private int waitTicks;

    private int frame;

    private int type;

    private int restCount;

    private int[] bounceOffsets = {-10, 12, 0};

    private int[] delayOffsets = {0, 1};

    private short keyframe;

    public AnimatedSprite(int x, int y, int type) {
        super();
        this.keyframe = 0;
        this.x = x;
        this.y = y;
        this.vx = Game.nextIntInRange(-1, 3);
        this.bounceStrength = Game.nextIntInRange(10, 20);
        // Taking the absolute value of the remainder keeps the index in range for negative random
        // ints. The ground line sits 10 pixels above, 12 below, or level with the start.
        this.groundY = y + this.bounceOffsets[Math.abs(Game.random.nextInt() % this.bounceOffsets.length)];
        this.waitTicks = this.delayOffsets[Math.abs(Game.random.nextInt() % this.delayOffsets.length)];
        this.type = type;
        if (type == 72) {
            this.bounceStrength = 3;
        }
    }

    public final void draw(Graphics graphics) {
        Image sprite = ImageLoader.getImage(this.type);
        if (sprite!= null) {
            graphics.drawRegion(sprite, 0, this.frame * ImageLoader.getFrameHeight(this.type), ImageLoader.getFrameWidth(this.type), ImageLoader.getFrameHeight(this.type), 0, this.x, this.y, 3);
        }
    }
 
    public final void update() {
        if (this.type != 72) {
            ++this.frame;
            if (this.frame >= ImageLoader.getFrameCount(this.type)) {
                this.frame = 0;
            }
        }
        else {
            if (this.keyframe >= ImageLoader.frameTable[72].length) {
                this.keyframe = 0;
                this.finished = true;
            }
            this.frame = ImageLoader.frameTable[72][this.keyframe];
            ++this.keyframe;
        }
        // A waitTicks of 0 starts movement on the first update, and 1 starts it on the second.
        if (this.waitTicks >= 0) {
            --this.waitTicks;
        }
        if (this.waitTicks < 0) {
            this.x += this.vx;
            this.y = this.y + this.vy;
            // Gravity adds 2 per tick while vy is under 10, so the falling speed is at most 11.
            if (this.vy < 10) {
                this.vy += 2;
            }
            if (this.y >= this.groundY) {
                this.vy = -this.bounceStrength;
                // Each landing keeps a third of the bounce. A strength of 15 bounces at 15, then
                // 5, then 1, then reaches 0. After that the sprite stops moving sideways and
                // finishes once restCount passes 10.
                this.bounceStrength /= 3;
            }
            if (this.bounceStrength == 0) {
                ++this.restCount;
                this.vx = 0;
            }
            if (this.restCount > 10) {
                this.finished = true;
            }
        }
    }


}
