/*
 * Draws a short sprite animation that drifts upward. spawn adds it to the overlay list. Each
 * update advances one frame and moves the effect 5 pixels up, and it marks itself done on reaching
 * the last entry of its row in ImageLoader's frame table.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class FrameEffect extends Entity {
    private int frameSet;
    private int frame;

    private FrameEffect(int x, int y, int frameSet) {
        this.frame = 0;
        this.x = x;
        this.y = y;
        this.frameSet = frameSet;
    }

    public final void draw(Graphics g) {
        Image image;
        if ((image = ImageLoader.getImage(this.frameSet)) != null) {
            g.drawRegion(image, 0, ImageLoader.frameTable[this.frameSet][this.frame] * ImageLoader.frameHeight(this.frameSet),
                    ImageLoader.frameWidth(this.frameSet), ImageLoader.frameHeight(this.frameSet), 0, this.x, this.y, 3);
        }
    }

    public static void spawn(int x, int y, int frameSet) {
        EntityList.addOverlay(new FrameEffect(x, y, frameSet));
    }

    public final void update() {
        ++this.frame;
        this.y -= 5;
        // With a 6-entry row, the effect is marked done when frame reaches 5.
        if (this.frame >= ImageLoader.frameTable[this.frameSet].length - 1) {
            this.done = true;
        }

    }


}
