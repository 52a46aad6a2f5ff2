/*
 * Flies an arrow from a start point to a target in straight steps and applies its hit on landing.
 * The constructor precomputes waypoints and picks a sprite transform and sheet half from the
 * flight angle. Each update advances one waypoint, and draw renders the current one.
 */
package game4;

import javax.microedition.lcdui.Image;

public final class Arrow extends Effect {
   private int frame = 0;
   private byte flip;
   private byte startFlip = 0;
   private int dx;
   private int dy;
   /**
    * Waypoints filled by the constructor. step indexes them and is clamped back after each update,
    * so draw can always read pathX[step].
    */
   private int[] pathX;
   private int[] pathY;
   private int step;
   private int angle;
   private int targetX;
   private int targetY;

   public Arrow(short startX, short startY, short targetX, short targetY, int extra) {
      this.x = startX;
      this.y = startY;
      this.targetX = targetX;
      this.targetY = targetY;
      this.kind = 4;
      Arrow self = this;
      self.dx = self.targetX - self.x;
      self.dy = self.targetY - self.y;
      self.angle = Trig.angleOf(self.dx, self.dy);
      int steps;
      // Allows one waypoint per 30 units of Manhattan distance, with at least 2. For example, dx
      // 90 and dy -30 give 120/30 = 4.
      if((steps = (Math.abs(self.dx) + Math.abs(self.dy)) / 30) < 2) {
         steps = 2;
      }

      self.pathX = new int[steps];
      self.pathY = new int[steps];

      int idx;
      for(idx = 0; idx < steps; ++idx) {
         // Integer division keeps every waypoint short of the target. dx 90 over 4 steps gives x
         // offsets 0, 22, 45 and 67.
         self.pathX[idx] = self.x + idx * self.dx / steps;
         self.pathY[idx] = self.y + idx * self.dy / steps;
      }

      self = this;
      // pick the sprite transform and sheet half from the flight angle
      if(angle >= 0 && self.angle < 30 || self.angle >= 330 && self.angle <= 360) {
         // frame is passed to drawRegion as the region transform and flip picks the sheet half. An
         // angle outside 0 to 360 matches no range and keeps both at 0.
         self.frame = 0;
         self.flip = 0;
      }

      if(self.angle >= 30 && self.angle < 60) {
         self.frame = 0;
         self.flip = 1;
      }

      if(self.angle >= 60 && self.angle < 120) {
         self.frame = 5;
         self.flip = 0;
      }

      if(self.angle >= 120 && self.angle < 150) {
         self.frame = 5;
         self.flip = 1;
      }

      if(self.angle >= 150 && self.angle < 210) {
         self.frame = 3;
         self.flip = 0;
      }

      if(self.angle >= 210 && self.angle < 240) {
         self.frame = 3;
         self.flip = 1;
      }

      if(self.angle >= 240 && self.angle < 300) {
         self.frame = 6;
         self.flip = 0;
      }

      if(self.angle >= 300 && self.angle < 330) {
         self.frame = 6;
         self.flip = 1;
      }

      this.imageId = 65;
   }

   public final void draw(Graphics graphics) {
      Image image;
      if((image = ImageLoader.load(this.imageId)) != null) {
         // The source region is the full width and half the height, starting at 0 or height/2
         // according to flip.
         graphics.drawRegion(image, 0, this.flip * Graphics.height(image) / 2, Graphics.width(image), Graphics.height(image) / 2, this.frame, this.pathX[this.step], this.pathY[this.step], 3);
      }

   }

   public final void update() {
      if(this.step < this.pathX.length) {
         ++this.step;
      }

      // With n waypoints this runs on the nth update. step is clamped back to the last index, and
      // that waypoint is overwritten with the exact target.
      if(this.step >= this.pathX.length) {
         this.step = this.pathX.length - 1;
         this.pathX[this.step] = this.targetX;
         this.pathY[this.step] = this.targetY;
         this.arrived = true;
         if(this.countdown == 0) {
            this.ready = true;
         }

         // The landing spawn faces -1 when the victim is right of the target. Owner damage of zero
         // or less routes the hit to resolveHit instead of onCollide.
         spawnAt(this.countdown, 0, this.targetX, this.targetY, this.victim.x > this.targetX?-1:1);
         if(this.owner.getDamage() <= 0) {
            Drawable.resolveHit(this.owner, this.victim.type);
         } else {
            this.owner.onCollide(this.victim);
         }

         EffectList.addFrontEffectSimple(59, this.targetX, this.targetY);
      }

   }
}
