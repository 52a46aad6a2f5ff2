/*
 * Places one map tile sprite on a 16-pixel grid and draws it. The constructor stores the grid cell
 * and a sprite id remapped through ScriptData.entries. draw and isVisibleAt look up a pixel offset
 * in the shared offsetTable, keyed by the decimal string of spriteId plus Numbers.idOffset, and
 * fetch the image from Catalog. hasFlag reports whether the cell is marked in one of three layer
 * maps.
 */
package game3;

import game3.code.main.AnimationClock;

public final class TileEntry {

    /**
     * Grid cells are stored as bytes, so the constructor's casts wrap coordinates outside -128 to
     * 127.
     */
    public byte tileX;
    public byte tileY;
    /**
     * A tile whose key has no entry here is never drawn.
     */
    public static StringMap offsetTable;
    private short spriteId;

    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() {
        offsetTable = new StringMap();
    }

    public TileEntry(int tileX, int tileY, int spriteId) {
        this.tileX = (byte) tileX;
        this.tileY = (byte) tileY;
        // ids listed after the first two entries are replaced by the second entry
        if (ScriptData.entries != null) {
            // Entries 0 and 1 are never matched; for example, with entries {a, 7, 9, 12}, an id of
            // 12 becomes 7.
            for (int i = 2; i < ScriptData.entries.length; i++) {
                if (spriteId == ScriptData.entries[i]) {
                    spriteId = ScriptData.entries[1];
                    break;
                }
            }
        }

        this.spriteId = (short) spriteId;

    }

    private int getWidth() {
        Icon icon;

        icon = Catalog.getIcon((short) (this.spriteId + Numbers.idOffset));
        return icon == null ? 0 : icon.getWidth();

    }

    /**
     * Layers 1 to 3 map to layerA, layerB and layerC, and any other value gives false; the key is
     * the cell index as text, for example cell (3, 2) on a 50-wide map gives "103".
     */
    public final boolean hasFlag(int subLayer) {
        if (Flags.enabled) {


            StringMap slayer = null;
            if (subLayer == 1) {
                slayer = Globals.layerA;
            } else if (subLayer == 2) {
                slayer = Globals.layerB;
            } else if (subLayer == 3) {
                slayer = Globals.layerC;
            }
            if (slayer != null) {
                if (slayer.get(new StringBuffer().append(tileY * Globals.mapWidth + tileX).toString()) != null) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public final void draw(Graphics g) {
        // These sprite ids are skipped entirely.
        if (spriteId == 348 || spriteId == 349 || spriteId == 400 || spriteId == 402 || spriteId == 403 || spriteId == 486) {
            return;
        }
        ShortPoint offset = (ShortPoint) TileEntry.offsetTable.get(new StringBuffer().append(spriteId + Numbers.idOffset).toString());

        int drawX, drawY;
        // Cell to pixels: tileX 5 gives x 80 before the offset is added.
        drawX = tileX << 4;
        drawY = tileY << 4;
        if (offset != null) {
            drawX += offset.x;
            drawY += offset.y;
        }
        if (offset != null) {
            Icon icon = Catalog.getIcon((short) (spriteId + Numbers.idOffset));
            try {
                if (icon == null || icon.image == null) {
                    return;
                }
                // The largest-size tracking below runs even when the image is off screen.
                if (Images.isOnScreen(drawX, drawY, Graphics.imageWidth(icon.image), Graphics.imageHeight(icon.image))) {
                    g.drawImage(icon.image, drawX, drawY, 0);
                }
                // remember the largest tile image drawn so far
                Numbers.maxTileHeight = icon.image.getHeight() > Numbers.maxTileHeight ? icon.image.getHeight() : Numbers.maxTileHeight;
                Numbers.maxTileWidth = icon.image.getWidth() > Numbers.maxTileWidth ? icon.image.getWidth() : Numbers.maxTileWidth;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }

    /**
     * Checks only the horizontal range; with a 32 px icon, cameraX 100 and screenWidth 240, a tile
     * counts as visible for drawX from 68 to 372.
     */
    public final boolean isVisibleAt(int cameraX) {
        ShortPoint offset = (ShortPoint) TileEntry.offsetTable.get(new StringBuffer().append(spriteId + Numbers.idOffset).toString());

        int drawX = tileX << 4;
        if (offset != null) {
            drawX += offset.x;
        }
        if (drawX < cameraX - getWidth()) {
            return false;
        }
        if (drawX - getWidth() > cameraX + AnimationClock.screenWidth) {
            return false;
        }

        return true;

    }

    public TileEntry() {
    }

    /**
     * cinitclone creates the table again.
     */
    public static void clears() {
        offsetTable = null;

    }
}
