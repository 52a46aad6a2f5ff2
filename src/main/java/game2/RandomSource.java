/*
 * Wraps java.util.Random, optionally seeded for repeatable sequences, behind two integer helpers.
 */
package game2;

import java.util.Random;

public final class RandomSource {
    private Random random;

    public RandomSource() {
        this.random = new Random();
    }

    public RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public final int nextBelow(int bound) {
        return random.nextInt(bound);
    }

    /**
     * Returns a value from min up to bound - 1; bound must exceed min, or Random.nextInt throws.
     */
    public final int nextBetween(int min, int bound) {
        return min + random.nextInt(bound - min);
    }
}
