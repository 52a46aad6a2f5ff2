/*
 * A mutable pair of ints. The no-argument constructor leaves both fields at zero.
 */
package game2;

public final class IntPair {
    public int first;
    public int second;

    public IntPair(int first, int second) {
        super();
        this.first = first;
        this.second = second;
    }

    public IntPair() {
    }
}
