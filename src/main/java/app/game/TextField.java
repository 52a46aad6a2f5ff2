/*
 * A one-line text input drawn as a box. The focused field takes the keys its screen hands it:
 * digits always, other typed characters unless the input mode is 1 (numbers only), and the
 * clear key deletes the last character. On touch screens a press on the field focuses it and a
 * press elsewhere leaves it. While focused it shows a blinking cursor.
 */
package app.game;

import app.game.code.main.AppState;

public final class TextField {

	public int x;
	public int y;
	public int width;
	public int height;
	public boolean focused;
	/** What the screen's focus points at while this field takes the keys. */
	public Object focusNode = this;
	private StringBuffer text = new StringBuffer();
	private int inputMode;

	public TextField() {
	}

	public TextField(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public static int getLineHeight() {
		return Fonts.normal.getHeight();
	}

	public void setText(String s) {
		text.setLength(0);
		text.append(s);
	}

	public String getText() {
		return text.toString();
	}

	public void setInputMode(int mode) {
		inputMode = mode;
	}

	public void setFocused(boolean focused) {
		this.focused = focused;
	}

	/** A tap picked this field. */
	public void select() {
		focused = true;
	}

	/** True when the key was taken: a character typed or deleted. */
	public boolean handleKey(int keyCode) {
		if (!focused) {
			return false;
		}
		if (keyCode == -8) {
			if (text.length() > 0) {
				text.setLength(text.length() - 1);
			}
			return true;
		}
		if (keyCode >= '0' && keyCode <= '9' || inputMode != 1 && keyCode >= ' ') {
			text.append((char) keyCode);
			return true;
		}
		return false;
	}

	public void update() {
		if (AppState.touchScreen && AppState.pointerPressed[0]) {
			focused = AppState.isPointerInRect(x, y, width, height, 0);
		}
	}

	public void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		g.fillRect(x, y, width, height);
		g.setColor(0x6B4A12);
		g.drawRect(x, y, width - 1, height - 1);
		// A text wider than the box shows its end, where the typing is.
		String shown = text.toString();
		while (shown.length() > 0 && Colors.shadow.getWidth(shown) > width - 8) {
			shown = shown.substring(1);
		}
		int textY = y + (height - Colors.shadow.getHeight()) / 2;
		Colors.shadow.drawString(g, shown, x + 4, textY, 0, false);
		if (focused && AppState.tick / 5 % 2 == 0) {
			int cursorX = x + 4 + Colors.shadow.getWidth(shown);
			g.setColor(0);
			g.fillRect(cursorX, textY, 1, Colors.shadow.getHeight());
		}
	}

	/** Draws the field and, when framed, a frame around it while it is focused. */
	public void paintFocus(Graphics g, boolean framed) {
		paint(g);
		if (framed && focused) {
			g.setColor(0xFFD040);
			g.drawRect(x - 1, y - 1, width + 1, height + 1);
			g.drawRect(x - 2, y - 2, width + 3, height + 3);
		}
	}
}
