/*
 * Short effect for type 39 that sinks one pixel per update, shows a random one of the first four
 * frames each tick, and expires after six updates.
 */
package app.ui;

import app.ui.code.main.Game;
import javax.microedition.lcdui.Image;

public final class WobbleSprite extends Sprite {
    private byte  jitter;
    private byte  age;
    private int   type;
    private byte[] jitterTable = new byte[]{0, 1, 2, 3};

    public WobbleSprite(int x, int y, int seed) {
        this.x = x;
        this.y = y;
        this.type = 39;
        return;
    }

    public final void draw(GameGraphics gfx) {
        Image image;
        if ((image = FrameTable.getImage(type)) != null) {
            gfx.drawRegion(image, 0, jitter * FrameTable.getFrameHeight(type), FrameTable.getFrameWidth(type), FrameTable.getFrameHeight(type), 0, x, y, 3);
        }
    }

    /**
     * Math.abs keeps the index within 0..3, since nextInt can return negative values.
     */
    public final void update() {
        jitter = jitterTable[Math.abs(Game.random.nextInt() % jitterTable.length)];
        y++;
        age++;
        if (age > 5) {
            expired = true;
        }
        return;
    }
}
