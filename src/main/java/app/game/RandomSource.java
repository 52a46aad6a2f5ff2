/*
 * Thin wrapper over java.util.Random, either unseeded or seeded for a repeatable sequence.
 */
package app.game;

import java.util.Random;

public final class RandomSource {

    private Random random;

    public RandomSource() {
        this.random = new Random();
    }

    public RandomSource(long seed) {
        this.random = new Random(seed);
    }

    public final int nextInt(int bound) {
        return this.random.nextInt(bound);
    }

    /**
     * Returns min through max-1; max must exceed min, or Random.nextInt throws
     * IllegalArgumentException.
     */
    public final int nextIntInRange(int min, int max) {
        return min + this.random.nextInt(max - min);
    }
}
