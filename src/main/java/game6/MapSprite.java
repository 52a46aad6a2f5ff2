/*
 * Places one map sprite on a 16-pixel grid and draws it from ItemDb icons, using a per-sprite
 * offset kept in the shared spriteCache. The constructor folds alias ids onto one id.
 * paintSprite() draws only sprites with a cached offset and records the largest image size in
 * Format. isVisible() culls horizontally, and isCached() asks one of three Assets2 pools about
 * this cell.
 */
package game6;

import game6.code.main.Game;

public final class MapSprite {

	   private short spriteId;
	   public static Pool spriteCache;
	   /**
	    * The grid cell is stored as bytes, so only -128..127 survive the cast; the pixel position
	    * is the cell times 16, e.g. col 10 gives x 160.
	    */
	   public byte col;
	   public byte row;


	   static {
	      Static.regClass(19);
	      cinitclone();
	   }

	   public static void cinitclone() {
	      spriteCache = new Pool();
	   }

	   public MapSprite(int col, int row, int id) {
		      this.col = (byte)col;
		      this.row = (byte)row;
		      // Any id found in aliases from index 2 onward becomes aliases[1]; entries 0 and 1
		      // are never matched.
		      if(TableData.aliases != null) {
		         for(int i = 2; i < TableData.aliases.length; ++i) {
		            if(id == TableData.aliases[i]) {
		               id = TableData.aliases[1];
		               break;
		            }
		         }
		      }

		      this.spriteId = (short)id;
		   }

	   private int spriteWidth() {
	      Icon icon;
	      return (icon = ItemDb.icon((short)(this.spriteId + Format.offset))) == null ? 0 : icon.width();
	   }

	   public MapSprite() {
	   }

	   /**
	    * True only when Settings.enabled is set and the pool for type 1, 2 or 3 holds the key
	    * row*stride + col in decimal; e.g. row 3, stride 50, col 7 looks up "157". Any other type
	    * gives false.
	    */
	   public final boolean isCached(int type) {
	      byte cacheType = 1;
	      if(Settings.enabled) {
	         Pool pool = null;
	         if(type != cacheType) {
	            pool = null;
	            if(type == 2) {
	               pool = Assets2.poolB;
	            } else if(type == 3) {
	               pool = Assets2.poolC;
	            }
	         } else {
	            pool = Assets2.poolA;
	         }

	         if(pool != null) {
	            if(pool.get((new StringBuffer(String.valueOf(this.row * Assets2.stride + this.col))).toString()) != null) {
	               cacheType = 1;
	            } else {
	               cacheType = 0;
	            }

	            if(cacheType != 0) {
	               return true;
	            }
	         }
	      }

	      return false;
	   }

	   public final void paintSprite(Graphics g) {
	      // These ids are never drawn here, and neither is a sprite with no cached offset.
	      if(this.spriteId != 348 && this.spriteId != 349 && this.spriteId != 400 && this.spriteId != 402 && this.spriteId != 403 && this.spriteId != 486) {
	         ShortPoint off = (ShortPoint)spriteCache.get((new StringBuffer(String.valueOf(this.spriteId + Format.offset))).toString());
	         int x = this.col << 4;
	         int y = this.row << 4;
	         if(off != null) {
	            x += off.x;
	            y += off.y;
	         }

	         if(off != null) {
	            short id = this.spriteId;
	            int py = y;
	            int px = x;
	            Graphics g2 = g;
	            Icon icon = ItemDb.icon((short)(id + Format.offset));

	            try {
	               if(icon == null || icon.image == null) {
	                  return;
	               }

	               if(Images.inView(px, py, Graphics.imageWidth(icon.image), Graphics.imageHeight(icon.image))) {
	                  g2.drawImage(icon.image, px, py, 0);
	               }

	               // The largest image size is recorded even when the sprite lies outside the
	               // view.
	               Format.maxHeight = icon.image.getHeight() > Format.maxHeight ? icon.image.getHeight() : Format.maxHeight;
	               Format.maxWidth = icon.image.getWidth() > Format.maxWidth ? icon.image.getWidth() : Format.maxWidth;
	               return;
	            } catch (Exception e) {
	               Exception exc = e;
	               e.printStackTrace();
	               return;
	            }
	         }
	      }

	   }

	   /**
	    * Visible unless the sprite's x lies more than one sprite width left of viewX, or more than
	    * one width past the screen's right edge.
	    */
	   public final boolean isVisible(int viewX) {
	      ShortPoint off = (ShortPoint)spriteCache.get((new StringBuffer(String.valueOf(this.spriteId + Format.offset))).toString());
	      int x;
	      if((x = (this.col << 4) + (off != null?off.x:(short)0)) < viewX - this.spriteWidth()) {
	         return false;
	      } else if(x - this.spriteWidth() > viewX + Game.screenWidth) {
	         return false;
	      } else {
	         return true;
	      }
	   }

	   /**
	    * After this, paintSprite() and isVisible() need cinitclone() to recreate the cache.
	    */
	   public static void clears() {
	      spriteCache = null;
	   }
	}
