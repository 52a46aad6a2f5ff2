/*
 * Wraps java.util.Random for bounded ints; nextInRange returns from min up to but excluding max,
 * so max must exceed min.
 */
package game5;

import java.util.Random;

public final class RandomSource {

	private Random random;

	public RandomSource() {
		random = new Random();
	}

	public RandomSource(long seed) {
		random = new Random(seed);
	}

	public final int nextBound(int bound) {
		return random.nextInt(bound);
	}

	public final int nextInRange(int min, int max) {
		return min + random.nextInt(max - min);
	}

}
