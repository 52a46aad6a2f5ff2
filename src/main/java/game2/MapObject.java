/*
 * A map decoration at a tile position, drawn from an ImageCatalog image at 16 pixels per tile plus
 * a per-image offset from iconCache. The constructor may remap the id through TableData.entries.
 * The id plus Format.idOffset is the key for both iconCache and ImageCatalog. isAvailable checks
 * per-layer pools keyed by tile index, and isVisible gives a horizontal cull test.
 */
package game2;

import game2.code.main.AppMain;

public final class MapObject
{
    /**
     * Per-image draw offsets keyed by the id plus Format.idOffset as a decimal string; an object
     * with no entry is not drawn.
     */
    public static Pool iconCache;
    public byte tileX;
    public byte tileY;
    private short objectId;

    static
    {
        Static.regClass(19);
        init();
    }

    public static void init()
    {
        iconCache = new Pool();
    }

    /**
     * Tile coordinates are cast to byte, so values above 127 wrap negative. If id matches any of
     * TableData.entries from index 2 on, it is replaced by entries[1]; e.g. entries {x, 7, 12, 15}
     * turn 12 or 15 into 7.
     */
    public MapObject(int tx, int ty, int id)
    {
        tileX = (byte)tx;
        tileY = (byte)ty;

        if (TableData.entries != null)
        {
            for (int index = 2; index < TableData.entries.length; ++index)
            {
                if (id == TableData.entries[index])
                {
                    id = TableData.entries[1];
                    break;
                }
            }
        }
        objectId = (short)id;
    }

    public MapObject() {}

    private int computeSize()
    {
        return ImageCatalog.find((short)(objectId + Format.idOffset)).size();
    }

    /**
     * Layers 1 to 3 pick a pool, keyed by the tile index tileY * columns + tileX as a string; e.g.
     * tile (3, 2) with 40 columns gives "83". Any other layer, or Settings.enabled being false,
     * gives false.
     */
    public final boolean isAvailable(int layer)
    {
        if (Settings.enabled)
        {
            Pool pool = null;

            if (layer == 1)
            {
                pool = Assets2.poolOne;
            }
            else if (layer == 2)
            {
                pool = Assets2.poolTwo;
            }
            else if (layer == 3)
            {
                pool = Assets2.poolThree;
            }

            if (pool != null)
            {
                if (pool.get((new StringBuffer(String.valueOf(this.tileY * Assets2.columns + this.tileX))).toString()) != null)
                {
                    return true;
                }
            }
        }
        return false;
    }

    public final void draw(Graphics g)
    {
        if (this.objectId != 348 && this.objectId != 349 && this.objectId != 400 && this.objectId != 402 && this.objectId != 403 && this.objectId != 486)
        {
            SpriteOffset offset = (SpriteOffset)iconCache.get((new StringBuffer(String.valueOf(this.objectId + Format.idOffset))).toString());
            // A tile at (3, 2) starts at pixel (48, 32) before the offset is added.
            int drawX = this.tileX << 4;
            int drawY = this.tileY << 4;

            if (offset != null)
            {
                drawX += offset.first;
                drawY += offset.second;
            }
            if (offset != null)
            {
                ImageRef ref = ImageCatalog.find((short)(this.objectId + Format.idOffset));
                try
                {
                    if (ref == null || ref.image == null)
                    {
                        return;
                    }
                    if (Assets.fitsOnScreen(drawX, drawY, Graphics.imageWidth(ref.image), Graphics.imageHeight(ref.image)))
                    {
                        g.drawImage(ref.image, drawX, drawY, 0);
                    }
                    // Format keeps running maxima of image sizes for every image reached here,
                    // including ones skipped as off screen.
                    Format.maxHeight = ref.image.getHeight() > Format.maxHeight ? ref.image.getHeight() : Format.maxHeight;
                    Format.maxWidth = ref.image.getWidth() > Format.maxWidth ? ref.image.getWidth() : Format.maxWidth;
                    return;
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    return;
                }
            }
        }
    }

    /**
     * Tests only x: the object counts as visible unless its left edge is more than its size left
     * of viewX, or more than its size right of the screen's right edge.
     */
    public final boolean isVisible(int viewX)
    {
        SpriteOffset offset = (SpriteOffset)iconCache.get((new StringBuffer(String.valueOf(this.objectId + Format.idOffset))).toString());
        int left;

        if ((left = (this.tileX << 4) + (offset != null ? offset.first : (short)0)) < viewX - this.computeSize())
        {
            return false;
        }

        if (left - this.computeSize() > viewX + AppMain.screenWidth)
        {
            return false;
        }
        return true;
    }

    public static void clears()
    {
        iconCache = null;
    }
}
