/*
 * Abstract base for screens that are also command handlers: draw defers to Config, update calls
 * Config's reset, and activate makes this screen Game.currentScreen.
 */
package game;

import game.code.main.Game;

public abstract class BaseScreen extends Config implements Command
{
    @Override
    public void onKey(final int n) {
    }
    
    public void draw(final Graphics graphics) {
        super.draw(graphics);
    }
    
    @Override
    public void update() {
        super.reset();
    }
    
    public abstract void handleCommand(final int p0, final Object p1);
    
    public void activate() {
        Game.currentScreen = this;
    }
    
    public abstract void drawOverlay(final Graphics p0, final int p1, final int p2, final int p3, final Object p4);
}
