/*
 * Represents a game object that carries item-style stats, a display tier (mode), an icon and an
 * optional timed, self-moving life. buildTooltip turns its ItemStat entries into TooltipLine rows,
 * compares each with the same-id entry of another Unit, and appends that unit's unmatched stats.
 * The draw methods render the icon at several sizes with a tier frame, show a loading spinner
 * while the icon is unavailable, and add a stack count and a mark. update runs per tick and flags
 * removed once the deadline passes or a setTarget flight arrives. Static fields are filled by
 * cinitclone from the static initializer and released by clears.
 */
package app.game;

import app.game.code.main.AppState;

public final class Unit extends GameObject {

    /**
     * Stack count, drawn as a number only when above 1 in draw and drawSmall.
     */
    public int count = 1;
    /**
     * Printed through Painter.formatAmount on the cost line, or as a raw number on the value line
     * of buildTooltip.
     */
    public int amount;
    /**
     * Only values 0 to 4 produce a tooltip line, indexing Texts.categoryNames; the line gets
     * colour 0 when it equals the player's category, otherwise 6.
     */
    public int category;
    public byte type2;
    public byte kind2;
    public boolean hidden;
    /**
     * When set, the cost line is shown and the showValue argument of buildTooltip is ignored.
     */
    public boolean showAmount = false;
    /**
     * Index into names for the word that ends the cost or value line; names must be filled before
     * either line is built.
     */
    public byte nameIndex;
    public int iconId;
    /**
     * Only the value 1 makes the draw methods paint Assets.markIcon.
     */
    public byte marked = 0;
    public static String names[];
    public static byte fixedA;
    public static byte fixedB;
    public String name = "";
    /**
     * Holds ItemStat objects; findEntry and buildTooltip cast every element to ItemStat, so
     * nothing else may be added.
     */
    public ObjectList entries = new ObjectList();
    public short cells[];
    /**
     * Frame level passed to sprites.draw; in draw it also picks the orbit colour set and how many
     * dot chains circle the icon.
     */
    public byte frame;
    /**
     * Display tier: 1 to 5 select rows 0 to 4 of the quality-frame strips, while 0 or any other
     * value draws no frame; it also picks the name font and the tooltip title colour.
     */
    public byte mode;
    /**
     * Base per-tick step, set to 15 by setTarget; update adds up to 4 when far from the target.
     */
    private int speed;
    /**
     * When positive, buildTooltip adds a level line, coloured 0 if the player's level reaches it,
     * otherwise 6.
     */
    public short level;
    /**
     * Absolute time on the SystemUtil.currentTimeMillis scale; while it stays 0 the first update
     * call already flags the unit removed.
     */
    private long deadline;
    private short targetX;
    private short targetY;
    private boolean moving;
    public boolean selected;
    /**
     * Shared by every Unit for the frame-level visuals; created by cinitclone and set to null by
     * clears.
     */
    public static SpriteSheet sprites;

    static {
        // Registers the class, then fills the static fields; cinitclone is public and can be
        // called again after clears to recreate the sheet and reset fixedA and fixedB.
        Static.regClass(40);
        cinitclone();
    }

    public static void cinitclone() {
        fixedA = 14;
        fixedB = 15;
        sprites = new SpriteSheet();
    }

    public Unit() {
        new ObjectList();
    }

    public final void setDeadline(long time) {
        deadline = time;
    }

    /**
     * Starts a flight toward (destX, destY) at base speed 15; update then moves the unit each tick
     * and flags it removed once both axes arrive.
     */
    public final void setTarget(short destX, short destY) {
        targetX = destX;
        targetY = destY;
        speed = 15;
        moving = true;
    }

    public final void setMode(byte newMode) {
        mode = newMode;
    }

    /**
     * Linear scan for the first ItemStat with this id; null means no match, which buildTooltip
     * treats as nothing to compare.
     */
    private ItemStat findEntry(int id) {
        for (int index = 0; index < entries.size(); index++) {
            ItemStat stat;
            if ((stat = (ItemStat) entries.get(index)).id == id) {
                return stat;
            }
        }

        return null;
    }

    /**
     * Builds, in order, the title in the mode colour, optional category and level lines, the stat
     * lines sorted by ListUtil.sort, an optional cost or value line, and then the compared unit's
     * extra stats. compareState becomes 0 when the other unit's value is higher and 1 when it is
     * lower; it is not set when they are equal or unit is null. The nested call passes null, so
     * comparison goes only one level deep.
     */
    public final ObjectList buildTooltip(Unit unit, boolean showValue) {
        ObjectList lines = new ObjectList();
        lines.add(new TooltipLine(new String[]{name}, mode));
        if (category < 5 && category > -1) {
            lines.add(new TooltipLine(new String[]{Texts.categoryNames[category]}, category == Assets.player.category ? 0 : 6));
        }

        if (level > 0) {
            lines.add(new TooltipLine(new String[]{(new StringBuffer()).append(Texts.levelLabel).append(": ").append(level).toString()}, Assets.player.level >= level ? 0 : 6));
        }


        ObjectList statLines = new ObjectList();
        for (int index = 0; index < entries.size(); index++) {
            TooltipLine line;
            ItemStat stat = (ItemStat) entries.get(index);
            ItemStat otherStat = null;
            if (unit != null) {
                otherStat = unit.findEntry(stat.id);
            }

            String label = stat.getLabel();
            // Registry.listPool must hold a Definition for every stat id; a nonzero type
            // without the decimal, percent or range flag fills both value and secondValue into the
            // label's '#' marks on one line.
            Definition definition = (Definition) Registry.listPool.get(stat.id);
            if (definition.type != 0 && !stat.isDecimal() && !stat.isPercent() && !stat.isRange()) {
                String second = (new StringBuffer()).append(stat.secondValue).toString();
                if (stat.isMixed()) {
                    second = Geometry.formatPercent(stat.secondValue);
                }
                String text;
                // Type 7 formats both values as decimals; other types print value as a plain
                // integer unless mixed, and secondValue as a percent when mixed.
                if (((Definition) Registry.listPool.get(stat.id)).type == 7) {
                    text = Geometry.replace(Geometry.replace(stat.getLabel(), "#", Geometry.formatDecimal(stat.value)), "#", Geometry.formatDecimal(stat.secondValue));
                } else {
                    text = Geometry.replace(Geometry.replace(label, "#",
                            stat.isMixed() ? Geometry.formatDecimal(stat.value) : (new StringBuffer()).append(stat.value).toString()), "#", second);
                }
                line = new TooltipLine(new String[]{text}, stat.getColor(false));
                line.statId = stat.id;
                // Compares on the primary value only; the colour from getColor(false) is
                // independent of the comparison.
                if (otherStat != null) {
                    if (otherStat.value > stat.value) {
                        line.compareState = 0;
                    } else if (otherStat.value < stat.value) {
                        line.compareState = 1;
                    }
                }
                statLines.add(line);
            } else {
                // Type 0, or any decimal, percent or range stat: value is formatted as a percent
                // first, else as a decimal for decimal or mixed stats, else as a plain integer.
                String first = (new StringBuffer()).append(stat.value).toString();
                if (stat.isPercent()) {
                    first = Geometry.formatPercent(stat.value);
                } else if (stat.isDecimal() || stat.isMixed()) {
                    first = Geometry.formatDecimal(stat.value);
                }
                String text = Geometry.replace(label, "#", first);
                // secondValue is shown only when positive; zero or negative leaves a single line
                // with just the first value.
                if (stat.secondValue > 0) {
                    String second = (new StringBuffer()).append(stat.secondValue).toString();
                    if (stat.isDecimal()) {
                        second = Geometry.formatDecimal(stat.secondValue);
                    }
                    // Percent formatting overrides the decimal one when the stat is mixed or
                    // percent, or its definition has type 4.
                    if (stat.isMixed() || ((Definition) Registry.listPool.get(stat.id)).type == 4 || stat.isPercent()) {
                        second = Geometry.formatPercent(stat.secondValue);
                    }
                    // A range stat puts secondValue into the remaining '#' of the same line and
                    // compares on secondValue instead of value.
                    if (stat.isRange()) {
                        String rangeText = Geometry.replace(text, "#", second);
                        line = new TooltipLine(new String[]{rangeText}, stat.getColor(false));
                        line.statId = stat.id;
                        if (otherStat != null) {
                            if (otherStat.secondValue > stat.secondValue) {
                                line.compareState = 0;
                            } else if (otherStat.secondValue < stat.secondValue) {
                                line.compareState = 1;
                            }
                        }
                        statLines.add(line);
                    } else {
                        // Non-range stats with a second value produce two lines: the compared main
                        // line, then an extra line from label plus Texts.secondaryLabel carrying
                        // secondValue, with no statId or compareState assigned.
                        line = new TooltipLine(new String[]{text}, stat.getColor(false));
                        line.statId = stat.id;
                        if (otherStat != null) {
                            if (otherStat.value > stat.value) {
                                line.compareState = 0;
                            } else if (otherStat.value < stat.value) {
                                line.compareState = 1;
                            }
                        }
                        statLines.add(line);
                        statLines.add(new TooltipLine(new String[]{Geometry.replace((new StringBuffer()).append(label).append(" ").append(Texts.secondaryLabel).toString(), "#", second)}, stat.getColor(false)));
                    }
                } else {
                    line = new TooltipLine(new String[]{text}, stat.getColor(false));
                    line.statId = stat.id;
                    if (otherStat != null) {
                        if (otherStat.value > stat.value) {
                            line.compareState = 0;
                        } else if (otherStat.value < stat.value) {
                            line.compareState = 1;
                        }
                    }
                    statLines.add(line);
                }
            }
        }

        // Only stat lines are sorted, so title, category and level stay on top; the sorted rows
        // are copied after them.
        ObjectList sortedLines = ListUtil.sort(statLines);
        for (int index = 0; index < sortedLines.size(); index++) {
            lines.add(sortedLines.get(index));
        }

        if (showAmount) {
            lines.add(new TooltipLine(new String[]{(new StringBuffer()).append(Texts.costLabel).append(Painter.formatAmount(amount)).append(" ").append(names[nameIndex]).toString()}, 0));
        } else if (showValue) {
            lines.add(new TooltipLine(new String[]{(new StringBuffer()).append(Texts.valueLabel).append(amount).append(" ").append(names[nameIndex]).toString()}, 0));
        }
        // Append the compared unit's stats that this unit lacks, after a blank separator line
        if (unit != null) {
            // Builds the other unit's own tooltip without comparison, then keeps only the lines
            // whose statId matches none of this tooltip's lines.
            ObjectList otherLines = unit.buildTooltip(null, false);
            boolean separatorAdded = false;

            for (int otherIndex = 0; otherIndex < otherLines.size(); otherIndex++) {
                TooltipLine otherLine = (TooltipLine) otherLines.get(otherIndex);
                boolean found = false;
                for (int lineIndex = 0; lineIndex < lines.size(); lineIndex++) {
                    TooltipLine ownLine = (TooltipLine) lines.get(lineIndex);
                    if (otherLine.statId == ownLine.statId) {
                        found = true;
                        break;
                    }
                }

                if (found) {
                    continue;
                }
                if (!separatorAdded) {
                    // A line with null text serves as the separator; it is added at most once, and
                    // only if at least one unmatched line follows.
                    lines.add(new TooltipLine(null, 0));
                    separatorAdded = true;
                }
                // 3 marks lines that exist only on the compared unit; changing the line here is
                // confined to the list just built by the nested call.
                otherLine.compareState = 3;
                lines.add(otherLine);
            }
        }
        return lines;
    }

    /**
     * Full-size draw at (x, y) with anchor 3, layered as: quality frame, frame-level visual
     * (sprite of size 24 in mode 0, orbiting dots otherwise), icon or spinner, count, mark. The
     * selected argument plays no part in the drawing.
     */
    public final void draw(Graphics g, int x, int y, boolean selected) {
        // Maps mode to a row of 25-pixel frames, e.g. mode 3 gives row 2, source y 50.
        int frameRow = -1;
        if (mode == 0) {
            frameRow = -1;
        } else if (mode == 1) {
            frameRow = 0;
        } else if (mode == 2) {
            frameRow = 1;
        } else if (mode == 3) {
            frameRow = 2;
        } else if (mode == 4) {
            frameRow = 3;
        } else if (mode == 5) {
            frameRow = 4;
        }

        if (frameRow >= 0) {
            g.drawRegion(Assets.qualityFrames, 0, frameRow * 25, 25, 25, 0, x - 1, y, 3);
        }

        // The icon id is offset by Painter.iconBase and narrowed to short; the same lookup is used
        // by every draw method.
        Icon icon = Icons.getIcon(
                (short) (iconId + Painter.iconBase));
        if (mode == 0) {
            sprites.draw(x, y + 1, frame, 24, g, 1);
        } else {
            // Orbiting dots around a ring of size 22
            int orbLevel = frame;
            int centerY = y + 1;
            // A frame level of 0 or below draws no dots; above 15 switches to brightColors and
            // subtracts 15, so 16 to 30 reuse the patterns of 1 to 15. row = (orbLevel - 1) % 5,
            // e.g. frame 18 gives orbLevel 3, bright colours, row 2.
            if (orbLevel > 0) {
                sprites.colors = sprites.baseColors;
                if (orbLevel > 15) {
                    orbLevel -= 15;
                    sprites.colors = sprites.brightColors;
                }
                int row = (orbLevel - 1) % 5;
                g.setColor(sprites.colors[row][6]);
                // The ring uses colour column 6 and is one pixel taller than wide, matching the
                // one-pixel downward shift of dots at the bottom of the orbit.
                g.drawOval(x - 11 - 1, centerY - 11 - 1, 22, 23);
                // Each dot trails the previous one by sprites.spacing ticks along the orbit, forming
                // a tail; every colour row needs at least dotSizes.length entries as well as index
                // 6.
                for (int dot = 0; dot < sprites.dotSizes.length; dot++) {
                    int dotX = x - 11 + SpriteSheet.orbitX(AppState.tick - dot * sprites.spacing, 22);
                    int dotY = centerY - 11 + SpriteSheet.orbitY(AppState.tick - dot * sprites.spacing, 22);
                    int shift = 0;
                    // orbitY returning 22 marks the lowest point of the orbit, where the dot is
                    // moved down one pixel.
                    if (SpriteSheet.orbitY(AppState.tick - dot * sprites.spacing, 22) == 22) {
                        shift = 1;
                    }
                    g.setColor(sprites.colors[row][dot]);
                    g.fillOval(dotX - sprites.dotSizes[dot] / 2 - 1, dotY - sprites.dotSizes[dot] / 2 - 1 + shift, sprites.dotSizes[dot], sprites.dotSizes[dot]);
                }
                // Levels 1 to 5 show one chain, 6 to 10 add a second chain 44 ticks behind, and 11
                // to 15 add two chains 28 and 57 ticks behind; e.g. frame 13 gives three chains in
                // colour row 2.
                if (orbLevel >= 6 && orbLevel < 11) {
                    for (int dot = 0; dot < sprites.dotSizes.length; dot++) {
                        int dotX = x - 11 + SpriteSheet.orbitX(AppState.tick - 44 - dot * sprites.spacing, 22);
                        int dotY = centerY - 11 + SpriteSheet.orbitY(AppState.tick - 44 - dot * sprites.spacing, 22);
                        int shift = 0;
                        if (SpriteSheet.orbitY(AppState.tick - 44 - dot * sprites.spacing, 22) == 22) {
                            shift = 1;
                        }
                        g.setColor(sprites.colors[row][dot]);
                        g.fillOval(dotX - sprites.dotSizes[dot] / 2 - 1, dotY - sprites.dotSizes[dot] / 2 - 1 + shift, sprites.dotSizes[dot], sprites.dotSizes[dot]);
                    }
                }
                if (orbLevel >= 11) {
                    for (int dot = 0; dot < sprites.dotSizes.length; dot++) {
                        int dotX = x - 11 + SpriteSheet.orbitX(AppState.tick - 28 - dot * sprites.spacing, 22);
                        int dotY = centerY - 11 + SpriteSheet.orbitY(AppState.tick - 28 - dot * sprites.spacing, 22);
                        int shift = 0;
                        if (SpriteSheet.orbitY(AppState.tick - 28 - dot * sprites.spacing, 22) == 22) {
                            shift = 1;
                        }
                        g.setColor(sprites.colors[row][dot]);
                        g.fillOval(dotX - sprites.dotSizes[dot] / 2 - 1, dotY - sprites.dotSizes[dot] / 2 - 1 + shift, sprites.dotSizes[dot], sprites.dotSizes[dot]);
                    }
                    for (int dot = 0; dot < sprites.dotSizes.length; dot++) {
                        int dotX = x - 11 + SpriteSheet.orbitX(AppState.tick - 57 - dot * sprites.spacing, 22);
                        int dotY = centerY - 11 + SpriteSheet.orbitY(AppState.tick - 57 - dot * sprites.spacing, 22);
                        int shift = 0;
                        if (SpriteSheet.orbitY(AppState.tick - 57 - dot * sprites.spacing, 22) == 22) {
                            shift = 1;
                        }
                        g.setColor(sprites.colors[row][dot]);
                        g.fillOval(dotX - sprites.dotSizes[dot] / 2 - 1, dotY - sprites.dotSizes[dot] / 2 - 1 + shift, sprites.dotSizes[dot], sprites.dotSizes[dot]);
                    }
                }
            }
        }

        if (icon != null && icon.image != null) {
            g.drawImage(icon.image, x, y, 3);
            // The count text is placed at x + 10, its baseline raised by the font height above y +
            // 13.
            if (count > 1) {
                Fonts.countFont.drawString(g, Geometry.formatNumber(count), (x + 13) - 3, (y + 13) - Fonts.countFont.getHeight(), 1, true);
            }
        } else {
            // The spinner cycles 12 frames by tick, e.g. tick 25 shows frame 1 at source y
            // Spinner.frameHeight.
            g.drawRegion(Assets.loadingIcon, 0, (AppState.tick % 12) * Spinner.frameHeight, Spinner.frameWidth, Spinner.frameHeight, 0, x, y, 3);
        }
        if (marked == 1) {
            g.drawImage(Assets.markIcon, x - 13, y + 6, 0);
        }
    }

    /**
     * Compact draw with no tier frame or sprite: icon at (x + 5, y + 3) with anchor 0, count at x
     * + 23 measured against Colors.small's height.
     */
    public final void drawSmall(Graphics g, int x, int y) {
        Icon icon = Icons.getIcon((short) (iconId + Painter.iconBase));
        if (icon != null && icon.image != null) {
            g.drawImage(icon.image, x + 5, y + 3, 0);
            if (count > 1) {
                Fonts.countFont.drawString(g, Geometry.formatNumber(count), (x + 23), (y + 20) - Colors.small.getHeight(), 1, false);
            }
        } else {
            g.drawRegion(Assets.loadingIcon, 0, (AppState.tick % 12) * Spinner.frameHeight, Spinner.frameWidth, Spinner.frameHeight, 0, x + 5, y + 5, 0);
        }
        if (marked == 1) {
            g.drawImage(Assets.markIcon, x - 13, y + 6, 0);
        }
    }

    /**
     * Small-frame draw: rows are 19 pixels tall, so mode 5 reads source y 76; unlike the other
     * methods the mark sits at (x + 15, y + 15).
     */
    public final void drawIcon(Graphics g, int x, int y) {
        int frameRow = -1;
        if (mode == 0) {
            frameRow = -1;
        } else if (mode == 1) {
            frameRow = 0;
        } else if (mode == 2) {
            frameRow = 1;
        } else if (mode == 3) {
            frameRow = 2;
        } else if (mode == 4) {
            frameRow = 3;
        } else if (mode == 5) {
            frameRow = 4;
        }
        if (frameRow >= 0) {
            g.drawRegion(Assets.smallQualityFrames, 0, frameRow * 19, 20, 19, 0, x + 3, y + 3, 0);
        }
        Icon icon = Icons.getIcon((short) (iconId + Painter.iconBase));

        if (icon != null && icon.image != null) {
            g.drawImage(icon.image, x + 5, y + 4, 0);
        } else {
            g.drawRegion(Assets.loadingIcon, 0, (AppState.tick % 12) * Spinner.frameHeight, Spinner.frameWidth, Spinner.frameHeight, 0, x + 5, y + 5, 0);
        }
        if (marked == 1) {
            g.drawImage(Assets.markIcon, x + 15, y + 15, 0);
        }
    }

    /**
     * Same layout as drawIcon except the icon sits at y + 3 and the mark to the left.
     */
    public final void drawMini(Graphics g, int x, int y) {
        int frameRow = -1;
        if (mode == 0) {
            frameRow = -1;
        } else if (mode == 1) {
            frameRow = 0;
        } else if (mode == 2) {
            frameRow = 1;
        } else if (mode == 3) {
            frameRow = 2;
        } else if (mode == 4) {
            frameRow = 3;
        } else if (mode == 5) {
            frameRow = 4;
        }
        if (frameRow >= 0) {
            g.drawRegion(Assets.smallQualityFrames, 0, frameRow * 19, 20, 19, 0, x + 3, y + 3, 0);
        }

        Icon icon = Icons.getIcon((short) (iconId + Painter.iconBase));

        if (icon != null && icon.image != null) {
            g.drawImage(icon.image, x + 5, y + 3, 0);
        } else {
            g.drawRegion(Assets.loadingIcon, 0, (AppState.tick % 12) * Spinner.frameHeight, Spinner.frameWidth, Spinner.frameHeight, 0, x + 5, y + 5, 0);
        }
        if (marked == 1) {
            g.drawImage(Assets.markIcon, x - 13, y + 6, 0);
        }
    }

    /**
     * Small frame and icon anchored at (x, y) with anchor 3; the size-21 sprite is drawn last so
     * it lies over the icon.
     */
    public final void drawSelected(Graphics g, int x, int y) {
        int frameRow = -1;
        if (mode == 0) {
            frameRow = -1;
        } else if (mode == 1) {
            frameRow = 0;
        } else if (mode == 2) {
            frameRow = 1;
        } else if (mode == 3) {
            frameRow = 2;
        } else if (mode == 4) {
            frameRow = 3;
        } else if (mode == 5) {
            frameRow = 4;
        }
        if (frameRow >= 0) {
            g.drawRegion(Assets.smallQualityFrames, 0, frameRow * 19, 20, 19, 0, x, y, 3);
        }

        Icon icon = Icons.getIcon((short) (iconId + Painter.iconBase));

        if (icon != null && icon.image != null) {
            g.drawImage(icon.image, x, y, 3);
        } else {
            g.drawRegion(Assets.loadingIcon, 0, (AppState.tick % 12) * Spinner.frameHeight, Spinner.frameWidth, Spinner
                    .frameHeight, 0, x, y, 3);
        }
        if (marked == 1) {
            g.drawImage(Assets.markIcon, (x - 13) + 3, (y + 6) - 3, 0);
        }

        sprites.draw(x, y, frame, 21, g, 1);
    }

    /**
     * Draws at the inherited x and y: the name 30 pixels above in the mode font over a shadow
     * offset by one pixel, then the icon or spinner.
     */
    public final void render(Graphics g) {
        Colors font = getFontForMode(mode);
        Colors.shadow.drawString(g, name, x + 1, (y - 30) + 1, 2, false);
        font.drawString(g, name, x, y - 30, 2, false);
        Icon icon = Icons.getIcon((short) (iconId + Painter.iconBase));
        if (icon != null && icon.image != null) {
            g.drawImage(icon.image, x, y, 3);
        } else {
            g.drawRegion(Assets.loadingIcon, 0, (AppState.tick % 12) * Spinner.frameHeight, Spinner.frameWidth, Spinner.frameHeight, 0, x, y, 3);
        }
    }

    /**
     * Two independent removal causes: the deadline passing and, for a flight, both axes arriving;
     * each clears the world's focus first when it points at this unit.
     */
    public final void update() {
        if ((deadline - SystemUtil.currentTimeMillis()) <= 0L) {
            if (AppState.world.focusObject != null && AppState.world.focusObject.equals(this)) {
                AppState.world.focusObject = null;
            }
            active = true;
        }
        if (moving) {
            boolean doneX = false;
            boolean doneY = false;
            int distX = Geometry.abs(x - targetX);
            int distY = Geometry.abs(y - targetY);
            int step = speed;
            // The larger axis distance picks the boost, e.g. speed 15 with distances 80 and 10
            // gives step 18.
            if (distX > 100 || distY > 100) {
                step = speed + 4;
            } else if (distX > 70 || distY > 70) {
                step = speed + 3;
            } else if (distX > 50 || distY > 50) {
                step = speed + 2;
            } else if (distX > 30 || distY > 30) {
                step = speed + 1;
            }
            // An axis closer than one step snaps onto the target, so the moves below leave it
            // unchanged and it never overshoots.
            if (distX < step) {
                x = targetX;
                doneX = true;
            }
            if (distY < step) {
                y = targetY;
                doneY = true;
            }
            // Trace: from (100,100) to (130,100), distX 30 is not above 30 so step is 15; x goes
            // to 115, then 130, and the third tick snaps both axes and flags removed.
            if (doneX && doneY) {
                if (AppState.world.focusObject != null && AppState.world.focusObject.equals(this)) {
                    AppState.world.focusObject = null;
                }
                active = true;
            }
            // Each axis moves a full step on its own, so the path runs diagonally until one axis
            // arrives, then straight.
            if (x < targetX) {
                x += step;
            } else if (x > targetX) {
                x -= step;
            }
            if (y > targetY) {
                y -= step;
            } else if (y < targetY) {
                y += step;
            }
        }
    }

    public final void setName(String newName) {
        name = newName;
    }

    /**
     * True only when the inherited layer equals 4.
     */
    public final boolean isBoss() {
        if (layer == 4) {
            return true;
        }
        return false;
    }

    public final int getLevel() {
        return level;
    }

    /**
     * Modes 0 to 7 map to normal and tier1 to tier7; any other value falls back to Colors.normal.
     */
    public static Colors getFontForMode(int fontMode) {
        Colors font = Colors.normal;
        if (fontMode == 0) {
            font = Colors.normal;
        } else if (fontMode == 1) {
            font = Colors.tier[1];
        } else if (fontMode == 2) {
            font = Colors.tier[2];
        } else if (fontMode == 3) {
            font = Colors.tier[3];
        } else if (fontMode == 4) {
            font = Colors.tier[4];
        } else if (fontMode == 5) {
            font = Colors.tier[5];
        } else if (fontMode == 6) {
            font = Colors.tier[6];
        } else if (fontMode == 7) {
            font = Colors.tier[7];
        }
        return font;
    }

    /**
     * Same mapping over the Alt fonts, falling back to Colors.normalAlt for unknown modes.
     */
    public static Colors getAltFontForMode(int fontMode) {
        Colors font = Colors.normalAlt;
        if (fontMode == 0) {
            font = Colors.normalAlt;
        } else if (fontMode == 1) {
            font = Colors.tierAlt[1];
        } else if (fontMode == 2) {
            font = Colors.tierAlt[2];
        } else if (fontMode == 3) {
            font = Colors.tierAlt[3];
        } else if (fontMode == 4) {
            font = Colors.tierAlt[4];
        } else if (fontMode == 5) {
            font = Colors.tierAlt[5];
        } else if (fontMode == 6) {
            font = Colors.tierAlt[6];
        } else if (fontMode == 7) {
            font = Colors.tierAlt[7];
        }
        return font;
    }

    public final void setType(byte newType) {
        type2 = newType;
    }

    public final int getType3() {
        return type2;
    }

    /**
     * Always -1 for this class.
     */
    public final int getSlot() {
        return -1;
    }

    public final String getName() {
        return name;
    }

    /**
     * After this, cinitclone must run again before draw or drawSelected, and names must be
     * reassigned before a cost or value line is built.
     */
    public static void clears() {
        fixedA = 0;
        fixedB = 0;
        names = null;
        sprites = null;
    }

}
