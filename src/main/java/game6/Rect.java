/*
 * Four integer edges with no behaviour; nothing here keeps left ≤ right or top ≤ bottom.
 */
package game6;

public class Rect {
    public int left;
    public int top;
    public int right;
    public int bottom;
}
