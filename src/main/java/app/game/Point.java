/*
 * Mutable int coordinate pair; the no-argument constructor leaves both at zero.
 */
package app.game;

public final class Point {
	public int x;
	public int y;

	public Point(final int x1, final int y1) {
		this.x = x1;
		this.y = y1;
	}

	public Point() {
	}
}
