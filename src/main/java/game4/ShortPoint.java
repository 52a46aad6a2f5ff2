/*
 * Pair of short coordinates. The constructor narrows its int arguments, so values outside the
 * short range wrap.
 */
package game4;

public final class ShortPoint {
    public short x;
    public short y;

    public ShortPoint(int x, int y) {
        this.x = (short) x;
        this.y = (short) y;
    }
}
