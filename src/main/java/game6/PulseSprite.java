/*
 * A Monster that draws nothing and always allows interaction; in mode 1 it skips Monster's update
 * and only toggles phase3 between 0 and 1 every fourth frame.
 */
package game6;

import game6.code.main.Game;

public final class PulseSprite extends Monster {

   private byte phase3;


   public final void draw(Graphics g) {}

   public final void update() {
      if(this.mode != 1) {
         super.update();
      } else {
         if(Game.frameCount % 4 == 0) {
            ++this.phase3;
         }

         if(this.phase3 >= 2) {
            this.phase3 = 0;
         }
      }

   }

   public final boolean canInteract() {
      return true;
   }

   public PulseSprite() {
      this.type = 2;
   }
}
