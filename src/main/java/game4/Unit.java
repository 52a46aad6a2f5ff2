/*
 * Holds a map object's display data (label, tier, icon id, stack count, phase) and a list of Item
 * stat entries, and draws it in several layouts that share the same grade-frame, icon and
 * loading-animation steps. buildTooltip turns the entries into TooltipLine rows. Given a second
 * Unit, it tags each shared stat as higher or lower and appends stats only the other one has. Each
 * update call expires the object once the deadline from setTimer passes, and after setPosition it
 * steps x and y toward the stored destination, expiring on arrival. Shared drawing state lives in
 * the static drawer, created by cinitclone and dropped by clears.
 */
package game4;

import game4.code.main.GameCore;

public final class Unit extends MapNode {
    static { Static.regClass(40); cinitclone(); }

    public static byte paletteA;
    public static byte paletteB;

    /**
     * Number drawn in the icon corner; only values above 1 are drawn, and the constructor starts
     * it at 1.
     */
    public int stackCount;
    public static SpriteSheet drawer;
    /**
     * Strings indexed by nameIndex and appended after amount in the tooltip's time row; must be
     * set before buildTooltip adds such a row.
     */
    public static String[] names;
    /**
     * Base step in pixels per update; setPosition fixes it at 15 and update adds up to 4 for far
     * destinations.
     */
    private int speed;
    /**
     * When set, the tooltip shows amount as a formatted duration after Texts.timeLeftLabel; this
     * wins over the showTimer argument.
     */
    public boolean showTime;
    /**
     * Only values 0 to 4 add a class row to the tooltip, indexing Texts.classNames.
     */
    public int category;
    public int amount;
    public String label;
    /**
     * Picks the grade frame (1 to 5), the name font (0 to 7) and whether drawIcon uses the drawer
     * sprite (0) or the dot rings; setDirection also writes it.
     */
    public byte tier;
    public int itemId;
    /**
     * Absolute time compared with Utils.currentTime in update; reaching it expires the object.
     */
    private long deadline;
    /**
     * Only the value 1 draws Assets.markIcon.
     */
    public byte marked;
    public byte level;
    /**
     * Item stat entries; buildTooltip casts every element to Item and looks each statId up in
     * Registry.objects.
     */
    public ObjectList entries;
    public byte kind;
    public byte nameIndex;
    private short dy;
    /**
     * Compared with the hero's level for the tooltip's power row; also returned by getTarget.
     */
    public short power;
    /**
     * Set only by setPosition and never cleared here; while true each update steps toward dx, dy,
     * and arrival is signalled only through expired.
     */
    private boolean moving;
    public boolean selected;
    public boolean visible;
    /**
     * Drives drawIcon's ring display: values above 15 switch to the alternate palette, and the
     * remainder picks the shade and ring count.
     */
    public byte phase;
    /**
     * Destination x and y (with dy) stored by setPosition and approached by update.
     */
    private short dx;
    public short[] frames;

    public static void cinitclone() {
        paletteA = 14;
        paletteB = 15;
        drawer = new SpriteSheet();
    }

    /**
     * Starts with an empty label, no mark, a stack of 1 and an empty entry list, so tooltips list
     * no stat rows until entries is filled.
     */
    public Unit() {
        label = "";
        showTime = false;
        marked = 0;
        stackCount = 1;
        entries = new ObjectList();
        new ObjectList();
    }

    public final void setTimer(long endTime) {
        deadline = endTime;
    }

    /**
     * Stores the destination and starts movement at base speed 15; x and y are left as they are,
     * so update moves from the current spot.
     */
    public final void setPosition(short x, short y) {
        dx = x;
        dy = y;
        speed = 15;
        moving = true;
    }

    /**
     * Writes tier, which changes the frame, font and ring mode of every draw method.
     */
    public final void setDirection(byte dir) {
        tier = dir;
    }

    /**
     * Linear scan returning the first entry whose statId equals id, or null if none; buildTooltip
     * calls it on the other unit to pair matching stats.
     */
    private Item findItem(int id) {
        for (int i = 0; i < entries.size(); i++) {
            Item item = (Item) entries.get(i);
            if ((int) item.statId == id) return item;
        }
        return null;
    }

    /**
     * Rows come in a fixed order: the label in the tier colour, optional class and power rows, the
     * stat rows passed through ListUtils.reorder, an optional time row, then the other unit's
     * unmatched rows. other may be null; the nested call passes null, so comparison goes only one
     * level deep.
     */
    public final ObjectList buildTooltip(Unit other, boolean showTimer) {
        ObjectList ds = new ObjectList();
        ds.add(new TooltipLine(new String[]{label}, tier));

        Object obj = null;
        if (category < 5 && category > -1) {
            String[] text = {Texts.classNames[category]};
            // Colour 0 when the category matches the hero's class, 6 otherwise; the power row uses
            // the same pair for hero level at or above power versus below.
            int cl = (category == Assets.hero.classId ? 0 : 6);
            ds.add(new TooltipLine(text, cl));
        }

        if (power > 0) {
            String pw = Texts.powerLabel + ": " + (int) power;
            int cl = (Assets.hero.level >= (int) power ? 0 : 6);
            String[] ar = {pw};
            ds.add(new TooltipLine(ar, cl));
        }

        // Stat rows are gathered apart so reorder touches only them, leaving the header rows
        // first.
        ObjectList ds2 = new ObjectList();
        for (int i = 0; i < entries.size(); i++) {
            obj = null;
            Item p = (Item) entries.get(i);
            Item obj2 = null;

            // Pairs this stat with the other unit's entry of the same statId; with no match or no
            // other unit, diff is left as it is.
            if (other != null) obj2 = other.findItem(p.statId);

            String quality = p.getName();
            // Every statId must exist in Registry.objects; the kind read here decides between the
            // two-placeholder format and the value-with-optional-bonus format.
            Definition t = (Definition) Registry.objects.get(p.statId);

            // Two-placeholder format: the inner replace fills the template with the value, the
            // outer one with the bonus.
            if (t.kind != 0 && !p.isDecimal() && !p.isPercent() && !p.isRange()) {
                String str2 = new StringBuffer(String.valueOf(p.bonus)).toString();

                // With isDecimalWithPercent the bonus is shown as a percent while the value is
                // shown as a decimal.
                if (p.isDecimalWithPercent()) {
                    str2 = Trig.formatPercent(p.bonus);
                }

                String str;
                // Kind 7 shows both numbers as decimals and takes the template from p.getName()
                // again.
                if (((Definition) Registry.objects.get(p.statId)).kind == 7) {
                    str = Trig.replace(Trig.replace(p.getName(), "#", Trig.formatDecimal(p.value)), "#", Trig.formatDecimal(p.bonus));
                } else {
                    str = Trig.replace(Trig.replace(quality, "#",
                            p.isDecimalWithPercent() ? Trig.formatDecimal(p.value) : new StringBuffer(String.valueOf(p.value)).toString()), "#", str2);
                }

                TooltipLine ui = new TooltipLine(new String[]{str}, p.getColor(false));
                ui.statId = p.statId;
                if (obj2 != null) {
                    // diff 0 means the other unit's value is higher, 1 that it is lower; equal
                    // values leave diff unchanged.
                    if (obj2.value > p.value) ui.diff = 0;
                    else if (obj2.value < p.value) ui.diff = 1;
                }
                ds2.add(ui);
            } else {
                // Single-value format: the percent flag wins over the decimal flags for the main
                // number.
                String str2 = new StringBuffer(String.valueOf(p.value)).toString();

                if (p.isPercent()) {
                    str2 = Trig.formatPercent(p.value);
                } else if (p.isDecimal() || p.isDecimalWithPercent()) {
                    str2 = Trig.formatDecimal(p.value);
                }

                String str = Trig.replace(quality, "#", str2);

                // A positive bonus is shown either inside the same row (range stats) or as a
                // separate bonus row; zero or negative bonuses are left out.
                if (p.bonus > 0) {
                    String str3 = new StringBuffer(String.valueOf(p.bonus)).toString();
                    if (p.isDecimal()) str3 = Trig.formatDecimal(p.bonus);

                    // Percent formatting overrides the decimal form set just above, and also
                    // applies when the definition kind is 4.
                    if (p.isDecimalWithPercent() || ((Definition) Registry.objects.get(p.statId)).kind == 4 || p.isPercent()) {
                        str3 = Trig.formatPercent(p.bonus);
                    }

                    // Range stats put the bonus into the row's remaining placeholder and compare
                    // the two units by bonus instead of value.
                    if (p.isRange()) {
                        String str4 = Trig.replace(str, "#", str3);
                        TooltipLine ui = new TooltipLine(new String[]{str4}, p.getColor(false));
                        ui.statId = p.statId;
                        if (obj2 != null) {
                            if (obj2.bonus > p.bonus) ui.diff = 0;
                            else if (obj2.bonus < p.bonus) ui.diff = 1;
                        }
                        ds2.add(ui);
                    } else {
                        TooltipLine ui = new TooltipLine(new String[]{str}, p.getColor(false));
                        ui.statId = p.statId;
                        if (obj2 != null) {
                            if (obj2.value > p.value) ui.diff = 0;
                            else if (obj2.value < p.value) ui.diff = 1;
                        }
                        ds2.add(ui);

                        // The extra bonus row reuses the stat's template plus Texts.bonusLabel and
                        // is given neither the stat's statId nor a diff.
                        str3 = Trig.replace(String.valueOf(quality) + " " + Texts.bonusLabel, "#", str3);
                        TooltipLine ui2 = new TooltipLine(new String[]{str3}, p.getColor(false));
                        ds2.add(ui2);
                    }
                } else {
                    TooltipLine ui = new TooltipLine(new String[]{str}, p.getColor(false));
                    ui.statId = p.statId;
                    if (obj2 != null) {
                        if (obj2.value > p.value) ui.diff = 0;
                        else if (obj2.value < p.value) ui.diff = 1;
                    }
                    ds2.add(ui);
                }
            }
        }

        // Only the stat rows are reordered, then appended after the header rows.
        ObjectList ds3 = ListUtils.reorder(ds2);
        for (int i = 0; i < ds3.size(); i++) {
            ds.add(ds3.get(i));
        }

        // showTime formats amount with Format.formatDuration; the showTimer branch prints the raw
        // number. Both append names[nameIndex].
        if (showTime) {
            String[] es = {String.valueOf(Texts.timeLeftLabel) + Format.formatDuration((long) amount) + " " + names[nameIndex]};
            TooltipLine ui = new TooltipLine(es, 0);
            ds.add(ui);
        } else if (showTimer) {
            String[] es = {String.valueOf(Texts.durationLabel) + amount + " " + names[nameIndex]};
            TooltipLine ui = new TooltipLine(es, 0);
            ds.add(ui);
        }

        // Each row of the other unit's tooltip whose statId matches no row already present is
        // appended with diff 3, and a single empty separator row goes before the first such row
        // only.
        if (other != null) {
            ObjectList ds4 = other.buildTooltip(null, false);
            boolean bl = false;

            for (int i = 0; i < ds4.size(); i++) {
                TooltipLine line = (TooltipLine) ds4.get(i);
                boolean bl2 = false;

                for (int j = 0; j < ds.size(); j++) {
                    TooltipLine ui = (TooltipLine) ds.get(j);
                    if (line.statId == ui.statId) {
                        bl2 = true;
                        break;
                    }
                }

                if (!bl2) {
                    if (!bl) {
                        ds.add(new TooltipLine(null, 0));
                        bl = true;
                    }
                    line.diff = 3;
                    ds.add(line);
                }
            }
            return ds;
        }

        return ds;
    }

    public final void drawIcon(Graphics g, int cx, int cy, boolean pulsing) {
        int gearLevel = -1;
        // Tiers 1 to 5 map to frame rows 0 to 4, each 25 pixels tall; tier 3 gives row 2 at source
        // y 50. Any other tier draws no frame.
        if (tier == 0) gearLevel = -1;
        else if (tier == 1) gearLevel = 0;
        else if (tier == 2) gearLevel = 1;
        else if (tier == 3) gearLevel = 2;
        else if (tier == 4) gearLevel = 3;
        else if (tier == 5) gearLevel = 4;
        if (gearLevel >= 0) {
            g.drawRegion(Assets.gradeFrames, 0, gearLevel * 25, 25, 25, 0, cx - 1, cy, 3);
        }

        // Icon ids are offset by Format.iconBase and narrowed to short before the catalog lookup.
        ImageRef as = Catalog.getIcon((short) (itemId + Format.iconBase));
        byte timeIndex = phase;
        if (tier == 0) {
            drawer.draw(cx, cy + 1, timeIndex, 18 + 6, g, 1);
        } else {
            // dots circling the icon; second palette above 15, extra rings from 6 and from 11
            SpriteSheet sheet = drawer;
            int count = timeIndex;
            int centerY = cy + 1;
            if (count > 0) {
                sheet.colors = sheet.baseColors;
                // Phases 16 and up reuse the 1 to 15 layout with altColors: phase 18 becomes count
                // 3 on the alternate palette, shade (3-1)%5 = 2. Phase 0 or below draws nothing
                // here.
                if (count > 15) {
                    count -= 15;
                    sheet.colors = sheet.altColors;
                }
                // Shade repeats every five counts, so counts 1, 6 and 11 share shade 0;
                // colors[shade] needs index 6 for the backdrop and one entry per dot size.
                int shade = (count - 1) % 5;
                g.setColor(sheet.colors[shade][6]);
                g.fillRect(cx - 11 - 1, centerY - 11 - 1, 22, 23);
                // Each dot trails the one before by sheet.spacing ticks on the same 22-pixel path,
                // so the dots move as a chain.
                for (int k = 0; k < sheet.dotSizes.length; k++) {
                    int px = cx - 11 + SpriteSheet.offsetX(GameCore.tick - k * sheet.spacing, 22);
                    int py = centerY - 11 + SpriteSheet.offsetY(GameCore.tick - k * sheet.spacing, 22);
                    int shift = 0;
                    // When offsetY returns 22, the full extent passed in, the dot is drawn one
                    // pixel lower.
                    if (SpriteSheet.offsetY(GameCore.tick - k * sheet.spacing, 22) == 22) {
                        shift = 1;
                    }
                    g.setColor(sheet.colors[shade][k]);
                    g.fillOval(px - sheet.dotSizes[k] / 2 - 1, py - sheet.dotSizes[k] / 2 - 1 + shift, sheet.dotSizes[k], sheet.dotSizes[k]);
                }
                // Counts 6 to 10 add a second chain 44 ticks behind the first; counts 11 and up
                // instead add two chains, 28 and 57 ticks behind, giving three in all (count 12
                // shows three).
                if (count >= 6 && count < 11) {
                    for (int k = 0; k < sheet.dotSizes.length; k++) {
                        int px = cx - 11 + SpriteSheet.offsetX(GameCore.tick - 44 - k * sheet.spacing, 22);
                        int py = centerY - 11 + SpriteSheet.offsetY(GameCore.tick - 44 - k * sheet.spacing, 22);
                        int shift = 0;
                        if (SpriteSheet.offsetY(GameCore.tick - 44 - k * sheet.spacing, 22) == 22) {
                            shift = 1;
                        }
                        g.setColor(sheet.colors[shade][k]);
                        g.fillOval(px - sheet.dotSizes[k] / 2 - 1, py - sheet.dotSizes[k] / 2 - 1 + shift, sheet.dotSizes[k], sheet.dotSizes[k]);
                    }
                }
                if (count >= 11) {
                    for (int k = 0; k < sheet.dotSizes.length; k++) {
                        int px = cx - 11 + SpriteSheet.offsetX(GameCore.tick - 28 - k * sheet.spacing, 22);
                        int py = centerY - 11 + SpriteSheet.offsetY(GameCore.tick - 28 - k * sheet.spacing, 22);
                        int shift = 0;
                        if (SpriteSheet.offsetY(GameCore.tick - 28 - k * sheet.spacing, 22) == 22) {
                            shift = 1;
                        }
                        g.setColor(sheet.colors[shade][k]);
                        g.fillOval(px - sheet.dotSizes[k] / 2 - 1, py - sheet.dotSizes[k] / 2 - 1 + shift, sheet.dotSizes[k], sheet.dotSizes[k]);
                    }
                    for (int k = 0; k < sheet.dotSizes.length; k++) {
                        int px = cx - 11 + SpriteSheet.offsetX(GameCore.tick - 57 - k * sheet.spacing, 22);
                        int py = centerY - 11 + SpriteSheet.offsetY(GameCore.tick - 57 - k * sheet.spacing, 22);
                        int shift = 0;
                        if (SpriteSheet.offsetY(GameCore.tick - 57 - k * sheet.spacing, 22) == 22) {
                            shift = 1;
                        }
                        g.setColor(sheet.colors[shade][k]);
                        g.fillOval(px - sheet.dotSizes[k] / 2 - 1, py - sheet.dotSizes[k] / 2 - 1 + shift, sheet.dotSizes[k], sheet.dotSizes[k]);
                    }
                }
            }
        }

        // A missing catalog entry or image shows the 12-frame loading animation stepped by
        // GameCore.tick instead, and the stack count is then skipped.
        if (as != null && as.image != null) {
            g.drawImage(as.image, cx, cy, 3);
            // Stack counts above 1 are drawn at the corner, formatted by Trig.formatNumber.
            if (stackCount > 1) {
                Strings.countFont.drawString(g, new StringBuffer(String.valueOf(Trig.formatNumber((long) stackCount))).toString(), (cx + 10 + 3) - 3, (cy + 10 + 3) - Strings.countFont.getHeight(), 1, true);
            }
        } else {
            g.drawRegion(Assets.loadingFrames, 0, (GameCore.tick % 12) * FrameSize.height, FrameSize.width, FrameSize.height, 0, cx, cy, 3);
        }

        if (marked == 1) {
            g.drawImage(Assets.markIcon, (cx - 10) - 3, (cy + 3) + 3, 0);
        }
    }

    /**
     * Icon, stack count and mark offset from the top-left corner, with no grade frame or rings.
     */
    public final void drawSmall(Graphics g, int cx, int cy) {
        ImageRef as = Catalog.getIcon((short) (itemId + Format.iconBase));
        if (as != null && as.image != null) {
            g.drawImage(as.image, cx + 5, cy + 3, 0);
            if (stackCount > 1) {
                Strings.countFont.drawString(g, new StringBuffer(String.valueOf(Trig.formatNumber((long) stackCount))).toString(), (cx + 18) + 5, (cy + 15 + 5) - Fonts.small.getHeight(), 1, false);
            }
        } else {
            g.drawRegion(Assets.loadingFrames, 0, (GameCore.tick % 12) * FrameSize.height, FrameSize.width, FrameSize.height, 0, cx + 5, cy + 5, 0);
        }

        if (marked == 1) {
            g.drawImage(Assets.markIcon, (cx - 10) - 3, (cy + 3) + 3, 0);
        }
    }

    /**
     * Uses the 20 by 19 small grade frames, so tier 2 selects source y 19; the mark sits at
     * (cx+15, cy+15) rather than left of the icon as in the other layouts.
     */
    public final void drawCompact(Graphics g, int cx, int cy) {
        int gearLevel = -1;
        if (tier == 0) gearLevel = -1;
        else if (tier == 1) gearLevel = 0;
        else if (tier == 2) gearLevel = 1;
        else if (tier == 3) gearLevel = 2;
        else if (tier == 4) gearLevel = 3;
        else if (tier == 5) gearLevel = 4;
        if (gearLevel >= 0) {
            g.drawRegion(Assets.smallGradeFrames, 0, gearLevel * 19, 20, 19, 0, cx + 3, cy + 3, 0);
        }

        ImageRef as = Catalog.getIcon((short) (itemId + Format.iconBase));
        if (as != null && as.image != null) {
            g.drawImage(as.image, cx + 5, cy + 4, 0);
        } else {
            g.drawRegion(Assets.loadingFrames, 0, (GameCore.tick % 12) * FrameSize.height, FrameSize.width, FrameSize.height, 0, cx + 5, cy + 5, 0);
        }

        if (marked == 1) {
            g.drawImage(Assets.markIcon, cx + 12 + 3, (cy + 12) + 3, 0);
        }
    }

    /**
     * Same as drawCompact except the icon sits one pixel higher and the mark goes left of it.
     */
    public final void drawMini(Graphics g, int cx, int cy) {
        int gearLevel = -1;
        if (tier == 0) gearLevel = -1;
        else if (tier == 1) gearLevel = 0;
        else if (tier == 2) gearLevel = 1;
        else if (tier == 3) gearLevel = 2;
        else if (tier == 4) gearLevel = 3;
        else if (tier == 5) gearLevel = 4;
        if (gearLevel >= 0) {
            g.drawRegion(Assets.smallGradeFrames, 0, gearLevel * 19, 20, 19, 0, cx + 3, cy + 3, 0);
        }

        ImageRef as = Catalog.getIcon((short) (itemId + Format.iconBase));
        if (as != null && as.image != null) {
            g.drawImage(as.image, cx + 5, cy + 3, 0);
        } else {
            g.drawRegion(Assets.loadingFrames, 0, (GameCore.tick % 12) * FrameSize.height, FrameSize.width, FrameSize.height, 0, cx + 5, cy + 5, 0);
        }

        if (marked == 1) {
            g.drawImage(Assets.markIcon, (cx - 10) - 3, (cy + 3) + 3, 0);
        }
    }

    /**
     * Variant of drawCompact drawn at cx, cy with anchor 3, always finishing with the drawer
     * sprite for phase over the icon, whatever the tier.
     */
    public final void drawWithPhase(Graphics g, int cx, int cy) {
        int gearLevel = -1;
        if (tier == 0) gearLevel = -1;
        else if (tier == 1) gearLevel = 0;
        else if (tier == 2) gearLevel = 1;
        else if (tier == 3) gearLevel = 2;
        else if (tier == 4) gearLevel = 3;
        else if (tier == 5) gearLevel = 4;
        if (gearLevel >= 0) {
            g.drawRegion(Assets.smallGradeFrames, 0, gearLevel * 19, 20, 19, 0, cx, cy, 3);
        }

        ImageRef as = Catalog.getIcon((short) (itemId + Format.iconBase));
        if (as != null && as.image != null) {
            g.drawImage(as.image, cx, cy, 3);
        } else {
            g.drawRegion(Assets.loadingFrames, 0, (GameCore.tick % 12) * FrameSize.height, FrameSize.width, FrameSize.height, 0, cx, cy, 3);
        }

        if (marked == 1) {
            g.drawImage(Assets.markIcon, (cx - 13) + 3, (cy + 6) - 3, 0);
        }

        byte timeIndex = phase;
        drawer.draw(cx, cy, timeIndex, 18 + 3, g, 1);
    }

    /**
     * Draws at the inherited map position: the label 30 pixels above, the shadow first and one
     * pixel off so the tier-coloured text lands on top, then the icon.
     */
    public final void draw(Graphics g) {
        Fonts shadowStyle = Fonts.shadow;
        shadowStyle.drawString(g, label, x + 1, (y - 30) + 1, 2, false);
        Fonts f = getTierStyle(tier);
        f.drawString(g, label, x, y - 30, 2, false);

        ImageRef as = Catalog.getIcon((short) (itemId + Format.iconBase));
        if (as != null && as.image != null) {
            g.drawImage(as.image, x, y, 3);
        } else {
            g.drawRegion(Assets.loadingFrames, 0, (GameCore.tick % 12) * FrameSize.height, FrameSize.width, FrameSize.height, 0, x, y, 3);
        }
    }

    /**
     * Two independent checks per call, deadline expiry then one movement step; both clear the
     * player's target when it is this object before setting the inherited expired flag.
     */
    public final void update() {
        long endTime = deadline;
        long nowTime = Utils.currentTime();
        if (endTime - nowTime <= 0L) {
            if (GameCore.player.target != null && GameCore.player.target.equals(this)) {
                GameCore.player.target = null;
            }
            expired = true;
        }

        if (moving) {
            int v2 = 0;
            int v3 = 0;
            int i = speed;

            int deltaX = GameCore.abs(x - dx);
            int deltaY = GameCore.abs(y - dy);

            // Far destinations get a bigger step: with base 15, a gap of 80 on either axis gives
            // 18, 40 gives 16, and 30 or less keeps 15.
            if (deltaX > 100 || deltaY > 100) {
                i = speed + 4;
            } else if (deltaX > 70 || deltaY > 70) {
                i = speed + 3;
            } else if (deltaX > 50 || deltaY > 50) {
                i = speed + 2;
            } else if (deltaX > 30 || deltaY > 30) {
                i = speed + 1;
            }

            // An axis closer than one step snaps to its destination, so it never overshoots; once
            // both axes snap in the same call the object counts as arrived and expires.
            if (deltaX < i) {
                x = dx;
                v2 = 1;
            }
            if (deltaY < i) {
                y = dy;
                v3 = 1;
            }

            if ((v2 != 0) && (v3 != 0)) {
                if (GameCore.player.target != null && GameCore.player.target.equals(this)) {
                    GameCore.player.target = null;
                }
                expired = true;
            }

            // Unsnapped axes move i pixels toward the destination; x 0, dx 100 and base 15 give i
            // 18 and x 18 after one call.
            if (x < dx) {
                x += i;
            } else if (x > dx) {
                x -= i;
            }

            if (y > dy) {
                y -= i;
            } else if (y < dy) {
                y += i;
            }
        }
    }

    public final void setName(String s) {
        label = s;
    }

    /**
     * True only when the inherited depth equals 4.
     */
    public final boolean isBoss() {
        boolean ret = (depth == 4);
        return ret;
    }

    public final int getTarget() {
        return power;
    }

    /**
     * Tiers 0 to 7 pick their own font; anything else falls back to Fonts.tier0.
     */
    public static Fonts getTierStyle(int tier) {
        Fonts f = Fonts.tier0;
        if (tier == 0) return f;
        if (tier == 1) return Fonts.tier1;
        if (tier == 2) return Fonts.tier2;
        if (tier == 3) return Fonts.tier3;
        if (tier == 4) return Fonts.tier4;
        if (tier == 5) return Fonts.tier5;
        if (tier == 6) return Fonts.tier6;
        if (tier == 7) return Fonts.tier7;
        return f;
    }

    /**
     * Small-font counterpart of getTierStyle, also falling back to smallTier0 outside 0 to 7.
     */
    public static Fonts getNameStyle(int tier) {
        Fonts f = Fonts.smallTier0;
        if (tier == 0) return f;
        if (tier == 1) return Fonts.smallTier1;
        if (tier == 2) return Fonts.smallTier2;
        if (tier == 3) return Fonts.smallTier3;
        if (tier == 4) return Fonts.smallTier4;
        if (tier == 5) return Fonts.smallTier5;
        if (tier == 6) return Fonts.smallTier6;
        if (tier == 7) return Fonts.tier7;
        return f;
    }

    public final void setLevel(byte l) {
        level = l;
    }

    public final int getLevel2() {
        return level;
    }

    public final int getIndex() {
        return -1;
    }

    public final String getName() {
        return label;
    }

    /**
     * Resets all static state to zero or null; cinitclone must run again before drawIcon or
     * drawWithPhase use drawer, and names must be reassigned before a tooltip time row.
     */
    public static void clears() {
        paletteB = 0;
        paletteA = 0;
        names = null;
        drawer = null;
    }
}
