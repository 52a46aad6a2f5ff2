/*
 * Pixel offset of a tile image from its grid corner, cached by TileRef under the image id.
 */
package app.game;

public final class SpriteOffset {
	public int x;
	public int y;

	public SpriteOffset(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
