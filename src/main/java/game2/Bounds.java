/*
 * A mutable rectangle given by its left and top corner, width and height.
 */
package game2;

public class Bounds
{
    public int left;
    public int top;
    public int width;
    public int height;
}
