/*
 * Plain holder for two byte grids, tiles and masks, with no logic.
 */
package game6;

public final class ByteTable {

   public byte[][] tiles;
   public byte[][] masks;
}
