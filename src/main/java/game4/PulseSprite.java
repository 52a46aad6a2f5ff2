/*
 * Monster at depth 2 that draws nothing and can always move; in state 1 it skips the Monster
 * update and flips phase2 between 0 and 1 every fourth frame.
 */
package game4;

import h.code.main.GameCore;

public final class PulseSprite extends Monster {
    private byte phase2;

    public PulseSprite() {
        this.depth = 2;
    }

    @Override
    public final void draw(final Graphics graphics) {
    }

    @Override
    public final void update() {
        if (this.state != 1) {
            super.update();
            return;
        }
        if (GameCore.frameCount % 4 == 0) {
            ++this.phase2;
        }
        if (this.phase2 >= 2) {
            this.phase2 = 0;
        }
    }

    @Override
    public final boolean canMove() {
        return true;
    }
}
