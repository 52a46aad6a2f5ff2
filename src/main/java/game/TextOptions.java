/*
 * Plain holder of a title and its option strings.
 */
package game;

public final class TextOptions {

    public String title;

    public String[] options;
}
