/*
 * Animates a sprite that falls under gravity and bounces on a randomly chosen ground line, each
 * bounce a third as high as the last. It then rests and finishes. Type 72 plays a fixed frame
 * sequence once and finishes when that sequence ends; other types loop their frames.
 */
package game4;

import javax.microedition.lcdui.Image;
import game4.code.main.GameCore;

public final class FallingEffect extends Effect {

   private int vx;
   private int vy;
   private int bounce;
   private int groundY;
   private int delay;
   private int frame;
   private int type;
   private int restTicks;
   private short animIndex = 0;

   private int[] groundOffsets = new int[]{-10, 0, 12};
   private int[] delays = new int[]{0, 1};

   public FallingEffect(int x, int y, int type) {
      this.x = x;
      this.y = y;
      this.vx = GameCore.randomRange(-1, 3);
      this.bounce = GameCore.randomRange(10, 20);
      // The ground sits 10 above, level with, or 12 below the start; taking the absolute value of
      // the remainder keeps the index within 0 to 2.
      this.groundY = y + this.groundOffsets[Math.abs(GameCore.random.nextInt() % this.groundOffsets.length)];
      this.delay = this.delays[Math.abs(GameCore.random.nextInt() % this.delays.length)];
      this.type = type;
      if(type == 72) {
         this.bounce = 3;
      }

   }

   public final void render(GameGraphics g) {
      Image image;
      if((image = ImageLoader.getImage(this.type)) != null) {
         g.drawRegion(image, 0, this.frame * ImageLoader.getFrameHeight(this.type), ImageLoader.getFrameWidth(this.type), ImageLoader.getFrameHeight(this.type), 0, this.x, this.y, 3);
      }

   }

   public final void update() {
      if(this.type != 72) {
         ++this.frame;
         if(this.frame >= ImageLoader.getFrameCount(this.type) - 1) {
            this.frame = 0;
         }
      } else {
         if(this.animIndex >= ImageLoader.frameSequences[72].length) {
            this.animIndex = 0;
            this.finished = true;
         }
         this.frame = ImageLoader.frameSequences[72][this.animIndex];
         ++this.animIndex;
      }

      // A delay of 0 lets movement start on the first update; a delay of 1 holds it back one tick.
      if(this.delay >= 0) {
         --this.delay;
      }

      if(this.delay < 0) {
         this.x += this.vx;
         this.y += this.vy;
         if(this.vy < 10) {
            this.vy += 2;
         }

         if(this.y >= this.groundY) {
            // For bounce 18, vy becomes -18 and bounce 6, then -6 and 2, then -2 and 0. After that
            // horizontal motion stops, and more than 10 rest ticks end the effect.
            this.vy = -this.bounce;
            this.bounce /= 3;
         }

         if(this.bounce == 0) {
            ++this.restTicks;
            this.vx = 0;
         }

         if(this.restTicks > 10) {
            this.finished = true;
         }
      }

   }
}
