/*
 * Timed burst that spawns effect 394 in waves: once at each point on creation, then around the
 * points at frame 5, around the first point at frames 10 and 15, and in a final wave once the
 * frame reaches 20, after which it finishes.
 */
package game4;

public final class ParticleBurst extends Effect {
    private ObjectList points;
    private int frame;

    /**
     * The list is kept as given, and its first element sets the burst position. Each spawn gets i
     * * randomInt(5) as its last argument, so values start at 0 for the first point and tend to
     * grow with the index.
     */
    public ParticleBurst(final ObjectList points) {
        this.points = new ObjectList();
        this.points = points;
        for (int i = 0; i < this.points.size(); ++i) {
            final GameObject gameObject;
            if ((gameObject = (GameObject) this.points.get(i)) != null) {
                EffectLayer.addFrontEffect(394, gameObject.x, gameObject.y, i * Format.randomInt(5));
            }
        }
        final GameObject gameObject2;
        if ((gameObject2 = (GameObject) this.points.get(0)) != null) {
            this.x = gameObject2.x;
            this.y = gameObject2.y;
        }
    }

    @Override
    public final void update() {
        ++this.frame;
        if (this.frame == 5) {
            for (int i = 0; i < this.points.size(); ++i) {
                final GameObject gameObject;
                if ((gameObject = (GameObject) this.points.get(i)) != null) {
                    EffectLayer.addFrontEffect(394, gameObject.x + Format.randomBetween(10, 30), gameObject.y + Format.randomBetween(10, 30), i * Format.randomInt(5));
                }
            }
        }
        if (this.frame == 10) {
            // Later waves spread wider around x, y, with counts from randomRange(4, 7), then (5,
            // 10), and finally (7, 12).
            for (int randomRange = Format.randomRange(4, 7), j = 0; j < randomRange; ++j) {
                EffectLayer.addFrontEffect(394, this.x + Format.randomBetween(30, 50), this.y + Format.randomBetween(20, 40), j * Format.randomInt(5));
            }
        }
        if (this.frame == 15) {
            for (int randomRange2 = Format.randomRange(5, 10), k = 0; k < randomRange2; ++k) {
                EffectLayer.addFrontEffect(394, this.x + Format.randomBelow(50), this.y + Format.randomBelow(100), k * Format.randomInt(5));
            }
        }
        if (this.frame < 20) {
            return;
        }
        for (int randomRange3 = Format.randomRange(7, 12), l = 0; l < randomRange3; ++l) {
            EffectLayer.addFrontEffect(394, this.x + Format.randomBelow(100), this.y + Format.randomBelow(150), l * Format.randomInt(5));
        }
        this.finished = true;
    }
}
