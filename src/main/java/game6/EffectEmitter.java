/*
 * Keeps an animated effect pinned above a target fighter. When that fighter is triggered, it fires
 * one Projectile from the fighter at each object in effects, each carrying the matching entry of
 * damages.
 */
package game6;

public final class EffectEmitter extends SkillEffect {
   public Fighter target;
   public ObjectList effects = new ObjectList();

   public EffectEmitter() {
      this.posX = new int[1];
      this.posY = new int[1];
   }

   public final void onIdle() {
   }

   public final void tick() {
      ++this.frame;
      if(this.frame >= ImageLoader.getFrameCount(this.imageId)) {
         this.frame = 0;
      }

      if(this.target != null) {
         this.posX[0] = this.target.row;
         this.posY[0] = this.target.baseY - this.target.getRank();
         // The emitter ends without firing as soon as the fighter leaves state 3.
         if(this.target.state != 3) {
            this.finish();
            return;
         }

         if(this.target.triggered) {
            this.finish();
            int count = this.effects.size();

            // effects and damages are paired by index, so damages needs at least as many entries
            // as effects.
            for(int index = 0; index < count; ++index) {
               GameObject victim;
               Projectile projectile;
               (projectile = new Projectile(this.target.row, (short)(this.target.baseY - this.target.getRank()), victim = (GameObject)this.effects.get(index), (byte)119, (byte)45, (byte)-2, (byte)32, (-victim.getRank() << 1) / 3)).damage = this.damages[index];
               projectile.setSource(this.target);
               projectile.effectId = 233;
               EffectPool.addEffect(projectile);
            }
         }
      }

   }
}
