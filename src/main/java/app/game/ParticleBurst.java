package app.game;

/**
 * Spawns rounds of effect 394 at set frames: at construction on every particle, at frame 5 near
 * each particle, and at frames 10, 15 and 20 in growing random counts and spreads around the first
 * particle's position, finishing at frame 20.
 */
public final class ParticleBurst extends Entity {

	private ObjectList particles;
	private int frame;

	public ParticleBurst(ObjectList particleList) {
		particles = new ObjectList();
		particles = particleList;
		for (int i = 0; i < particles.size(); i++) {
			GameObject h;
			// Null entries are skipped; the last argument grows with the index.
			if ((h = (GameObject) particles.elementAt(i)) != null)
				EntityList.addParticle(394, h.x, h.y, i * Painter.random(5));
		}

		GameObject h;
		// Position comes from the first particle and is left unchanged if it is null.
		if ((h = (GameObject) particles.elementAt(0)) != null) {
			x = h.x;
			y = h.y;
		}
	}

	public final void update() {
		frame++;
		int i;
		int i5;
		if (frame == 5) {
			for (int j = 0; j < particles.size(); j++) {
				GameObject h;
				if ((h = (GameObject) particles.elementAt(j)) != null)
					EntityList.addParticle(394, h.x + Painter.randomOffset(10, 30), h.y + Painter.randomOffset(10, 30), j
							* Painter.random(5));
			}

		}
		if (frame == 10) {
			i = Painter.randomBetween(4, 7);
			for (int k = 0; k < i; k++)
				EntityList.addParticle(394, x + Painter.randomOffset(30, 50), y + Painter.randomOffset(20, 40), k
						* Painter.random(5));

		}
		if (frame == 15) {
			i5 = Painter.randomBetween(5, 10);
			for (int j1 = 0; j1 < i5; j1++)
				EntityList.addParticle(394, x + Painter.randomUpTo(50), y + Painter.randomUpTo(100), j1
						* Painter.random(5));

		}
		if (frame >= 20) {
			int k1 = Painter.randomBetween(7, 12);
			for (int l1 = 0; l1 < k1; l1++) {
				EntityList.addParticle(394, x + Painter.randomUpTo(100), y + Painter.randomUpTo(150), l1
						* Painter.random(5));
			}

			done = true;
		}
	}
}
