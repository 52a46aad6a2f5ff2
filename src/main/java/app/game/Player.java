/*
 * The player's character as the other screens see it: its place on the map, its class (category)
 * and level, which unit tooltips compare with, and showEffect, which plays an effect on the map.
 */
package app.game;

public final class Player {
	public short x;
	public short y;
	public int category;
	public short level;

	public void showEffect(int effect, int x, int y) {
		EntityList.addImage(x, y, effect);
	}
}
