/*
 * Loads an image with its frame size and count from SpriteTable by id, and draws single frames
 * from that strip, whose frames are stacked vertically.
 */
package game3;

import javax.microedition.lcdui.Image;

public final class SpriteStrip {
    private short frameWidth;
    private short frameHeight;
    public short frameCount;
    private Image image;

    public SpriteStrip(int id) {
        this.image = SpriteTable.image(id);
        this.frameWidth = (short)SpriteTable.frameWidth(id);
        this.frameHeight = (short)SpriteTable.frameHeight(id);
        this.frameCount = (short)SpriteTable.frameCount(id);
    }

    public final void drawFrame(int frame, int x, int y, int reserved, int anchor, Graphics gfx) {
        // A missing image or a frame past the last draws nothing; frame 3 with height 16 reads
        // source rows 48 to 63.
        if(this.image != null && frame <= this.frameCount - 1) {
            gfx.drawRegion(this.image, 0, frame * this.frameHeight, this.frameWidth, this.frameHeight, 0, x, y, anchor);
        }

    }
}
