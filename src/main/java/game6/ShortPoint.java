/*
 * A pair of short coordinates; the constructor truncates int arguments to 16 bits.
 */
package game6;

public final class ShortPoint {
    public short x;
    public short y;

    public ShortPoint(int px, int py) {
        this.x = (short)px;
        this.y = (short)py;
    }
}
