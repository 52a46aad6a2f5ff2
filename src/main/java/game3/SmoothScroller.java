/*
 * Eases two values, offset and position, toward their targets by one step per step() call, and
 * keeps position between 0 and maxPosition. initScroll must run first to set the bounds and place
 * both values at rest on their targets.
 */
package game3;

public final class SmoothScroller {
   private int offset;
   public int position;
   public int targetOffset;
   public int targetPosition;
   private int maxOffset;
   public int maxPosition;
   private int force;
   private int velocity;
   private int force2;
   private int velocity2;


   /**
    * Sets the bounds and puts position at rest, clamped to 0 through maxPosition: 300 with a
    * maximum of 200 becomes 200, and a negative maximum gives 0. Offset and its bound are both set
    * to 0.
    */
   public final void initScroll(int offsetStart, int maxPosition, int offsetEnd, int position) {
      this.maxOffset = 0;
      this.maxPosition = maxPosition;
      if(this.maxPosition < 0) {
         this.maxPosition = 0;
      }

      if(this.maxOffset < 0) {
         this.maxOffset = 0;
      }

      if(position > maxPosition) {
         position = maxPosition;
      }

      if(position < 0) {
         position = 0;
      }

      this.offset = 0;
      this.position = position;
      this.targetOffset = 0;
      this.targetPosition = position;
   }

   public final void step() {
      if(this.offset != this.targetOffset) {
         // Offset eases the same way as position below, but it is clamped to maxOffset, which
         // initScroll sets to 0.
         this.force = this.targetOffset - this.offset << 1;
         this.velocity += this.force;
         this.offset += this.velocity >> 4;
         this.velocity &= 15;
         if(this.offset < 0) {
            this.offset = 0;
         }

         if(this.offset > this.maxOffset) {
            this.offset = this.maxOffset;
         }
      }

      if(this.position != this.targetPosition) {
         // Spring step in sixteenths: twice the gap is added to velocity, the whole sixteenths
         // move the value and the low four bits carry over. Going from 0 toward 100, the first
         // step adds 12 and keeps 8 and the second adds 11, so each step closes about an eighth of
         // the gap.
         this.force2 = this.targetPosition - this.position << 1;
         this.velocity2 += this.force2;
         this.position += this.velocity2 >> 4;
         this.velocity2 &= 15;
         if(this.position < 0) {
            this.position = 0;
         }

         if(this.position > this.maxPosition) {
            this.position = this.maxPosition;
         }
      }

   }
}
