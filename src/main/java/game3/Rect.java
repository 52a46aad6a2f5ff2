/*
 * Plain rectangle given by its left/top corner and size, all zero at first.
 */
package game3;

public class Rect {
	public int left;
	public int top;
	public int width;
	public int height;

	public Rect() {
		this.left = 0;
		this.top = 0;
		this.width = 0;
		this.height = 0;
	}
}
