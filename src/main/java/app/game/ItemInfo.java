/*
 * Pairs a kind byte with a text string, exposed only through getters.
 */
package app.game;

public final class ItemInfo {
    private byte kind;
    private String text;

    public ItemInfo(byte unused, byte kind , String text) {
        this.kind = kind;
        this.text = text;
   }

    public final byte getKind() {
        return this.kind;
    }

    public final String getText() {
        return this.text;
    }
}
