/*
 * Mutable pair of int coordinates; the no-argument constructor leaves both at zero.
 */
package game4;

public final class IntPoint {
    public int x;
    public int y;

    public IntPoint(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public IntPoint() {
    }
}
