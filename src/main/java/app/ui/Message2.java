/*
 * Plain holder for a text and its option strings, with no behavior.
 */
package app.ui;

public final class Message2 {
	public String text;
	public String[] options;
}
