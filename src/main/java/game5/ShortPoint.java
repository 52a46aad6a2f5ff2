/*
 * Coordinate pair stored as shorts; the constructor narrows its int arguments, dropping high bits.
 */
package game5;

public final class ShortPoint
{

    public ShortPoint(int x, int y)
    {
        this.x = (short)x;
        this.y = (short)y;
    }

    public short x;
    public short y;
}
