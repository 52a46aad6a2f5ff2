/*
 * A font of the game: an lcdui Font with a colour. The static fields are the fonts the screens
 * draw with, one colour each; tier holds one font per item tier. drawString anchors 0 left, 1
 * right and 2 centre at the top of the line; its flag adds a dark outline.
 */
package app.game;

import javax.microedition.lcdui.Font;

public final class Colors {

	public static Colors normal = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFFFFFF);
	public static Colors normalAlt = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xE0E0A0);
	public static Colors title = new Colors(Font.SIZE_SMALL, Font.STYLE_BOLD, 0xFFD040);
	public static Colors text = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFFFFFF);
	public static Colors small = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xC0C0C0);
	public static Colors shadow = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x000000);
	public static Colors altShadow = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x202040);
	public static Colors menuFont = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFFFFFF);
	public static Colors captionFont = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFFFF00);
	/**
	 * These three aliases are the same objects as shadow and normal, so changing color on any of
	 * them changes every name that shares it.
	 */
	public static Colors fontShadow = shadow;
	public static Colors fontWhite = normal;
	public static Colors fontBlack = shadow;
	public static Colors fontYellow = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFFFF00);
	public static Colors fontRed = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFF3030);
	public static Colors fontGreen = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x30FF30);
	public static Colors fontOrange = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xFF9020);
	public static Colors fontBrown = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xA06030);
	public static Colors fontBlue = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x4080FF);
	public static Colors fontCyan = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x40FFFF);
	public static Colors fontGray = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x909090);
	public static Colors fontPurple = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xC060FF);
	public static Colors fontSilver = new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xD0D0E0);
	/**
	 * ItemStat.getColor's results index this array: 0 is the plain white, 1 the green of a gain
	 * and 5 the red of a loss.
	 */
	public static Colors[] tier = { normal, fontGreen, fontBlue, fontPurple, fontOrange, fontRed, fontYellow,
			fontCyan };
	/** The tier colours darkened, for text on light panels; index 0 is normalAlt. */
	public static Colors[] tierAlt = { normalAlt, new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x208020),
			new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x2050C0), new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x8030C0),
			new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xC06010), new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xC02020),
			new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0xA09000), new Colors(Font.SIZE_SMALL, Font.STYLE_PLAIN, 0x208080) };

	public Font font;
	public int color;

	public Colors(int size, int style, int color) {
		// Font.getFont takes face, style and size in that order, the reverse of this constructor's
		// size and style.
		this.font = Font.getFont(Font.FACE_SYSTEM, style, size);
		this.color = color;
	}

	public int getWidth(String s) {
		// A null string measures 0 wide, so a missing label takes up no room.
		return s == null ? 0 : font.stringWidth(s);
	}

	public int getHeight() {
		return font.getHeight();
	}

	public void drawString(Graphics g, String s, int x, int y, int anchor, boolean outlined) {
		if (s == null) {
			return;
		}
		// Every anchor other than 1 or 2 falls back to left; the text always hangs from y as its
		// top.
		int lcdAnchor = javax.microedition.lcdui.Graphics.TOP
				| (anchor == 1 ? javax.microedition.lcdui.Graphics.RIGHT
						: anchor == 2 ? javax.microedition.lcdui.Graphics.HCENTER
								: javax.microedition.lcdui.Graphics.LEFT);
		g.g.setFont(font);
		// The outline is the text drawn four times in black, one pixel left, right, up and down,
		// before the real colour goes on top.
		if (outlined) {
			g.g.setColor(0);
			g.g.drawString(s, x - 1, y, lcdAnchor);
			g.g.drawString(s, x + 1, y, lcdAnchor);
			g.g.drawString(s, x, y - 1, lcdAnchor);
			g.g.drawString(s, x, y + 1, lcdAnchor);
		}
		// The wrapped lcdui Graphics keeps this font and colour after the call, so later drawing
		// that needs another colour must set it.
		g.g.setColor(color);
		g.g.drawString(s, x, y, lcdAnchor);
	}

	/** Breaks s into lines no wider than width, at spaces where it can and inside a word where it must. */
	public String[] wrap(String s, int width) {
		ObjectList lines = new ObjectList();
		String[] words = Fonts.split(s == null ? "" : s, " ");
		String line = "";
		for (int i = 0; i < words.length; i++) {
			String word = words[i];
			// The first word of a line is taken without a leading space.
			String joined = line.length() == 0 ? word : line + " " + word;
			if (getWidth(joined) <= width) {
				line = joined;
				continue;
			}
			// The words gathered so far are closed as a line before the word that would not fit.
			if (line.length() > 0) {
				lines.add(line);
			}
			// A word wider than the whole width is cut into pieces. Each piece keeps at least one
			// character, so the loop always ends, even when one character alone is wider than
			// width. For a width that fits three characters, "abcdefg" gives "abc" and "def", and
			// "g" starts the next line.
			while (word.length() > 1 && getWidth(word) > width) {
				int cut = word.length() - 1;
				while (cut > 1 && getWidth(word.substring(0, cut)) > width) {
					cut--;
				}
				lines.add(word.substring(0, cut));
				word = word.substring(cut);
			}
			// The rest of the word starts a new line that later words may join.
			line = word;
		}
		// An empty or null string still gives one empty line, so the result is never empty.
		if (line.length() > 0 || lines.size() == 0) {
			lines.add(line);
		}
		String[] result = new String[lines.size()];
		lines.copyInto(result);
		return result;
	}
}
