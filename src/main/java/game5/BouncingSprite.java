/*
 * Animates an effect sprite that hops and bounces to rest. The constructor picks a random sideways
 * speed, a ground line near the start y and a start delay. Each update advances the frame, then
 * applies gravity and bounces off the ground line with shrinking height until the sprite settles.
 * draw cuts the current frame from the sprite sheet.
 */
package game5;

import javax.microedition.lcdui.Image;

import game5.code.main.GameCore;

public final class BouncingSprite extends Entity
{
    private int speedX;
    
    private int speedY;
    
    /**
     * Holds the upward speed given at each bounce, which is divided by 3 after every bounce.
     */
    private int speedXInit;
    
    private int groundY;
    
    private int delay;
    
    private int frame;
    
    private int spriteId;
    
    private int bounceCount;
    
    private int[] yOffsets;
    
    private int[] xOffsets;
    
    private short keyframe;
    
    public BouncingSprite(final int x, final int y, final int spriteId) {
        super();
        this.yOffsets = new int[] { -10, 12, 0 };
        this.xOffsets = new int[] { 0, 1 };
        this.keyframe = 0;
        this.x = x;
        this.y = y;
        this.speedX = GameCore.randomInRange(-1, 3);
        this.speedXInit = GameCore.randomInRange(10, 20);
        // The ground is 10 above, 12 below or level with the start. Math.abs keeps the remainder
        // index non-negative.
        this.groundY = y + this.yOffsets[Math.abs(GameCore.random.nextInt() % this.yOffsets.length)];
        // Waits 0 or 1 tick before the sprite starts moving.
        this.delay = this.xOffsets[Math.abs(GameCore.random.nextInt() % this.xOffsets.length)];
        this.spriteId = spriteId;
        if (spriteId == 72) {
            this.speedXInit = 3;
        }
    }
    
    @Override
    public final void draw(final GameGraphics g) {
        final Image img = EffectSprite.getImage(this.spriteId);
        if (img != null) {
            // Frames are stacked vertically in the sheet, with frame n starting at n times the
            // frame height.
            g.drawRegion(img, 0, this.frame * EffectSprite.getFrameHeight(this.spriteId), EffectSprite.getFrameWidth(this.spriteId), EffectSprite.getFrameHeight(this.spriteId), 0, this.x, this.y, 3);
        }
    }
    
    public final void update() {
        if (this.spriteId != 72) {
            ++this.frame;
            // Frames cycle from 0 to count - 2.
            if (this.frame >= EffectSprite.getFrameCount(this.spriteId) - 1) {
                this.frame = 0;
            }
        }
        else {
            // Sprite 72 plays its frame sequence once and then finishes
            this.frame = EffectSprite.frameSequences[72][this.keyframe];
            ++this.keyframe;
            if (this.keyframe >= EffectSprite.frameSequences[72].length - 1) {
                this.keyframe = 0;
                this.finished = true;
            }
        }
        // A delay of 0 moves on the first update, and a delay of 1 waits one tick.
        if (this.delay >= 0) {
            --this.delay;
        }
        if (this.delay < 0) {
            this.x += this.speedX;
            this.y += this.speedY;
            // Gravity adds 2 per tick while speedY is under 10.
            if (this.speedY < 10) {
                this.speedY += 2;
            }
            if (this.y >= this.groundY) {
                // Example: speedXInit 18 bounces up at 18, then 6, then 2, then 0.
                this.speedY = -this.speedXInit;
                this.speedXInit /= 3;
            }
            // Once the bounces have died out, speedX is zeroed and bounceCount counts settled
            // ticks. After 11 of them the sprite finishes.
            if (this.speedXInit == 0) {
                ++this.bounceCount;
                this.speedX = 0;
            }
            if (this.bounceCount > 10) {
                this.finished = true;
            }
        }
    }
}
