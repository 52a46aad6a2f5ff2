/*
 * Holds a width and height narrowed from int to short on construction.
 */
package app.ui;

public final class ShortSize {
    public short width;
    public short height;

    public ShortSize(int width, int height) {
        this.width = (short) width;
        this.height = (short) height;
    }
}
