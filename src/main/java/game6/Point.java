/*
 * A mutable pair of int coordinates; the empty constructor leaves both at zero.
 */
package game6;

public final class Point {
    public int x;
    public int y;

    public Point(int px, int py) {
        this.x = px;
        this.y = py;
    }

    public Point() {}
}
