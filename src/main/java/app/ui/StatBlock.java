/*
 * Plain holder for a short code with tier, slot and count bytes.
 */
package app.ui;

public final class StatBlock {

    public short code;

    public byte tier;

    public byte slot;

    public byte count;
}
