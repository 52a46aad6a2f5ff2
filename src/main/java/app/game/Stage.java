/*
 * The map: width by height tiles of 16 pixels, tileSize tiles to a row. paintBackground draws the
 * ground and the background tiles inside the camera's view, paintForeground the tiles over the
 * objects. The three slots mark tiles by their row-major index. The ground has no art: a blank
 * checked placeholder shows the grid.
 */
package app.game;

import app.game.code.main.AppState;

public final class Stage {

	public static final int TILE = 16;
	public static int width = 40;
	public static int height = 30;
	public static int tileSize = width;
	public static int originX;
	public static int originY;
	public static Pool slot1 = new Pool();
	public static Pool slot2 = new Pool();
	public static Pool slot3 = new Pool();
	public static ObjectList background = new ObjectList();
	public static ObjectList foreground = new ObjectList();

	public static void paintBackground(Graphics g) {
		int left = Math.max(0, Layout.cameraX / TILE);
		int top = Math.max(0, Layout.cameraY / TILE);
		int right = Math.min(width, (Layout.cameraX + AppState.screenWidth) / TILE + 1);
		int bottom = Math.min(height, (Layout.cameraY + AppState.screenHeight) / TILE + 1);
		for (int ty = top; ty < bottom; ty++) {
			for (int tx = left; tx < right; tx++) {
				g.setColor(((tx + ty) & 1) == 0 ? 0x1E3A24 : 0x26472C);
				g.fillRect(tx * TILE, ty * TILE, TILE, TILE);
			}
		}
		paintTiles(g, background);
	}

	public static void paintForeground(Graphics g) {
		paintTiles(g, foreground);
	}

	private static void paintTiles(Graphics g, ObjectList tiles) {
		for (int i = 0; i < tiles.size(); i++) {
			TileRef tile = (TileRef) tiles.get(i);
			if (tile.isVisible(Layout.cameraX)) {
				tile.draw(g);
			}
		}
	}
}
