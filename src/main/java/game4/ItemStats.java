/*
 * Plain holder of a count, level bounds and tier; no behaviour.
 */
package game4;

public final class ItemStats {
    public short count;
    public byte maxLevel;
    public byte minLevel;
    public byte tier;
}
