/*
 * Holds one java.util.Random, seeded when a seed is given so the sequence repeats.
 */
package game4;

import java.util.Random;

// Wrapper around java.util.Random
public final class RandomSource {
    private Random random;

    public RandomSource() {
        this.random = new Random();
    }

    public RandomSource(long seed) {
        this.random = new Random(seed);
    }

    // returns random int in [0, bound)
    public final int nextInt(int bound) {
        return this.random.nextInt(bound);
    }

    // returns random int in [from, to)
    public final int nextInt(int from, int to) {
        // Offsets a draw over the span: nextInt(5, 8) yields 5, 6 or 7.
        return from + this.random.nextInt(to - from);
    }
}
