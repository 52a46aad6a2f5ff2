/*
 * Holds a decoration placed on a grid of 16-pixel cells and drawn from SpriteRegistry. The pixel
 * offset of each sprite comes from the shared spriteCache, keyed by sprite id plus
 * Painter.spriteOffset. The constructor maps alias ids to one id. draw() skips several fixed ids
 * and any sprite with no cached offset, culls frames that are not visible, and records the largest
 * frame size in Painter. isOnScreen() does a horizontal view test, and hasBadge() checks marker
 * caches by cell index when debugging is enabled.
 */
package game5;

import game5.code.main.GameCore;

public final class MapSprite
{
    public byte cellX;

    public byte cellY;

    /**
     * Maps the string form of spriteId + Painter.spriteOffset to a ShortPoint pixel offset;
     * clears() sets it to null and cinitclone() creates a new one.
     */
    public static KeyedCache spriteCache;

    private short spriteId;

    static
    {
        game5.Static.regClass(19);
        cinitclone();
    }

    public static void cinitclone()
    {
        spriteCache = new KeyedCache();
    }

    public MapSprite(int x, int y, int id)
    {
        // Cells are stored as bytes, so coordinates outside -128..127 wrap.
        cellX = (byte)x;
        cellY = (byte)y;

        // ids listed after the first two entries are replaced by entry 1
        if(Config2.aliasIds != null)
        {
            for(int index = 2; index < Config2.aliasIds.length; ++index)
            {
                if(id == Config2.aliasIds[index])
                {
                    id = Config2.aliasIds[1];
                    break;
                }
            }
        }

        spriteId = (short)id;
    }

    public MapSprite()
    {
    }

    private int getSpriteSize()
    {
        SpriteFrame frame = SpriteRegistry.getFrame((short)(spriteId + Painter.spriteOffset));
        return frame == null ? 0 : frame.getWidth();
    }

    /**
     * The key is the linear cell index, e.g. cell (3, 2) with 50 columns gives "103"; a type other
     * than 1–3, or debugging turned off, gives false.
     */
    public final boolean hasBadge(int type)
    {
        if(DebugFlags.enabled)
        {
            KeyedCache cache = null;

            if(type == 1)
            {
                cache = ResourceStore.firstMarkers;
            }
            else if(type == 2)
            {
                cache = ResourceStore.secondMarkers;
            }
            else if(type == 3)
            {
                cache = ResourceStore.thirdMarkers;
            }

            if(cache != null)
            {
                if(cache.get((new StringBuffer(String.valueOf(cellY * ResourceStore.columns + cellX))).toString()) != null)
                {
                    return true;
                }

                return false;
            }
        }

        return false;
    }

    public final void draw(GameGraphics graphics)
    {
        // These ids are never drawn by this method.
        if(spriteId != 348 && spriteId != 349 && spriteId != 400 && spriteId != 402 && spriteId != 403 && spriteId != 486)
        {
            ShortPoint offset = (ShortPoint)spriteCache.get((new StringBuffer(String.valueOf(spriteId + Painter.spriteOffset))).toString());
            int drawX = cellX << 4;
            int drawY = cellY << 4;

            if(offset != null)
            {
                drawX += offset.x;
                drawY += offset.y;
            }

            // Sprites with no cached offset are not drawn at all.
            if(offset != null)
            {
                short frameId = spriteId;
                int frameY = drawY;
                int frameX = drawX;
                GameGraphics canvas = graphics;
                SpriteFrame frame = SpriteRegistry.getFrame((short)(frameId + Painter.spriteOffset));

                try
                {
                    if(frame == null || frame.image == null)
                    {
                        return;
                    }

                    if(Palette.isVisible(frameX, frameY, GameGraphics.getImageWidth(frame.image), GameGraphics.getImageHeight(frame.image)))
                    {
                        canvas.drawImage(frame.image, frameX, frameY, 0);
                    }

                    // The maximum sizes are updated even when the frame was culled as not visible.
                    Painter.maxSpriteHeight = frame.image.getHeight() > Painter.maxSpriteHeight ? frame.image.getHeight() : Painter.maxSpriteHeight;
                    Painter.maxSpriteWidth = frame.image.getWidth() > Painter.maxSpriteWidth ? frame.image.getWidth() : Painter.maxSpriteWidth;
                }
                catch(Exception exception)
                {
                    exception.printStackTrace();
                }
            }
        }
    }

    /**
     * Left edge is cell × 16 + offset X: cell 10 with offset 4 gives 164, which with viewX 200 and
     * a 32-wide sprite is below 168, so the result is false.
     */
    public final boolean isOnScreen(int viewX)
    {
        ShortPoint offset = (ShortPoint)spriteCache.get((new StringBuffer(String.valueOf(spriteId + Painter.spriteOffset))).toString());
        int left = (cellX << 4) + (offset != null ? offset.x : (short)0);

        if(left < viewX - getSpriteSize())
        {
            return false;
        }

        if(left - getSpriteSize() > viewX + GameCore.screenWidth)
        {
            return false;
        }

        return true;
    }

    public static void clears()
    {
        spriteCache = null;
    }
}
