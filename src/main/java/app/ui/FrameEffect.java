/*
 * One-shot sprite that steps through a FrameTable frame set while rising 5 px per update. It sets
 * active once frameIndex reaches the set's last index.
 */
package app.ui;

import javax.microedition.lcdui.Image;

public final class FrameEffect extends Sprite {
	private int frameSet;
	private int frameIndex;

	private FrameEffect(final int x, final int y, final int frameSet) {
		this.frameIndex = 0;
		this.x = x;
		this.y = y;
		this.frameSet = frameSet;
	}

	public final void render(final Graphics graphics) {
		final Image image;
		if ((image = FrameTable.imageOf(this.frameSet)) != null) {
			// Source y is the frame number listed at frameIndex times the frame height; nothing is
			// drawn while the image is missing.
			graphics.drawRegion(image, 0, FrameTable.frameIndices[this.frameSet][this.frameIndex] * FrameTable.frameHeight(this.frameSet), FrameTable.frameWidth(this.frameSet), FrameTable.frameHeight(this.frameSet), 0, this.x, this.y, 3);
		}
	}

	/**
	 * The constructor is private, so this is the only way to create one; addFrontEffect appends it
	 * to EffectList.back.
	 */
	public static void spawn(final int x, final int y, final int frameSet) {
		final FrameEffect frameEffect;
		EffectList.addFrontEffect(frameEffect = new FrameEffect(x, y, frameSet));
	}

	public final void update() {
		++this.frameIndex;
		this.y -= 5;
		if (this.frameIndex >= FrameTable.frameIndices[this.frameSet].length - 1) {
			super.active = true;
		}
	}
}
