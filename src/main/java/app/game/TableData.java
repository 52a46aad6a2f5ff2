/*
 * Tile id table: every id listed from index 2 on is drawn as remap[1]; null keeps ids as they are.
 */
package app.game;

public final class TableData {
	public static short[] remap;
}
