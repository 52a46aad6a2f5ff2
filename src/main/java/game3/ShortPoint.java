/*
 * Pair of short coordinates; ints outside the short range wrap, so 40000 becomes -25536.
 */
package game3;

public final class ShortPoint {
    public short x;
    public short y;

    public ShortPoint(int x, int y) {
        this.x = (short)x;
        this.y = (short)y;
    }

}
