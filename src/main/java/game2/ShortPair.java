/*
 * A pair of shorts. The constructor takes ints and keeps only their low 16 bits.
 */
package game2;

public final class ShortPair {
    public short first;
    public short second;

    public ShortPair(int first, int second) {
        super();
        this.first = (short) first;
        this.second = (short) second;
    }
}
