/*
 * Wraps java.util.Random, seeded or not. nextIntInRange returns min inclusive to max exclusive and
 * needs max greater than min.
 */
package app.ui;

import java.util.Random;

public final class RandomHelper {
    private Random random;

    public RandomHelper() {
        random = new Random();
    }

    public RandomHelper(long seed) {
        random = new Random(seed);
    }

    public final int nextInt(int max) {
        return random.nextInt(max);
    }

    public final int nextIntInRange(int min, int max) {
        return min + random.nextInt(max - min);
    }
}
