/*
 * Plain holder pairing a title with an array of text lines.
 */
package game4;

public final class TextBlock {
  public String title;
  public String[] lines;
}
