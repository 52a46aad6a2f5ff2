/*
 * Mutable rectangle of position and size with public fields and no behavior.
 */
package app.ui;

public class Bounds {
	public int x;
	public int y;
	public int width;
	public int height;

	public Bounds() {
	}
}
