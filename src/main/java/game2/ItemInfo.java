/*
 * Holds an item's level and text label, fixed at construction and read through two getters.
 */
package game2;

public final class ItemInfo {
    private byte level;
    private String label;

    public ItemInfo(final byte kind, final byte level, final String label) {
        this.level = level;
        this.label = label;
    }

    public final byte getLevel() {
        return this.level;
    }

    public final String getLabel() {
        return this.label;
    }
}
