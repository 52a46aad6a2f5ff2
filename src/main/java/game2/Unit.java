/*
 * Game entity that holds a list of stat entries, builds comparison tooltips from them, draws
 * itself at several slot sizes and glides toward a target point. `mode` picks both the frame row
 * drawn behind the icon and the caption font. `phase` drives the animated ring effect. `update`
 * ends the entity by setting `finished`, either when `expireTime` passes or when both axes reach
 * the target. The static fields are shared by every instance: `cinitclone` sets them and `clears`
 * empties them, so drawing after `clears` needs `cinitclone` to run again first.
 */
package game2;

import game2.code.main.AppMain;

public final class Unit extends EntityBase {

    /**
     * Set to 14 by `cinitclone` and reset to 0 by `clears`.
     */
    public static byte typeCode;
    /**
     * Set to 15 by `cinitclone` and reset to 0 by `clears`.
     */
    public static byte altTypeCode;
    public int count = 1;
    public byte rank;
    public byte kind;
    /**
     * Every element is cast to `Item`, both by `findEntry` and by `buildMenu`, so only `Item`
     * objects may be added.
     */
    public ObjectList entries = new ObjectList();
    public int iconId;
    public int amount;
    public byte mode;
    /**
     * Only the value 1 makes the draw methods paint `Colors.markIcon`.
     */
    public byte marked = 0;
    /**
     * Destination set by `setPosition` and read only by `update`.
     */
    private short targetX;
    private short targetY;
    public short level;
    /**
     * Only `setPosition` sets this, and nothing in this class clears it; arrival is reported
     * through `finished`.
     */
    private boolean moving;
    public byte typeIndex;
    /**
     * Base pixels moved per `update` on each axis; `setPosition` sets it to 15.
     */
    private int speed;
    public String text = "";
    /**
     * Indexed by `typeIndex` when `buildMenu` adds the amount line. `cinitclone` does not fill it,
     * so it must be assigned before that line is built.
     */
    public static String[] names;
    public boolean promoted = false;
    /**
     * Absolute clock value; `update` finishes the entity once `Clock.now()` reaches it.
     */
    private long expireTime;
    public short[] cells;
    public static SpriteSheet animator;
    public boolean selected;
    public boolean visible;
    /**
     * In `drawInSlot`, a value above 15 selects the bright palette, and the rest picks the shade
     * and the number of rings.
     */
    public byte phase;
    /**
     * Only 0 to 4 produce a tier line, because the value indexes `Palette.tierNames`.
     */
    public int tier;

    static {
        // Registration happens before `cinitclone` assigns the static defaults.
        Static.regClass(40);
        cinitclone();
    }

    /**
     * Sets the shared static state. `names` is left untouched.
     */
    public static void cinitclone() {
        typeCode = 14;
        altTypeCode = 15;
        animator = new SpriteSheet();
    }

    public Unit() {
        new ObjectList();
    }

    /**
     * Takes an absolute deadline, not a duration.
     */
    public final void setTime(long time) {
        this.expireTime = time;
    }

    /**
     * Starts movement at base speed 15. Later `update` calls step toward the point until both axes
     * snap onto it.
     */
    public final void setPosition(short x, short y) {
        this.targetX = x;
        this.targetY = y;
        this.speed = 15;
        this.moving = true;
    }

    public final void setKind(byte mode) {
        this.mode = mode;
    }

    /**
     * Linear scan that returns the first entry with a matching `statId`. A later duplicate is
     * never seen, and null means this unit lacks that stat.
     */
    private Item findEntry(int statId) {
        for(int index = 0; index < this.entries.size(); ++index) {
            Item entry;
            if((entry = (Item)this.entries.get(index)).statId == statId) {
                return entry;
            }
        }

        return null;
    }

    /**
     * Builds tooltip lines in a fixed order: name in the `mode` colour, tier, required level,
     * sorted stat lines, the amount line, then the lines only `other` has. When `other` is given,
     * each stat line gets `compareState` 0 if the other value is larger and 1 if it is smaller. An
     * equal value leaves `compareState` untouched.
     */
    public final ObjectList buildMenu(Unit other, boolean showAmount) {
        ObjectList lines;
        (lines = new ObjectList()).add(new TooltipLine(new String[]{this.text}, this.mode));
        Object placeholder = null;
        if(this.tier < 5 && this.tier > -1) {
            // Colour 0 when the tier equals the player's tier, otherwise 6.
            lines.add(new TooltipLine(new String[]{Palette.tierNames[this.tier]}, this.tier == Colors.player.tier?0:6));
        }

        if(this.level > 0) {
            // With a level of 10, a player at level 12 gets colour 0 and a player at level 8 gets
            // colour 6.
            lines.add(new TooltipLine(new String[]{Palette.levelText + ": " + this.level}, Colors.player.level >= this.level?0:6));
        }

        ObjectList statLines = new ObjectList();

        for(int index = 0; index < this.entries.size(); ++index) {
            Object unusedEntry = null;
            Item entry = (Item)this.entries.get(index);
            Item otherEntry = null;
            if(other != null) {
                // A null `otherEntry` leaves this stat line without a compare state.
                otherEntry = other.findEntry(entry.statId);
            }

            String label = entry.getLabel();
            Definition definition;
            // The stat's `Definition` is looked up by `statId`. Type 0 sends the stat down the
            // single-value path below.
            boolean plainType = (definition = (Definition)Globals.sharedList.get(entry.statId)).type == 0;

            TooltipLine line;
            String lineText;
            // Single-value path: `value` fills the label's `#`, and any positive `extraValue` is
            // shown as a bonus.
            if(plainType || entry.isDecimal() || entry.isPercent() || entry.isRange()) {
                // Percent formatting takes priority. Decimal or decimal-percent entries get
                // decimal text, and all others show the raw integer.
                lineText = "" + entry.value;
                if(entry.isPercent()) {
                    lineText = Angles.formatPercent(entry.value);
                } else if(entry.isDecimal() || entry.isDecimalPercent()) {
                    lineText = Angles.formatDecimal(entry.value);
                }

                lineText = Angles.replace(label, "#", lineText);
                // A zero or negative bonus adds nothing.
                if(entry.extraValue > 0) {
                    String bonusText = "" + entry.extraValue;
                    if(entry.isDecimal()) {
                        bonusText = Angles.formatDecimal(entry.extraValue);
                    }

                    // Bonus formatting priority: decimal-percent first, then Definition type 4,
                    // then percent. Otherwise the bonus keeps the decimal or raw text chosen
                    // above.
                    String extra = bonusText;
                    if(entry.isDecimalPercent()) {
                        extra = Angles.formatPercent(entry.extraValue);
                    } else if((definition = (Definition)Globals.sharedList.get(entry.statId)).type == 4) {
                        extra = Angles.formatPercent(entry.extraValue);
                    } else if(entry.isPercent()) {
                        extra = Angles.formatPercent(entry.extraValue);
                    }

                    // Range entries put the bonus into the same line's second `#` and compare on
                    // `extraValue` rather than `value`.
                    if(entry.isRange()) {
                        lineText = Angles.replace(lineText, "#", extra);
                        (line = new TooltipLine(new String[]{lineText}, entry.getColor(false))).statId = entry.statId;
                        if(otherEntry != null) {
                            if(otherEntry.extraValue > entry.extraValue) {
                                line.compareState = 0;
                            } else if(otherEntry.extraValue < entry.extraValue) {
                                line.compareState = 1;
                            }
                        }

                        statLines.add(line);
                    } else {
                        (line = new TooltipLine(new String[]{lineText}, entry.getColor(false))).statId = entry.statId;
                        if(otherEntry != null) {
                            if(otherEntry.value > entry.value) {
                                line.compareState = 0;
                            } else if(otherEntry.value < entry.value) {
                                line.compareState = 1;
                            }
                        }

                        statLines.add(line);
                        String extraLabel = label + " " + Palette.extraText;
                        lineText = Angles.replace(extraLabel, "#", extra);
                        // The bonus line gets neither `statId` nor `compareState`.
                        line = new TooltipLine(new String[]{lineText}, entry.getColor(false));
                        statLines.add(line);
                    }
                } else {
                    (line = new TooltipLine(new String[]{lineText}, entry.getColor(false))).statId = entry.statId;
                    if(otherEntry != null) {
                        if(otherEntry.value > entry.value) {
                            line.compareState = 0;
                        } else if(otherEntry.value < entry.value) {
                            line.compareState = 1;
                        }
                    }

                    statLines.add(line);
                }
            } else {
                // Two-number path for typed stats that are not decimal, percent or range: `value`
                // fills the first `#` and `extraValue` the second.
                String extra = "" + entry.extraValue;
                if(entry.isDecimalPercent()) {
                    extra = Angles.formatPercent(entry.extraValue);
                }

                if((definition = (Definition)Globals.sharedList.get(entry.statId)).type == 7) {
                    // Type 7 formats both numbers as decimals. It re-reads the label rather than
                    // using the cached one.
                    lineText = Angles.replace(Angles.replace(entry.getLabel(), "#", Angles.formatDecimal(entry.value)), "#", Angles.formatDecimal(entry.extraValue));
                } else {
                    // Here `value` is decimal only for decimal-percent entries, and the extra is
                    // percent-formatted only in that same case.
                    lineText = Angles.replace(Angles.replace(label, "#", entry.isDecimalPercent() ? Angles.formatDecimal(entry.value) : "" + entry.value), "#", extra);
                }

                (line = new TooltipLine(new String[]{lineText}, entry.getColor(false))).statId = entry.statId;
                if(otherEntry != null) {
                    if(otherEntry.value > entry.value) {
                        line.compareState = 0;
                    } else if(otherEntry.value < entry.value) {
                        line.compareState = 1;
                    }
                }

                statLines.add(line);
            }
        }

        // Only stat lines are sorted. The header lines above and the amount line below keep fixed
        // positions.
        ObjectList sortedLines = ListUtil.sorted(statLines);

        for(int index = 0; index < sortedLines.size(); ++index) {
            lines.add(sortedLines.get(index));
        }

        if(this.promoted) {
            // Promoted units format `amount` through `MathUtil.formatAmount`; the plain branch
            // prints the raw number. Both need `names[typeIndex]` to exist.
            lines.add(new TooltipLine(new String[]{Palette.promotedText + MathUtil.formatAmount((long)this.amount) + " " + names[this.typeIndex]}, 0));
        } else if(showAmount) {
            lines.add(new TooltipLine(new String[]{Palette.amountText + this.amount + " " + names[this.typeIndex]}, 0));
        }

        if(other != null) {
            // Passing null stops the recursion at one level and gives the other unit no amount
            // line.
            ObjectList otherLines = other.buildMenu(null, false);
            // Ensures at most one blank separator, placed before the first line unique to the
            // other unit.
            int separatorAdded = 0;

            for(int index = 0; index < otherLines.size(); ++index) {
                TooltipLine otherLine = (TooltipLine)otherLines.get(index);
                boolean found = false;

                for(int inner = 0; inner < lines.size(); ++inner) {
                    TooltipLine ownLine = (TooltipLine)lines.get(inner);
                    // Matches by `statId` against every line built so far, header lines included.
                    if(otherLine.statId == ownLine.statId) {
                        found = true;
                        break;
                    }
                }

                // lines only the compared unit has are appended after a blank separator
                if(!found) {
                    if(separatorAdded == 0) {
                        lines.add(new TooltipLine(null, 0));
                        separatorAdded = 1;
                    }

                    // State 3 marks lines present only on the compared unit.
                    otherLine.compareState = 3;
                    lines.add(otherLine);
                }
            }

            return lines;
        } else {
            return lines;
        }
    }

    /**
     * Draws the slot-sized view. `mode` 1 to 5 picks a 25-pixel-tall frame row, `mode - 1`; for
     * example `mode` 3 reads from source y 50. `mode` 0 or any other value draws no frame.
     */
    public final void drawInSlot(Graphics g, int x, int y, boolean selectedSlot) {
        int frame = -1;
        if (this.mode == 0) {
            frame = -1;
        } else if (this.mode == 1) {
            frame = 0;
        } else if (this.mode == 2) {
            frame = 1;
        } else if (this.mode == 3) {
            frame = 2;
        } else if (this.mode == 4) {
            frame = 3;
        } else if (this.mode == 5) {
            frame = 4;
        }

        if (frame >= 0) {
            g.drawRegion(Colors.slotFrames, 0, frame * 25, 25, 25, 0, x - 1, y, 3);
        }

        // Icons are keyed by `iconId` shifted by `MathUtil.iconOffset`, truncated to short.
        ImageRef ref = ImageCatalog.find((short) (iconId + MathUtil.iconOffset));
        byte phase = this.phase;
        if (this.mode == 0) {
            // `Mode` 0 hands the phase to the shared sprite sheet at size 24 instead of drawing
            // the inline rings.
            Unit.animator.draw(x, y + 1, phase, 24, g, 1);
        } else {
            // orbiting dots drawn around the slot with a radius of 22
            SpriteSheet sheet = animator;
            int level = phase;
            int centerX = x;
            int centerY = y + 1;
            // A phase of 0 or below draws no ring effect in this branch.
            if (level > 0) {
                sheet.activeColors = sheet.colors;
                // Phases 16 to 30 reuse levels 1 to 15 with the bright palette. For example, phase
                // 18 becomes bright level 3, shade 2.
                if (level > 15) {
                    level -= 15;
                    sheet.activeColors = sheet.brightColors;
                }

                // Each group of five levels cycles the same five shades; column 6 of the shade row
                // fills the backdrop square.
                int shade = (level - 1) % 5;
                g.setColor(sheet.activeColors[shade][6]);
                g.fillRect(centerX - 11 - 1, centerY - 11 - 1, 22, 23);

                for (int dot = 0; dot < sheet.dotSizes.length; dot++) {
                    // Each dot trails the previous one by `sheet.step` frames along a radius-22
                    // orbit, which forms a moving tail.
                    int dotX = centerX - 11 + SpriteSheet.orbitX(AppMain.frameCount - dot * sheet.step, 22);
                    int dotY = centerY - 11 + SpriteSheet.orbitY(AppMain.frameCount - dot * sheet.step, 22);
                    int nudge = 0;
                    // When `orbitY` returns exactly 22 the dot is drawn one pixel lower.
                    if (SpriteSheet.orbitY(AppMain.frameCount - dot * sheet.step, 22) == 22) {
                        nudge = 1;
                    }

                    g.setColor(sheet.activeColors[shade][dot]);
                    g.fillOval(dotX - sheet.dotSizes[dot] / 2 - 1, dotY - sheet.dotSizes[dot] / 2 - 1 + nudge, sheet.dotSizes[dot], sheet.dotSizes[dot]);
                }

                // Levels 6 to 10 add a second ring that lags the first by 44 frames.
                if (level >= 6 && level < 11) {
                    for (int dot = 0; dot < sheet.dotSizes.length; dot++) {
                        int dotX = centerX - 11 + SpriteSheet.orbitX(AppMain.frameCount - 44 - dot * sheet.step, 22);
                        int dotY = centerY - 11 + SpriteSheet.orbitY(AppMain.frameCount - 44 - dot * sheet.step, 22);
                        int nudge = 0;
                        if (SpriteSheet.orbitY(AppMain.frameCount - 44 - dot * sheet.step, 22) == 22) {
                            nudge = 1;
                        }

                        g.setColor(sheet.activeColors[shade][dot]);
                        g.fillOval(dotX - sheet.dotSizes[dot] / 2 - 1, dotY - sheet.dotSizes[dot] / 2 - 1 + nudge, sheet.dotSizes[dot], sheet.dotSizes[dot]);
                    }
                }

                // Levels 11 and above add two rings instead, lagging by 28 and 57 frames.
                if (level >= 11) {
                    for (int dot = 0; dot < sheet.dotSizes.length; dot++) {
                        int dotX = centerX - 11 + SpriteSheet.orbitX(AppMain.frameCount - 28 - dot * sheet.step, 22);
                        int dotY = centerY - 11 + SpriteSheet.orbitY(AppMain.frameCount - 28 - dot * sheet.step, 22);
                        int nudge = 0;
                        if (SpriteSheet.orbitY(AppMain.frameCount - 28 - dot * sheet.step, 22) == 22) {
                            nudge = 1;
                        }

                        g.setColor(sheet.activeColors[shade][dot]);
                        g.fillOval(dotX - sheet.dotSizes[dot] / 2 - 1, dotY - sheet.dotSizes[dot] / 2 - 1 + nudge, sheet.dotSizes[dot], sheet.dotSizes[dot]);
                    }

                    for (int dot = 0; dot < sheet.dotSizes.length; dot++) {
                        int dotX = centerX - 11 + SpriteSheet.orbitX(AppMain.frameCount - 57 - dot * sheet.step, 22);
                        int dotY = centerY - 11 + SpriteSheet.orbitY(AppMain.frameCount - 57 - dot * sheet.step, 22);
                        int nudge = 0;
                        if (SpriteSheet.orbitY(AppMain.frameCount - 57 - dot * sheet.step, 22) == 22) {
                            nudge = 1;
                        }

                        g.setColor(sheet.activeColors[shade][dot]);
                        g.fillOval(dotX - sheet.dotSizes[dot] / 2 - 1, dotY - sheet.dotSizes[dot] / 2 - 1 + nudge, sheet.dotSizes[dot], sheet.dotSizes[dot]);
                    }
                }
            }
        }


        // A missing image shows the 12-frame loading strip, advanced by the global frame counter.
        if (ref != null && ref.image != null) {
            g.drawImage(ref.image, x, y, 3);
            // Stack counts of 1 or less are not drawn.
            if (count > 1) {
                Fonts2.numbers.drawString(g, "" + Angles.formatNumber((long)count), x + 13 - 3, y + 13 - Fonts2.numbers.getHeight(), 1, true);
            }

        } else {
            g.drawRegion(Colors.loadingImage, 0, (AppMain.frameCount % 12) * LoadingFrame.height, LoadingFrame.width, LoadingFrame.height, 0, x, y, 3);
        }

        if (marked == 1) {
            g.drawImage(Colors.markIcon, x - 13, y + 6, 0);
        }
    }
    /**
     * Draws the icon with no frame and no ring effect, offset 5 pixels into the cell.
     */
    public final void drawSmall(Graphics g, int x, int y) {
        ImageRef image = ImageCatalog.find((short) (iconId + MathUtil.iconOffset));
        if (image == null || image.image == null) {
            g.drawRegion(Colors.loadingImage, 0, (AppMain.frameCount % 12) * LoadingFrame.height, LoadingFrame.width, LoadingFrame.height, 0, x + 5, y + 5, 0);
        } else {
            g.drawImage(image.image, x + 5, y + 3, 0);
            if (count > 1) {
                Fonts2.numbers.drawString(g, "" + Angles.formatNumber((long)count), x + 20 + 3, y + 20 - Fonts.label.getHeight(), 1, false);
            }
        }

        if (marked == 1) {
            g.drawImage(Colors.markIcon, x - 13, y + 6, 0);
        }
    }

    /**
     * Uses the 20-by-19 frame strip with the same `mode` mapping as `drawInSlot`, and places the
     * mark at the lower right.
     */
    public final void drawMedium(Graphics g, int x, int y) {
        byte mode = -1;
        if (this.mode == 0) {
            mode = -1;
        } else if (this.mode == 1) {
            mode = 0;
        } else if (this.mode == 2) {
            mode = 1;
        } else if (this.mode == 3) {
            mode = 2;
        } else if (this.mode == 4) {
            mode = 3;
        } else if (this.mode == 5) {
            mode = 4;
        }

        if (mode >= 0) {
            g.drawRegion(Colors.smallSlotFrames, 0, mode * 19, 20, 19, 0, x + 3, y + 3, 0);
        }

        ImageRef image = ImageCatalog.find((short) (iconId + MathUtil.iconOffset));
        if (image == null || image.image == null) {
            g.drawRegion(Colors.loadingImage, 0, (AppMain.frameCount % 12) * LoadingFrame.height, LoadingFrame.width, LoadingFrame.height, 0, x + 5, y + 5, 0);
        } else {
            g.drawImage(image.image, x + 5, y + 4, 0);
        }

        if (marked == 1) {
            g.drawImage(Colors.markIcon, x + 15, y + 15, 0);
        }
    }

    /**
     * Same as `drawMedium`, except the icon sits one pixel higher and the mark sits to the left.
     */
    public final void drawCompact(Graphics g, int x, int y) {
        byte mode = -1;
        if (this.mode == 0) {
            mode = -1;
        } else if (this.mode == 1) {
            mode = 0;
        } else if (this.mode == 2) {
            mode = 1;
        } else if (this.mode == 3) {
            mode = 2;
        } else if (this.mode == 4) {
            mode = 3;
        } else if (this.mode == 5) {
            mode = 4;
        }

        if (mode >= 0) {
            g.drawRegion(Colors.smallSlotFrames, 0, mode * 19, 20, 19, 0, x + 3, y + 3, 0);
        }

        ImageRef image = ImageCatalog.find((short) (iconId + MathUtil.iconOffset));
        if (image == null || image.image == null) {
            g.drawRegion(Colors.loadingImage, 0, (AppMain.frameCount % 12) * LoadingFrame.height, LoadingFrame.width, LoadingFrame.height, 0, x + 5, y + 5, 0);
        } else {
            g.drawImage(image.image, x + 5, y + 3, 0);
        }

        if (marked == 1) {
            g.drawImage(Colors.markIcon, x - 13, y + 6, 0);
        }
    }

    /**
     * Draws the frame and icon with anchor 3 at (x, y), and always draws the sprite-sheet phase
     * effect at size 21, whatever `mode` is.
     */
    public final void drawLarge(Graphics g, int x, int y) {
        byte mode = -1;
        if (this.mode == 0) {
            mode = -1;
        } else if (this.mode == 1) {
            mode = 0;
        } else if (this.mode == 2) {
            mode = 1;
        } else if (this.mode == 3) {
            mode = 2;
        } else if (this.mode == 4) {
            mode = 3;
        } else if (this.mode == 5) {
            mode = 4;
        }

        if (mode >= 0) {
            g.drawRegion(Colors.smallSlotFrames, 0, mode * 19, 20, 19, 0, x, y, 3);
        }

        ImageRef image = ImageCatalog.find((short) (iconId + MathUtil.iconOffset));
        if (image == null || image.image == null) {
            g.drawRegion(Colors.loadingImage, 0, (AppMain.frameCount % 12) * LoadingFrame.height, LoadingFrame.width, LoadingFrame.height, 0, x, y, 3);
        } else {
            g.drawImage(image.image, x, y, 3);
        }

        if (marked == 1) {
            g.drawImage(Colors.markIcon, x - 13 + 3, y + 6 - 3, 0);
        }

        byte phase = this.phase;
        animator.draw(x, y, phase, 21, g, 1);
    }

    public final void draw(Graphics g) {
        // The caption is drawn twice, shadow first and offset one pixel, so the `mode`-coloured
        // text lands on top 30 pixels above the entity.
        Fonts.shadow.drawString(g, this.text, this.x + 1, this.y - 30 + 1, 2, false);
        Fonts font = getFontForMode(this.mode);
        String caption = this.text;
        int left = this.x;
        int top = this.y;
        font.drawString(g, caption, left, top - 30, 2, false);
        ImageRef image;
        if((image = ImageCatalog.find((short)(this.iconId + MathUtil.iconOffset)))!= null && image.image != null) {
            g.drawImage(image.image, this.x, this.y, 3);
        } else {
            g.drawRegion(Colors.loadingImage, 0, (AppMain.frameCount % 12) * LoadingFrame.height, LoadingFrame.width, LoadingFrame.height, 0, this.x, this.y, 3);
        }
    }

    /**
     * Per-frame step. The deadline is checked first, then movement; either can set `finished` and
     * clear the scene's active entity if it is this unit.
     */
    public final void update() {
        if(this.expireTime - Clock.now() <= 0L) {
            if(AppMain.scene.activeEntity != null && AppMain.scene.activeEntity.equals(this)) {
                AppMain.scene.activeEntity = null;
            }

            this.finished = true;
        }

        int arrivedX;
        int arrivedY;
        if(this.moving) {
            arrivedX = 0;
            arrivedY = 0;
            int distanceX = AppMain.abs(this.x - this.targetX);
            int distanceY = AppMain.abs(this.y - this.targetY);
            int step = this.speed;
            // move faster the farther away the target is
            if(distanceX > 100 || distanceY > 100) {
                step = this.speed + 4;
            } else if(distanceX > 70 || distanceY > 70) {
                step = this.speed + 3;
            } else if(distanceX > 50 || distanceY > 50) {
                step = this.speed + 2;
            } else if(distanceX > 30 || distanceY > 30) {
                step = this.speed + 1;
            }

            // Snapping happens before stepping, so the final step never overshoots; a snapped axis
            // then stays put.
            if(distanceX < step) {
                this.x = this.targetX;
                arrivedX = 1;
            }

            if(distanceY < step) {
                this.y = this.targetY;
                arrivedY = 1;
            }

            if(arrivedX != 0 && arrivedY != 0) {
                if(AppMain.scene.activeEntity != null && AppMain.scene.activeEntity.equals(this)) {
                    AppMain.scene.activeEntity = null;
                }

                this.finished = true;
            }

            // The axes move independently, so the path is not a straight line when the gaps
            // differ.
            if(this.x < this.targetX) {
                this.x += step;
            } else if(this.x > this.targetX) {
                this.x -= step;
            }

            if(this.y > this.targetY) {
                this.y -= step;
            } else if(this.y < this.targetY) {
                this.y += step;
            }

        }
    }

    public final void setName(String name) {
        this.text = name;
    }

    public final boolean isElite() {
        // True only when `layer` is 4.
        return this.layer == 4;
    }

    public final int getRank() {
        // Returns `level`, not `rank`.
        return this.level;
    }

    /**
     * Maps `mode` 0 to 7 to a caption font; any other value falls back to `Fonts.common`.
     */
    public static Fonts getFontForMode(int mode) {
        Fonts fallback = Fonts.common;
        if(mode == 0) {
            return fallback;
        } else if(mode == 1) {
            return Fonts.uncommon;
        } else if(mode == 2) {
            return Fonts.rare;
        } else if(mode == 3) {
            return Fonts.epic;
        } else if(mode == 4) {
            return Fonts.legendary;
        } else if(mode == 5) {
            return Fonts.mythic;
        } else if(mode == 6) {
            return Fonts.unique;
        } else {
            // `Mode` 7 returns `Fonts.special` here and in `getAltFontForMode`.
            return mode == 7 ? Fonts.special : fallback;
        }
    }

    public static Fonts getAltFontForMode(int mode) {
        Fonts fallback = Fonts.commonAlt;
        if(mode == 0) {
            return fallback;
        } else if(mode == 1) {
            return Fonts.uncommonAlt;
        } else if(mode == 2) {
            return Fonts.rareAlt;
        } else if(mode == 3) {
            return Fonts.epicAlt;
        } else if(mode == 4) {
            return Fonts.legendaryAlt;
        } else if(mode == 5) {
            return Fonts.mythicAlt;
        } else if(mode == 6) {
            return Fonts.uniqueAlt;
        } else {
            return mode == 7 ? Fonts.special : fallback;
        }
    }

    public final void setRank2(byte rank) {
        this.rank = rank;
    }

    public final int getRank2() {
        return this.rank;
    }

    public final int getIndex() {
        // Always -1.
        return -1;
    }

    public final String getName() {
        return this.text;
    }

    /**
     * Empties the shared statics. `drawInSlot`, `drawLarge` and amount lines need `cinitclone` and
     * `names` set again before use.
     */
    public static void clears() {
        typeCode = 0;
        altTypeCode = 0;
        names = null;
        animator = null;
    }


}
