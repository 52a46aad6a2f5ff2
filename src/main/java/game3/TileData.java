/*
 * Holds two two-dimensional byte arrays, frames and masks, with no behaviour.
 */
package game3;

public final class TileData {

    public byte[][] frames;
    public byte[][] masks;
}
