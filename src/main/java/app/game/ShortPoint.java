/*
 * Short coordinate pair; the constructor narrows its int arguments by casting.
 */
package app.game;

public final class ShortPoint {
	public short x;
	public short y;

	public ShortPoint(final int x, final int y) {
		this.x = (short)x;
		this.y = (short)y;
	}
}
