/*
 * What ItemMenu.poll found this frame: the row under a press, and whether a tap activated it.
 */
package app.game;

public final class MenuResult {
	public boolean pressed;
	public boolean activated;
	public int index = -1;
}
