/*
 * Immutable pair of a level byte and a text string, set once by the constructor.
 */
package game3;

public final class LevelEntry {
	private byte level;
	private String text;

	public LevelEntry(final byte b, final byte b2, final String s) {
		this.level = b2;
		this.text = s;
	}

	public final byte getLevel() {
		return this.level;
	}

	public final String getText() {
		return this.text;
	}
}
