package app.game;

/**
 * Spawns rounds of effect 394 at set frames: at construction on every object, at frame 5 near
 * each object, and at frames 10, 15 and 20 in growing random counts and spreads around the first
 * object's position, finishing at frame 20.
 */
public final class ParticleBurst extends Entity {

	private ObjectList objects;
	private int frame;

	public ParticleBurst(ObjectList objectList) {
		objects = objectList;
		for (int i = 0; i < objects.size(); i++) {
			GameObject object;
			// Null entries are skipped; the last argument grows with the index.
			if ((object = (GameObject) objects.elementAt(i)) != null)
				EntityList.addParticle(394, object.x, object.y, i * Painter.random(5));
		}

		GameObject object;
		// Position comes from the first object and is left unchanged if it is null.
		if ((object = (GameObject) objects.elementAt(0)) != null) {
			x = object.x;
			y = object.y;
		}
	}

	public final void update() {
		frame++;
		int count10;
		int count15;
		if (frame == 5) {
			for (int j = 0; j < objects.size(); j++) {
				GameObject object;
				if ((object = (GameObject) objects.elementAt(j)) != null)
					EntityList.addParticle(394, object.x + Painter.randomOffset(10, 30), object.y + Painter.randomOffset(10, 30), j
							* Painter.random(5));
			}

		}
		if (frame == 10) {
			count10 = Painter.randomBetween(4, 7);
			for (int k = 0; k < count10; k++)
				EntityList.addParticle(394, x + Painter.randomOffset(30, 50), y + Painter.randomOffset(20, 40), k
						* Painter.random(5));

		}
		if (frame == 15) {
			count15 = Painter.randomBetween(5, 10);
			for (int k = 0; k < count15; k++)
				EntityList.addParticle(394, x + Painter.randomUpTo(50), y + Painter.randomUpTo(100), k
						* Painter.random(5));

		}
		if (frame >= 20) {
			int count20 = Painter.randomBetween(7, 12);
			for (int k = 0; k < count20; k++) {
				EntityList.addParticle(394, x + Painter.randomUpTo(100), y + Painter.randomUpTo(150), k
						* Painter.random(5));
			}

			done = true;
		}
	}
}
