/*
 * Small bouncing particle that, after an optional one-frame delay, moves by dx each update. It
 * falls with gravity of 2 per frame up to a speed of 10 and bounces whenever it reaches groundY.
 * Each bounce launches with the current strength and then cuts it to a third. Once the strength
 * reaches zero it stops drifting and is removed eleven updates later. Its frame is drawn from a
 * vertical strip of the image for its type.
 */
package game;

import game.code.main.Game;
import javax.microedition.lcdui.Image;

public final class BouncingEffect extends Effect {
   private int dx;
   private int dy;
   private int bounceStrength;
   private int groundY;
   private int delay;
   private int frame;
   private int type;
   private int bounceCount;
   private int[] jumpTable = new int[]{-10, 12, 0};
   private int[] pauseTable = new int[]{0, 1};
   private short tableIndex;

   public BouncingEffect(int x, int y, int type) {
      this.x = x;
      this.y = y;
      this.dx = Game.randomRange(-1, 3);
      this.bounceStrength = Game.randomRange(10, 20);
      // Ground level is y - 10, y + 12 or y itself, chosen at random; Math.abs keeps the remainder
      // usable as an index.
      this.groundY = y + this.jumpTable[Math.abs(Game.random.nextInt() % this.jumpTable.length)];
      this.delay = this.pauseTable[Math.abs(Game.random.nextInt() % this.pauseTable.length)];
      this.type = type;
      if (type == 72) {
         // Type 72 bounces weakly: its strength goes 3, then 1, then 0 under the division by
         // three.
         this.bounceStrength = 3;
      }

   }

   public final void paint(Canvas canvas) {
      Image image;
      if ((image = ImageLoader.getImage(this.type)) != null) {
         canvas.drawRegion(image, 0, this.frame * ImageLoader.frameHeight(this.type), ImageLoader.frameWidth(this.type), ImageLoader.frameHeight(this.type), 0, this.x, this.y, 3);
      }

   }

   public final void update() {
      // Type 72 plays its frame sequence once; other types loop their frames
      if (this.type != 72) {
         ++this.frame;
         // Frames 0 to frameCount - 2 loop.
         if (this.frame >= ImageLoader.frameCount(this.type) - 1) {
            this.frame = 0;
         }
      } else {
         this.frame = ImageLoader.frameSequences[72][this.tableIndex];
         ++this.tableIndex;
         if (this.tableIndex >= ImageLoader.frameSequences[72].length - 1) {
            this.tableIndex = 0;
            this.removed = true;
         }
      }

      if (this.delay >= 0) {
         --this.delay;
      }

      if (this.delay < 0) {
         this.x += this.dx;
         this.y += this.dy;
         if (this.dy < 10) {
            this.dy += 2;
         }

         if (this.y >= this.groundY) {
            this.dy = -this.bounceStrength;
            // Integer division: a strength of 15 gives 5, then 1, then 0.
            this.bounceStrength /= 3;
         }

         if (this.bounceStrength == 0) {
            ++this.bounceCount;
            this.dx = 0;
         }

         if (this.bounceCount > 10) {
            this.removed = true;
         }

      }
   }
}
