/*
 * Plain holder for a message title and its text lines.
 */
package game2;

public final class MessageData
{
    public String title;
    public String[] lines;
}
