/*
 * Attaches a particle at the target's mid-height when created, then spawns an impact at the target
 * once the base update marks it done.
 */
package game5;

public final class TargetHit extends Entity {
    public TargetHit(Target target, int effectId) {
        this.target = target;
        // The particle is created at this entity's own position and then moved onto the target's
        // centre.
        Particle particle = new Particle(effectId, this.x, this.y, 0L);
        particle.x = this.target.x;
        particle.y = (short) (this.target.y + this.target.height() / 2);
        this.target.attach(particle, this.target.x, this.target.y + this.target.height() / 2);
        this.target.refresh();
        this.refresh();
    }

    public final void update() {
        super.update();
        if (this.done) {
            if (this.target != null) {
                if (this.timer == 0) {
                    this.finished = true;
                }

                Entity.spawnImpact(this.timer, 0, this.target.x, this.target.y, 1);
            }

        }
    }
}
