/*
 * Mutable pair of int coordinates; the no-argument constructor leaves both at zero.
 */
package game;

public final class Point
{
    public int x;
    public int y;
    
    public Point(final int x, final int y) {
        this.x = x;
        this.y = y;
    }
    
    public Point() {
    }
}
