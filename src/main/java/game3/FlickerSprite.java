/*
 * Actor on layer 2 that is invisible and reports itself solid; in phase 1 it only cycles a counter
 * instead of running the normal actor update.
 */
package game3;

import game3.code.main.AnimationClock;

/**
 * Sprite that toggles between two frames every 4 ticks while in phase 1.
 */
public final class FlickerSprite
        extends Actor {

    /**
     * Cycles between 0 and 1 while in phase 1.
     */
    private byte flicker;

    /**
     * Place on layer 2.
     */
    public FlickerSprite() {
        this.layer = 2;
    }

    /**
     * Draws nothing.
     */
    public final void draw(Graphics g) {

    }

    /**
     * In phase 1 toggle flicker every 4 ticks; in other phases run the base Actor update.
     */
    public final void update() {
        if (this.phase != 1) {
            super.update();
            return;
        }
        // Advances only when frameCounter is a multiple of 4, then wraps from 2 back to 0.
        if (AnimationClock.frameCounter % 4 == 0) {
            this.flicker++;
        }
        if (this.flicker >= 2) {
            this.flicker = 0;
        }
    }

    /**
     * Always returns true.
     */
    public final boolean isSolid() {
        return true;
    }
}
