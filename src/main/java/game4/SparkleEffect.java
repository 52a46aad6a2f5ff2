/*
 * Shows a brief sparkle from image 39 that sinks one pixel per tick and picks a random one of four
 * rows on each update. It finishes after six updates.
 */
package game4;

import javax.microedition.lcdui.Image;
import game4.code.main.GameCore;

public final class SparkleEffect extends Effect {

   private byte type;
   private byte ticks;
   private byte[] frames = new byte[]{0, 1, 2, 3};
   private int frame;

   public SparkleEffect(int x, int y, int id) {
      this.x = x;
      this.y = y;
      this.frame = 39;
   }

   public final void render(GameGraphics g) {
      Image image;
      if((image = ImageLoader.getImage(this.frame)) != null) {
         // type is the row index, so the drawn row starts at type times the frame height; frame
         // holds the image id.
         g.drawRegion(image, 0, this.type * ImageLoader.getFrameHeight(this.frame), ImageLoader.getFrameWidth(this.frame), ImageLoader.getFrameHeight(this.frame), 0, this.x, this.y, 3);
      }

   }

   public final void update() {
      this.type = this.frames[Math.abs(GameCore.random.nextInt() % this.frames.length)];
      ++this.y;
      ++this.ticks;
      if(this.ticks > 5) {
         this.finished = true;
      }

   }
}
