/*
 * Drawing and number helpers shared by the screens: framed panels and titles, the random numbers
 * the effects and map objects draw, amounts with thousands separators, palette colours, and the
 * id bases and largest image sizes of the tile and item icons.
 */
package app.game;

import javax.microedition.lcdui.Image;

import app.game.code.main.AppState;

public final class Painter {

	public static int idBase;
	public static int iconBase;
	public static int maxWidth;
	public static int maxHeight;
	public static int[] borderColors = { 0x3A2E07, 0xC27C0F, 0x6B4A12 };

	/**
	 * A panel of w by h: filled, edged with the three border colours, and with the frame image's
	 * corners when there is one. cornerW and cornerH give the size of the frame image's tiles; the
	 * last flag picks the lighter fill.
	 */
	public static void drawPanel(Graphics g, int x, int y, int w, int h, int cornerW, int cornerH, Image frame,
			boolean light) {
		g.setColor(light ? 0x2A3A6A : 0x1A2040);
		g.fillRect(x, y, w, h);
		for (int k = 0; k < borderColors.length; k++) {
			g.setColor(borderColors[k]);
			g.drawRect(x + k, y + k, w - 1 - (k << 1), h - 1 - (k << 1));
		}
		if (frame != null) {
			int cw = Math.min(Math.min(cornerW, frame.getWidth()) / 4, w / 2);
			int ch = Math.min(Math.min(cornerH, frame.getHeight()) / 4, h / 2);
			g.drawRegion(frame, 0, 0, cw, ch, 0, x, y, 0);
			g.drawRegion(frame, 0, 0, cw, ch, 2, x + w - cw, y, 0);
			g.drawRegion(frame, 0, 0, cw, ch, 1, x, y + h - ch, 0);
			g.drawRegion(frame, 0, 0, cw, ch, 3, x + w - cw, y + h - ch, 0);
		}
	}

	public static void drawTitle(Graphics g, int x, int y, Colors font, String title) {
		font.drawString(g, title, x, y - font.getHeight() / 2, 2, true);
	}

	/** 1234567 becomes "1.234.567". */
	public static String formatAmount(int amount) {
		String digits = String.valueOf(Math.abs(amount));
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < digits.length(); i++) {
			if (i > 0 && (digits.length() - i) % 3 == 0) {
				sb.append('.');
			}
			sb.append(digits.charAt(i));
		}
		return amount < 0 ? "-" + sb.toString() : sb.toString();
	}

	public static int getColor(int index) {
		return ColorTable.colors[index % ColorTable.colors.length];
	}

	/** 0 to n - 1. */
	public static int random(int n) {
		return n <= 0 ? 0 : Math.abs(AppState.random.nextInt() % n);
	}

	/** min to max, both included. */
	public static int randomBetween(int min, int max) {
		return min + random(max - min + 1);
	}

	/** -n to n. */
	public static int randomUpTo(int n) {
		return randomBetween(-n, n);
	}

	/** min to max away from zero, on either side. */
	public static int randomOffset(int min, int max) {
		int d = randomBetween(min, max);
		return AppState.random.nextInt() < 0 ? -d : d;
	}
}
