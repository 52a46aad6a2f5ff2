/*
 * Flies a sprite in a straight line from a start point to a target, moving one precomputed point
 * per update, and then applies the hit. The constructor splits the flight into evenly spaced
 * points in pathX and pathY. It also picks a drawRegion transform and a sheet half from the flight
 * angle. render draws the point that step indexes. When update runs past the last point, it snaps
 * that point onto the target, marks the effect done, shows the damage, kills or hits the target
 * and spawns a spark there.
 */
package game6;

import javax.microedition.lcdui.Image;

public final class PathMissile extends Effect {
   private int frame = 0;
   private int[] pathX;
   private int[] pathY;
   private int step;
   private int endX;
   private int endY;
   private byte mirror;
   private int deltaX;
   private int deltaY;
   private int angle;
   private byte spin = 0;

   public PathMissile(short startX, short startY, short targetX, short targetY, int extra) {
      this.x = startX;
      this.y = startY;
      this.endX = targetX;
      this.endY = targetY;
      this.layer = 4;
      this.deltaX = this.endX - this.x;
      this.deltaY = this.endY - this.y;
      this.angle = Trig.angle(this.deltaX, this.deltaY);
      // split the flight into steps of about 30 pixels, at least two
      int steps = (Math.abs(this.deltaX) + Math.abs(this.deltaY)) / 30;
      if(steps < 2) {
         steps = 2;
      }

      this.pathX = new int[steps];
      this.pathY = new int[steps];

      // Each point is taken before the end of the flight. With start (0,0), target (90,40) and 4
      // steps, the points are (0,0), (22,10), (45,20) and (67,30). The target itself is reached
      // only when update overwrites the last slot.
      for(int index = 0; index < steps; ++index) {
         this.pathX[index] = this.x + index * this.deltaX / steps;
         this.pathY[index] = this.y + index * this.deltaY / steps;
      }

      // pick the sprite transform and sheet half from the flight angle
      if(this.angle >= 0 && this.angle < 30 || this.angle >= 330 && this.angle <= 360) {
         this.frame = 0;
         this.mirror = 0;
      }

      if(this.angle >= 30 && this.angle < 60) {
         this.frame = 0;
         this.mirror = 1;
      }

      if(this.angle >= 60 && this.angle < 120) {
         this.frame = 5;
         this.mirror = 0;
      }

      if(this.angle >= 120 && this.angle < 150) {
         this.frame = 5;
         this.mirror = 1;
      }

      if(this.angle >= 150 && this.angle < 210) {
         this.frame = 3;
         this.mirror = 0;
      }

      if(this.angle >= 210 && this.angle < 240) {
         this.frame = 3;
         this.mirror = 1;
      }

      if(this.angle >= 240 && this.angle < 300) {
         this.frame = 6;
         this.mirror = 0;
      }

      if(this.angle >= 300 && this.angle < 330) {
         this.frame = 6;
         this.mirror = 1;
      }

      this.imageId = 65;
   }

   public final void render(Graphics g) {
      Image image;
      if((image = ImageLoader.getImage(this.imageId)) != null) {
         // Only half the image height is read. mirror 0 picks the top half and 1 the bottom half,
         // which the four 30-degree diagonal sectors use.
         g.drawRegion(image, 0, this.mirror * Graphics.heightOf(image) / 2, Graphics.widthOf(image), Graphics.heightOf(image) / 2, this.frame, this.pathX[this.step], this.pathY[this.step], 3);
      }
   }

   public final void update() {
      if(this.step < this.pathX.length) {
         ++this.step;
      }

      // This runs on the update that moves step to pathX.length. step is clamped back so that
      // render keeps a valid index.
      if(this.step >= this.pathX.length) {
         this.step = this.pathX.length - 1;
         this.pathX[this.step] = this.endX;
         this.pathY[this.step] = this.endY;
         this.done = true;
         if(this.damage == 0) {
            this.missed = true;
         }

         Effect.showDamage(this.damage, 0, this.endX, this.endY, this.attacker.row > this.endX?-1:1);
         if(this.target.getHp() <= 0) {
            Drawable.onKilled(this.target, this.attacker.id);
         } else {
            this.target.hitBy(this.attacker);
         }

         EffectPool.addSpark(59, this.endX, this.endY);
      }
   }
}
