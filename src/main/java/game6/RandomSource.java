/*
 * Thin wrapper over java.util.Random that can be seeded to give repeatable sequences.
 */
package game6;

import java.util.Random;

public final class RandomSource {

    private Random random;

    public RandomSource() {
        this.random = new Random();
    }

    public RandomSource(long seed) {
        super();
        this.random = new Random(seed);
    }

    public final int nextInt(int bound) {
        return this.random.nextInt(bound);
    }

    /**
     * The result runs from min to max - 1. max must exceed min, or Random rejects the bound.
     */
    public final int nextIntInRange(int min, int max) {
        return min + this.random.nextInt(max - min);
    }


}
