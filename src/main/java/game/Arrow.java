/*
 * Moves an arrow sprite in a straight line from a start point to a target, then applies its hit.
 * The constructor precomputes evenly spaced path points and picks a transform and image half from
 * the flight angle. update advances one point per call and draw renders the current point. When
 * the path is used up, update snaps to the target, spawns the impact effects and binds or attaches
 * the source to the target.
 */
package game;

import javax.microedition.lcdui.Image;

public final class Arrow extends Effect {
   private int angle;
   private int targetX;
   private int targetY;
   private int step;
   private int transform = 0;
   private int[] pathX;
   private int[] pathY;
   private int dx;
   private int dy;
   private byte frameRow;
   private byte reserved = 0;

   public Arrow(short x, short y, short targetX, short targetY, int extra) {
      this.x = x;
      this.y = y;
      this.targetX = targetX;
      this.targetY = targetY;
      this.mode = 4;
      Arrow self = this;
      self.dx = self.targetX - self.x;
      self.dy = self.targetY - self.y;
      self.angle = Trig.angleOf(self.dx, self.dy);
      // One point per 30 pixels of Manhattan distance, with a minimum of two: dx 90, dy 0 gives 3
      // points, and dx 20, dy 10 gives 2.
      int count = (Math.abs(self.dx) + Math.abs(self.dy)) / 30;
      if(count < 2) {
         count = 2;
      }

      // points along the straight flight line, one per update
      self.pathX = new int[count];
      self.pathY = new int[count];
      int index = 0;

      // Point i is the start plus i/count of the offset, so the last point stops one step short of
      // the target; with dx 90 and count 3, x gets +0, +30 and +60, and update later writes the
      // exact target into the last slot.
      while(index < count) {
         int[] path = self.pathX;
         int start = self.x;
         int offset = index * self.dx;
         path[index] = start + offset / count;
         path = self.pathY;
         start = self.y;
         offset = index++ * self.dy;
         path[index - 1] = start + offset / count;
      }

      // pick sprite transform and row from the flight angle
      if(self.angle >= 0 && self.angle < 30 || self.angle >= 330 && self.angle <= 360) {
         self.transform = 0;
         self.frameRow = 0;
      }

      if(self.angle >= 30 && self.angle < 60) {
         self.transform = 0;
         self.frameRow = 1;
      }

      if(self.angle >= 60 && self.angle < 120) {
         self.transform = 5;
         self.frameRow = 0;
      }

      if(self.angle >= 120 && self.angle < 150) {
         self.transform = 5;
         self.frameRow = 1;
      }

      if(self.angle >= 150 && self.angle < 210) {
         self.transform = 3;
         self.frameRow = 0;
      }

      if(self.angle >= 210 && self.angle < 240) {
         self.transform = 3;
         self.frameRow = 1;
      }

      if(self.angle >= 240 && self.angle < 300) {
         self.transform = 6;
         self.frameRow = 0;
      }

      if(self.angle >= 300 && self.angle < 330) {
         self.transform = 6;
         self.frameRow = 1;
      }

      self.imageId = 65;
   }

   public final void draw(GameGraphics graphics) {
      Image image;
      if((image = ImageLoader.load(this.imageId)) != null) {
         // Row 0 takes the top half of the image and row 1 the bottom half.
         int srcY = this.frameRow * GameGraphics.imageHeight(image) / 2;
         int width = GameGraphics.imageWidth(image);
         int height = GameGraphics.imageHeight(image);
         graphics.drawRegion(image, 0, srcY, width, height / 2, this.transform, this.pathX[this.step], this.pathY[this.step], 3);
      }
   }

   public final void update() {
      // With 3 points the arrow is drawn at points 0, 1 and 2, and the third update clamps step
      // back to 2 and puts the target there.
      if(this.step < this.pathX.length) {
         ++this.step;
      }

      if(this.step >= this.pathX.length) {
         this.step = this.pathX.length - 1;
         this.pathX[this.step] = this.targetX;
         this.pathY[this.step] = this.targetY;
         this.done = true;
         if(this.effectType == 0) {
            this.signaled = true;
         }

         // The impact effect faces -1 when the source stands to the right of the target, otherwise
         // 1.
         Effect.spawn(this.effectType, 0, this.targetX, this.targetY, this.source.posX > this.targetX?-1:1);
         if(this.target.getSlots() <= 0) {
            Drawable.bind(this.target, this.source.ownerIndex);
         } else {
            this.target.attach(this.source);
         }

         this.effects.addBackFxAlt(59, this.targetX, this.targetY);
      }
   }
}
