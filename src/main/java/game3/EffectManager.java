/*
 * Keeps two global effect lists, primaryEffects and secondaryEffects, built when the class loads.
 * The static helpers create a Particle, an ImageLoader or a given Effect and append it to one
 * list. clears() sets both to null, so the helpers throw NullPointerException until cinitclone
 * runs again.
 */
package game3;

public final class EffectManager extends ItemList {
	public static EffectManager primaryEffects;
	public static EffectManager secondaryEffects;

	public EffectManager() {
	}

	public final void update() {
		Effect effect;
		// Walks backwards so removing a finished effect never shifts an unvisited one into index
		// i; an effect is removed in the same update that sets finished.
		for (int i = this.size() - 1; i >= 0; --i) {
			if ((effect = (Effect) this.get(i)) != null) {
				effect.update();
				if (effect.finished) {
					this.remove(i);
				}
			}
		}
	}

	public final void draw(final Graphics g) {
		Effect effect;
		for (int i = 0; i < this.size(); ++i) {
			// Hidden effects are drawn only when Images.isShown accepts them; null slots are
			// skipped.
			if ((effect = (Effect) this.get(i)) != null && (!effect.hidden || Images.isShown(effect))) {
				effect.draw(g);
			}
		}
	}

	public static void addSprite(final int x, final int y, final int type) {
		secondaryEffects.add(new ImageLoader(x, y, type, 0));
	}

	public static void addEffectPrimary(final int kind, final int x, final int y) {
		final Particle particle = new Particle(kind, x, y, kind);
		primaryEffects.add(particle);
	}

	public static void addEffectSecondary(final int kind, final int x, final int y) {
		final Particle particle = new Particle(kind, x, y, kind);
		secondaryEffects.add(particle);
	}

	public static void addEffectWithValue(final int kind, final int x, final int y, final int value) {
		// Always creates a Particle of kind 394 that carries value.
		final Particle particle = new Particle(394, x, y, 394, value);
		secondaryEffects.add(particle);
	}

	public static void addEffectWithCallback(final int kind, final int x, final int y, final Callback callback) {
		final Particle particle;
		(particle = new Particle(55, x, y, 55)).setCallback(callback);
		secondaryEffects.add(particle);
	}

	public static void addEntity(final Effect o) {
		secondaryEffects.add(o);
	}

	public static void addEntityPrimary(final Effect o) {
		primaryEffects.add(o);
	}

	public static void addSpritePrimary(final int x, final int y, final int type) {
		primaryEffects.add(new ImageLoader(x, y, type, 0));
	}

    public static void cinitclone() {

        primaryEffects = new EffectManager();
        secondaryEffects = new EffectManager();
    }

public static void clears() {
        primaryEffects = null;
        secondaryEffects = null;
    }
	static{Static.regClass(65);cinitclone();}
}
