/*
 * Rectangle given by two corners, (x1, y1) and (x2, y2).
 */
package game;

public class Bounds {

    public int x1;

    public int y1;

    public int x2;

    public int y2;
}
