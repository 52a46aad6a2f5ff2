/*
 * A mutable rectangle given by top, left, height and width.
 */
package app.game;

public class Rect {
    public int top;
    public int left;
    public int height;
    public int width;

}
