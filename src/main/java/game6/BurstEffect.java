/*
 * Shows a burst of popup 394 around a list of objects over 20 updates. The constructor places one
 * popup on each object and anchors the effect at the first. update() adds a wave at ticks 5, 10
 * and 15, then a last, wider wave at 20, when it ends.
 */
package game6;

public final class BurstEffect extends Effect {

   private ObjectList sparks = new ObjectList();
   private int ticks;


   public BurstEffect(ObjectList sparks) {
      this.sparks = sparks;

      for(int i = 0; i < this.sparks.size(); ++i) {
         GameObject obj;
         if((obj = (GameObject)this.sparks.get(i)) != null) {
            // The last argument grows with the index times a random factor, so later popups get
            // larger values.
            Layers.addPopup(394, obj.row, obj.baseY, i * Format.randomBelow(5));
         }
      }

      GameObject first;
      if((first = (GameObject)this.sparks.get(0)) != null) {
         this.x = first.row;
         this.y = first.baseY;
      }

   }

   public final void update() {
      this.ticks++;
      if(this.ticks == 5) {
         for(int i1 = 0; i1 < this.sparks.size(); ++i1) {
            GameObject spark;
            if((spark = (GameObject)this.sparks.get(i1)) != null) {
               // The second wave repeats the objects, shifted 10 to 30 pixels right and down.
               Layers.addPopup(394, spark.row + Format.randomBetween(10, 30), spark.baseY + Format.randomBetween(10, 30), i1 * Format.randomBelow(5));
            }
         }
      }

      if(this.ticks == 10) {
         int count = Format.randomInRange(4, 7);

         for(int i1 = 0; i1 < count; ++i1) {
            Layers.addPopup(394, this.x + Format.randomBetween(30, 50), this.y + Format.randomBetween(20, 40), i1 * Format.randomBelow(5));
         }
      }

      if(this.ticks == 15) {
         int count = Format.randomInRange(5, 10);

         for(int i1 = 0; i1 < count; ++i1) {
            // Waves grow in count and spread: 4-7, then 5-10, then 7-12 popups, reaching plus or
            // minus 100 by 150 pixels around the anchor.
            Layers.addPopup(394, this.x + Format.randomSigned(50), this.y + Format.randomSigned(100), i1 * Format.randomBelow(5));
         }
      }

      if(this.ticks >= 20) {
         int count = Format.randomInRange(7, 12);

         for(int i1 = 0; i1 < count; ++i1) {
            Layers.addPopup(394, this.x + Format.randomSigned(100), this.y + Format.randomSigned(150), i1 * Format.randomBelow(5));
         }

         this.done = true;
      }

   }
}
