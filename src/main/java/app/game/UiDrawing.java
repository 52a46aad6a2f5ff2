/*
 * Draws the text box of the message dialogs and of the menu caption: a light panel with the
 * framed border of the game's panels.
 */
package app.game;

public final class UiDrawing {

	public static void drawPanel(Graphics g, int x, int y, int w, int h) {
		Painter.drawPanel(g, x, y, w, h, 60, 60, Assets.panelFrames[1], true);
	}
}
