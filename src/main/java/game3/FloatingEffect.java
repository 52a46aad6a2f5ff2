/*
 * Shows a short sprite animation that rises 5 pixels per update; spawn creates one and places it
 * on EffectManager's secondary list.
 */
package game3;

import javax.microedition.lcdui.Image;

public final class FloatingEffect extends Effect {
	private int effectId;
	private int frame;

	private FloatingEffect(final int x, final int y, final int effectId) {
		this.frame = 0;
		this.x = x;
		this.y = y;
		this.effectId = effectId;
	}

	@Override
	public final void draw(final Graphics g) {
		Image image;
		if ((image = ImageLoader.image(this.effectId)) != null) {
			// The source row is the frame-order entry for the current step times the frame height;
			// nothing is drawn until the image is loaded.
			g.drawRegion(image, 0, ImageLoader.frameOrder[this.effectId][this.frame] * ImageLoader.frameHeight(this.effectId), ImageLoader.frameWidth(this.effectId), ImageLoader.frameHeight(this.effectId), 0, this.x, this.y, 3);
		}
	}

	public static void spawn(final int x, final int y, final int type) {
		final FloatingEffect effect;
		EffectManager.addEntity(effect = new FloatingEffect(x, y, type));
	}

	@Override
	public final void update() {
		++this.frame;
		this.y -= 5;
		// E.g. a 6-entry frame order finishes at frame 5, and EffectManager removes it in that
		// same update.
		if (this.frame >= ImageLoader.frameOrder[this.effectId].length - 1) {
			this.finished = true;
		}
	}
}
