/*
 * Hit effect that finishes at once: the constructor places a particle at the target's mid-height,
 * refreshes the target and finishes. update then spawns the follow-up effect at the target's
 * position while done is set.
 */
package game;

public final class HitEffect extends Effect {
   public HitEffect(MapNode target, int particleType) {
      this.target = target;
      // The particle is built at this effect's own x and y, then moved to the target's x and to
      // posY plus half the target's size.
      Particle particle;
      (particle = new Particle(particleType, this.x, this.y, 0L)).x = this.target.posX;
      particle.y = (short)(this.target.posY + this.target.getSize() / 2);
      this.target.addParticle(particle, this.target.posX, this.target.posY + this.target.getSize() / 2);
      this.target.refresh();
      this.finish();
   }

   public final void update() {
      super.update();
      if(this.done && this.target != null) {
         if(this.effectType == 0) {
            this.signaled = true;
         }

         Effect.spawn(this.effectType, 0, this.target.posX, this.target.posY, 1);
      }

   }
}
