/*
 * Receiver of menu actions: MenuItem.activate calls handle with the item's action id and data,
 * and MenuItem.paint(g, x, y) hands the drawing of the item's content to paint.
 */
package app.game;

public interface MenuHandler {

	void handle(int action, Object data);

	void paint(Graphics g, int action, int x, int y, Object extra);
}
