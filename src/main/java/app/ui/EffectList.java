/*
 * Keeps two static sprite lists, front and back, which are created at class init and nulled by
 * clears. Its helpers build particles or frame effects and append them. The body decides the list,
 * not the name: addFront, addBackSpark, addSpark, addModified and addFrontEffect append to back,
 * while addBack, addBackEffect and addFrontImage append to front.
 */
package app.ui;

public final class EffectList extends ObjectList {
	public static EffectList front;
	public static EffectList back;

	public final void update() {
		// Walking from the end lets removeAt(i) drop a finished sprite without skipping the next
		// one. A sprite leaves right after the update that sets its active flag, so it is never
		// drawn again.
		for (int i = this.size() - 1; i >= 0; --i) {
			final Sprite sprite;
			if ((sprite = (Sprite)this.get(i)) != null) {
				sprite.update();
				if (sprite.active) {
					this.removeAt(i);
				}
			}
		}
	}

	public final void render(final Graphics graphics) {
		for (int i = 0; i < this.size(); ++i) {
			final Sprite sprite;
			// Culled sprites are drawn only while Assets.isOnScreen reports them visible; the
			// others are always drawn, in list order.
			if ((sprite = (Sprite)this.get(i)) != null && (!sprite.culled || Assets.isOnScreen(sprite))) {
				sprite.render(graphics);
			}
		}
	}

	public static void addFront(final int kind, final int first, final int second) {
		back.add(new FrameTable(kind, first, second, 0));
	}

	public static void addBack(final int kind, final int first, final int second) {
		final Particle particle = new Particle(kind, first, second, kind);
		front.add(particle);
	}

	public static void addBackSpark(final int kind, final int first, final int second) {
		final Particle particle = new Particle(kind, first, second, kind);
		back.add(particle);
	}

	public static void addSpark(final int kind, final int first, final int second, final int value) {
		// The kind argument is ignored; the particle is always kind 394 with the given value.
		final Particle particle = new Particle(394, first, second, 394, value);
		back.add(particle);
	}

	public static void addModified(final int kind, final int first, final int second, final Callback callback) {
		final Particle particle;
		(particle = new Particle(55, first, second, 55)).setCallback(callback);
		back.add(particle);
	}

	public static void addFrontEffect(final Sprite sprite) {
		back.add(sprite);
	}

	public static void addBackEffect(final Sprite sprite) {
		front.add(sprite);
	}

	public static void addFrontImage(final int kind, final int first, final int second) {
		front.add(new FrameTable(kind, first, second, 0));
	}

	public static void clears() {
		EffectList.front = null;
		EffectList.back = null;
	}

	static {
		Static.regClass(65);
		cinitclone();
	}

	public static void cinitclone() {
		EffectList.front = new EffectList();
		EffectList.back = new EffectList();
	}

	public EffectList() {
		super();
	}
}
