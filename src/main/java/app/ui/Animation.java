/*
 * An Actor of type 2 that draws nothing and is always passive. In state 1 it toggles frame between
 * 0 and 1 every fourth tick; in any other state it defers to Actor.update.
 */
package app.ui;

import app.ui.code.main.Game;

public final class Animation extends Actor {
    private byte frame;

    public Animation() {
        super.type = 2;
    }

    @Override
    public final void paint(final GameGraphics g) {
    }

    @Override
    public final void update() {
        if (super.state != 1) {
            super.update();
            return;
        }
        if (Game.tickCount % 4 == 0) {
            ++this.frame;
        }
        if (this.frame >= 2) {
            this.frame = 0;
        }
    }

    @Override
    public final boolean isPassive() {
        return true;
    }
}
