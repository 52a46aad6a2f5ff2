/*
 * Places a map object on a 16 pixel grid using byte tile coordinates. The constructor remaps the
 * id through TableData.values. paint and isVisible look up a pixel offset in the shared offsets
 * pool, keyed by the decimal string of tileId + Panel.idOffset. paint draws only objects that have
 * such an offset and a loaded image, skips a fixed set of ids, and records the largest image size
 * seen in Panel. isMarked checks whether the tile's index is in one of World's three layer pools.
 */
package app.ui;

public final class MapObject {
    public byte tileX;
    public byte tileY;
    public static Pool offsets;
    private short tileId;

    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() {
        offsets = new Pool();
    }

    public MapObject(final int x, final int y, int id) {
        this.tileX = (byte)x;
        this.tileY = (byte)y;
        if (TableData.values != null) {
            for (int i = 2; i < TableData.values.length; ++i) {
                // Entries from index 2 onward are ids to replace, and any match becomes values[1];
                // with values {a, b, 7, 9}, ids 7 and 9 both become b.
                if (id == TableData.values[i]) {
                    id = TableData.values[1];
                    break;
                }
            }
        }
        this.tileId = (short)id;
    }

    public MapObject() {
    }

    private int getWidth() {
        ImageEntry entry;
        return (entry = ImageStore.find((short)(this.tileId + Panel.idOffset))) != null ? entry.getWidth() : 0;
    }

    public final boolean isMarked(final int layer) {
        if (Options.markersEnabled) {
            Pool pool = null;
            if (layer == 1) {
                pool = World.pool1;
            }
            else if (layer == 2) {
                pool = World.pool2;
            }
            else if (layer == 3) {
                pool = World.pool3;
            }
            if (pool != null) {
                // Keys are the row-major index tileY * mapWidth + tileX as a decimal string; for
                // example tile (3, 2) on a 50 wide map is "103". Layers other than 1 to 3, or
                // disabled markers, give false.
                if (pool.get(new StringBuffer(String.valueOf(this.tileY * World.mapWidth + this.tileX)).toString()) != null) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    public final void paint(final GameGraphics g) {
        if (this.tileId == 348 || this.tileId == 349 || this.tileId == 400 || this.tileId == 402 || this.tileId == 403 || this.tileId == 486) {
            return;
        }
        final ShortSize shortSize = (ShortSize) MapObject.offsets.get(new StringBuffer(String.valueOf(this.tileId + Panel.idOffset)).toString());
        // Pixel position is the tile position times 16 plus the stored offset; an object with no
        // offset entry is never drawn.
        int x = this.tileX << 4;
        int y = this.tileY << 4;
        if (shortSize != null) {
            x += shortSize.width;
            y += shortSize.height;
        }
        if (shortSize != null) {
            final ImageEntry entry = ImageStore.find((short)(this.tileId + Panel.idOffset));
            try {
                if (entry == null || entry.image == null) {
                    return;
                }
                if (GameScreen.inView(x, y, GameGraphics.imageWidth(entry.image), GameGraphics.imageHeight(entry.image))) {
                    g.drawImage(entry.image, x, y, 0);
                }
                // The maximum size is recorded even when the image lies outside the view.
                Panel.maxHeight = ((entry.image.getHeight() > Panel.maxHeight) ? entry.image.getHeight() : Panel.maxHeight);
                Panel.maxWidth = ((entry.image.getWidth() > Panel.maxWidth) ? entry.image.getWidth() : Panel.maxWidth);
            }
            catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public final boolean isVisible(final int left) {
        final ShortSize shortSize;
        final short offsetX = (shortSize = (ShortSize) MapObject.offsets.get(new StringBuffer(String.valueOf(this.tileId + Panel.idOffset)).toString())) != null ? shortSize.width : 0;
        final int x;
        // Visible unless x lies more than one image width left of left, or more than one width
        // beyond the right screen edge.
        if ((x = (this.tileX << 4) + offsetX) < left - this.getWidth()) {
            return false;
        }
        if (x - this.getWidth() > left + Game.screenWidth) {
            return false;
        }
        return true;
    }

    public static void clears() {
        MapObject.offsets = null;
    }
}
