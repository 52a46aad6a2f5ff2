/*
 * Short floating animation that rises 5 pixels per update while stepping through the frame list
 * for its frameSet. spawn is the only way to create one, and it queues the effect through
 * EffectManager.addFront. The effect is done once frame reaches the list length minus one.
 */
package game;

import javax.microedition.lcdui.Image;

public final class AnimEffect extends Effect {


    private int frameSet;
    private int frame = 0;

    private AnimEffect(int x, int y, int frameSet) {
        this.x = x;
        this.y = y;
        this.frameSet = frameSet;
    }

    public final void draw(Canvas canvas) {
        Image t;
        if ((t = ImageLoader.getImage(this.frameSet)) != null) {
            // The frame list entry picks a row, multiplied by frame height to find the source y;
            // nothing draws until the image has loaded.
            canvas.drawRegion(t, 0, ImageLoader.frames[this.frameSet][this.frame] * ImageLoader.frameHeight(this.frameSet),
                    ImageLoader.frameWidth(this.frameSet), ImageLoader.frameHeight(this.frameSet), 0, this.x, this.y, 3);
        }
    }

    public static void spawn(int x, int y, int frameSet) {
        AnimEffect e;
        EffectManager.addFront(e = new AnimEffect(x, y, frameSet));
    }

    public final void update() {
        ++this.frame;
        this.y -= 5;
        if (this.frame >= ImageLoader.frames[this.frameSet].length - 1) {
            this.done = true;
        }
    }
}
