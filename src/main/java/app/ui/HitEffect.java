/*
 * Delivers an effect code to an entity at construction: a particle placed at the entity's posY
 * plus half its getKind() value goes to onHitBy, then the entity is reset and this sprite
 * finished. Once done, update spawns effectId at the entity and marks itself destroyed when
 * effectId is 0.
 */
package app.ui;

// Applies a hit particle at the center of an entity.
public final class HitEffect extends Sprite {

	public HitEffect(Entity target, int effectCode) {
		actor = target;
		Particle particle = new Particle(effectCode, x, y, 0L);

		particle.x = actor.posX;
		particle.y = (short) (actor.posY + actor.getKind() / 2);

		actor.onHitBy(particle, actor.posX, actor.posY + actor.getKind() / 2);
		actor.reset();
		finish();
	}

	public final void update() {
		super.update();
		if (this.done && actor != null) {
			if (effectId == 0) {
				destroyed = true;
			}
			spawnEffect(effectId, 0, actor.posX, actor.posY, 1);
		}
	}
}
