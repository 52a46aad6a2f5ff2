/*
 * Wraps one loaded image whose frames are stacked vertically, with frame size and count looked up
 * by the same id from ImageLoader.
 */
package game6;

import javax.microedition.lcdui.Image;

public final class SpriteSheet {

	private Image image;

	private short frameWidth;

	private short frameHeight;

	public short frameCount;

	public SpriteSheet(int id) {
		this.image = ImageLoader.getImage(id);
		this.frameWidth = (short) ImageLoader.getFrameWidth(id);
		this.frameHeight = (short) ImageLoader.getFrameHeight(id);
		this.frameCount = (short) ImageLoader.getFrameCount(id);
	}

	/**
	 * Frame idx is cut from row idx*frameHeight; an index past frameCount-1, or a missing image,
	 * draws nothing.
	 */
	public final void drawFrame(int idx, int x, int y, int reserved, int anchor, Graphics g) {
		if ((this.image != null) && (idx <= this.frameCount - 1)) {
			g.drawRegion(this.image, 0, idx * this.frameHeight, this.frameWidth, this.frameHeight, 0, x, y, anchor);
		}
	}

}
