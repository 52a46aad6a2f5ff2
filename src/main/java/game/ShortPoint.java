/*
 * Holds x and y as shorts; the constructor narrows ints, so out-of-range values wrap.
 */
package game;

public final class ShortPoint
{
    public short x;
    public short y;
    
    public ShortPoint(int x, int y)
    {
        this.x = (short)x;
        this.y = (short)y;
    }
}
