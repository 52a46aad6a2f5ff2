/*
 * Draws single frames from a strip image whose frame size and count come from ImageLoader for the
 * given id.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class AnimSprite {

    private Image image;
    private short frameWidth;
    private short frameHeight;
    public short frameCount;

    public AnimSprite(final int id) {
	image = ImageLoader.getImage(id);
	frameWidth = (short) ImageLoader.frameWidth(id);
	frameHeight = (short) ImageLoader.frameHeight(id);
	frameCount = (short) ImageLoader.getFrameCount(id);
    }

    public final void draw(final int frame, final int x, final int y,
	    final int animId, final int anchor, final Graphics g) {
	// Frames are stacked vertically, so frame n starts at y = n * frameHeight. Frames past the
	// last one, or a missing image, draw nothing.
	if (image != null && frame <= frameCount - 1) {
	    // single frame blit
	    g.drawRegion(image, 0, (frame * frameHeight), frameWidth, frameHeight, 0, x, y, anchor);
	}
    }
}
