/*
 * Shows a briefly falling sprite: each update picks one of four frames at random, moves down one
 * pixel, and finishes on the sixth update.
 */
package game2;

import game2.code.main.AppMain;
import javax.microedition.lcdui.Image;

public final class FallingSprite extends GameObject {
    private byte frame;
    private byte counter;
    private byte[] frames = new byte[]{0, 1, 2, 3};
    private int type;

    public FallingSprite(int x, int y, int color) {
        this.x = x;
        this.y = y;
        this.type = 39;
    }

    public final void draw(Graphics g) {
        Image img = Frames.getImage(type);
        if (img != null) {
            g.drawRegion(img, 0, frame * Frames.getFrameHeight(type), Frames.getFrameWidth(type), Frames.getFrameHeight(type), 0, x, y, 3);
        }
    }

    public final void update() {
        // The abs-of-modulo index always falls in 0 to 3.
        frame = frames[Math.abs(AppMain.random.nextInt() % frames.length)];
        y++;
        counter++;
        if (counter > 5) {
            finished = true;
        }
    }
}
