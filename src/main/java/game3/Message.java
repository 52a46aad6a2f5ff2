/*
 * Plain holder for a title and its lines of text.
 */
package game3;

public final class Message {
	public String title;
	public String[] lines;
}
