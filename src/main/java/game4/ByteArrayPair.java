/*
 * Plain holder for two two-dimensional byte arrays, with no behaviour.
 */
package game4;

public final class ByteArrayPair {
    public byte[][] primary;
    public byte[][] secondary;
}
