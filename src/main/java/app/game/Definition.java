/*
 * What the server says about one kind of stat: its label, with a '#' for each number, and its
 * type (0 plain, 4 second number in percent, 7 both numbers decimal). Registry.listPool holds them
 * by stat id.
 */
package app.game;

public final class Definition {
	public byte type;
	public String label;

	public Definition(byte type, String label) {
		this.type = type;
		this.label = label;
	}
}
