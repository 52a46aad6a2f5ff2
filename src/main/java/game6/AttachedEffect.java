/*
 * Hits a target at once. The constructor places a particle at row and baseY + getRank()/2, passes
 * it to onHit, activates the target and finishes. update then shows the damage at the target.
 */
package game6;

public final class AttachedEffect extends Effect {
   public AttachedEffect(GameObject target, int particleId) {
      this.target = target;
      Particle particle;
      (particle = new Particle(particleId, this.x, this.y, 0L)).x = this.target.row;
      particle.y = (short)(this.target.baseY + this.target.getRank() / 2);
      this.target.onHit(particle, this.target.row, this.target.baseY + this.target.getRank() / 2);
      this.target.onActivate();
      this.finish();
   }

   public final void update() {
      super.update();
      if(this.done && this.target != null) {
         if(this.damage == 0) {
            this.missed = true;
         }

         Effect.showDamage(this.damage, 0, this.target.row, this.target.baseY, 1);
      }
   }
}
