/*
 * An icon of the tile and item sheets: its image, null while it has not arrived.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class Icon {
	public Image image;

	public Icon(Image image) {
		this.image = image;
	}

	public int getWidth() {
		return image == null ? 0 : image.getWidth();
	}
}
