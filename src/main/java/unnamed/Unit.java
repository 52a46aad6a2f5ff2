/*
 * Holds one game item's display state: its stat pairs, quality level, image id, stack count,
 * enchant level, an expiry deadline and an optional fly-to target. getTooltip turns the stat pairs
 * into formatted TooltipLine lists, and can compare them against another Unit and append the stats
 * that only the other one has. The draw methods render the item's image at several sizes, with a
 * quality frame, stack count and mark icon, and show a spinner frame while the image is not
 * loaded. update runs once per tick; it flags the unit removed when its deadline passes or when a
 * move started by setPos arrives. The static initializer fills the static ring fields through
 * cinitclone, and clears resets them.
 */
package unnamed;

import code.main.Game;

public final class Unit extends Entity {
    /**
     * Stack size; the draw methods print it only when it is greater than 1.
     */
    public int count = 1;
    public byte tier;
    public byte subType;
    /**
     * Every element must be a Pair, because getPair and getTooltip cast each entry without
     * checking.
     */
    public ObjectList kvList = new ObjectList();
    public int imageId;
    public int timer = 0;
    /**
     * Quality level, 0 to 5 for frames: levels 1..5 pick frame rows 0..4 and level 0 draws no
     * frame. It is also the tooltip colour and the font index in drawLabel.
     */
    public byte level;
    /**
     * Only the value 1 draws the mark icon.
     */
    public byte marked = 0;

    /**
     * Destination for update's movement; set together with speed and moving by setPos.
     */
    private short targetX;
    private short targetY;

    /**
     * Shown in the tooltip as the required level when positive and returned by getValue.
     */
    public short value = 0;

    private boolean moving = false;

    public byte contentKind;

    /**
     * Base step in pixels per tick; setPos sets it to 15 and update adds 0 to 4 depending on
     * distance.
     */
    private int speed = 0;

    public String name = "";
    public boolean expiring = false;

    /**
     * update flags the unit removed once Clock.now() reaches this value. With the default of 0,
     * that happens whenever Clock.now() is not negative.
     */
    private long deadline = 0L;

    public short[] stats = null;
    public boolean locked;
    public boolean visible;
    /**
     * Passed as the ring level to the enchantment ring drawing in drawSlot and drawWithRing.
     */
    public byte enchantLevel;
    /**
     * Used as an index into Texts.classNames, but only for values 0 to 4.
     */
    public int cachedMask;

    public Unit() {
        new ObjectList();
    }

    public final void setExpiry(long time) {
        deadline = time;
    }

    /**
     * Starts a move toward (toX, toY) at a base step of 15; update does the actual stepping each
     * tick.
     */
    public final void setPos(short toX, short toY) {
        targetX = toX;
        targetY = toY;
        speed = 15;
        moving = true;
    }

    public final void setLevel(byte level) {
        this.level = level;
    }

    /**
     * Linear search that returns the first pair with a matching statId, or null when the list is
     * empty or has no match.
     */
    private Pair getPair(int statId) {
        for (int j = 0; j < kvList.size(); j++) {
            Pair pair;

            if ((pair = (Pair) kvList.get(j)).statId == statId) return pair;
        }
        return null;
    }

    /**
     * Builds the lines in this order: name, class, required level, the sorted stat lines, an
     * expiry or duration line, and finally the comparison extras. A stat line's trend is 0 when
     * the other unit's value is higher and 1 when it is lower. It is left unset when the values
     * are equal or the other unit lacks the stat.
     */
    public final ObjectList getTooltip(Unit other, boolean showDuration) {
        ObjectList lines;

        (lines = new ObjectList()).add(new TooltipLine(new String[]{name}, level));

        Object unused = null;

        // The class line is coloured 0 when it matches the player's class and 6 otherwise; any
        // mask outside 0..4 skips the line.
        if (cachedMask < 5 && cachedMask > -1) {
            lines.add(new TooltipLine(new String[]{Texts.classNames[cachedMask]}, cachedMask == Assets.player.classIndex ? 0 : 6));
        }

        if (value > 0) {
            // Colour 0 if the player meets the requirement, else 6. For example, value 10 with
            // player level 8 gives colour 6.
            lines.add(new TooltipLine(new String[]{new StringBuffer(String.valueOf(Texts.requiredLevel)).append(": ").append(value).toString()}, Assets.player.level >= value ? 0 : 6));
        }

        ObjectList statLines = new ObjectList();

        for (int i = 0; i < kvList.size(); i++) {
            Object unusedEntry = null;
            Pair pair = (Pair) kvList.get(i);
            Pair otherPair = null;

            if (other != null) {
                otherPair = other.getPair(pair.statId);
            }

            String label = pair.getLabel();
            // The stat type's Palette entry and the pair's format flags choose between the
            // two-number template path below and the general path after it.
            boolean plainType = ((Palette) Registry.statTypes.get(pair.statId)).type == 0;

            // Non-plain types without the decimal, percent or range flags use a label with two "#"
            // slots. The first slot gets value and the second gets extraValue.
            if (!plainType && !pair.isDecimal() && !pair.isPercent() && !pair.isRange()) {
                String extraText = new StringBuffer(String.valueOf(pair.extraValue)).toString();

                if (pair.isDecimalPercent()) {
                    extraText = Trig.formatPercent(pair.extraValue);
                }

                // Type 7 formats both numbers as decimals, and this overrides the decimal-percent
                // handling of the first number.
                boolean bothDecimal = ((Palette) Registry.statTypes.get(pair.statId)).type == 7;

                String text;

                if (bothDecimal) {
                    text = Trig.replace(Trig.replace(pair.getLabel(), "#", Trig.formatDecimal(pair.value)), "#", Trig.formatDecimal(pair.extraValue));
                } else {
                    text = Trig.replace(Trig.replace(label, "#",
                            pair.isDecimalPercent() ? Trig.formatDecimal(pair.value) : new StringBuffer(String.valueOf(pair.value)).toString()), "#", extraText);
                }

                TooltipLine line = new TooltipLine(new String[]{text}, pair.getColor(false));

                line.statId = pair.statId;

                // The trend compares only value here, even though the line also shows extraValue.
                if (otherPair != null) {
                    if (otherPair.value > pair.value) {
                        line.trend = 0;
                    } else if (otherPair.value < pair.value) {
                        line.trend = 1;
                    }
                }

                statLines.add(line);
                continue;
            }

            // The general path: a plain type, or a pair flagged as decimal, percent or range.
            String valueText = new StringBuffer(String.valueOf(pair.value)).toString();

            if (pair.isPercent()) {
                valueText = Trig.formatPercent(pair.value);
            } else if (pair.isDecimal() || pair.isDecimalPercent()) {
                valueText = Trig.formatDecimal(pair.value);
            }

            String text = Trig.replace(label, "#", valueText);

            // A positive extraValue adds a second number. Percent formatting is assigned after
            // decimal formatting, so it wins when both apply; type 4 also forces percent.
            if (pair.extraValue > 0) {
                String extraText = new StringBuffer(String.valueOf(pair.extraValue)).toString();

                if (pair.isDecimal()) {
                    extraText = Trig.formatDecimal(pair.extraValue);
                }

                if (pair.isDecimalPercent() || ((Palette) Registry.statTypes.get(pair.statId)).type == 4 || pair.isPercent()) {
                    extraText = Trig.formatPercent(pair.extraValue);
                }

                // A range pair fills the label's second "#" on one line, and its trend compares
                // extraValue instead of value.
                if (pair.isRange()) {
                    String rangeText = Trig.replace(text, "#", extraText);
                    TooltipLine rangeLine = new TooltipLine(new String[]{rangeText}, pair.getColor(false));

                    rangeLine.statId = pair.statId;
                    if (otherPair != null) {
                        if (otherPair.extraValue > pair.extraValue) {
                            rangeLine.trend = 0;
                        } else if (otherPair.extraValue < pair.extraValue) {
                            rangeLine.trend = 1;
                        }
                    }

                    statLines.add(rangeLine);
                } else {
                    // A non-range pair gets two lines: the value line with a trend, then a "max"
                    // line built from label plus Texts.maxLabel. The max line gets no statId and
                    // no trend.
                    TooltipLine valueLine = new TooltipLine(new String[]{text}, pair.getColor(false));

                    valueLine.statId = pair.statId;
                    if (otherPair != null) {
                        if (otherPair.value > pair.value) {
                            valueLine.trend = 0;
                        } else if (otherPair.value < pair.value) {
                            valueLine.trend = 1;
                        }
                    }

                    statLines.add(valueLine);
                    statLines.add(new TooltipLine(new String[]{Trig.replace(new StringBuffer(String.valueOf(label)).append(" ").append(Texts.maxLabel).toString(), "#", extraText)}, pair.getColor(false)));
                }
                continue;
            }

            // With no positive extraValue, the pair becomes a single line.
            TooltipLine singleLine = new TooltipLine(new String[]{text}, pair.getColor(false));

            singleLine.statId = pair.statId;
            if (otherPair != null) {
                if (otherPair.value > pair.value) {
                    singleLine.trend = 0;
                } else if (otherPair.value < pair.value) {
                    singleLine.trend = 1;
                }
            }

            statLines.add(singleLine);
        }

        // Only the stat lines are sorted; the header lines added earlier stay above them.
        ObjectList sortedLines = Strings.sort(statLines);

        for (int j = 0; j < sortedLines.size(); j++) {
            lines.add(sortedLines.get(j));
        }

        // expiring takes priority over showDuration. Both lines print timer followed by
        // names[contentKind], so names must be non-null and long enough here or this throws.
        if (expiring) {
            lines.add(new TooltipLine(new String[]{new StringBuffer(String.valueOf(Texts.expiresIn)).append(Format.formatTime((long) timer)).append(" ").append(names[contentKind]).toString()}, 0));
        } else if (showDuration) {
            lines.add(new TooltipLine(new String[]{new StringBuffer(String.valueOf(Texts.durationLabel)).append(timer).append(" ").append(names[contentKind]).toString()}, 0));
        }

        if (other != null) {
            // Append the compared item's stats that this one lacks, after a blank separator line
            ObjectList otherLines = other.getTooltip(null, false);
            boolean separatorAdded = false;

            for (int k = 0; k < otherLines.size(); k++) {
                TooltipLine otherLine = (TooltipLine) otherLines.get(k);

                boolean found = false;

                for (int l = 0; l < lines.size(); l++) {
                    TooltipLine ownLine = (TooltipLine) lines.get(l);

                    // Matches on statId against every line already in the list, including the
                    // header lines.
                    if (otherLine.statId == ownLine.statId) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    if (!separatorAdded) {
                        // A TooltipLine with a null text array serves as the one-time separator
                        // before the first extra line.
                        lines.add(new TooltipLine(null, 0));
                        separatorAdded = true;
                    }
                    // Trend 3 marks lines copied from the other unit. The recursive call built
                    // them fresh, so changing them does not affect the other unit.
                    otherLine.trend = 3;
                    lines.add(otherLine);
                }
            }
            return lines;
        }

        return lines;
    }

    /**
     * Draws the 25-pixel slot view: a quality frame, an enchantment ring, the image, the count and
     * the mark icon, in that order.
     */
    public final void drawSlot(Renderer g, int x, int y, boolean flag) {
        int frame = -1;

        if (level == 0) {
            frame = -1;
        } else if (level == 1) {
            frame = 0;
        } else if (level == 2) {
            frame = 1;
        } else if (level == 3) {
            frame = 2;
        } else if (level == 4) {
            frame = 3;
        } else if (level == 5) {
            frame = 4;
        }
        if (frame >= 0) {
            // Frames are stacked vertically 25 pixels apart, so level 3 reads the strip at source
            // y 50.
            g.drawRegion(Assets.slotFrames, 0, frame * 25, 25, 25, 0, x - 1, y, 3);
        }

        ImageRef imageref = Catalog.getImage((short) (imageId + Format.imageBase));
        byte ringLevel = enchantLevel;

        // Level 0 delegates the ring to the shared SpriteSheet at size 24; any other level draws
        // the ring inline below.
        if (level == 0) {
            Unit.ringRenderer.draw(x, y + 1, ringLevel, 24, g, 1);
        } else {
            // Enchantment ring: coloured dots orbiting the slot, more rings for higher levels
            SpriteSheet sheet = Unit.ringRenderer;
            int shownLevel = ringLevel;
            int centerY = y + 1;
            int centerX = x;

            // Ring levels above 15 switch to the high palette and restart the count. For example,
            // 18 becomes 3 with highColors and shade (3-1)%5 = 2, while 7 stays in lowColors with
            // shade 1.
            if (shownLevel > 0) {
                sheet.colors = sheet.lowColors;
                if (shownLevel > 15) {
                    shownLevel -= 15;
                    sheet.colors = sheet.highColors;
                }
                int shade = (shownLevel - 1) % 5;

                g.setColor(sheet.colors[shade][6]);
                // Fills a 22x23 background in colour 6 of the shade row before the dots are drawn.
                g.fillRect(centerX - 11 - 1, centerY - 11 - 1, 22, 23);
                for (int k = 0; k < sheet.dotSizes.length; k++) {
                    // Dot k trails k*phaseStep ticks behind along a 22-pixel orbit, so the dots
                    // follow one another around the slot.
                    int dotX = centerX - 11 + SpriteSheet.orbitX(Game.tick - k * sheet.phaseStep, 22);
                    int dotY = centerY - 11 + SpriteSheet.orbitY(Game.tick - k * sheet.phaseStep, 22);
                    int shift = 0;

                    // Dots on the bottom edge of the orbit (orbitY == 22) are drawn one pixel
                    // lower.
                    if (SpriteSheet.orbitY(Game.tick - k * sheet.phaseStep, 22) == 22) {
                        shift = 1;
                    }
                    g.setColor(sheet.colors[shade][k]);
                    g.fillOval(dotX - sheet.dotSizes[k] / 2 - 1, dotY - sheet.dotSizes[k] / 2 - 1 + shift, sheet.dotSizes[k], sheet.dotSizes[k]);
                }
                // Levels 6 to 10 add a second trail 44 ticks behind the first.
                if (shownLevel >= 6 && shownLevel < 11) {
                    for (int k = 0; k < sheet.dotSizes.length; k++) {
                        int dotX = centerX - 11 + SpriteSheet.orbitX(Game.tick - 44 - k * sheet.phaseStep, 22);
                        int dotY = centerY - 11 + SpriteSheet.orbitY(Game.tick - 44 - k * sheet.phaseStep, 22);
                        int shift = 0;

                        if (SpriteSheet.orbitY(Game.tick - 44 - k * sheet.phaseStep, 22) == 22) {
                            shift = 1;
                        }
                        g.setColor(sheet.colors[shade][k]);
                        g.fillOval(dotX - sheet.dotSizes[k] / 2 - 1, dotY - sheet.dotSizes[k] / 2 - 1 + shift, sheet.dotSizes[k], sheet.dotSizes[k]);
                    }
                }
                // Levels 11 and up add two more trails, at 28 and 57 ticks behind; levels 1 to 5
                // keep the single trail.
                if (shownLevel >= 11) {
                    for (int k = 0; k < sheet.dotSizes.length; k++) {
                        int dotX = centerX - 11 + SpriteSheet.orbitX(Game.tick - 28 - k * sheet.phaseStep, 22);
                        int dotY = centerY - 11 + SpriteSheet.orbitY(Game.tick - 28 - k * sheet.phaseStep, 22);
                        int shift = 0;

                        if (SpriteSheet.orbitY(Game.tick - 28 - k * sheet.phaseStep, 22) == 22) {
                            shift = 1;
                        }
                        g.setColor(sheet.colors[shade][k]);
                        g.fillOval(dotX - sheet.dotSizes[k] / 2 - 1, dotY - sheet.dotSizes[k] / 2 - 1 + shift, sheet.dotSizes[k], sheet.dotSizes[k]);
                    }
                    for (int k = 0; k < sheet.dotSizes.length; k++) {
                        int dotX = centerX - 11 + SpriteSheet.orbitX(Game.tick - 57 - k * sheet.phaseStep, 22);
                        int dotY = centerY - 11 + SpriteSheet.orbitY(Game.tick - 57 - k * sheet.phaseStep, 22);
                        int shift = 0;

                        if (SpriteSheet.orbitY(Game.tick - 57 - k * sheet.phaseStep, 22) == 22) {
                            shift = 1;
                        }
                        g.setColor(sheet.colors[shade][k]);
                        g.fillOval(dotX - sheet.dotSizes[k] / 2 - 1, dotY - sheet.dotSizes[k] / 2 - 1 + shift, sheet.dotSizes[k], sheet.dotSizes[k]);
                    }
                }
            }
        }
        if (imageref != null && imageref.image != null) {
            g.drawImage(imageref.image, x, y, 3);

            if (count > 1) {
                // The count is drawn in the shared number font, with its baseline lifted by the
                // font height above y + 13.
                NumberFont.shared.drawString(g, (new StringBuffer(String.valueOf(Trig.formatNumber((long) count)))).toString(), (x + 13 - 3), (y + 13) - NumberFont.shared.getHeight(), 1, true);
            }
        } else {
            // Fallback while the image is missing: frame Game.tick % 12 of a vertical 12-frame
            // spinner strip.
            g.drawRegion(Assets.loadingSpinner, 0, Game.tick % 12 * Spinner.height, Spinner.width, Spinner.height, 0, x, y, 3);
        }

        if (marked == 1) {
            g.drawImage(Assets.markIcon, x - 13, y + 6, 0);
        }
    }

    /**
     * Frameless variant: the image is drawn at offset (5, 3) and the count is drawn at x + 23.
     */
    public final void drawIcon(Renderer g, int x, int y) {
        ImageRef imageref;

        if ((imageref = Catalog.getImage((short) (imageId + Format.imageBase))) != null && imageref.image != null) {
            g.drawImage(imageref.image, x + 5, y + 3, 0);

            if (count > 1) {
                // The text is drawn with NumberFont.shared, but its vertical offset is based on
                // the height of Fonts.small.
                NumberFont.shared.drawString(g, (new StringBuffer(String.valueOf(Trig.formatNumber((long) count)))).toString(), x + 23, (y + 20) - Fonts.small.getHeight(), 1, false);
            }
        } else {
            g.drawRegion(Assets.loadingSpinner, 0, Game.tick % 12 * Spinner.height, Spinner.width, Spinner.height, 0, x + 5, y + 5, 0);
        }

        if (marked == 1) {
            g.drawImage(Assets.markIcon, x - 13, y + 6, 0);
        }
    }

    /**
     * Small framed variant using 20x19 frames from smallSlotFrames, with the mark icon placed at
     * the lower right (15, 15).
     */
    public final void drawBadge(Renderer g, int x, int y) {
        int frame = -1;

        if (level == 0) {
            frame = -1;
        } else if (level == 1) {
            frame = 0;
        } else if (level == 2) {
            frame = 1;
        } else if (level == 3) {
            frame = 2;
        } else if (level == 4) {
            frame = 3;
        } else if (level == 5) {
            frame = 4;
        }
        if (frame >= 0) {
            // Frames are 19 pixels apart vertically; level 2 reads source y 19.
            g.drawRegion(Assets.smallSlotFrames, 0, frame * 19, 20, 19, 0, x + 3, y + 3, 0);
        }

        ImageRef imageref;

        if ((imageref = Catalog.getImage((short) (imageId + Format.imageBase))) != null && imageref.image != null) {
            g.drawImage(imageref.image, x + 5, y + 4, 0);
        } else {
            g.drawRegion(Assets.loadingSpinner, 0, Game.tick % 12 * Spinner.height, Spinner.width, Spinner.height, 0, x + 5, y + 5, 0);
        }

        if (marked == 1) {
            g.drawImage(Assets.markIcon, x + 15, y + 15, 0);
        }
    }

    /**
     * Like drawBadge, but the image sits one pixel higher and the mark icon is at (-13, 6).
     */
    public final void drawMini(Renderer g, int x, int y) {
        int frame = -1;

        if (level == 0) {
            frame = -1;
        } else if (level == 1) {
            frame = 0;
        } else if (level == 2) {
            frame = 1;
        } else if (level == 3) {
            frame = 2;
        } else if (level == 4) {
            frame = 3;
        } else if (level == 5) {
            frame = 4;
        }
        if (frame >= 0) {
            g.drawRegion(Assets.smallSlotFrames, 0, frame * 19, 20, 19, 0, x + 3, y + 3, 0);
        }

        ImageRef imageref;

        if ((imageref = Catalog.getImage((short) (imageId + Format.imageBase))) != null && imageref.image != null) {
            g.drawImage(imageref.image, x + 5, y + 3, 0);
        } else {
            g.drawRegion(Assets.loadingSpinner, 0, Game.tick % 12 * Spinner.height, Spinner.width, Spinner.height, 0, x + 5, y + 5, 0);
        }

        if (marked == 1) {
            g.drawImage(Assets.markIcon, x - 13, y + 6, 0);
        }
    }

    /**
     * Small frame and image drawn with anchor 3 at (x, y). The size-21 enchantment ring comes
     * last, so it is painted over the image.
     */
    public final void drawWithRing(Renderer g, int x, int y) {
        int frame = -1;

        if (level == 0) {
            frame = -1;
        } else if (level == 1) {
            frame = 0;
        } else if (level == 2) {
            frame = 1;
        } else if (level == 3) {
            frame = 2;
        } else if (level == 4) {
            frame = 3;
        } else if (level == 5) {
            frame = 4;
        }
        if (frame >= 0) {
            g.drawRegion(Assets.smallSlotFrames, 0, frame * 19, 20, 19, 0, x, y, 3);
        }

        ImageRef imageref;

        if ((imageref = Catalog.getImage((short) (imageId + Format.imageBase))) != null && imageref.image != null) {
            g.drawImage(imageref.image, x, y, 3);
        } else {
            g.drawRegion(Assets.loadingSpinner, 0, Game.tick % 12 * Spinner.height, Spinner.width, Spinner.height, 0, x, y, 3);
        }

        if (marked == 1) {
            g.drawImage(Assets.markIcon, (x - 13) + 3, (y + 6) - 3, 0);
        }

        byte ringLevel = enchantLevel;
        ringRenderer.draw(x, y, ringLevel, 21, g, 1);
    }

    /**
     * Uses the position inherited from Entity. The name is drawn 30 pixels above the image, first
     * in the shadow font offset by one pixel, then in the level's font.
     */
    public final void drawLabel(Renderer g) {
        Fonts.shadow.drawString(g, name, x + 1, (y - 30) + 1, 2, false);
        getTextColor(level).drawString(g, name, x, y - 30, 2, false);
        ImageRef imageref;

        if ((imageref = Catalog.getImage((short) (imageId + Format.imageBase))) != null && imageref.image != null) {
            g.drawImage(imageref.image, x, y, 3);
            return;
        } else {
            g.drawRegion(Assets.loadingSpinner, 0, Game.tick % 12 * Spinner.height, Spinner.width, Spinner.height, 0, x, y, 3);
            return;
        }
    }

    public final void update() {
        // Expiry only flags the unit; movement below still runs in the same tick.
        if (deadline - Clock.now() <= 0L) {
            if (Game.state.selectedItem != null && Game.state.selectedItem.equals(this)) {
                Game.state.selectedItem = null;
            }
            removed = true;
        }
        if (moving) {
            boolean arrivedX = false;
            boolean arrivedY = false;
            int distX = Game.abs(x - targetX);
            int distY = Game.abs(y - targetY);

            // Move faster the further the target is
            int step = speed;

            if (distX <= 100 && distY <= 100) {
                if (distX <= 70 && distY <= 70) {
                    if (distX <= 50 && distY <= 50) {
                        if (distX > 30 || distY > 30) {
                            step = speed + 1;
                        }
                    } else {
                        step = speed + 2;
                    }
                } else {
                    step = speed + 3;
                }
            } else {
                step = speed + 4;
            }
            // Each axis snaps to its target once it is closer than one step. After a snap, the
            // adjustment below leaves that coordinate unchanged.
            if (distX < step) {
                x = targetX;
                arrivedX = true;
            }
            if (distY < step) {
                y = targetY;
                arrivedY = true;
            }
            // Arriving on both axes removes the unit instead of just stopping it; moving stays
            // true.
            if (arrivedX && arrivedY) {
                if (Game.state.selectedItem != null && Game.state.selectedItem.equals(this)) {
                    Game.state.selectedItem = null;
                }
                removed = true;
            }
            if (x < targetX) {
                x += step;
            } else if (x > targetX) {
                x -= step;
            }
            if (y > targetY) {
                y -= step;
                return;
            }
            if (y < targetY) {
                y += step;
            }
        }
    }

    public final void setName(String s) {
        name = s;
    }

    public final boolean isEquippable() {
        // kind is inherited from Entity; only the value 4 counts.
        return kind == 4;
    }

    public final int getValue() {
        return value;
    }

    /**
     * Maps quality levels 0 to 7 to their fonts; any other value falls back to quality0.
     */
    public static Fonts getTextColor(int i) {
        Fonts reaction;
        if (i == 0) {
            reaction = Fonts.quality0;
            return reaction;
        } else if (i == 1) {
            reaction = Fonts.quality1;
            return reaction;
        } else if (i == 2) {
            reaction = Fonts.quality2;
            return reaction;
        } else if (i == 3) {
            reaction = Fonts.quality3;
            return reaction;
        } else if (i == 4) {
            reaction = Fonts.quality4;
            return reaction;
        } else if (i == 5) {
            reaction = Fonts.quality5;
            return reaction;
        } else if (i == 6) {
            reaction = Fonts.quality6;
            return reaction;
        } else if (i == 7) {
            reaction = Fonts.quality7;
            return reaction;
        } else {
            reaction = Fonts.quality0;
        }
        return reaction;
    }

    /**
     * Maps quality levels to highlight fonts; any value outside 0 to 7 falls back to
     * quality0Highlight.
     */
    public static Fonts getHighlightColor(int i) {
        Fonts reaction;
        if (i == 0) {
            reaction = Fonts.quality0Highlight;
            return reaction;
        } else if (i == 1) {
            reaction = Fonts.quality1Highlight;
            return reaction;
        } else if (i == 2) {
            reaction = Fonts.quality2Highlight;
            return reaction;
        } else if (i == 3) {
            reaction = Fonts.quality3Highlight;
            return reaction;
        } else if (i == 4) {
            reaction = Fonts.quality4Highlight;
            return reaction;
        } else if (i == 5) {
            reaction = Fonts.quality5Highlight;
            return reaction;
        } else if (i == 6) {
            reaction = Fonts.quality6Highlight;
            return reaction;
        } else if (i == 7) {
            reaction = Fonts.quality7;
            return reaction;
        } else {
            reaction = Fonts.quality0Highlight;
        }
        return reaction;
    }

    public final void setTier(byte tier) {
        this.tier = tier;
    }

    public final int getTier() {
        return tier;
    }

    public final int getDefaultIndex() {
        // Always returns -1, whatever the unit's state.
        return -1;
    }

    public final String getName() {
        return name;
    }


    static {
        // Registers the class with Static and then sets up the static fields.
        Static.regClass(40);

        cinitclone();
    }

    public static byte ringLevelMax;
    public static byte ringLevelAlt;
    public static String names[];
    public static SpriteSheet ringRenderer;

    /**
     * Sets the two ring-level constants and creates the shared ring renderer, which drawSlot and
     * drawWithRing use. It does not touch names.
     */
    public static void cinitclone() {
        ringLevelMax = 14;
        ringLevelAlt = 15;

        ringRenderer = new SpriteSheet();
    }

    /**
     * Nulls the ring renderer and names. After this, drawSlot, drawWithRing and the tooltip's time
     * line throw until the fields are set again.
     */
    public static void clears() {
        ringLevelMax = 0;
        ringLevelAlt = 0;
        names = null;
        ringRenderer = null;
    }
}
