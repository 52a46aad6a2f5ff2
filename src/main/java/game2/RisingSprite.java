/*
 * One-shot sprite that climbs 5 pixels per update while stepping through its row of
 * Frames.frameTable; spawn places it on the background effect list.
 */
package game2;

import javax.microedition.lcdui.Image;

public final class RisingSprite extends GameObject
{
    private int spriteId;
    private int frameIndex;
    
    private RisingSprite(final int x, final int y, final int spriteId) {
        this.frameIndex = 0;
        this.x = x;
        this.y = y;
        this.spriteId = spriteId;
    }
    
    public final void draw(final Graphics graphics) {
        Image image;
        if ((image = Frames.image(this.spriteId)) != null) {
            // Each table entry names a cell in a vertical strip, so the source y is the entry
            // times the frame height.
            graphics.drawRegion(image, 0, Frames.frameTable[this.spriteId][this.frameIndex] * Frames.frameHeight(this.spriteId), Frames.frameWidth(this.spriteId), Frames.frameHeight(this.spriteId), 0, this.x, this.y, 3);
        }
    }
    
    public static void spawn(final int n, final int n2, final int n3) {
        final RisingSprite risingSprite = new RisingSprite(n, n2, n3);
        EffectManager.addBackgroundItem(risingSprite);
    }
    
    public final void update() {
        ++this.frameIndex;
        this.y -= 5;
        // With 6 entries it finishes when frameIndex reaches 5, and EffectManager removes it in
        // that same pass, so entry 5 is never drawn.
        if (this.frameIndex >= Frames.frameTable[this.spriteId].length - 1) {
            this.finished = true;
        }
    }
}
