/*
 * The dots that circle a unit's icon: a tail of dots running round a ring, one chain for frame
 * levels 1 to 5, two for 6 to 10 and three for 11 to 15; levels 16 to 30 repeat them in the bright
 * colours. Unit draws the ring itself beside its tier frame and through draw when it has none.
 */
package app.game;

import app.game.code.main.AppState;

public final class SpriteSheet {

	/** The colour rows in use, one row for each (level - 1) % 5: six dot colours, then the ring's. */
	public int[][] colors;
	public int[][] baseColors = {
			{ 0x80C0FF, 0x6FA7DD, 0x5E8EBC, 0x4E759B, 0x3D5C7A, 0x2C4359, 0x2C4359 },
			{ 0x60FF60, 0x53DD53, 0x47BC47, 0x3A9B3A, 0x2E7A2E, 0x215921, 0x215921 },
			{ 0x4080FF, 0x376FDD, 0x2F5EBC, 0x274E9B, 0x1E3D7A, 0x162C59, 0x162C59 },
			{ 0xD060FF, 0xB453DD, 0x9947BC, 0x7E3A9B, 0x632E7A, 0x482159, 0x482159 },
			{ 0xFFC030, 0xDDA729, 0xBC8E23, 0x9B751D, 0x7A5C17, 0x594310, 0x594310 } };
	public int[][] brightColors = {
			{ 0xE0FFFF, 0xCCFFFF, 0xABE1FF, 0x8AB8E5, 0x6A8FB3, 0x496682, 0x2C4359 },
			{ 0xC0FFC0, 0xADFFAD, 0x90FF90, 0x74E574, 0x57B357, 0x3B823B, 0x215921 },
			{ 0xA0E0FF, 0x8ECCFF, 0x75ABFF, 0x5D8AE5, 0x456AB3, 0x2C4982, 0x162C59 },
			{ 0xFFC0FF, 0xFFADFF, 0xEE90FF, 0xC374E5, 0x9857B3, 0x6D3B82, 0x482159 },
			{ 0xFFFF90, 0xFFFF7E, 0xFFE168, 0xE5B852, 0xB38F3B, 0x826625, 0x594310 } };
	/** Sizes of the dots, head first. */
	public int[] dotSizes = { 5, 4, 4, 3, 3, 2 };
	/** Ticks each dot trails the one before it. */
	public int spacing = 3;

	/** x of a point on a ring of the given size, 4 degrees further on each tick: 0 to size. */
	public static int orbitX(int tick, int size) {
		return size / 2 + Geometry.cos(tick * 4) * size / 2048;
	}

	/** y of the same point; size marks the lowest point of the ring. */
	public static int orbitY(int tick, int size) {
		return size / 2 + Geometry.sin(tick * 4) * size / 2048;
	}

	/**
	 * The ring and its chains centred on x, y at the given size, as Unit draws them inline at size
	 * 22; dots at the lowest point move down by shift pixels.
	 */
	public void draw(int x, int y, int level, int size, Graphics g, int shift) {
		if (level <= 0) {
			return;
		}
		colors = baseColors;
		if (level > 15) {
			level -= 15;
			colors = brightColors;
		}
		int row = (level - 1) % 5;
		g.setColor(colors[row][6]);
		g.drawOval(x - size / 2 - 1, y - size / 2 - 1, size, size + shift);
		drawChain(g, x, y, row, 0, size, shift);
		if (level >= 6 && level < 11) {
			drawChain(g, x, y, row, 44, size, shift);
		}
		if (level >= 11) {
			drawChain(g, x, y, row, 28, size, shift);
			drawChain(g, x, y, row, 57, size, shift);
		}
	}

	private void drawChain(Graphics g, int x, int y, int row, int behind, int size, int shift) {
		for (int dot = 0; dot < dotSizes.length; dot++) {
			int t = AppState.tick - behind - dot * spacing;
			int down = orbitY(t, size) == size ? shift : 0;
			g.setColor(colors[row][dot]);
			g.fillOval(x - size / 2 + orbitX(t, size) - dotSizes[dot] / 2 - 1,
					y - size / 2 + orbitY(t, size) - dotSizes[dot] / 2 - 1 + down, dotSizes[dot], dotSizes[dot]);
		}
	}
}
