/*
 * Mutable pair of x and y offsets; the empty constructor leaves both zero.
 */
package app.ui;

public final class Offset {
    public int xOffset;
    public int yOffset;

    public Offset(int xOffset, int yOffset) {
        this.xOffset = xOffset;
        this.yOffset = yOffset;
    }

    public Offset() {
    }
}
