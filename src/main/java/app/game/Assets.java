/*
 * The images the screens draw and the checks of what lies on screen. The program ships no art:
 * each image is a blank placeholder of the size its callers cut from it, a dark plate with a
 * lighter edge, so that layouts stay visible.
 */
package app.game;

import javax.microedition.lcdui.Image;

import app.game.code.main.AppState;

public final class Assets {

	public static String cornerLabel = "";
	/** Button frames by MenuItem state, normal half over selected half. */
	public static Image[] frames = { placeholder(Layout.defaultWidth, Layout.defaultHeight * 2),
			placeholder(32, 64), placeholder(60, 118), placeholder(50, 44), placeholder(21, 42),
			placeholder(19, 32), placeholder(20, 40) };
	public static Image[] panelFrames = { placeholder(60, 60), placeholder(60, 60), placeholder(60, 60) };
	public static Image[] panelImages = { placeholder(60, 60) };
	public static Image[] frameImages = { placeholder(8, 8), placeholder(8, 8), placeholder(8, 8),
			placeholder(8, 8), placeholder(8, 8), placeholder(12, 50) };
	public static Image[] barImages = { placeholder(62, 18), placeholder(62, 14), placeholder(62, 18) };
	/** Slot frames, drawn over the item they hold: the last is an outline only. */
	public static Image[] slotImages = { placeholder(24, 24), placeholder(24, 24), placeholder(24, 24),
			outline(24, 24) };
	public static Image[] sprites = { placeholder(16, 16), placeholder(16, 16), placeholder(16, 16),
			placeholder(16, 16) };
	/** Category markers: three rows of two 12 by 14 frames. */
	public static Image sheet = placeholder(12, 84);
	/** Unit tier frames, tiers 1 to 5 stacked: 25 by 25 and the small 20 by 19. */
	public static Image qualityFrames = placeholder(25, 125);
	public static Image smallQualityFrames = placeholder(20, 95);
	/** The twelve spinner frames shown while a unit's icon has not arrived, and the unit mark. */
	public static Image loadingIcon = placeholder(Spinner.frameWidth, Spinner.frameHeight * 12);
	public static Image markIcon = placeholder(8, 8);
	public static Player player = new Player();
	/** The marker category of each map object type that has one, as the server sent it. */
	public static Pool categories = new Pool();

	/** The marker category of a type: 0 to 2, or -1 for none. */
	public static int getCategory(int type) {
		Integer category = (Integer) categories.get(new Integer(type));
		return category == null ? -1 : category.intValue();
	}

	public static Image placeholder(int w, int h) {
		Image image = Image.createImage(w, h);
		javax.microedition.lcdui.Graphics g = image.getGraphics();
		g.setColor(0x303848);
		g.fillRect(0, 0, w, h);
		g.setColor(0x8890A0);
		g.drawRect(0, 0, w - 1, h - 1);
		return image;
	}

	/** A placeholder for a frame drawn over its content: the lighter edge, clear inside. */
	public static Image outline(int w, int h) {
		int[] rgb = new int[w * h];
		for (int i = 0; i < rgb.length; i++) {
			if (i % w == 0 || i % w == w - 1 || i / w == 0 || i / w == h - 1) {
				rgb[i] = 0xFF8890A0;
			}
		}
		return Image.createRGBImage(rgb, w, h, true);
	}

	/** Whether a w by h box at map position x, y meets the camera's view. */
	public static boolean isOnScreen(int x, int y, int w, int h) {
		return x + w > Layout.cameraX && x < Layout.cameraX + AppState.screenWidth && y + h > Layout.cameraY
				&& y < Layout.cameraY + AppState.screenHeight;
	}

	/** Whether an entity's point lies in the camera's view. */
	public static boolean isVisible(Entity e) {
		return isOnScreen(e.x, e.y, 0, 0);
	}

	public static void drawString(Graphics g, String text, int x, int y, int anchor, Colors font) {
		font.drawString(g, text, x, y, anchor, false);
	}

	public static void drawText(Graphics g, String text, int x, int y, int anchor, Colors font, boolean outlined) {
		font.drawString(g, text, x, y, anchor, outlined);
	}
}
