/*
 * Homing projectile that re-aims at its entity on every update and moves 15 px along that angle
 * using fixed-point trig, leaving trail effects. After arrival it shows four hit sprites around
 * the target for five updates. It then finishes, spawns an Effect and damages the entity. update
 * drives all state; draw only shows the hit phase.
 */
package game;

import javax.microedition.lcdui.Image;

public final class Missile extends Effect {
   private int deltaX;
   private int deltaY;
   private int angle;
   private int frame = 3;
   private int targetX;
   private int targetY;
   private int size;
   private int hitCount;
   private boolean hit;
   private short speed;
   private short stepX;
   private short stepY;
   private boolean reachedX;
   private boolean reachedY;
   private int distX;
   private int distY;

   /**
    * targetY is offset here, but update replaces both targets with the entity's position on every
    * frame.
    */
   public Missile(short x, short y, Entity entity) {
      this.x = x;
      this.y = y;
      this.entity = entity;
      this.targetX = entity.posX;
      this.targetY = entity.posY;
      this.size = 16;
      this.speed = 15;
      this.targetY += 5;
   }

   private static void spawnEffect(int x, int y, int effectId) {
      EffectManager.addBack(new ImageLoader(x, y, effectId, 4));
   }

   public final void draw(Canvas canvas) {
      Image image;
      // Drawn only after arrival, as four copies of frame 3: 15 px left and right and 10 px above
      // and below the target, all raised 5 px.
      if (this.hit && (image = ImageLoader.image(this.size)) != null) {
         try {
            canvas.drawRegion(image, 0, this.frame * ImageLoader.frameHeight(this.size), ImageLoader.frameWidth(this.size), ImageLoader.frameHeight(this.size), 0, this.targetX + 15, this.targetY - 5, 3);
            canvas.drawRegion(image, 0, this.frame * ImageLoader.frameHeight(this.size), ImageLoader.frameWidth(this.size), ImageLoader.frameHeight(this.size), 0, this.targetX - 15, this.targetY - 5, 3);
            canvas.drawRegion(image, 0, this.frame * ImageLoader.frameHeight(this.size), ImageLoader.frameWidth(this.size), ImageLoader.frameHeight(this.size), 0, this.targetX, this.targetY + 10 - 5, 3);
            canvas.drawRegion(image, 0, this.frame * ImageLoader.frameHeight(this.size), ImageLoader.frameWidth(this.size), ImageLoader.frameHeight(this.size), 0, this.targetX, this.targetY - 10 - 5, 3);
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   public final void update() {
      if (this.entity != null) {
         this.targetX = this.entity.posX;
         this.targetY = this.entity.posY;
      }

      // The deltas are cut to short before the angle is taken.
      this.deltaX = (short)(this.targetX - this.x);
      this.deltaY = (short)(this.targetY - this.y);
      this.angle = Strings.angle(this.deltaX, this.deltaY);
      // fixed-point step, trig values are scaled by 1024
      this.stepX = (short)(this.speed * Strings.cos(this.angle) >> 10);
      this.stepY = (short)(this.speed * Strings.sin(this.angle) >> 10);
      this.x += this.stepX;
      this.y += this.stepY;
      this.distX = Math.abs(this.x - this.targetX);
      this.distY = Math.abs(this.y - this.targetY);
      // Each axis snaps to the target when its remaining distance is not above the size of
      // this frame's step on that axis; the flags then stay set.
      if (this.distX <= Math.abs(this.stepX)) {
         this.x = (short)this.targetX;
         this.reachedX = true;
      }

      if (this.distY <= Math.abs(this.stepY)) {
         this.y = (short)this.targetY;
         this.reachedY = true;
      }

      // An entity in state 1 whose kindCode is 1 or 5 ends the flight at once.
      if (this.entity.state == 1 && (this.entity.kindCode() == 1 || this.entity.kindCode() == 5)) {
         this.reachedX = true;
         this.reachedY = true;
      }

      if (this.reachedX && this.reachedY) {
         this.x = this.targetX;
         this.y = this.targetY;
         // hitCount counts updates since arrival; impact effect 54 is spawned only on the first.
         if (this.hitCount < 1) {
            spawnEffect(this.x, this.y, 54);
         }

         ++this.hitCount;
         this.hit = true;
      }

      // On the fifth update after arrival, the Effect direction is -1 when target lies right of
      // entity. An entity with no health left goes through Actor.hit with target.power instead of
      // entity.hit.
      if (this.hitCount == 5) {
         this.finished = true;
         if (this.kind == 0) {
            this.hidden = true;
         }

         Effect.spawn(this.kind, 0, this.entity.posX, this.entity.posY, this.target.posX > this.entity.posX ? -1 : 1);
         if (this.entity.health() <= 0) {
            Actor.hit(this.entity, this.target.power);
         } else {
            this.entity.hit(this.target);
         }
      }

      // Trail effects are added only while neither coordinate equals its target.
      if (this.x != this.targetX && this.y != this.targetY) {
         spawnEffect(this.x, this.y, 19);
         spawnEffect(this.x, this.y, 16);
      }

   }
}
