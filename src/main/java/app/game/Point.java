/*
 * Mutable int coordinate pair; the no-argument constructor leaves both at zero.
 */
package app.game;

public final class Point {
	public int x;
	public int y;

	public Point(final int x, final int y) {
		this.x = x;
		this.y = y;
	}

	public Point() {
	}
}
