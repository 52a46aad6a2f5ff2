/*
 * The frames of an animated map object, built from the raw bytes the server sends: cell width and
 * height, then a count of frame sets, each a state, a direction, a cell count and the cells. The
 * cells are stacked downward in the object's icon image, and draw cuts one out and stands it on
 * its bottom centre.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class Animation {

	private int width;
	private int height;
	private Frame[] frames;

	/** iconId names the image the cells are cut from; Crop looks it up and hands it to draw. */
	public Animation(byte[] data, short iconId) {
		width = data[0];
		height = data[1];
		frames = new Frame[data[2]];
		int at = 3;
		for (int i = 0; i < frames.length; i++) {
			Frame frame = new Frame();
			frame.state = data[at++];
			frame.direction = data[at++];
			frame.indices = new byte[data[at++]];
			for (int k = 0; k < frame.indices.length; k++) {
				frame.indices[k] = data[at++];
			}
			frames[i] = frame;
		}
	}

	public int getHeight() {
		return height;
	}

	/** The cell width, which Crop keeps as its timer (the copies of Crop call it the width). */
	public int getWidth() {
		return width;
	}

	/** The frame set of a state and direction, or null when the data has none. */
	public Frame getFrame(int state, int direction) {
		for (int i = 0; i < frames.length; i++) {
			if (frames[i].state == state && frames[i].direction == direction) {
				return frames[i];
			}
		}
		return null;
	}

	/** The cell shown at a position of a state's frame set. */
	public int frameFor(int index, int state, int direction) {
		return getFrame(state, direction).indices[index];
	}

	public void draw(Graphics g, int cell, int x, int y, int transform, Image image) {
		g.drawRegion(image, 0, cell * height, width, height, transform, x, y,
				javax.microedition.lcdui.Graphics.BOTTOM | javax.microedition.lcdui.Graphics.HCENTER);
	}
}
