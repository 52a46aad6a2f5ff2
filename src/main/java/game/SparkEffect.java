/*
 * Spark burst timed by update calls. The constructor adds effect 394 at every point with random
 * delays. Later waves on ticks 5, 10 and 15 add more, first around the points and then around the
 * first point's position, each using a larger random spread. The last wave, on tick 20, also marks
 * the effect finished.
 */
package game;

public final class SparkEffect extends Effect {
   private ItemList sparkPoints = new ItemList();
   private int tick;

   public SparkEffect(ItemList points) {
      this.sparkPoints = points;

      for(int index = 0; index < this.sparkPoints.size(); ++index) {
         Entity point;
         if ((point = (Entity)this.sparkPoints.get(index)) != null) {
            // A delay of index * Formatter.rnd(5) staggers the sparks across the points.
            EffectManager.addFrontFxAt(394, point.posX, point.posY, index * Formatter.rnd(5));
         }
      }

      Entity first;
      // The first point's position becomes the centre for the waves from tick 10 on.
      if ((first = (Entity)this.sparkPoints.get(0)) != null) {
         this.x = first.posX;
         this.y = first.posY;
      }

   }

   public final void update() {
      ++this.tick;
      int count;
      if (this.tick == 5) {
         for(int index = 0; index < this.sparkPoints.size(); ++index) {
            Entity point;
            if ((point = (Entity)this.sparkPoints.get(index)) != null) {
               EffectManager.addFrontFxAt(394, point.posX + Formatter.rnd(10, 30), point.posY + Formatter.rnd(10, 30), index * Formatter.rnd(5));
            }
         }
      }

      if (this.tick == 10) {
         // Waves from tick 10 on add a random count from Formatter.rndRange around x, y.
         count = Formatter.rndRange(4, 7);

         for(int index = 0; index < count; ++index) {
            EffectManager.addFrontFxAt(394, this.x + Formatter.rnd(30, 50), this.y + Formatter.rnd(20, 40), index * Formatter.rnd(5));
         }
      }

      if (this.tick == 15) {
         count = Formatter.rndRange(5, 10);

         for(int index = 0; index < count; ++index) {
            EffectManager.addFrontFxAt(394, this.x + Formatter.rndSpread(50), this.y + Formatter.rndSpread(100), index * Formatter.rnd(5));
         }
      }

      if (this.tick >= 20) {
         count = Formatter.rndRange(7, 12);

         for(int index = 0; index < count; ++index) {
            EffectManager.addFrontFxAt(394, this.x + Formatter.rndSpread(100), this.y + Formatter.rndSpread(150), index * Formatter.rnd(5));
         }

         this.finished = true;
      }

   }
}
