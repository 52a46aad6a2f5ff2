/*
 * Plain rectangle holder with public x, y, width and height and no behavior.
 */
package game4;

public class Region {
  public int x;
  public int y;
  public int width;
  public int height;
}
