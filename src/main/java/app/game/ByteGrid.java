/*
 * Plain holder of two public two-dimensional byte arrays; it has no logic and allocates neither.
 */
package app.game;

public final class ByteGrid {
	public byte[][] tileData;
	public byte[][] tileFlags;
}
