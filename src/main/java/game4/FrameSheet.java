/*
 * Draws single frames from a strip image whose frames are stacked vertically, taking the image and
 * the frame size and count from ImageLoader by resource id.
 */
package game4;

import javax.microedition.lcdui.Image;

public final class FrameSheet {
    private short frameWidth;
    private short frameHeight;
    public short frameCount;
    private Image image;

    public FrameSheet(int imgRes) {
        image = ImageLoader.loadImage(imgRes);
        frameWidth = (short) ImageLoader.frameWidth(imgRes);
        frameHeight = (short) ImageLoader.frameHeight(imgRes);
        frameCount = (short) ImageLoader.frameCount(imgRes);
    }

    /**
     * Frame n is cut from y = n * frameHeight, so with 16-pixel frames frame 2 starts at row 32; a
     * missing image or a frame past the last draws nothing.
     */
    public final void drawFrame(int frame, int x, int y, int flags, int anchor, Graphics g) {
        if (image != null && frame <= frameCount - 1)
            g.drawRegion(image, 0, frame * frameHeight, frameWidth, frameHeight, 0, x, y, anchor);
    }
}
