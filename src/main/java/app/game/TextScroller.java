/*
 * Types a text out: setText wraps it to a width at a place on screen; its owner advances
 * charIndex and lineIndex each frame, and draw shows the lines already typed in full and the
 * current line up to charIndex.
 */
package app.game;

public final class TextScroller {

	/** Set by setText: the owner types only while it is set. */
	public boolean active;
	public String[] lines;
	public int lineIndex;
	public int charIndex;
	private int x;
	private int y;
	private Colors font;

	/** line is the line typing starts at; the lines before it show at once. */
	public void setText(String text, int line, int x, int y, int width, Colors font) {
		this.lines = font.wrap(text, width);
		this.lineIndex = line;
		this.charIndex = 0;
		this.x = x;
		this.y = y;
		this.font = font;
		this.active = true;
	}

	/** offsetY moves the text down from where setText placed it. */
	public void draw(Graphics g, int offsetY) {
		int lineHeight = font.getHeight();
		for (int i = 0; i < lines.length && i <= lineIndex; i++) {
			String shown = lines[i];
			if (i == lineIndex && charIndex < shown.length()) {
				shown = shown.substring(0, charIndex);
			}
			font.drawString(g, shown, x, y + offsetY + i * lineHeight, 0, false);
		}
	}
}
