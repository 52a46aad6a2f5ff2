/*
 * Moves an effect from a start point toward a target GameObject at a fixed speed, re-reading the
 * target's position each update, then stays on it for five updates before resolving the hit.
 * update() turns the dx, dy gap into an angle, steps speed along it with fixed-point sin and cos,
 * and snaps each axis when the step reaches it. It leaves trail effects on the way, and draw()
 * shows four copies of frame row 3 around the target only after arrival.
 */
package game6;

import javax.microedition.lcdui.Image;

public final class HomingProjectile extends Effect {

   private int dx;
   private int dy;
   private int angle;
   private int frameRow = 3;
   private int targetX;
   private int targetY;
   private int spriteId;
   private int hitCount;
   private boolean visible;
   private short speed;
   private short stepX;
   private short stepY;
   private boolean reachedX;
   private boolean reachedY;
   private int distX;
   private int distY;


   /**
    * Target x and y come from the target's row and baseY fields, with y lowered by 5 until the
    * first update re-reads them.
    */
   public HomingProjectile(short startX, short startY, GameObject target) {
      this.x = startX;
      this.y = startY;
      this.target = target;
      this.targetX = target.row;
      this.targetY = target.baseY;
      this.spriteId = 16;
      this.speed = 15;
      this.targetY += 5;
   }

   private static void spawnEffect(int x, int y, int id) {
      ImageLoader effect;
      Layers.addBackEffect(effect = new ImageLoader(x, y, id, 4));
   }

   public final void draw(Graphics g) {
      Image image;
      if(this.visible && (image = ImageLoader.sheet(this.spriteId)) != null) {
         try {
            // Copies sit 15 pixels left and right of the target and 10 above and below it, all
            // lifted 5 pixels.
            g.drawRegion(image, 0, this.frameRow * ImageLoader.frameHeight(this.spriteId), ImageLoader.frameWidth(this.spriteId), ImageLoader.frameHeight(this.spriteId), 0, this.targetX + 15, this.targetY - 5, 3);
            g.drawRegion(image, 0, this.frameRow * ImageLoader.frameHeight(this.spriteId), ImageLoader.frameWidth(this.spriteId), ImageLoader.frameHeight(this.spriteId), 0, this.targetX - 15, this.targetY - 5, 3);
            g.drawRegion(image, 0, this.frameRow * ImageLoader.frameHeight(this.spriteId), ImageLoader.frameWidth(this.spriteId), ImageLoader.frameHeight(this.spriteId), 0, this.targetX, this.targetY + 10 - 5, 3);
            g.drawRegion(image, 0, this.frameRow * ImageLoader.frameHeight(this.spriteId), ImageLoader.frameWidth(this.spriteId), ImageLoader.frameHeight(this.spriteId), 0, this.targetX, this.targetY - 10 - 5, 3);
            return;
         } catch (Exception e) {
            Exception exc = e;
            e.printStackTrace();
            return;
         }
      }

   }

   public final void update() {
      if(this.target != null) {
         this.targetX = this.target.row;
         this.targetY = this.target.baseY;
      }

      this.dx = (short)(this.targetX - this.x);
      this.dy = (short)(this.targetY - this.y);
      this.angle = Strings.angle(this.dx, this.dy);
      // Each product is shifted right by 10 bits, so a speed of 15 gives at most 15 pixels per
      // axis per update.
      this.stepX = (short)(this.speed * Strings.sin(this.angle) >> 10);
      this.stepY = (short)(this.speed * Strings.cos(this.angle) >> 10);
      this.x += this.stepX;
      this.y += this.stepY;
      this.distX = Math.abs(this.x - this.targetX);
      this.distY = Math.abs(this.y - this.targetY);
      // An axis snaps to the target once its remaining distance is no larger than this update's
      // step.
      if(this.distX <= Math.abs(this.stepX)) {
         this.x = (short)this.targetX;
         this.reachedX = true;
      }

      if(this.distY <= Math.abs(this.stepY)) {
         this.y = (short)this.targetY;
         this.reachedY = true;
      }

	      // In these target states the projectile counts as arrived at once.
	      if(this.target.layer == 1 && (this.target.getCost() == 1 || this.target.getCost() == 5)) {
	    	  this.reachedX = true;
	    	  this.reachedY = true;
	      }

      if(this.reachedX && this.reachedY) {
         this.x = this.targetX;
         this.y = targetY;
         // Impact effect 54 is spawned only on the first update at the target; hitCount keeps
         // rising each update after.
         if(this.hitCount < 1) {
            spawnEffect(this.x, this.y, 54);
         }

         ++this.hitCount;
         this.visible = true;
      }

      // On the fifth update at the target the effect ends and spawns an effect of its type facing
      // away from the source; it then kills the target when getRange() is 0 or less, or else links
      // the target to the source.
      if(this.hitCount == 5) {
         this.done = true;
         if(this.type == 0) {
            this.flagged = true;
         }

         Effect.spawn(this.type, 0, this.target.row, this.target.baseY, this.source.row > this.target.row?-1:1);
         if(this.target.getRange() <= 0) {
            Drawable.kill(this.target, this.source.column);
         } else {
            this.target.linkTo(this.source);
         }
      }

      // Trail effects are left only while neither axis matches the target.
      if(this.x != this.targetX && this.y != this.targetY) {
         spawnEffect(this.x, this.y, 19);
         spawnEffect(this.x, this.y, 16);
      }

   }
}
