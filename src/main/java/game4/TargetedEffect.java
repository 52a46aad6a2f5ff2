/*
 * Effect bound to an owner. Construction plays a particle at the owner's mid-height, triggers the
 * owner's death and finishes the effect. Once arrived, update issues the spawn at the owner's
 * position.
 */
package game4;

public final class TargetedEffect extends Effect {
   public TargetedEffect(GameObject owner, int particleId) {
      this.owner = owner;
      Particle particle;
      (particle = new Particle(particleId, this.x, this.y, 0L)).x = this.owner.x;
      particle.y = (short)(this.owner.y + this.owner.getS() / 2);
      this.owner.drawAt(particle, this.owner.x, this.owner.y + this.owner.getS() / 2);
      this.owner.onDeath();
      this.finish();
   }

   public final void update() {
      super.update();
      if(this.arrived && this.owner != null) {
         if(this.countdown == 0) {
            this.ready = true;
         }

         spawnAt(this.countdown, 0, this.owner.x, this.owner.y, 1);
      }

   }
}
