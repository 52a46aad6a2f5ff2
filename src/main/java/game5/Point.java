/*
 * Mutable pair of int coordinates; the no-argument constructor leaves both at zero.
 */
package game5;

public final class Point
{

    public Point(int x, int y)
    {
        this.x = x;
        this.y = y;
    }

    public Point()
    {
    }

    public int x;
    public int y;
}
