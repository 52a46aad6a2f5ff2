/*
 * Flicker effect using image type 39: each update shows a random one of frames 0 to 3 and moves
 * down one pixel, and the effect is removed on its sixth update.
 */
package game;

import game.code.main.Game;
import javax.microedition.lcdui.Image;

public final class RandomFrameEffect extends Effect {
   private byte frame;
   private byte counter;
   private byte[] frames = new byte[]{0, 1, 2, 3};
   private int type;

   public RandomFrameEffect(int x, int y, int variant) {
      this.x = x;
      this.y = y;
      this.type = 39;
   }

   public final void paint(Canvas canvas) {
      Image image;
      if ((image = ImageLoader.getImage(this.type)) != null) {
         canvas.drawRegion(image, 0, this.frame * ImageLoader.frameHeight(this.type), ImageLoader.frameWidth(this.type), ImageLoader.frameHeight(this.type), 0, this.x, this.y, 3);
      }

   }

   public final void update() {
      // Math.abs of the remainder keeps the index within 0..3.
      this.frame = this.frames[Math.abs(Game.random.nextInt() % this.frames.length)];
      ++this.y;
      ++this.counter;
      if (this.counter > 5) {
         this.removed = true;
      }

   }
}
