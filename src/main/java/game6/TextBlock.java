/*
 * Plain holder for a title and its lines of text, with no logic of its own.
 */
package game6;

public final class TextBlock  {
 public TextBlock()
    {

    }

    public String title;
    public String[] lines;
}
