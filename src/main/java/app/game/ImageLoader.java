/*
 * The effects' images and frame tables, and the plain image effect. Each image id is a strip of
 * frames stacked downwards, frameWidth by frameHeight, getFrameCount of them; the program ships no
 * art, so getImage makes a blank placeholder of that size on first use and keeps it. frameTable
 * holds for each id the order its frames play in. An ImageLoader placed in an EntityList shows
 * image id at x, y: after delay updates it plays the id's frameTable row once and finishes.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class ImageLoader extends Entity {

	private static final byte[] ORDER = { 0, 1, 2, 3, 4, 5 };
	public static byte[][] frameTable = new byte[400][];
	private static Image[] images = new Image[400];

	static {
		for (int i = 0; i < frameTable.length; i++) {
			frameTable[i] = ORDER;
		}
	}

	private int step;
	private int delay;

	public ImageLoader(int x, int y, int id, int delay) {
		this.x = x;
		this.y = y;
		this.imageId = id;
		this.delay = delay;
	}

	public static Image getImage(int id) {
		if (images[id] == null) {
			images[id] = Assets.placeholder(frameWidth(id), frameHeight(id) * getFrameCount(id));
		}
		return images[id];
	}

	public static int frameWidth(int id) {
		return 16;
	}

	public static int frameHeight(int id) {
		return 16;
	}

	public static int getFrameCount(int id) {
		return ORDER.length;
	}

	public void update() {
		if (delay > 0) {
			delay--;
		} else if (++step >= frameTable[imageId].length) {
			done = true;
		}
	}

	public void draw(Graphics g) {
		if (delay <= 0 && step < frameTable[imageId].length) {
			g.drawRegion(getImage(imageId), 0, frameTable[imageId][step] * frameHeight(imageId), frameWidth(imageId),
					frameHeight(imageId), 0, x, y, 3);
		}
	}
}
