/*
 * One map tile at a grid cell, drawn at 16 px per cell plus an optional per-sprite offset. The
 * offset is looked up in the static spriteCache pool by the decimal text of spriteId +
 * Formatter.idOffset. The constructor maps alias ids onto a shared one. draw culls against the
 * view, draws, and raises Formatter.maxWidth and maxHeight to the largest sprite seen; isVisibleAt
 * is a horizontal check and hasOverlay tests per-layer pools in Assets2. cinitclone creates the
 * pool and clears drops it.
 */
package game;

import game.code.main.Game;

public final class MapTile {
   /**
    * Stored as a byte, so a cell index above 127 wraps to a negative value.
    */
   public byte col;
   public byte row;
   private short spriteId;
   public static Pool spriteCache;

   public MapTile(int col, int row, int tileId) {
      this.col = (byte)col;
      this.row = (byte)row;
      // ids listed after index 1 are drawn with the id at index 1
      if (TableData.aliases != null) {
         for(int index = 2; index < TableData.aliases.length; ++index) {
            if (tileId == TableData.aliases[index]) {
               tileId = TableData.aliases[1];
               break;
            }
         }
      }

      this.spriteId = (short)tileId;
   }

   public MapTile() {
   }

   private int getSpriteWidth() {
      SpriteSlot slot = SpriteCache.get((short)(this.spriteId + Formatter.idOffset));
      return slot != null ? slot.getWidth() : 0;
   }

   public final boolean hasOverlay(int layer) {
      if (Settings.enabled) {
         Pool overlay = null;
         if (layer == 1) {
            overlay = Assets2.pool1;
         } else if (layer == 2) {
            overlay = Assets2.pool2;
         } else if (layer == 3) {
            overlay = Assets2.pool3;
         }

         if (overlay != null) {
            // Overlay entries are keyed by the cell index as text: row 2, col 3 with Assets2.width
            // 50 gives "103".
            if (overlay.get((new StringBuffer(String.valueOf(this.row * Assets2.width + this.col))).toString()) != null) {
               return true;
            }

            return false;
         }
      }

      return false;
   }

   public final void draw(Canvas canvas) {
      // A fixed set of sprite ids is never drawn.
      if (this.spriteId != 348 && this.spriteId != 349 && this.spriteId != 400 && this.spriteId != 402 && this.spriteId != 403 && this.spriteId != 486) {
         ShortPoint offset = (ShortPoint)spriteCache.get((new StringBuffer(String.valueOf(this.spriteId + Formatter.idOffset))).toString());
         // Cell to pixels: col 5 gives x 80.
         int drawX = this.col << 4;
         int drawY = this.row << 4;
         if (offset != null) {
            drawX += offset.x;
            drawY += offset.y;
         }

         SpriteSlot slot = SpriteCache.get((short)(this.spriteId + Formatter.idOffset));

         try {
            if (slot != null && slot.image != null) {
               if (Images.isVisible(drawX, drawY, Canvas.imageWidth(slot.image), Canvas.imageHeight(slot.image))) {
                  canvas.drawImage(slot.image, drawX, drawY, 0);
               }

               // The size maxima are updated even when the sprite is outside the view.
               Formatter.maxHeight = slot.image.getHeight() > Formatter.maxHeight ? slot.image.getHeight() : Formatter.maxHeight;
               Formatter.maxWidth = slot.image.getWidth() > Formatter.maxWidth ? slot.image.getWidth() : Formatter.maxWidth;
            }

         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * The tile counts as visible when its left edge lies within one sprite width of either side of
    * the screen-wide view starting at viewX.
    */
   public final boolean isVisibleAt(int viewX) {
      ShortPoint offset = (ShortPoint)spriteCache.get((new StringBuffer(String.valueOf(this.spriteId + Formatter.idOffset))).toString());
      int left;
      if ((left = (this.col << 4) + (offset != null ? offset.x : (short)0)) < viewX - this.getSpriteWidth()) {
         return false;
      } else {
         return left - this.getSpriteWidth() <= viewX + Game.screenWidth;
      }
   }

   public static void clears() {
      spriteCache = null;
   }

   static {
      Static.regClass(19);
      cinitclone();
   }

   public static void cinitclone() {
      spriteCache = new Pool();
   }
}
