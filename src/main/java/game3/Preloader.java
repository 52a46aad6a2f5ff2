/*
 * Builds six 4-by-8 grids through GameUtil.newGrid when constructed and keeps none of the results.
 */
package game3;

public final class Preloader {
   public Preloader() {
      GameUtil.newGrid(4, 8);
      GameUtil.newGrid(4, 8);
      GameUtil.newGrid(4, 8);
      GameUtil.newGrid(4, 8);
      GameUtil.newGrid(4, 8);
      GameUtil.newGrid(4, 8);
   }
}
