/*
 * Creature on layer 2 that draws nothing and reports itself always visible. In state 1 its
 * blinkPhase toggles between 0 and 1 every fourth game tick instead of running the normal Creature
 * update.
 */
package game;

import game.code.main.Game;

public final class BlinkSprite extends Creature {
   private byte blinkPhase;

   public BlinkSprite() {
      this.layer = 2;
   }

   public final void draw(Canvas canvas) {
   }

   public final void update() {
      if (this.state == 1) {
         if (Game.tickCount % 4 == 0) {
            ++this.blinkPhase;
         }

         if (this.blinkPhase >= 2) {
            this.blinkPhase = 0;
         }
      } else {
         super.update();
      }

   }

   public final boolean isAlwaysVisible() {
      return true;
   }
}
