/*
 * Holds two public two-dimensional byte tables, rows and cols, for other code.
 */
package game2;

public final class ByteTables
{
    public byte[][] rows;
    public byte[][] cols;
}
