/*
 * Turns its owner into a particle burst at the owner's centre, hides it and expires at once. Each
 * later update, once the base class reports finished, ends the effect and spawns a splash at the
 * owner.
 */
package game3;

public final class Impact extends Effect
{
    public Impact(final GameObject owner, final int effectId) {
        this.owner = owner;
        final Particle particle = new Particle(effectId, this.x, this.y, 0L);
        particle.x = this.owner.posX;
        particle.y = (short)(this.owner.posY + this.owner.getCellHeight() / 2);
        this.owner.onPlace(particle, this.owner.posX, this.owner.posY + this.owner.getCellHeight() / 2);
        this.owner.onHide();
        expire();
    }
    
    public final void update() {
        super.update();
        if (super.finished && this.owner != null) {
            if (super.layer == 0) {
                super.done = true;
            }
            Effect.spawnSplash(super.layer, 0, this.owner.posX, this.owner.posY, 1);
        }
    }
}
