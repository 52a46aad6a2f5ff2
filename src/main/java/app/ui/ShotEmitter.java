/*
 * Follows a unit's position each update and keeps looping its animation frame. When the unit is in
 * state 3 and attacking, it finishes itself and fires one bullet from the unit toward every entity
 * in targets. If the unit leaves state 3, it finishes without firing.
 */
package app.ui;

// Spawns one bullet per target from the unit's position once the unit attacks.
public final class ShotEmitter extends Actor {

	public Unit unit;
	public ObjectList targets = new ObjectList();

	public ShotEmitter() {
		anchorX = new int[1];
		anchorY = new int[1];

	}

	public final void reset() {
	}

	public final void update() {
		frame++;
		if (frame >= FrameTable.frameCount(animId)) {
			frame = 0;

		}
		if (unit != null) {
			anchorX[0] = unit.posX;
			// The anchor sits above the unit's position by getKind(), the same offset used as the
			// bullets' start height.
			anchorY[0] = unit.posY - unit.getKind();
			if (unit.state == 3) {

				if (unit.attacking) {
					finish();
					int size = targets.size();
					for (int i = 0; i < size; i++) {

						Entity target = (Entity) targets.get(i);

						Bullet bullet = new Bullet(unit.posX, (short) (unit.posY - unit.getKind()),
								target, (byte) 119, (byte) 45, (byte) -2, (byte) 0x20,
								(-target.getKind() << 1) / 3);
						// effectIds is indexed by target position, so it needs at least as many
						// entries as targets.
						bullet.effectId = effectIds[i];
						bullet.setOwner(unit);
						bullet.styleId = 0xe9;

						EffectList.add(bullet);
					}

				}
			} else {
				finish();
			}

		}
	}
}
