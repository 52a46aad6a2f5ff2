/*
 * Thin wrapper over java.util.Random, optionally seeded; nextInRange returns min up to but not
 * including max.
 */
package game;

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

   public final int nextInRange(int min, int max) {
      return min + this.random.nextInt(max - min);
   }
}
