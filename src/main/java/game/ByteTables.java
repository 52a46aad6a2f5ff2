/*
 * Holds two public two-dimensional byte arrays, primary and secondary, with no behaviour.
 */
package game;

public final class ByteTables {
   public byte[][] primary;
   public byte[][] secondary;
}
