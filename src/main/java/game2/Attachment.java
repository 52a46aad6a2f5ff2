/*
 * Hangs an ActionEffect on the owner at its vertical middle, calls onEnter and starts. Once the
 * inherited advance reports finished, layer-0 objects stop and an impact spawns at the owner's
 * position.
 */
package game2;

public final class Attachment extends GameObject {
    public Attachment(EntityBase owner, int effectId) {
        this.owner = owner;
        ActionEffect effect;
        (effect = new ActionEffect(effectId, this.x, this.y, 0L)).x = this.owner.posX;
        effect.y = (short) (this.owner.posY + this.owner.getHeight() / 2);
        this.owner.attachEffect(effect, this.owner.posX, this.owner.posY + this.owner.getHeight() / 2);
        this.owner.onEnter();
        start();
    }

    public final void advance() {
        super.advance();
        if (this.finished && this.owner != null) {
            if (this.layer == 0) {
                this.stopped = true;
            }

            GameObject.spawnImpact(this.layer, 0, this.owner.posX, this.owner.posY, 1);
        }

    }
}
