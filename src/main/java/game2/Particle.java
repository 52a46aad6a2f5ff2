/*
 * Simulates a small bouncing sprite that waits zero or one update, then moves with a random
 * sideways speed and gravity. It rebounds off a randomly chosen ground line, keeping a third of
 * its bounce each time, and finishes after settling. Type 72 plays a fixed frame sequence and
 * finishes when it ends.
 */
package game2;

import game2.code.main.AppMain;
import javax.microedition.lcdui.Image;

public final class Particle extends GameObject {

    private int velocityX;
    private int velocityY;
    private int bounce;
    private int groundY;
    private int delay;
    private int frame;
    private int type;
    private int bounces;

    private int[] yOffsets = new int[]{-10, 12, 0};
    private int[] xOffsets = new int[]{0, 1};

    private short frameIndex = 0;

    public Particle(int x, int y, int type) {
        this.x = x;
        this.y = y;
        this.velocityX = AppMain.randomBetween(-1, 3);
        bounce = AppMain.randomBetween(10, 20);
        // Math.abs of nextInt modulo the length gives 0 to length - 1, so the ground sits 10
        // pixels above, 12 below or level with the start.
        groundY = y + yOffsets[Math.abs(AppMain.random.nextInt() % yOffsets.length)];
        delay = xOffsets[Math.abs(AppMain.random.nextInt() % xOffsets.length)];
        this.type = type;
        if (type == 72) {
            bounce = 3;
        }
    }

    public final void draw(Graphics g) {
        Image img = Frames.getImage(type);
        if (img != null) {
            g.drawRegion(img, 0, frame * Frames.getFrameHeight(type), Frames.getFrameWidth(type), Frames.getFrameHeight(type), 0, x, y, 3);
        }
    }

    public final void update() {
        if (type != 72) {
            frame++;
            if (frame >= Frames.getFrameCount(type)) {
                frame = 0;
            }
        } else {
            if (frameIndex >= Frames.sequences[72].length) {
                frameIndex = 0;
                finished = true;
            }
            frame = Frames.sequences[72][frameIndex];
            frameIndex++;
        }
        // A delay of 1 skips one update: it becomes 0 with no move, then -1, and motion starts.
        if (delay >= 0) delay--;
        if (delay < 0) {
            x += velocityX;
            y += velocityY;
            if (velocityY < 10) {
                velocityY += 2;
            }
            if (y >= groundY) {
                velocityY = -bounce;
                // With bounce 12 the rebounds are -12, -4 and -1; bounce then reaches 0, and
                // eleven more updates end it.
                bounce /= 3;
            }
            if (bounce == 0) {
                bounces++;
                velocityX = 0;
            }
            if (bounces > 10) {
                finished = true;
            }
        }
    }

}
