/*
 * Holds one displayable entry with a name, an icon, a stack count, a value and a list of ItemInfo
 * stats, and renders it several ways. buildMenu turns the stats into ordered MenuLine rows and can
 * mark each row against a second Actor; the draw methods paint the icon with a slot-coloured
 * frame, a loading animation while the icon image is missing, and an animated dot ring whose look
 * depends on ringStage. update is called each tick: it glides the object toward the point given by
 * moveTo and sets the inherited active flag once the deadline has passed or the target is reached.
 * The shared static Orbit is created by initStatics, which runs in the static initializer, and
 * clears sets it back to null; drawIcon and drawSelectable both use it.
 */
package game6;

public final class Actor extends GameObject {

    /**
     * Set to 15 by initStatics and to 0 by clears; lowCode gets 14 and 0 the same way.
     */
    public static byte highCode;
    public static byte lowCode;
    /**
     * Indexed by titleIndex to add the unit word to the total or value line in buildMenu.
     */
    public static String[] labels;
    /**
     * Resets the shared statics, so initStatics must run again before drawIcon or drawSelectable
     * can use ring.
     */
    public static void clears() {
        lowCode = 0;
        highCode = 0;
        labels = null;
        ring = null;
    }
    /**
     * Maps indexes 0 to 7 to the matching tier font; any other index, including a negative one,
     * falls back to tier0. draw passes slot here to pick the colour of the name.
     */
    public static Font fontByIndex(int i) {
        if (i == 0) {
            return Font.tier0;
        }
        if (i == 1) {
            return Font.tier1;
        }
        if (i == 2) {
            return Font.tier2;
        }
        if (i == 3) {
            return Font.tier3;
        }
        if (i == 4) {
            return Font.tier4;
        }
        if (i == 5) {
            return Font.tier5;
        }
        if (i == 6) {
            return Font.tier6;
        }
        if (i == 7) {
            return Font.tier7;
        }
        return Font.tier0;
    }
    /**
     * Same mapping over the alt fonts, except that index 7 returns Font.tier7; any index outside 0
     * to 7 gives altTier0.
     */
    public static Font altFontByIndex(int i) {
        if (i == 0) {
            return Font.altTier0;
        }
        if (i == 1) {
            return Font.altTier1;
        }
        if (i == 2) {
            return Font.altTier2;
        }
        if (i == 3) {
            return Font.altTier3;
        }
        if (i == 4) {
            return Font.altTier4;
        }
        if (i == 5) {
            return Font.altTier5;
        }
        if (i == 6) {
            return Font.altTier6;
        }
        if (i == 7) {
            return Font.tier7;
        }
        return Font.altTier0;
    }
    /**
     * ItemInfo entries, scanned in list order by findItem and by buildMenu.
     */
    public ObjectList items = new ObjectList();
    public boolean showTotal = false;
    public String name = "";
    /**
     * Icon lookups always use iconId + Format.iconBase as the ItemDb key.
     */
    public int iconId;
    /**
     * A count overlay is drawn only when this is above 1.
     */
    public int count = 1;
    /**
     * Printed on the last menu line when showTotal or compact is set.
     */
    public int value;
    /**
     * Base step size in pixels per update; moveTo sets it to 15.
     */
    private int speed;
    public byte titleIndex;
    public byte mode;
    public short level;
    public int kind;
    public byte direction;
    /**
     * Values 1 to 5 select frame rows 0 to 4 in the draw methods; 0 or any other value draws no
     * frame. It is also the style of the name line and the font tier used in draw.
     */
    public byte slot;
    /**
     * The selection mark is drawn only when this equals 1.
     */
    public byte selected = 0;
    /**
     * homeX and homeY are the target point that update moves row and baseY toward while moving is
     * true.
     */
    private short homeX;
    private short homeY;
    private boolean moving;
    /**
     * Absolute time compared with Platform.currentTime() in update; once it is reached, active is
     * set.
     */
    private long deadline;
    public short[] sprites;
    public static Orbit ring;
    public boolean marked;
    /**
     * 0 draws no custom ring; 1 to 15 use the low colour table, and 16 to 30 subtract 15 and use
     * the high table.
     */
    public byte ringStage;
    public boolean flagged;
    static {
        Static.regClass(40);
        initStatics();
    }
    public final void setExpireTime(long expireTime) {
        this.deadline = expireTime;
    }

    /**
     * Starts the glide that update carries out and resets the step to 15; moving is never cleared
     * in this class.
     */
    public final void moveTo(short x, short y) {
        this.homeX = x;
        this.homeY = y;
        this.speed = 15;
        this.moving = true;
    }

    public final void setLayerByte(byte layer) {
        this.slot = layer;
    }

    /**
     * Linear scan that returns the first entry with a matching typeId, or null when none matches.
     */
    private ItemInfo findItem(int id) {
        for (int i = 0; i < this.items.size(); i++) {
            ItemInfo item = (ItemInfo) this.items.get(i);
            if (item.typeId == id) {
                return item;
            }
        }
        return null;
    }

    /**
     * Builds the rows in this order: the name styled by slot, then the class label when kind is 0
     * to 4, then the level when above 0. Style 6 marks a class or level that does not match the
     * player, and 0 marks one that does. Item rows follow in the order that ListTools.arrange
     * returns. Then comes a total line (showTotal) or a value line (compact). When compare is
     * given, any of its rows whose itemId is not already present are appended after a blank
     * separator.
     */
    public final ObjectList buildMenu(Actor compare, boolean compact) {
        ObjectList lines = new ObjectList();
        lines.add(new MenuLine(new String[]{this.name}, this.slot));
        if ((this.kind < 5) && (this.kind > -1)) {
            lines.add(new MenuLine(new String[]{Text.classLabels[this.kind]},
                    this.kind == Images.player.classId ? 0 : 6));
        }
        if (this.level > 0) {
            lines.add(new MenuLine(new String[]{new StringBuffer(String.valueOf(Text.levelLabel)).append(": ").append(this.level).toString()},
                    Images.player.level >= this.level ? 0 : 6));
        }
        ObjectList out = new ObjectList();
        boolean isEquip;
        for (int i = 0; i < this.items.size(); i++) {
            String suffix;
            ItemInfo item = (ItemInfo) this.items.get(i);
            // compareState ends up 0 when the compared item has a larger number, 1 when it has a
            // smaller one, and stays unset when they are equal or no match exists.
            ItemInfo oldItem = compare != null ? compare.findItem(item.typeId) : null;
            String equippedReq = item.getLabel();
            isEquip = ((ItemType) Registry.objectList.get(item.typeId)).category == 0;
            // Non-equipment items with none of the fixed, scaled or range formats put value and
            // then extraValue into the label's '#' placeholders, through two nested replacements.
            if ((!isEquip)
                    && (!item.usesFixed()) && (!item.usesScaled()) && (!item.isRange())) {
                String quantityStr;
                String valueStr = new StringBuffer(String.valueOf(item.extraValue)).toString();
                if (item.usesMixed()) {
                    valueStr = Strings.formatScaled(item.extraValue);
                }
                // Category 7 formats both numbers with formatFixed; the other categories print
                // them plainly, or print value with formatFixed when usesMixed is set.
                boolean alignRight = ((ItemType) Registry.objectList.get(item.typeId)).category == 7;
                if (alignRight) {
                    quantityStr = Strings.replace(Strings.replace(item.getLabel(), "#", Strings.formatFixed(item.value)), "#", Strings.formatFixed(item.extraValue));
                } else {
                    String aValueStr = new StringBuffer(String.valueOf(item.value)).toString();
                    if (item.usesMixed()) {
                        aValueStr = Strings.formatFixed(item.value);
                    }
                    quantityStr = Strings.replace(Strings.replace(equippedReq, "#", aValueStr), "#", valueStr);
                }
                MenuLine ml = new MenuLine(new String[]{quantityStr}, item.getStyle(false));
                ml.itemId = item.typeId;
                if (oldItem != null) {
                    if (oldItem.value > item.value) {
                        ml.compareState = 0;
                    } else if (oldItem.value < item.value) {
                        ml.compareState = 1;
                    }
                }
                out.add(ml);
            } else {
                // Picks the format for value: scaled first, then fixed or mixed, otherwise plain
                // digits.
                suffix = new StringBuffer(String.valueOf(item.value)).toString();
                if (item.usesScaled()) {
                    suffix = Strings.formatScaled(item.value);
                } else if (item.usesFixed() || item.usesMixed()) {
                    suffix = Strings.formatFixed(item.value);
                }
                String str = Strings.replace(equippedReq, "#", suffix);
                // A second number is shown only when extraValue is positive. The scaled format
                // overrides fixed when the item is mixed, scaled or of category 4.
                if (item.extraValue > 0) {
                    String numberStr = new StringBuffer(String.valueOf(item.extraValue)).toString();
                    if (item.usesFixed()) {
                        numberStr = Strings.formatFixed(item.extraValue);
                    }
                    if (((item.usesMixed()) || (((ItemType) Registry.objectList.get(item.typeId)).category == 4))
                            || (item.usesScaled())) {
                        numberStr = Strings.formatScaled(item.extraValue);
                    }
                    // A range item fills its second '#' on the same row, and the comparison uses
                    // extraValue instead of value.
                    if (item.isRange()) {
                        str = Strings.replace(str, "#", numberStr);
                        MenuLine ml = new MenuLine(new String[]{str}, item.getStyle(false));
                        ml.itemId = item.typeId;
                        if (oldItem != null) {
                            if (oldItem.extraValue > item.extraValue) {
                                ml.compareState = 0;
                            } else if (oldItem.extraValue < item.extraValue) {
                                ml.compareState = 1;
                            }
                        }
                        out.add(ml);
                    } else {
                        MenuLine ml = new MenuLine(new String[]{str}, item.getStyle(false));
                        ml.itemId = item.typeId;
                        if (oldItem != null) {
                            if (oldItem.value > item.value) {
                                ml.compareState = 0;
                            } else if (oldItem.value < item.value) {
                                ml.compareState = 1;
                            }
                        }
                        out.add(ml);
                        out.add(new MenuLine(new String[]{Strings.replace(new StringBuffer(String.valueOf(equippedReq)).append(" ").append(Text.extraLabel).toString(), "#", numberStr)}, item.getStyle(false)));
                    }
                } else {
                    MenuLine ml = new MenuLine(new String[]{str}, item.getStyle(false));
                    ml.itemId = item.typeId;
                    if (oldItem != null) {
                        if (oldItem.value > item.value) {
                            ml.compareState = 0;
                        } else if (oldItem.value < item.value) {
                            ml.compareState = 1;
                        }
                    }
                    out.add(ml);
                }
            }
        }

        // Only the item rows are reordered; the header rows stay first and the total rows stay
        // last.
        ObjectList sorted = ListTools.arrange(out);
        for (int i = 0; i < sorted.size(); i++) {
            lines.add(sorted.get(i));
        }
        // showTotal wins over compact; the total uses Format.formatAmount, while the compact line
        // prints the raw value.
        if (this.showTotal) {
            lines.add(new MenuLine(new String[]{new StringBuffer(String.valueOf(Text.totalPrefix)).append(Format.formatAmount((long) this.value)).append(" ").append(labels[this.titleIndex]).toString()}, 0));
        } else if (compact) {
            lines.add(new MenuLine(new String[]{new StringBuffer(String.valueOf(Text.valuePrefix)).append(this.value).append(" ").append(labels[this.titleIndex]).toString()}, 0));
        }
        if (compare != null) {
            // Passing null stops the recursion after one level, so the other menu carries no
            // comparison of its own.
            ObjectList theirLines = compare.buildMenu(null, false);
            boolean headerAdded = false;

            for (int i = 0; i < theirLines.size(); i++) {
                MenuLine line = (MenuLine) theirLines.get(i);
                boolean found = false;
                for (int j = 0; j < lines.size(); j++) {
                    MenuLine existing = (MenuLine) lines.get(j);
                    if (line.itemId == existing.itemId) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    if (!headerAdded) {
                        // Blank separator row, added once and only before the first unmatched row.
                        lines.add(new MenuLine(null, 0));
                        headerAdded = true;
                    }
                    // State 3 marks a row that exists only on the compared actor.
                    line.compareState = 3;
                    lines.add(line);
                }
            }
        }
        return lines;
    }

    /**
     * Draws centred on x,y using anchor 3. The 25-pixel frame row comes from slot, the icon comes
     * from ItemDb, and the count overlay and selection mark are drawn on top.
     */
    public final void drawIcon(Graphics g, int x, int y, boolean enabled) {
        int layerOffset = -1;
        if (this.slot == 0) {
            layerOffset = -1;
        } else if (this.slot == 1) {
            layerOffset = 0;
        } else if (this.slot == 2) {
            layerOffset = 1;
        } else if (this.slot == 3) {
            layerOffset = 2;
        } else if (this.slot == 4) {
            layerOffset = 3;
        } else if (this.slot == 5) {
            layerOffset = 4;
        }
        if (layerOffset >= 0) {
            g.drawRegion(Images.slotFrames, 0, layerOffset * 25, 25, 25, 0, x - 1, y, 3);
        }
        Icon icon = ItemDb.getIcon((short) (this.iconId + Format.iconBase));
        byte percent = this.ringStage;
        // Slot 0 lets Orbit draw the ring; other slots draw it inline below using the same shared
        // Orbit fields.
        if (this.slot == 0) {
            ring.draw(x, y + 1, percent, 24, g, 1);
        } else {
            // Ring of dots circling the icon; higher stages add more rings
            Orbit orbit = ring;
            int stage = percent;
            int cy = y + 1;
            if (stage > 0) {
                // Stage 1 to 15 keeps lowColors; 16 and up subtract 15 and switch to highColors,
                // so 20 becomes stage 5.
                orbit.colors = orbit.lowColors;
                if (stage > 15) {
                    stage -= 15;
                    orbit.colors = orbit.highColors;
                }
                // Selects one of five colour rows: stage 8 gives (8-1)%5 = 2, and stage 20,
                // reduced to 5, gives 4.
                int shade = (stage - 1) % 5;
                g.setColor(orbit.colors[shade][6]);
                // Fills a 22 by 23 backdrop behind the icon using entry 6 of the chosen colour
                // row.
                g.fillRect(x - 11 - 1, cy - 11 - 1, 22, 23);
                // Each dot trails the previous one by dotSpacing frames along a 22-pixel loop
                // around the icon; a dot on the bottom edge (offsetY 22) is pushed down 1 pixel.
                for (int i = 0; i < orbit.dotSizes.length; i++) {
                    int dx = x - 11 + Orbit.offsetX(Game.frame - i * orbit.dotSpacing, 22);
                    int dy = cy - 11 + Orbit.offsetY(Game.frame - i * orbit.dotSpacing, 22);
                    int nudge = 0;
                    if (Orbit.offsetY(Game.frame - i * orbit.dotSpacing, 22) == 22) {
                        nudge = 1;
                    }
                    g.setColor(orbit.colors[shade][i]);
                    g.fillOval(dx - orbit.dotSizes[i] / 2 - 1, dy - orbit.dotSizes[i] / 2 - 1 + nudge, orbit.dotSizes[i], orbit.dotSizes[i]);
                }
                // Stages 6 to 10 add a second trail 44 frames behind the first.
                if (stage >= 6 && stage < 11) {
                    for (int i = 0; i < orbit.dotSizes.length; i++) {
                        int dx = x - 11 + Orbit.offsetX(Game.frame - 44 - i * orbit.dotSpacing, 22);
                        int dy = cy - 11 + Orbit.offsetY(Game.frame - 44 - i * orbit.dotSpacing, 22);
                        int nudge = 0;
                        if (Orbit.offsetY(Game.frame - 44 - i * orbit.dotSpacing, 22) == 22) {
                            nudge = 1;
                        }
                        g.setColor(orbit.colors[shade][i]);
                        g.fillOval(dx - orbit.dotSizes[i] / 2 - 1, dy - orbit.dotSizes[i] / 2 - 1 + nudge, orbit.dotSizes[i], orbit.dotSizes[i]);
                    }
                }
                // Stages 11 and above add two trails, 28 and 57 frames behind, so the ring shows
                // three trails.
                if (stage >= 11) {
                    for (int i = 0; i < orbit.dotSizes.length; i++) {
                        int dx = x - 11 + Orbit.offsetX(Game.frame - 28 - i * orbit.dotSpacing, 22);
                        int dy = cy - 11 + Orbit.offsetY(Game.frame - 28 - i * orbit.dotSpacing, 22);
                        int nudge = 0;
                        if (Orbit.offsetY(Game.frame - 28 - i * orbit.dotSpacing, 22) == 22) {
                            nudge = 1;
                        }
                        g.setColor(orbit.colors[shade][i]);
                        g.fillOval(dx - orbit.dotSizes[i] / 2 - 1, dy - orbit.dotSizes[i] / 2 - 1 + nudge, orbit.dotSizes[i], orbit.dotSizes[i]);
                    }
                    for (int i = 0; i < orbit.dotSizes.length; i++) {
                        int dx = x - 11 + Orbit.offsetX(Game.frame - 57 - i * orbit.dotSpacing, 22);
                        int dy = cy - 11 + Orbit.offsetY(Game.frame - 57 - i * orbit.dotSpacing, 22);
                        int nudge = 0;
                        if (Orbit.offsetY(Game.frame - 57 - i * orbit.dotSpacing, 22) == 22) {
                            nudge = 1;
                        }
                        g.setColor(orbit.colors[shade][i]);
                        g.fillOval(dx - orbit.dotSizes[i] / 2 - 1, dy - orbit.dotSizes[i] / 2 - 1 + nudge, orbit.dotSizes[i], orbit.dotSizes[i]);
                    }
                }
            }
        }
        // Until the image is present, a 12-frame loading strip steps with Game.frame.
        if ((icon != null) && (icon.image != null)) {
            g.drawImage(icon.image, x, y, 3);
            if (this.count > 1) {
                TextDrawer.countFont.drawString(g, new StringBuffer(String.valueOf(Strings.formatCount((long) this.count))).toString(), (x + 13) - 3, (y + 13) - TextDrawer.countFont.getHeight(), 1, true);
            }
        } else {
            g.drawRegion(Images.loadingFrames, 0, (Game.frame % 12) * Metrics.frameHeight, Metrics.frameWidth, Metrics.frameHeight, 0, x, y, 3);
        }
        if (this.selected == 1) {
            g.drawImage(Images.selectedMark, x - 13, y + 6, 0);
        }
    }

    /**
     * Compact top-left version (anchor 0) with no frame and no ring; the count is placed from the
     * height of Font.small.
     */
    public final void drawSmall(Graphics g, int x, int y) {
        Icon icon = ItemDb.getIcon((short) (this.iconId + Format.iconBase));

        if ((icon != null) && (icon.image != null)) {
            g.drawImage(icon.image, x + 5, y + 3, 0);
            if (this.count > 1) {
                TextDrawer.countFont.drawString(g, new StringBuffer(String.valueOf(Strings.formatCount((long) this.count))).toString(), x + 23, (y + 20) - Font.small.getHeight(), 1, false);
            }
        } else {
            g.drawRegion(Images.loadingFrames, 0, (Game.frame % 12) * Metrics.frameHeight, Metrics.frameWidth, Metrics.frameHeight, 0, x + 5, y + 5, 0);
        }

        if (this.selected == 1) {
            g.drawImage(Images.selectedMark, x - 13, y + 6, 0);
        }
    }

    /**
     * 20 by 19 frame from smallSlotFrames and no count; the selection mark sits at the bottom
     * right, offset by 15.
     */
    public final void drawMedium(Graphics g, int x, int y) {
        int layerOffset = -1;
        if (this.slot == 0) {
            layerOffset = -1;
        } else if (this.slot == 1) {
            layerOffset = 0;
        } else if (this.slot == 2) {
            layerOffset = 1;
        } else if (this.slot == 3) {
            layerOffset = 2;
        } else if (this.slot == 4) {
            layerOffset = 3;
        } else if (this.slot == 5) {
            layerOffset = 4;
        }

        if (layerOffset >= 0) {
            g.drawRegion(Images.smallSlotFrames, 0, layerOffset * 19, 20, 19, 0, x + 3, y + 3, 0);
        }

        Icon icon = ItemDb.getIcon((short) (this.iconId + Format.iconBase));

        if ((icon != null) && (icon.image != null)) {
            g.drawImage(icon.image, x + 5, y + 4, 0);
        } else {
            g.drawRegion(Images.loadingFrames, 0, (Game.frame % 12) * Metrics.frameHeight, Metrics.frameWidth, Metrics.frameHeight, 0, x + 5, y + 5, 0);
        }

        if (this.selected == 1) {
            g.drawImage(Images.selectedMark, x + 15, y + 15, 0);
        }
    }

    /**
     * Same as drawMedium except that the icon sits one pixel higher and the selection mark sits to
     * the left.
     */
    public final void drawBadge(Graphics g, int x, int y) {
        int layerOffset = -1;
        if (this.slot == 0) {
            layerOffset = -1;
        } else if (this.slot == 1) {
            layerOffset = 0;
        } else if (this.slot == 2) {
            layerOffset = 1;
        } else if (this.slot == 3) {
            layerOffset = 2;
        } else if (this.slot == 4) {
            layerOffset = 3;
        } else if (this.slot == 5) {
            layerOffset = 4;
        }

        if (layerOffset >= 0) {
            g.drawRegion(Images.smallSlotFrames, 0, layerOffset * 19, 20, 19, 0, x + 3, y + 3, 0);
        }

        Icon icon = ItemDb.getIcon((short) (this.iconId + Format.iconBase));

        if ((icon != null) && (icon.image != null)) {
            g.drawImage(icon.image, x + 5, y + 3, 0);
        } else {
            g.drawRegion(Images.loadingFrames, 0, (Game.frame % 12) * Metrics.frameHeight, Metrics.frameWidth, Metrics.frameHeight, 0, x + 5, y + 5, 0);
        }

        if (this.selected == 1) {
            g.drawImage(Images.selectedMark, x - 13, y + 6, 0);
        }
    }

    /**
     * Centred version of the small frame. The ring is drawn last at size 21, so it covers the
     * icon.
     */
    public final void drawSelectable(Graphics g, int x, int y) {
        int layerOffset = -1;
        if (this.slot == 0) {
            layerOffset = -1;
        } else if (this.slot == 1) {
            layerOffset = 0;
        } else if (this.slot == 2) {
            layerOffset = 1;
        } else if (this.slot == 3) {
            layerOffset = 2;
        } else if (this.slot == 4) {
            layerOffset = 3;
        } else if (this.slot == 5) {
            layerOffset = 4;
        }

        if (layerOffset >= 0) {
            g.drawRegion(Images.smallSlotFrames, 0, layerOffset * 19, 20, 19, 0, x, y, 3);
        }

        Icon icon = ItemDb.getIcon((short) (this.iconId + Format.iconBase));

        if ((icon != null) && (icon.image != null)) {
            g.drawImage(icon.image, x, y, 3);
        } else {
            g.drawRegion(Images.loadingFrames, 0, (Game.frame % 12) * Metrics.frameHeight, Metrics.frameWidth, Metrics.frameHeight, 0, x, y, 3);
        }

        if (this.selected == 1) {
            g.drawImage(Images.selectedMark, x - 13 + 3, y + 6 - 3, 0);
        }

        byte percent = this.ringStage;
        ring.draw(x, y, percent, 21, g, 1);
    }

    public final void draw(Graphics g) {
        // Shadow copy one pixel right and down, drawn first so the coloured name lands on top, 30
        // pixels above baseY.
        Font.shadow.drawString(g, this.name, this.row + 1, (this.baseY - 30) + 1, 2, false);
        Font f = fontByIndex(this.slot);
        f.drawString(g, this.name, this.row, this.baseY - 30, 2, false);

        Icon icon = ItemDb.getIcon((short) (this.iconId + Format.iconBase));

        if ((icon != null) && (icon.image != null)) {
            g.drawImage(icon.image, this.row, this.baseY, 3);
        } else {
            g.drawRegion(Images.loadingFrames, 0, (Game.frame % 12) * Metrics.frameHeight, Metrics.frameWidth, Metrics.frameHeight, 0, this.row, this.baseY, 3);
        }
    }

    /**
     * Run once per tick. Focus is released and active is set as soon as the deadline has passed,
     * whether or not the glide has finished.
     */
    public final void update() {
        long cur = Platform.currentTime();
        long elapsed = this.deadline - cur;

        if (elapsed <= 0L) {
            if ((Game.world.focus != null) && (Game.world.focus.equals(this))) {
                Game.world.focus = null;
            }

            this.active = true;
        }

        if (this.moving) {
            boolean finishedX = false;
            boolean finishedY = false;
            int xDiff = Game.abs(this.row - this.homeX);
            int yDiff = Game.abs(this.baseY - this.homeY);
            int moveSpeed = this.speed;

            // Speed scaling based on distance
            if ((xDiff > 100) || (yDiff > 100)) {
                moveSpeed = this.speed + 4;
            } else if ((xDiff > 70) || (yDiff > 70)) {
                moveSpeed = this.speed + 3;
            } else if ((xDiff > 50) || (yDiff > 50)) {
                moveSpeed = this.speed + 2;
            } else if ((xDiff > 30) || (yDiff > 30)) {
                moveSpeed = this.speed + 1;
            }

            // A gap smaller than one step snaps to the target instead of overshooting. From row 0
            // to 40 the steps are +16 (gap 40), then +15 (gap 24), then a snap at gap 9.
            if (xDiff < moveSpeed) {
                this.row = this.homeX;
                finishedX = true;
            }
            if (yDiff < moveSpeed) {
                this.baseY = this.homeY;
                finishedY = true;
            }

            // Arrival releases focus and sets active, the same as an expired deadline.
            if (finishedX && finishedY) {
                if ((Game.world.focus != null) && (Game.world.focus.equals(this))) {
                    Game.world.focus = null;
                }

                this.active = true;
            }

            // After a snap the gap is zero, so neither branch moves that axis again.
            if (this.row < this.homeX) {
                this.row += moveSpeed;
            } else if (this.row > this.homeX) {
                this.row -= moveSpeed;
            }

            if (this.baseY > this.homeY) {
                this.baseY -= moveSpeed;
            } else if (this.baseY < this.homeY) {
                this.baseY += moveSpeed;
            }
        }
    }

    public final void setMessage(String message) {
        this.name = message;
    }

    /**
     * True only when the inherited layer equals 4.
     */
    public final boolean isActive2() {
        if (this.layer == 4) {
            return true;
        }
        return false;
    }

    /**
     * Returns level as the delay.
     */
    public final int getDelay() {
        return this.level;
    }

    public final void setDirection(byte direction) {
        this.direction = direction;
    }

    public final int getDirection() {
        return this.direction;
    }

    /**
     * Always -1.
     */
    public final int getTarget() {
        return -1;
    }

    public final String getName() {
        return this.name;
    }
    /**
     * Gives the static codes their values and builds the shared ring; the static block calls it,
     * and it must be called again after clears.
     */
    public static void initStatics() {
        lowCode = 14;
        highCode = 15;
        ring = new Orbit();
    }





    public Actor() {
        new ObjectList();
    }
}
