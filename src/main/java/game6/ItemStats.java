/*
 * Plain holder for four numeric item stats.
 */
package game6;

public final class ItemStats {

    public short power;
    public byte armor;
    public byte speed;
    public byte range;


}
