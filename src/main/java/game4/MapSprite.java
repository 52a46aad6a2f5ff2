/*
 * Places one map decoration by tile, 16 px per tile, and draws its catalog image shifted by a
 * per-sprite pixel offset from the shared icons pool. The constructor may replace the sprite id
 * using TableData. draw, isVisible and getWidth look the image up under the id plus
 * Format.idOffset, and hasBadge checks the tile index against three optional pools.
 */
package game4;

import h.code.main.GameCore;

public final class MapSprite {
    public byte offsetX;
    public byte offsetY;
    public static Pool icons;
    private short spriteId;

    static {
        Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone() {
        MapSprite.icons = new Pool();
    }

    /**
     * Ids listed in TableData.values from index 2 on are replaced by values[1]; e.g. with values
     * {0, 50, 7, 9}, id 9 becomes 50. The tile offsets are narrowed to bytes.
     */
    public MapSprite(final int n, final int n2, int spriteId) {
        this.offsetX = (byte) n;
        this.offsetY = (byte) n2;
        if (TableData.values != null) {
            for (int i = 2; i < TableData.values.length; ++i) {
                if (spriteId == TableData.values[i]) {
                    spriteId = TableData.values[1];
                    break;
                }
            }
        }
        this.spriteId = (short) spriteId;
    }

    public MapSprite() {
    }

    private int getWidth() {
        final ImageRef ref = Catalog.find((short) (this.spriteId + Format.idOffset));
        return (ref == null) ? 0 : ref.width();
    }

    /**
     * True only when Settings.enabled, n is 1, 2 or 3, and that pool has the tile index as a
     * string key; e.g. tile (3, 2) with 40 columns gives the key "83".
     */
    public final boolean hasBadge(final int n) {
        if (Settings.enabled) {
            Pool pool = null;
            if (n == 1) {
                pool = Assets2.iconSet1;
            } else if (n == 2) {
                pool = Assets2.iconSet2;
            } else if (n == 3) {
                pool = Assets2.iconSet3;
            }
            if (pool != null) {
                if (pool.get(new StringBuffer(String.valueOf(this.offsetY * Assets2.columns + this.offsetX)).toString()) != null) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void draw(final Graphics graphics) {
        if (this.spriteId == 348 || this.spriteId == 349 || this.spriteId == 400 || this.spriteId == 402 || this.spriteId == 403 || this.spriteId == 486) {
            // NOOP
        }
        else {
            // Ids without an entry in icons are never drawn.
            final ShortPoint offset = (ShortPoint) MapSprite.icons.get(new StringBuffer(String.valueOf(this.spriteId + Format.idOffset)).toString());
            // Tile to pixels: times 16.
            int n = this.offsetX << 4;
            int n2 = this.offsetY << 4;
            if (offset != null) {
                n += offset.x;
                n2 += offset.y;
            }
            if (offset != null) {
                final ImageRef ref = Catalog.find((short) (this.spriteId + Format.idOffset));
                try {
                    if (ref == null || ref.image == null) {
                        return;
                    }
                    // Drawn only when inView accepts its bounds, but the largest image size seen
                    // is recorded either way.
                    if (Assets.inView(n, n2, Graphics.imageWidth(ref.image), Graphics.imageHeight(ref.image))) {
                        graphics.drawImage(ref.image, n, n2, 0);
                    }
                    Format.maxHeight = ((ref.image.getHeight() > Format.maxHeight) ? ref.image.getHeight() : Format.maxHeight);
                    Format.maxWidth = ((ref.image.getWidth() > Format.maxWidth) ? ref.image.getWidth() : Format.maxWidth);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * n is the left edge of the view in pixels. The sprite counts as visible while its x lies
     * within one image width of the range n to n + screenWidth; y is not checked.
     */
    public final boolean isVisible(final int n) {
        final ShortPoint shortPoint = (ShortPoint) MapSprite.icons.get(new StringBuffer(String.valueOf(this.spriteId + Format.idOffset)).toString());
        int n3 = this.offsetX << 4;
        if (shortPoint != null) {
            n3 += shortPoint.x;
        }
        if (n3 < n - this.getWidth()) {
            return false;
        }
        if (n3 - this.getWidth() > n + GameCore.screenWidth) {
            return false;
        }
        return true;
    }

    public static void clears() {
        MapSprite.icons = null;
    }
}
