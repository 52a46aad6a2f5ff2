/*
 * Short-lived sprite that waits 0 or 1 steps, then moves sideways under gravity and bounces on a
 * randomly offset ground line, each bounce a third as high as the last. It cycles image frames
 * while moving and finishes once it has settled for more than ten steps or, for sprite 72, when
 * that sprite's frame sequence runs out.
 */
package app.game;

import javax.microedition.lcdui.Image;
import app.game.code.main.AppState;

public final class AnimatedSprite extends Entity {

    private int[] yOffsets = { -10, 12, 0 };
    private int[] delays = { 0, 1 };
    private int velX;
    private int velY;
    private int bounceHeight;
    private int frame;
    private short frameIndex = 0;
    private int bounces;
    private int groundY;
    private int delay;
    private int spriteId;

    public AnimatedSprite(int x, int y, int spriteId) {
        this.x = x;
        this.y = y;
        velX = Painter.randomBetween(-1, 3);
        bounceHeight = Painter.randomBetween(10, 20);
        // Math.abs of nextInt modulo the length always gives a valid index, so the ground sits 10
        // above, 12 below or level with the start.
        groundY = y + this.yOffsets[Math.abs(AppState.random.nextInt() % this.yOffsets.length)];
        delay = this.delays[Math.abs(AppState.random.nextInt() % this.delays.length)];
        this.spriteId = spriteId;
        if (spriteId == 72)
            bounceHeight = 3;
    }

    public final void draw(Graphics g) {
        Image spriteImage = ImageLoader.getImage(spriteId);
        if (spriteImage != null) {
            int h = ImageLoader.frameHeight(spriteId);
            g.drawRegion(spriteImage, 0, frame * h, ImageLoader.frameWidth(spriteId), h, 0, x, y, 3);
        }
    }

    public final void update() {
        if (spriteId != 72) {
            // Frames run from 0 to count-1 before wrapping back to 0.
            frame++;
            if (frame >= ImageLoader.getFrameCount(spriteId)) {
                frame = 0;
            }
        } else {
            if (frameIndex >= ImageLoader.frameTable[72].length) {
                frameIndex = 0;
                done = true;
            }
            frame = ImageLoader.frameTable[72][frameIndex];
            frameIndex++;
        }
        if (delay >= 0)
            delay--;
        if (delay < 0) {
            x += velX;
            y += velY;
            // Gravity adds 2 per step until the downward speed reaches 10.
            if (velY < 10) {
                velY += 2;
            }
            // Example with bounceHeight 15: bounces launch at 15, 5 and 1, then it reaches 0;
            // after that every step counts as a bounce with no sideways motion, and the eleventh
            // ends the sprite.
            if (y >= groundY) {
                velY = -bounceHeight;
                bounceHeight /= 3;
            }
            if (bounceHeight == 0) {
                bounces++;
                velX = 0;
            }
            if (bounces > 10)
                done = true;
        }
    }
}
