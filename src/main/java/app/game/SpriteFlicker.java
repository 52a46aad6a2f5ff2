/*
 * Brief effect that shows a random frame of sprite 39 on every step while sliding down one pixel
 * per step, and finishes after its sixth step.
 */
package app.game;

import javax.microedition.lcdui.Image;
import app.game.code.main.AppState;

public final class SpriteFlicker extends Entity {

    private byte[] frames = { 0, 1, 2, 3 };
    private byte frame;
    private int spriteId;
    private byte age;

    public SpriteFlicker(int x, int y, int spriteId) {
        this.x = x;
        this.y = y;
        this.spriteId = 39;
    }

    public final void draw(Graphics g) {
        Image img = ImageLoader.getImage(spriteId);
        if (img != null) {
            int h = ImageLoader.frameHeight(spriteId);
            g.drawRegion(img, 0, frame * h, ImageLoader.frameWidth(spriteId), h, 0, x, y, 3);
        }
    }

    public final void update() {
        frame = frames[Math.abs(AppState.random.nextInt() % frames.length)];
        y++;
        age++;

        // age first exceeds 5 on the sixth step.
        if (age > 5) {
            done = true;
        }
    }
}
