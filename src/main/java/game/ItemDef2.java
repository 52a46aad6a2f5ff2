/*
 * Holds a kind byte and label set once by the constructor.
 */
package game;

public final class ItemDef2 {
    private byte kind;
    private String label;

    public ItemDef2(byte group, byte kind, String label) {
        this.kind = kind;
        this.label = label;
    }

    public final byte getKind() {
        return this.kind;
    }

    public final String getLabel() {
        return this.label;
    }
}
