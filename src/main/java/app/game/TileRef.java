/*
 * Places a tile image at a tile position: the id is folded through TableData.remap when built, the
 * pixel position is the tile coordinate times 16 plus an offset cached under the id string, and
 * drawing records the largest image size in Painter. isInSlot looks a tile up by its row-major
 * index and isVisible checks it against a horizontal viewport.
 */
package app.game;

import app.game.code.main.AppState;

public final class TileRef {
	
	public byte tileX;
	public byte tileY;
	public static Pool cache;
	private short id;
	
	static {
		Static.regClass(19);
		cinitclone();
	}

	public static void cinitclone() {
		cache = new Pool();
	}

	public TileRef(int x, int y, int id) {
		// Stored as bytes, so coordinates outside -128..127 wrap.
		tileX = (byte) x;
		tileY = (byte) y;
		if(TableData.remap != null){
			// Any id found at index 2 or later becomes remap[1]; index 0 is never compared.
			for(int i = 2; i < TableData.remap.length;i++){
				if(id == TableData.remap[i]){
					id = TableData.remap[1];
					break;
				}
			}
		}
		this.id = (short) id;
	}
	
	public TileRef(){
		
	}
	
	private int getImageWidth() {
		Icon icon;
		return (icon = Icons.getIcon((short)(id + Painter.idBase))).getWidth();
	}
	
	public final boolean isInSlot(int slot){
		Pool slotData = null;
		if( Settings.enabled )
		{
			if(slot == 1){
				slotData = Stage.slot1;
			}else if(slot == 2){
				slotData = Stage.slot2;
			}else if(slot == 3){
				slotData = Stage.slot3;
			}
			if(slotData != null){
				// Key is the row-major index as a string: row 2, column 5 with tileSize 40 looks
				// up "85".
				Object entry = slotData.get(String.valueOf(tileY * Stage.tileSize + tileX));
				if(entry != null){
					return true;
				}
				return false;
			}	
			return false;
		}
		return false;
	}

	public final void draw(Graphics g) {
		if(id == 348 || id == 349 || id == 400 ||id == 402 ||id == 403 || id == 486){
			return;
		}
		
		SpriteOffset offset = (SpriteOffset) cache.get(String.valueOf(id + Painter.idBase));
		int px = tileX << 4;
		int py = tileY << 4;
		if (offset != null) {
			px += offset.x;
			py += offset.y;
		}
		// A tile with no cached offset is never drawn; the max sizes update even when it is off
		// screen.
		if (offset != null) {
			Icon icon = Icons.getIcon((short) (id + Painter.idBase));
			try {
				if (icon == null || icon.image == null) {
					return;
				}
				if (Assets.isOnScreen(px, py, Graphics.imageWidth(icon.image), Graphics.imageHeight(icon.image))) {
					g.drawImage(icon.image, px, py, 0);
				}
				Painter.maxHeight = icon.image.getHeight() > Painter.maxHeight ? icon.image.getHeight()
						: Painter.maxHeight;
				Painter.maxWidth = icon.image.getWidth() > Painter.maxWidth ? icon.image.getWidth()
						: Painter.maxWidth;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public final boolean isVisible(int viewX) {
		int left;
		SpriteOffset offset = (SpriteOffset) cache.get(String.valueOf(id + Painter.idBase));
		left = (tileX << 4) + (offset != null ? offset.x : 0);
		// Visible unless more than one image width left of viewport x viewX or beyond its right edge.
		if (left < viewX - getImageWidth())
			return false;
		if (left - getImageWidth() > viewX + AppState.screenWidth)
			return false;
		return true;
	}

	public static void clears() {
		cache = null;
	}
}
