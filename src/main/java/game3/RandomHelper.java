/*
 * Wraps a java.util.Random, either unseeded or seeded for repeatable sequences, and returns ints
 * below a bound or within a range.
 */
package game3;

import java.util.Random;

public final class RandomHelper {
	private Random random;

	public RandomHelper() {
		this.random = new Random();
	}

	public RandomHelper(long seed) {
		this.random = new Random(seed);
	}

	public final int nextBelow(int bound) {
		return this.random.nextInt(bound);
	}

	public final int nextBetween(int min, int max) {
		// The result lies in [min, max). max must exceed min, or nextInt throws.
		return min + this.random.nextInt(max - min);
	}
}
