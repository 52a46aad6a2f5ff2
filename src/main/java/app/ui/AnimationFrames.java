/*
 * Loads one image plus its frame width, height and count from FrameTable by file id. It draws a
 * single frame by cutting out the strip that starts at y = frameHeight × index.
 */
package app.ui;

import javax.microedition.lcdui.Image;

/**
 * Animation frames stored one below the other in a single image.
 */
public final class AnimationFrames {
    private Image image;
    private short frameWidth;
    private short frameHeight;
    public short frameCount;

    public AnimationFrames(int fileID) {
        this.image = FrameTable.loadImage(fileID);
        this.frameWidth = (short) FrameTable.frameWidth(fileID);
        this.frameHeight = (short) FrameTable.frameHeight(fileID);
        this.frameCount = (short) FrameTable.frameCount(fileID);
    }

    public final void drawFrame(int frameIndex, int x, int y, int unusedA, int anchor, Painter g) {
        // Nothing is drawn when the image did not load or when the index is past the last frame.
        if (this.image != null && frameIndex <= this.frameCount - 1) {
            // Example: with frameHeight 16, frame 2 is copied from source y 32.
            g.drawRegion(this.image, 0, this.frameHeight * frameIndex, this.frameWidth, this.frameHeight, 0, x, y, anchor);
        }
    }
}
