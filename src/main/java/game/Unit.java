/*
 * Holds one displayable entity's stat entries, sprite, stack count, frame row and aura level, and
 * renders it at several slot sizes and as a floating label. buildTooltip turns the stat entries
 * into coloured TooltipLine rows. It can mark each row against the matching entry of another Unit,
 * and it appends that Unit's unmatched rows after a blank separator. The draw methods share one
 * pattern: pick a frame row from direction, draw the cached sprite or an animated loading cell,
 * then draw overlays. update runs each tick: it removes the entity once expireTime passes, and
 * after setTarget it slides the entity toward the target and flags it removed on arrival.
 */
package game;

import e.code.main.Game;

public final class Unit extends Entity
{

    /**
     * Set to 14 by cinitclone and zeroed by clears.
     */
    public static byte tierLow;
    public static byte tierHigh;
    /**
     * The count overlay is drawn only when this is above 1.
     */
    public int stackCount = 1;
    public byte type;
    public byte sideKind;
    /**
     * Item stat entries; findEntry looks them up by id and buildTooltip renders each as one or two
     * tooltip lines.
     */
    public ItemList entries = new ItemList();
    public short[] frameIndices;
    public short level;
    public int spriteId;
    public int amount;
    /**
     * Values 1 to 5 select frame row 0 to 4 in the slot draw methods, and 0 or any other value
     * draws no frame; it also sets the colour of the tooltip title line and picks the label style
     * in draw.
     */
    public byte direction;
    /**
     * Index into names for the suffix of the damage or quantity tooltip line.
     */
    public byte nameIndex;
    /**
     * Only values 0 to 4 add a rank line to the tooltip.
     */
    public int rank;
    
    public String label = "";
    public static String names[];
    /**
     * When true the tooltip shows a damage line, which takes precedence over the quantity line
     * requested by buildTooltip's flag.
     */
    public boolean showDamage = false;
    /**
     * Absolute time, compared with Clock.now in update; once reached, the entity is flagged
     * removed.
     */
    private long expireTime;
    /**
     * Movement state written by setTarget and read by update; speed is the base step before
     * distance bonuses.
     */
    private boolean moving;
    private short targetX;
    private short targetY;
    private int speed;
    public boolean visible;
	/**
	 * Only the value 1 draws the selection mark.
	 */
	public byte selected = 0;
	/**
	 * One shared instance used by every Unit; it is created by cinitclone and set to null by
	 * clears.
	 */
	public static AuraRenderer auraRenderer;
	
	/**
	 * Aura level passed to the aura drawing; levels above 15 use the high frame set.
	 */
	public byte auraStrength;
	public boolean blocked;

    /**
     * Registers the class with Static.regClass and then initialises the statics; cinitclone can be
     * called again after clears to restore them.
     */
    static
    {
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone()
    {
        tierLow = 14;
        tierHigh = 15;
        auraRenderer = new AuraRenderer();
    }

    public Unit()
    {
        new ItemList();
    }

    public final void setExpireTime(long time)
    {
        expireTime = time;
    }

    /**
     * Resets speed to the base of 15 and starts movement, so a second call restarts from base
     * speed toward the new point.
     */
    public final void setTarget(short tx, short ty)
    {
        targetX = tx;
        targetY = ty;
        speed = 15;
        moving = true;
    }

    public final void setDirection(byte b)
    {
        direction = b;
    }

    /**
     * Linear scan that returns the first entry with the given id, or null when none matches or the
     * list is empty.
     */
    private Item findEntry(int id)
    {
        for (int i = 0; i < entries.size(); i++)
        {
            Item it = (Item)entries.get(i);
            if (it.id == id)
            {
                return it;
            }
        }

        return null;
    }

    /**
     * Builds rows in a fixed order: the title coloured by direction, then the rank line, the level
     * line, the stat lines sorted by TooltipUtil.orderLines, the damage or quantity line, and
     * finally the comparison section when target is given. For a stat that target also has,
     * compareState is 0 when target's number is higher and 1 when it is lower. When the numbers
     * are equal or target lacks the stat, compareState is left untouched. flag asks for the
     * quantity line.
     */
    public final ItemList buildTooltip(Unit target, boolean flag)
    {
        ItemList entriesList = null;
        entriesList = new ItemList();
        entriesList.add(new TooltipLine(new String[] { label }, direction));
        if(rank  < 5  &&  rank > -1)
        {
        	// Colour 0 when rank equals Images.Instance.color and 6 otherwise; for example rank 2
        	// with color 2 gives 0, and with color 3 gives 6.
        	entriesList.add(new TooltipLine(new String[]{(Palette.Ranks[rank])}, (rank == Images.Instance.color ? 0 : 6)));
        }
        
        if (level > 0)
        {
        	// Colour 0 when the player's level meets the requirement; for example playerLevel 10
        	// against level 12 gives colour 6.
        	entriesList.add(new TooltipLine(new String[] { Palette.SQLevel + ": " + level }, (Images.Instance.playerLevel >= level ? 0 : 6)));
        }
        
        ItemList childEntries = new ItemList();
        for (int i = 0; i < entries.size(); i++)
        {
            Item item = (Item)entries.get(i);
            Item subitem = null;
            if (target != null)
            {
                subitem = target.findEntry(item.id);
            }
            String label = item.getName();
            // Definition type 0 entries that are not decimal, percent or single-line fill the
            // label's markers with value first and extra second, producing one line.
            if (((ItemDef)Globals.entityList.get(item.id)).type == 0 && !item.isDecimal() && !item.isPercent() && !item.isSingleLine())
            {
                // extra as a plain integer, or as a percentage when the entry is mixed.
                String rankStr = "" + item.extra;
                if (item.isMixed())
                {
                    rankStr = Strings.formatPercent(item.extra);
                }
                String explodedLabel;
                if (((ItemDef)Globals.entityList.get(item.id)).type == 7) //ITemtype = 7
                {
                    explodedLabel = Strings.replace(item.getName(), "#", Strings.formatDecimal(item.value));
                    explodedLabel = Strings.replace(explodedLabel, "#", Strings.formatDecimal(item.extra));
                }
                else
                {
                    // value is shown as a decimal for mixed entries and as a plain integer
                    // otherwise.
                    explodedLabel = Strings.replace(label, "#", item.isMixed() ? Strings.formatDecimal(item.value) : "" + item.value);
                    explodedLabel = Strings.replace(explodedLabel, "#", rankStr);
                }
                TooltipLine newLine = new TooltipLine(new String[] { explodedLabel }, item.getColor(false));
                newLine.statId = item.id;
                // Comparison here uses value; the line keeps its default compareState when the
                // other unit lacks the stat.
                if (subitem != null)
                {
                    if (subitem.value > item.value)
                    {
                        newLine.compareState = 0;
                    }
                    else
                    {
                        if (subitem.value < item.value)
                        {
                            newLine.compareState = 1;
                        }
                    }
                }
                childEntries.add(newLine);
            }
            else
            {
                // value is formatted as a percentage, else as a decimal for decimal or mixed
                // entries, else as a plain integer.
                String finalLabel = "" + item.value;
                if (item.isPercent())
                {
                    finalLabel = Strings.formatPercent(item.value);
                }
                else if (item.isDecimal() || item.isMixed())
                {
                    finalLabel = Strings.formatDecimal(item.value);
                }
                finalLabel = Strings.replace(label, "#", finalLabel);
                // A positive extra adds rank information; a zero or negative extra yields just the
                // value line.
                if (item.extra > 0)
                {
                    String rankStr = "" + item.extra;
                    if (item.isDecimal())
                    {
                        rankStr = Strings.formatDecimal(item.extra);
                    }
                    // This check runs after the decimal one, so percent formatting wins; for
                    // example an entry that is both decimal and percent shows extra as a
                    // percentage.
                    if (item.isMixed() || ((ItemDef)Globals.entityList.get(item.id)).type == 4 || item.isPercent())
                    {
                        rankStr = Strings.formatPercent(item.extra);
                    }
                    // Multi-line entries get two rows: the value row carries statId and the
                    // comparison, while the rank row built from label plus Palette.SQRank carries
                    // neither.
                    if (!item.isSingleLine())
                    {
                        TooltipLine newLine = new TooltipLine(new String[] { finalLabel }, item.getColor(false));
                        newLine.statId = item.id;
                        if (subitem != null)
                        {
                            if (subitem.value > item.value)
                            {
                                newLine.compareState = 0;
                            }
                            else
                            {
                                if (subitem.value < item.value)
                                {
                                    newLine.compareState = 1;
                                }
                            }
                        }
                        childEntries.add(newLine);
                        finalLabel = label + " " + Palette.SQRank;
                        finalLabel = Strings.replace(finalLabel, "#", rankStr);
                        newLine = new TooltipLine(new String[] { finalLabel }, item.getColor(false));
                        childEntries.add(newLine);
                    }
                    else
                    {
                        // Single-line entries put extra into the label's remaining marker, and the
                        // comparison uses extra instead of value.
                        finalLabel = Strings.replace(finalLabel, "#", rankStr);
                        TooltipLine newLine = new TooltipLine(new String[] { finalLabel }, item.getColor(false));
                        newLine.statId = item.id;
                        if (subitem != null)
                        {
                            if (subitem.extra > item.extra)
                            {
                                newLine.compareState = 0;
                            }
                            else
                            {
                                if (subitem.extra < item.extra)
                                {
                                    newLine.compareState = 1;
                                }
                            }
                        }
                        childEntries.add(newLine);
                    }
                }
                else
                {
                    TooltipLine newLine = new TooltipLine(new String[] {finalLabel}, item.getColor(false));
                    newLine.statId = item.id;
                    if (subitem != null)
                    {
                        if (subitem.value > item.value)
                        {
                            newLine.compareState = 0;
                        }
                        else
                        {
                            if (subitem.value < item.value)
                            {
                                newLine.compareState = 1;
                            }
                        }
                    }
                    childEntries.add(newLine);
                }
            }
        }

        // Only stat lines are reordered; the title, rank and level lines stay in front.
        ItemList newLines = TooltipUtil.orderLines(childEntries);
        for (int i = 0; i < newLines.size(); i++)
        {
            entriesList.add(newLines.get(i));
        }

        if (showDamage)
        {
            // Damage uses Formatter.format on amount, while the quantity line below prints amount
            // as a raw integer.
            entriesList.add(new TooltipLine(new String[] { Palette.SQDamage + Formatter.format((long)amount) + " " + names[nameIndex] }, 0));
        }
        else if (flag)
        {
            entriesList.add(new TooltipLine(new String[] { Palette.SQQuantity + amount + " " + names[nameIndex] }, 0));
        }
        // Builds target's own tooltip with no further target and no quantity line, so the
        // recursion stops after one level. It appends only those lines whose statId matches no
        // line already in this list.
        if (target != null)
        {
            ItemList listb = target.buildTooltip(null, false);
            boolean spaceAdded = false;
            for (int i = 0; i < listb.size(); i++)
            {
                TooltipLine entry = (TooltipLine)listb.get(i);
                boolean found = false;
                for (int j = 0; j < entriesList.size(); j++)
                {
                    TooltipLine entryb = (TooltipLine)entriesList.get(j);
                    if (entry.statId == entryb.statId)
                    {
                        found = true;
                        break;
                    }
                }

                if (!found)
                {
                    // The blank separator is added once, just before the first unmatched line, and
                    // only if at least one line is unmatched.
                    if (!spaceAdded)
                    {
                        // blank separator line
                        entriesList.add(new TooltipLine(null, 0));
                        spaceAdded = true;
                    }
                    // 3 marks lines that exist only on the other unit.
                    entry.compareState = 3;
                    entriesList.add(entry);
                }
            }

            return entriesList;
        }
        else
        {
            return entriesList;
        }
    }

    /**
     * Draws a 25-pixel slot frame, an aura, the sprite or loading animation, the stack count and
     * the selection mark, all centred on x, y. With direction 0 the aura comes from
     * auraRenderer.draw at size 24. Otherwise an animated ring of size 22 is drawn inline, and it
     * appears only when auraStrength is positive.
     */
    public final void drawFull(Canvas canvas, int x, int y, boolean reflect)
    {
        int frame = -1;
        
        if (direction == 0)
        {
            frame = -1;
        }
        else
        {
            if (direction == 1)
            {
                frame = 0;
            }
            else if (direction == 2)
            {
                frame = 1;
            }
            else if (direction == 3)
            {
                frame = 2;
            }
            else if (direction == 4)
            {
                frame = 3;
            }
            else if (direction == 5)
            {
                frame = 4;
            }
        }
        if (frame >= 0)
        {
            // Row height 25, so direction 3 maps to frame 2 and source y 50.
            canvas.drawRegion(Images.slotFrames, 0, frame * 25, 25, 25, 0, x - 1, y, 3);
        }
        
        
        // Sprites are keyed by spriteId plus Formatter.spriteOffset, truncated to short.
        SpriteSlot sprite = SpriteCache.get((short)(spriteId + Formatter.spriteOffset));
        
        byte level = auraStrength;
        
        if (direction == 0)
        {
            auraRenderer.draw(x, y+1, level, 24, canvas, 1);
        }
        else
        {
            // aura ring of size 22, drawn in place
            AuraRenderer renderer = auraRenderer;
            int auraLevel = level;
            int auraY = y + 1;
            if (auraLevel > 0)
            {
                renderer.frames = renderer.framesLow;
                // Levels above 15 use the high frame set shifted down by 15; for example level 18
                // becomes 3 with framesHigh, and tier = (3 - 1) % 5 = 2.
                if (auraLevel > 15)
                {
                    auraLevel -= 15;
                    renderer.frames = renderer.framesHigh;
                }
                int tier = (auraLevel - 1) % 5;
                // Colour slot 6 of the tier fills the ring background before the dots are drawn.
                canvas.setColor(renderer.frames[tier][6]);
                canvas.fillRect(x - 11 - 1, auraY - 11 - 1, 22, 23);
                // Draws one trail of dots around the ring; each later dot lags Game.tick by
                // another angleStep and uses its own size and colour, so the trail rotates as the
                // tick advances.
                for (int i = 0; i < renderer.sizes.length; i++)
                {
                    int dx = x - 11 + AuraRenderer.offsetX(Game.tick - i * renderer.angleStep, 22);
                    int dy = auraY - 11 + AuraRenderer.offsetY(Game.tick - i * renderer.angleStep, 22);
                    int min = 0;
                    // At the bottom edge of the ring (offset 22) the dot is nudged down one pixel.
                    if (AuraRenderer.offsetY(Game.tick - i * renderer.angleStep, 22) == 22)
                    {
                        min = 1;
                    }
                    canvas.setColor(renderer.frames[tier][i]);
                    canvas.fillOval(dx - renderer.sizes[i] / 2 - 1, dy - renderer.sizes[i] / 2 - 1 + min, renderer.sizes[i], renderer.sizes[i]);
                }

                // Levels 6 to 10 after the shift add a second trail 44 ticks behind the first.
                if (auraLevel >= 6 && auraLevel < 11)
                {
                    for (int i = 0; i < renderer.sizes.length; i++)
                    {
                        int dx = x - 11 + AuraRenderer.offsetX(Game.tick - 44 - i * renderer.angleStep, 22);
                        int dy = auraY - 11 + AuraRenderer.offsetY(Game.tick - 44 - i * renderer.angleStep, 22);
                        int min = 0;
                        if (AuraRenderer.offsetY(Game.tick - 44 - i * renderer.angleStep, 22) == 22)
                        {
                            min = 1;
                        }
                        canvas.setColor(renderer.frames[tier][i]);
                        canvas.fillOval(dx - renderer.sizes[i] / 2 - 1, dy - renderer.sizes[i] / 2 - 1 + min, renderer.sizes[i], renderer.sizes[i]);
                    }
                }

                // Levels 11 and up add two trails, lagging 28 and 57 ticks.
                if (auraLevel >= 11)
                {
                    for (int i = 0; i < renderer.sizes.length; i++)
                    {
                        int dx = x - 11 + AuraRenderer.offsetX(Game.tick - 28 - i * renderer.angleStep, 22);
                        int dy = auraY - 11 + AuraRenderer.offsetY(Game.tick - 28 - i * renderer.angleStep, 22);
                        int min = 0;
                        if (AuraRenderer.offsetY(Game.tick - 28 - i * renderer.angleStep, 22) == 22)
                        {
                            min = 1;
                        }
                        canvas.setColor(renderer.frames[tier][i]);
                        canvas.fillOval(dx - renderer.sizes[i] / 2 - 1, dy - renderer.sizes[i] / 2 - 1 + min, renderer.sizes[i], renderer.sizes[i]);
                    }

                    for (int i = 0; i < renderer.sizes.length; i++)
                    {
                        int dx = x - 11 + AuraRenderer.offsetX(Game.tick - 57 - i * renderer.angleStep, 22);
                        int dy = auraY - 11 + AuraRenderer.offsetY(Game.tick - 57 - i * renderer.angleStep, 22);
                        int min = 0;
                        if (AuraRenderer.offsetY(Game.tick - 57 - i * renderer.angleStep, 22) == 22)
                        {
                            min = 1;
                        }
                        canvas.setColor(renderer.frames[tier][i]);
                        canvas.fillOval(dx - renderer.sizes[i] / 2 - 1, dy - renderer.sizes[i] / 2 - 1 + min, renderer.sizes[i], renderer.sizes[i]);
                    }
                }
            }
        }
        
        // A missing cache entry or image shows the loading strip instead; with Game.tick % 12 it
        // cycles through 12 cells.
        if (sprite != null && sprite.image != null)
        {
            canvas.drawImage(sprite.image, x, y, 3);
            if (stackCount > 1)
            {
                FontUtil.stackFont.drawString(canvas, "" + Strings.formatCount((long)stackCount),
                        x + 13 - 3, y + 13 - FontUtil.stackFont.getHeight(), 1, true);
            }
        }
        else
        {
            canvas.drawRegion(Images.loadingFrames, 0, (Game.tick % 12) * CellSize.height, CellSize.width, CellSize.height, 0, x, y, 3);
        }
        
        if (selected == 1)
        {
        	canvas.drawImage(Images.selectedMark, x - 13, y + 6, 0);
        }
    }

    /**
     * Compact rendering without frame or aura; the sprite is anchored top-left at x + 5, y + 3.
     */
    public final void drawSmall(Canvas canvas, int x, int y)
    {
        SpriteSlot sprite = SpriteCache.get((short)(spriteId + Formatter.spriteOffset));
        if (sprite != null && sprite.image != null)
        {
            canvas.drawImage(sprite.image, x + 5, y + 3, 0);
            if (stackCount > 1)
            {
            	FontUtil.stackFont.drawString(canvas, "" + Strings.formatCount((long)stackCount), x + 23, y + 20 - FontStyle.smallFont.getHeight(), 1, false);
            }
        }
        else
        {
            canvas.drawRegion(Images.loadingFrames, 0, (Game.tick % 12) * CellSize.height, CellSize.width, CellSize.height, 0, x + 5, y + 5, 0);
        }
        
        if (selected == 1)
        {
        	canvas.drawImage(Images.selectedMark, x - 13, y + 6, 0);
        }
    }

    /**
     * Uses 20 by 19 small frames; direction 2 maps to row 1 at source y 19. The selection mark
     * goes to x + 15, y + 15, unlike the other slot views.
     */
    public final void drawIcon(Canvas canvas, int x, int y)
    {
        int kind = -1;
        
        if (direction == 0)
        {
        	kind = -1;
        }
        else
        {
            if (direction == 1)
            {
                kind = 0;
            }
            else if (direction == 2)
            {
                kind = 1;
            }
            else if (direction == 3)
            {
                kind = 2;
            }
            else if (direction == 4)
            {
                kind = 3;
            }
            else if (direction == 5)
            {
                kind = 4;
            }
        }
        if (kind >= 0)
        {
            canvas.drawRegion(Images.smallSlotFrames, 0, kind * 19, 20, 19, 0, x + 3, y + 3, 0);
        }
        SpriteSlot sprite;
        if ((sprite = SpriteCache.get((short)(spriteId + Formatter.spriteOffset))) != null && sprite.image != null)
        {
            canvas.drawImage(sprite.image, x + 5, y + 4, 0);
        }
        else
        {
            canvas.drawRegion(Images.loadingFrames, 0, (Game.tick % 12) * CellSize.height, CellSize.width, CellSize.height, 0, x + 5, y + 5, 0);
        }
        
        if (selected == 1)
        {
        	canvas.drawImage(Images.selectedMark, x + 15, y + 15, 0);
        }
    }

    /**
     * Same as drawIcon, except that the sprite sits one pixel higher and the selection mark is
     * placed at x - 13, y + 6.
     */
    public final void drawCompact(Canvas canvas, int x, int y)
    {
        int kind = -1;
        
        if (direction == 0)
        {
            kind = -1;
        }
        else
        {
            if (direction == 1)
            {
                kind = 0;
            }
            else if (direction == 2)
            {
                kind = 1;
            }
            else if (direction == 3)
            {
                kind = 2;
            }
            else if (direction == 4)
            {
                kind = 3;
            }
            else if (direction == 5)
            {
                kind = 4;
            }
        }
        if (kind >= 0)
        {
            canvas.drawRegion(Images.smallSlotFrames, 0, kind * 19, 20, 19, 0, x + 3, y + 3, 0);
        }
        SpriteSlot sprite;
        if ((sprite = SpriteCache.get((short)(spriteId + Formatter.spriteOffset))) != null && sprite.image != null)
        {
            canvas.drawImage(sprite.image, x + 5, y + 3, 0);
        }
        else
        {
            canvas.drawRegion(Images.loadingFrames, 0, (Game.tick % 12) * CellSize.height, CellSize.width, CellSize.height, 0, x + 5, y + 5, 0);
        }
        
        if (selected == 1)
        {
        	canvas.drawImage(Images.selectedMark, x - 13, y + 6, 0);
        }
    }

    /**
     * Everything is centred on x, y, and the size-21 aura is drawn last, so it overlays the sprite
     * and the mark.
     */
    public final void drawWithAura(Canvas canvas, int x, int y)
    {
    	
        int sidea = -1;
        
        if (direction == 0)
        {
        	sidea = -1;
        }
        else
        {
            if (direction == 1)
            {
            	sidea = 0;
            }
            else if (direction == 2)
            {
            	sidea = 1;
            }
            else if (direction == 3)
            {
            	sidea = 2;
            }
            else if (direction == 4)
            {
            	sidea = 3;
            }
            else if (direction == 5)
            {
            	sidea = 4;
            }
        }
        if (sidea >= 0)
        {
            canvas.drawRegion(Images.smallSlotFrames, 0, sidea * 19, 20, 19, 0, x, y, 3);
        }
        SpriteSlot sprite;
        if ((sprite = SpriteCache.get((short)(spriteId + Formatter.spriteOffset))) != null && sprite.image != null)
        {
            canvas.drawImage(sprite.image, x, y, 3);
        }
        else
        {
            canvas.drawRegion(Images.loadingFrames, 0, (Game.tick % 12) * CellSize.height, CellSize.width, CellSize.height, 0, x, y, 3);
        }
        if (selected == 1)
        {
        	canvas.drawImage(Images.selectedMark, x - 13 + 3, y + 6 - 3, 0);
        }
        
        byte level = auraStrength;
        
        // Throws NullPointerException if clears ran without a later cinitclone.
        auraRenderer.draw(x, y, level, 21, canvas, 1);
    }

    /**
     * Draws at the entity's world position with the label 30 pixels above it; the shadow is drawn
     * first, one pixel down and right, so the styled label sits on top.
     */
    public final void draw(Canvas canvas)
    {
        FontStyle.shadow.drawString(canvas, label, posX + 1, posY - 30 + 1, 2, false);
        FontStyle style = getBaseStyle(direction);
        style.drawString(canvas, label, posX, posY - 30, 2, false);
        SpriteSlot sprite;
        if ((sprite = SpriteCache.get((short)(spriteId + Formatter.spriteOffset))) != null && sprite.image != null)
        {
            canvas.drawImage(sprite.image, posX, posY, 3);
        }
        else
        {
            canvas.drawRegion(Images.loadingFrames, 0, (Game.tick % 12) * CellSize.height, CellSize.width, CellSize.height, 0, posX, posY, 3);
        }
    }

    /**
     * Removes the entity once expireTime is reached or the target is reached; if the world's focus
     * points at this unit, focus is cleared first.
     */
    public final void update()
    {
        if (expireTime - Clock.now() <= 0L)
        {
        	if (Game.world.focused != null && Game.world.focused.equals(this))
        	{
        		Game.world.focused = null;
        	}
 
        	removed = true;
        }
        // This local shadows the base speed field, so distance bonuses apply only to this tick.
        int speed = 0;
        if (moving)
        {
            boolean xPass = false;
            boolean yPass = false;
            int xd = Game.abs(posX - targetX);
            int yd = Game.abs(posY - targetY);
            speed = this.speed;

            // move faster the farther away the target is
            if (xd <= 100 && yd <= 100)
            {
                if (xd <= 70 && yd <= 70)
                {
                    if (xd <= 50 && yd <= 50)
                    {
                        if (xd > 30 || yd > 30)
                        {
                            speed = this.speed + 1;
                        }
                    }
                    else
                    {
                        speed = this.speed + 2;
                    }
                }
                else
                {
                    speed = this.speed + 3;
                }
            }
            else
            {
                speed = this.speed + 4;
            }
            // An axis closer than one step snaps to the target so it never overshoots; the steps
            // below then leave that axis alone because it equals the target.
            if (xd < speed)
            {
                posX = targetX;
                xPass = true;
            }
            if (yd < speed)
            {
                posY = targetY;
                yPass = true;
            }
            // Arrival on both axes removes the entity.
            if (xPass && yPass)
            {
            	if (Game.world.focused != null && Game.world.focused.equals(this))
            	{
            		Game.world.focused = null;
            	}
 
            	removed = true;
            }
            if (posX < targetX)
            {
                posX += speed;
            }
            else if (posX > targetX)
            {
                posX -= speed;
            }
            if (posY > targetY)
            {
                posY -= speed;
            }
            else if(posY < targetY)
            {
                posY += speed;
            }
        }
    }

    public final void setName(String label)
    {
        this.label = label;
    }

    /**
     * True only when the Entity kind field equals 4.
     */
    public final boolean isElite()
    {
        if (kind == 4)
        {
            return true;
        }
        else
        {
        	return false;
        }
    }

    public final int getLevel()
    {
        return level;
    }


    /**
     * Maps 0 to 7 onto the plain and tier styles; any other value falls back to plain.
     */
    public static FontStyle getBaseStyle(int i)
    {
        FontStyle style = FontStyle.plain;
        if (i == 0)
        {
            style = FontStyle.plain;
        }
        else if (i == 1)
        {
            style = FontStyle.tier1;
        }
        else if (i == 2)
        {
            style = FontStyle.tier2;
        }
        else if (i == 3)
        {
            style = FontStyle.tier3;
        }
        else if (i == 4)
        {
            style = FontStyle.tier4;
        }
        else if (i == 5)
        {
            style = FontStyle.tier5;
        }
        else if (i == 6)
        {
            style = FontStyle.tier6;
        }
        else if (i == 7)
        {
            style = FontStyle.tier7;
        }
        return style;
    }

    /**
     * Alternate-style counterpart of getBaseStyle; out-of-range values fall back to plainAlt.
     */
    public static FontStyle getAltStyle(int i)
    {
        FontStyle style = FontStyle.plainAlt;
        if (i == 0)
        {
            style = FontStyle.plainAlt;
        }
        else if (i == 1)
        {
            style = FontStyle.tier1Alt;
        }
        else if (i == 2)
        {
            style = FontStyle.tier2Alt;
        }
        else if (i == 3)
        {
            style = FontStyle.tier3Alt;
        }
        else if (i == 4)
        {
            style = FontStyle.tier4Alt;
        }
        else if (i == 5)
        {
            style = FontStyle.tier5Alt;
        }
        else if (i == 6)
        {
            style = FontStyle.tier6Alt;
        }
        else if (i == 7)
        {
            style = FontStyle.tier7;
        }
        return style;
    }

    public final void setType(byte b)
    {
        type = b;
    }

    public final int getType2()
    {
        return type;
    }

    public final int getDefaultIndex()
    {
        return -1;
    }

    public final String getText()
    {
        return label;
    }

    /**
     * Releases the static state; cinitclone must run again before any aura is drawn.
     */
    public static void clears()
    {
        tierLow = 0;
        tierHigh = 0;
        names = null;
        auraRenderer = null;
    }


}
