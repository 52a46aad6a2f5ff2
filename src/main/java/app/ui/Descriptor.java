/*
 * An immutable pair of a kind byte and a name, readable only through its two getters.
 */
package app.ui;

public final class Descriptor {
	private byte kind;
	private String name;

	public final byte getKind() {
		return this.kind;
	}

	public final String getName() {
		return this.name;
	}

	// the first argument is not stored
	public Descriptor(final byte tag, final byte kind, final String name) {
		this.kind = kind;
		this.name = name;
	}
}
