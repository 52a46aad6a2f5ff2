/*
 * Holds a title and its text lines.
 */
package app.game;

public final class Message {
    public String title;
    public String[] lines;
}
