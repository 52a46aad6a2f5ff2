/*
 * Brief effect that shows a random frame of image 39 each tick while sinking one pixel per tick.
 */
package game6;

import game6.code.main.Game;
import javax.microedition.lcdui.Image;

public final class RandomFrameSprite extends Effect {

    private byte frame;

    private byte age;

    private byte[] offsetTable = {0, 1, 2, 3};

    private int imageId;

    public RandomFrameSprite(int x, int y, int variant) {
        super();
        this.x = x;
        this.y = y;
        this.imageId = 39;
    }

    public final void draw(Graphics graphics) {
        Image sprite = ImageLoader.getImage(this.imageId);
        if (sprite!= null) {
            graphics.drawRegion(sprite, 0, this.frame * ImageLoader.getFrameHeight(this.imageId), ImageLoader.getFrameWidth(this.imageId), ImageLoader.getFrameHeight(this.imageId), 0, this.x, this.y, 3);
        }
    }

    public final void update() {
        // The frame is drawn from offsetTable again at random on every update, and the absolute
        // value keeps the index valid for negative ints.
        this.frame = this.offsetTable[Math.abs(Game.random.nextInt() % this.offsetTable.length)];
        ++this.y;
        ++this.age;
        // age reaches 6 on the sixth update, which ends the effect.
        if (this.age > 5) {
            this.finished = true;
        }
    }


}
