/*
 * The game's drawing surface: wraps the lcdui Graphics of the current frame and passes each call
 * through. imageWidth and imageHeight measure an image, giving 0 for a missing one.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class Graphics {

	/**
	 * This field is public so that Colors draws text through it directly and Layout reads the clip
	 * from it.
	 */
	public javax.microedition.lcdui.Graphics g;

	public Graphics(javax.microedition.lcdui.Graphics g) {
		this.g = g;
	}

	/**
	 * A missing image measures 0, so layout sums can run before the image exists.
	 */
	public static int imageWidth(Image image) {
		return image == null ? 0 : image.getWidth();
	}

	public static int imageHeight(Image image) {
		return image == null ? 0 : image.getHeight();
	}

	public void setColor(int rgb) {
		g.setColor(rgb);
	}

	public void setClip(int x, int y, int w, int h) {
		g.setClip(x, y, w, h);
	}

	public void translate(int x, int y) {
		g.translate(x, y);
	}

	public int getTranslateX() {
		return g.getTranslateX();
	}

	public int getTranslateY() {
		return g.getTranslateY();
	}

	public void fillRect(int x, int y, int w, int h) {
		g.fillRect(x, y, w, h);
	}

	public void drawRect(int x, int y, int w, int h) {
		g.drawRect(x, y, w, h);
	}

	/**
	 * The oval is a full 360-degree arc inside the w by h box.
	 */
	public void fillOval(int x, int y, int w, int h) {
		g.fillArc(x, y, w, h, 0, 360);
	}

	public void drawOval(int x, int y, int w, int h) {
		g.drawArc(x, y, w, h, 0, 360);
	}

	public void drawImage(Image image, int x, int y, int anchor) {
		// A null image draws nothing.
		if (image != null) {
			g.drawImage(image, x, y, anchor);
		}
	}

	public void drawRegion(Image image, int xSrc, int ySrc, int w, int h, int transform, int x, int y, int anchor) {
		// A null image or a region with no width or height draws nothing.
		if (image != null && w > 0 && h > 0) {
			g.drawRegion(image, xSrc, ySrc, w, h, transform, x, y, anchor);
		}
	}

}
