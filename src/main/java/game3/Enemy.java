/*
 * Represents one displayable game object: its label, rank, icon, stack count and a list of
 * Modifier entries. It builds a coloured tooltip that can be compared against another Enemy, draws
 * itself in several layouts, and moves toward a target until it arrives or its expiry time passes.
 * The static fields levelCap, tier, names and renderer are shared by all instances. cinitclone
 * fills them from the static initializer and clears empties them, so renderer and names must be
 * set again before drawing or building a tooltip after a clear.
 */
package game3;

import game3.code.main.AnimationClock;

public final class Enemy
extends GameObject {
    /**
     * The tooltip uses this only when it lies in 0..4. It then indexes Strings.categoryNames and
     * is compared with the hero's category to pick the line colour.
     */
    public int category;
    /**
     * The tooltip shows this as a requirement line when it is above zero, and getTarget returns
     * it.
     */
    public short power;
    public byte level;
    public static byte levelCap;

    /**
     * update compares this with GameUtil.nowMillis; once the difference is zero or less, the
     * object is marked finished.
     */
    public long expiry;
    /**
     * When true, the tooltip's last line shows amount as a duration, and showAmount is ignored.
     */
    public boolean timed = false;
    public boolean selected;
    public boolean hidden;
    /**
     * Ranks 1..5 select a rank frame row in the draw methods, and pickRing maps the rank to a
     * label font; rank 0 draws no frame.
     */
    public byte rank;
    public static byte tier;
    public int iconId;
    public byte type;
    /**
     * Passed to renderer.draw, or used as the orb-ring charge in drawAt, where values above 15
     * switch to the boosted palette.
     */
    public byte frame;
    /**
     * Holds Modifier objects; getTooltip and findItem cast every element to Modifier.
     */
    public ItemList items = new ItemList();
    public String label = "";
    /**
     * A duration when timed is set, otherwise a plain number; the tooltip prints it followed by
     * names[nameIndex].
     */
    public int amount;
    public int count = 1;

    public byte nameIndex;
    /**
     * Shared across instances and nulled by clears; it must be filled before getTooltip reaches
     * its timed or amount line.
     */
    public static String[] names;
    public short[] frames;
    /**
     * Destination of the movement started by setPosition; update snaps posX and posY to it once
     * within one step.
     */
    private short targetX;
    private short targetY;
    /**
     * A value of 1 makes every draw method overlay Images.markIcon.
     */
    public byte marked = 0;
    private int speed;
    private boolean moving;
    /**
     * Shared ring renderer; drawAt reads its palettes and overwrites its colors field on every
     * inline ring draw.
     */
    public static OrbRing renderer;

    public Enemy() {
        new ItemList();
    }

    /**
     * Restores the static defaults that clears zeroes; the static initializer calls it once when
     * the class loads.
     */
    public static void cinitclone() {
        levelCap = 14;
        tier = 15;
        renderer = new OrbRing();
    }

    public final void setTime(long time) {
        this.expiry = time;
    }

    /**
     * Starts movement at base speed 15; update adds up to 4 more per tick depending on the
     * remaining distance.
     */
    public final void setPosition(short x, short y) {
        this.targetX = x;
        this.targetY = y;
        this.speed = 15;
        this.moving = true;
    }

    public final void setMode(byte mode) {
        this.rank = mode;
    }

    /**
     * Linear search that returns the first Modifier whose id matches, or null when none does;
     * getTooltip uses it to pair lines with the compared object.
     */
    private Modifier findItem(int id) {
        for (int i = 0; i < this.items.size(); ++i) {
            Modifier modifier = (Modifier)this.items.get(i);
            if (modifier.id != id) continue;
            return modifier;
        }
        return null;
    }

    public static void clears() {
        levelCap = 0;
        tier = 0;
        names = null;
        renderer = null;
    }

    /**
     * Builds the tooltip in a fixed order: the title in rank colour, then category and
     * requirement, then the modifier lines reordered by ListUtil.rearrange, then the timed or
     * amount line, and last the lines that only the compared object has. Colour 0 marks a met
     * condition and 6 an unmet one.
     */
    public final ItemList getTooltip(Enemy compared, boolean showAmount) {
        int i;
        ItemList itemList = new ItemList();
        itemList.add(new MenuEntry(new String[]{this.label}, this.rank));
        if (this.category < 5 && this.category > -1) {
            // Colour 0 when the category equals the hero's category, otherwise 6.
            itemList.add(new MenuEntry(new String[]{Strings.categoryNames[this.category]}, this.category == Images.hero.category ? 0 : 6));
        }
        if (this.power > 0) {
            itemList.add(new MenuEntry(new String[]{new StringBuffer(String.valueOf(Strings.requirementLabel)).append(": ").append(this.power).toString()}, Images.hero.power >= this.power ? 0 : 6));
        }
        ItemList itemList2 = new ItemList();
        for (i = 0; i < this.items.size(); ++i) {
            MenuEntry menuEntry;
            String value;
            String line;
            Modifier modifier = (Modifier)this.items.get(i);
            Modifier modifier2 = null;
            if (compared != null) {
                modifier2 = compared.findItem(modifier.id);
            }
            String name = modifier.getName();
            // The modifier's class is looked up by id; kind 0 sends the modifier to the
            // single-value path below.
            ItemClass itemClass = (ItemClass)Registry.objects.get(modifier.id);
            boolean plainKind = itemClass.kind == 0;
            // Two-value path for non-plain kinds that are neither decimal, percent nor combined:
            // the name's '#' placeholders receive value and then extra.
            if (!plainKind && !modifier.isDecimal() && !modifier.isPercent() && !modifier.isCombined()) {
                value = new StringBuffer(String.valueOf(modifier.extra)).toString();
                if (modifier.isMixed()) {
                    // For mixed modifiers, extra is shown as a percentage and value as a decimal.
                    value = Geometry.formatPercent(modifier.extra);
                }
                ItemClass itemClass2 = (ItemClass)Registry.objects.get(modifier.id);
                // Kind 7 formats both value and extra as decimals, whatever the mixed flag says.
                if (itemClass2.kind == 7) {
                    line = Geometry.replace(Geometry.replace(modifier.getName(), "#", Geometry.formatDecimal(modifier.value)), "#", Geometry.formatDecimal(modifier.extra));
                } else {
                    line = Geometry.replace(Geometry.replace(name, "#", modifier.isMixed() ? Geometry.formatDecimal(modifier.value) : new StringBuffer(String.valueOf(modifier.value)).toString()), "#", value);
                }
                menuEntry = new MenuEntry(new String[]{line}, modifier.getColor(false));
                menuEntry.modifierId = modifier.id;
                // marker 0: compared value is higher, 1: compared value is lower
                if (modifier2 != null) {
                    if (modifier2.value > modifier.value) {
                        menuEntry.marker = 0;
                    } else if (modifier2.value < modifier.value) {
                        menuEntry.marker = 1;
                    }
                }
                itemList2.add(menuEntry);
                continue;
            }
            // Single-value path. Percent formatting takes precedence over decimal or mixed, so a
            // modifier with several flags gets the percent form.
            value = new StringBuffer(String.valueOf(modifier.value)).toString();
            if (modifier.isPercent()) {
                value = Geometry.formatPercent(modifier.value);
            } else if (modifier.isDecimal() || modifier.isMixed()) {
                value = Geometry.formatDecimal(modifier.value);
            }
            line = Geometry.replace(name, "#", value);
            // A positive extra adds a bonus figure. Its format is checked in order, so the percent
            // test below overrides the decimal form when both apply.
            if (modifier.extra > 0) {
                String bonus = new StringBuffer(String.valueOf(modifier.extra)).toString();
                if (modifier.isDecimal()) {
                    bonus = Geometry.formatDecimal(modifier.extra);
                }
                if (modifier.isMixed() || ((ItemClass)Registry.objects.get(modifier.id)).kind == 4 || modifier.isPercent()) {
                    bonus = Geometry.formatPercent(modifier.extra);
                }
                // Combined modifiers put the bonus into the remaining '#' of the same line, and
                // the comparison marker is judged on extra rather than value.
                if (modifier.isCombined()) {
                    String combined = Geometry.replace(line, "#", bonus);
                    menuEntry = new MenuEntry(new String[]{combined}, modifier.getColor(false));
                    menuEntry.modifierId = modifier.id;
                    if (modifier2 != null) {
                        if (modifier2.extra > modifier.extra) {
                            menuEntry.marker = 0;
                        } else if (modifier2.extra < modifier.extra) {
                            menuEntry.marker = 1;
                        }
                    }
                    itemList2.add(menuEntry);
                    continue;
                }
                // A non-combined bonus produces two entries: the main line, which carries the id
                // and marker, and a second line built from the name plus Strings.bonusSuffix,
                // which sets neither.
                menuEntry = new MenuEntry(new String[]{line}, modifier.getColor(false));
                menuEntry.modifierId = modifier.id;
                if (modifier2 != null) {
                    if (modifier2.value > modifier.value) {
                        menuEntry.marker = 0;
                    } else if (modifier2.value < modifier.value) {
                        menuEntry.marker = 1;
                    }
                }
                itemList2.add(menuEntry);
                itemList2.add(new MenuEntry(new String[]{Geometry.replace(new StringBuffer(String.valueOf(name)).append(" ").append(Strings.bonusSuffix).toString(), "#", bonus)}, modifier.getColor(false)));
                continue;
            }
            menuEntry = new MenuEntry(new String[]{line}, modifier.getColor(false));
            menuEntry.modifierId = modifier.id;
            if (modifier2 != null) {
                if (modifier2.value > modifier.value) {
                    menuEntry.marker = 0;
                } else if (modifier2.value < modifier.value) {
                    menuEntry.marker = 1;
                }
            }
            itemList2.add(menuEntry);
        }
        // Only the modifier lines are reordered; the title, category and requirement lines stay at
        // the top.
        ItemList itemList3 = ListUtil.rearrange(itemList2);
        for (i = 0; i < itemList3.size(); ++i) {
            itemList.add(itemList3.get(i));
        }
        if (this.timed) {
            itemList.add(new MenuEntry(new String[]{new StringBuffer(String.valueOf(Strings.timedLabel)).append(Numbers.formatDuration((long)this.amount)).append(" ").append(names[this.nameIndex]).toString()}, 0));
        } else if (showAmount) {
            itemList.add(new MenuEntry(new String[]{new StringBuffer(String.valueOf(Strings.amountLabel)).append(this.amount).append(" ").append(names[this.nameIndex]).toString()}, 0));
        }
        // lines only the compared enemy has are appended with marker 3
        if (compared != null) {
            // The compared tooltip is built without its own comparison and without the amount
            // line, so recursion stops after one level. Lines are matched only by modifierId.
            ItemList itemList4 = compared.getTooltip(null, false);
            boolean separatorAdded = false;
            for (int j = 0; j < itemList4.size(); ++j) {
                MenuEntry otherEntry = (MenuEntry)itemList4.get(j);
                boolean found = false;
                for (int k = 0; k < itemList.size(); ++k) {
                    MenuEntry menuEntry2 = (MenuEntry)itemList.get(k);
                    if (otherEntry.modifierId != menuEntry2.modifierId) continue;
                    found = true;
                    break;
                }
                if (found) continue;
                if (!separatorAdded) {
                    // A separator with null text goes in before the first compared-only line, at
                    // most once.
                    itemList.add(new MenuEntry(null, 0));
                    separatorAdded = true;
                }
                // The entry belongs to the freshly built list of the compared object, so setting
                // its marker does not change any stored state of that object.
                otherEntry.marker = 3;
                itemList.add(otherEntry);
            }
        }
        return itemList;
    }

    /**
     * Centred draw: the rank frame, then either the renderer's ring (rank 0) or an inline orb ring
     * of size 22, then the icon or loading animation, the stack count and the mark. Ranks 1..5 map
     * to frame rows 0..4, each 25 pixels tall; rank 3, for example, reads from y 50.
     */
    public final void drawAt(Graphics graphics, int x, int y, boolean focused) {
        int frameRow = -1;
        if (this.rank == 0) {
            frameRow = -1;
        } else if (this.rank == 1) {
            frameRow = 0;
        } else if (this.rank == 2) {
            frameRow = 1;
        } else if (this.rank == 3) {
            frameRow = 2;
        } else if (this.rank == 4) {
            frameRow = 3;
        } else if (this.rank == 5) {
            frameRow = 4;
        }
        if (frameRow >= 0) {
            graphics.drawRegion(Images.rankFrames, 0, frameRow * 25, 25, 25, 0, x - 1, y, 3);
        }
        Icon icon = IconCache.get((short)(this.iconId + Numbers.iconOffset));
        byte frameValue = this.frame;
        if (this.rank == 0) {
            Enemy.renderer.draw(x, y + 1, frameValue, 24, graphics, 1);
        } else {
            // ring of orbiting dots, drawn here with a size of 22
            OrbRing ring = Enemy.renderer;
            int charge = frameValue;
            int centerY = y + 1;
            int centerX = x;
            // A charge of zero or less draws no ring at all.
            if (charge > 0) {
                ring.colors = ring.baseColors;
                // Charges above 15 use the boosted palette with the charge lowered by 15, so 18 is
                // drawn as a boosted 3.
                if (charge > 15) {
                    charge -= 15;
                    ring.colors = ring.boostedColors;
                }
                // The palette cycles every five charges, and the charge range decides how many dot
                // trails appear. For example, charge 7 uses palette 1 and gets two trails; 1..5
                // give one trail, 6..10 two, and 11 or more three.
                int palette = (charge - 1) % 5;
                // Entry 6 of the palette fills the 22 by 23 background square behind the dots.
                graphics.setColor(ring.colors[palette][6]);
                graphics.fillRect(centerX - 11 - 1, centerY - 11 - 1, 22, 23);
                for (int dot = 0; dot < ring.dotSizes.length; dot++) {
                    // Each dot's position is taken at a point on the orbit that lags dot * spacing
                    // ticks behind the current tick, so the dots form a trailing tail.
                    int dotX = centerX - 11 + OrbRing.orbitX(AnimationClock.ticks - dot * ring.spacing, 22);
                    int dotY = centerY - 11 + OrbRing.orbitY(AnimationClock.ticks - dot * ring.spacing, 22);
                    int shift = 0;
                    // A dot whose orbit y equals the full size of 22 is pushed down one extra
                    // pixel.
                    if (OrbRing.orbitY(AnimationClock.ticks - dot * ring.spacing, 22) == 22) {
                        shift = 1;
                    }
                    graphics.setColor(ring.colors[palette][dot]);
                    graphics.fillOval(dotX - ring.dotSizes[dot] / 2 - 1, dotY - ring.dotSizes[dot] / 2 - 1 + shift, ring.dotSizes[dot], ring.dotSizes[dot]);
                }
                if (charge >= 6 && charge < 11) {
                    // The second trail runs 44 ticks behind the first.
                    for (int dot = 0; dot < ring.dotSizes.length; dot++) {
                        int dotX = centerX - 11 + OrbRing.orbitX(AnimationClock.ticks - 44 - dot * ring.spacing, 22);
                        int dotY = centerY - 11 + OrbRing.orbitY(AnimationClock.ticks - 44 - dot * ring.spacing, 22);
                        int shift = 0;
                        if (OrbRing.orbitY(AnimationClock.ticks - 44 - dot * ring.spacing, 22) == 22) {
                            shift = 1;
                        }
                        graphics.setColor(ring.colors[palette][dot]);
                        graphics.fillOval(dotX - ring.dotSizes[dot] / 2 - 1, dotY - ring.dotSizes[dot] / 2 - 1 + shift, ring.dotSizes[dot], ring.dotSizes[dot]);
                    }
                }
                if (charge >= 11) {
                    // At 11 or more, two further trails run 28 and 57 ticks behind the first.
                    for (int dot = 0; dot < ring.dotSizes.length; dot++) {
                        int dotX = centerX - 11 + OrbRing.orbitX(AnimationClock.ticks - 28 - dot * ring.spacing, 22);
                        int dotY = centerY - 11 + OrbRing.orbitY(AnimationClock.ticks - 28 - dot * ring.spacing, 22);
                        int shift = 0;
                        if (OrbRing.orbitY(AnimationClock.ticks - 28 - dot * ring.spacing, 22) == 22) {
                            shift = 1;
                        }
                        graphics.setColor(ring.colors[palette][dot]);
                        graphics.fillOval(dotX - ring.dotSizes[dot] / 2 - 1, dotY - ring.dotSizes[dot] / 2 - 1 + shift, ring.dotSizes[dot], ring.dotSizes[dot]);
                    }
                    for (int dot = 0; dot < ring.dotSizes.length; dot++) {
                        int dotX = centerX - 11 + OrbRing.orbitX(AnimationClock.ticks - 57 - dot * ring.spacing, 22);
                        int dotY = centerY - 11 + OrbRing.orbitY(AnimationClock.ticks - 57 - dot * ring.spacing, 22);
                        int shift = 0;
                        if (OrbRing.orbitY(AnimationClock.ticks - 57 - dot * ring.spacing, 22) == 22) {
                            shift = 1;
                        }
                        graphics.setColor(ring.colors[palette][dot]);
                        graphics.fillOval(dotX - ring.dotSizes[dot] / 2 - 1, dotY - ring.dotSizes[dot] / 2 - 1 + shift, ring.dotSizes[dot], ring.dotSizes[dot]);
                    }
                }
            }
        }
        // The icon is drawn over the ring, and the stack count appears only when count exceeds 1.
        if (icon != null && icon.image != null) {
            graphics.drawImage(icon.image, x, y, 3);
            if (this.count > 1) {
                Drawer.countFont.draw(graphics, new StringBuffer(String.valueOf(Geometry.formatCount((long)this.count))).toString(), x + 13 - 3, y + 13 - Drawer.countFont.height(), 1, true);
            }
        } else {
            // If the icon is not loaded yet, one of 12 loading frames is chosen from the tick
            // counter, each Sizes.height pixels tall.
            graphics.drawRegion(Images.loadingFrames, 0, AnimationClock.ticks % 12 * Sizes.height, Sizes.width, Sizes.height, 0, x, y, 3);
        }
        if (this.marked == 1) {
            graphics.drawImage(Images.markIcon, x - 13, y + 6, 0);
        }
    }

    /**
     * Top-left-anchored list layout with no rank frame.
     */
    public final void drawIcon(Graphics graphics, int x, int y) {
        Icon icon;
        if ((icon = IconCache.get((short)(this.iconId + Numbers.iconOffset))) != null && icon.image != null) {
            graphics.drawImage(icon.image, x + 5, y + 3, 0);
            if (this.count > 1) {
                Drawer.countFont.draw(graphics, new StringBuffer(String.valueOf(Geometry.formatCount((long)this.count))).toString(), x + 23, y + 20 - Font.caption.height(), 1, false);
            }
        } else {
            graphics.drawRegion(Images.loadingFrames, 0, AnimationClock.ticks % 12 * Sizes.height, Sizes.width, Sizes.height, 0, x + 5, y + 5, 0);
        }
        if (this.marked == 1) {
            graphics.drawImage(Images.markIcon, x - 13, y + 6, 0);
        }
    }

    /**
     * Small-frame layout: ranks 1..5 map to rows of 19 pixels in rankFramesSmall, so rank 2 reads
     * from y 19.
     */
    public final void drawBadge(Graphics graphics, int x, int y) {
        Icon icon;
        int n = -1;
        if (this.rank == 0) {
            n = -1;
        } else if (this.rank == 1) {
            n = 0;
        } else if (this.rank == 2) {
            n = 1;
        } else if (this.rank == 3) {
            n = 2;
        } else if (this.rank == 4) {
            n = 3;
        } else if (this.rank == 5) {
            n = 4;
        }
        if (n >= 0) {
            graphics.drawRegion(Images.rankFramesSmall, 0, n * 19, 20, 19, 0, x + 3, y + 3, 0);
        }
        if ((icon = IconCache.get((short)(this.iconId + Numbers.iconOffset))) != null && icon.image != null) {
            graphics.drawImage(icon.image, x + 5, y + 4, 0);
        } else {
            graphics.drawRegion(Images.loadingFrames, 0, AnimationClock.ticks % 12 * Sizes.height, Sizes.width, Sizes.height, 0, x + 5, y + 5, 0);
        }
        if (this.marked == 1) {
            graphics.drawImage(Images.markIcon, x + 15, y + 15, 0);
        }
    }

    /**
     * Same layout as drawBadge except for the icon's vertical offset and the mark's position.
     */
    public final void drawSelected(Graphics graphics, int x, int y) {
        Icon icon;
        int n = -1;
        if (this.rank == 0) {
            n = -1;
        } else if (this.rank == 1) {
            n = 0;
        } else if (this.rank == 2) {
            n = 1;
        } else if (this.rank == 3) {
            n = 2;
        } else if (this.rank == 4) {
            n = 3;
        } else if (this.rank == 5) {
            n = 4;
        }
        if (n >= 0) {
            graphics.drawRegion(Images.rankFramesSmall, 0, n * 19, 20, 19, 0, x + 3, y + 3, 0);
        }
        if ((icon = IconCache.get((short)(this.iconId + Numbers.iconOffset))) != null && icon.image != null) {
            graphics.drawImage(icon.image, x + 5, y + 3, 0);
        } else {
            graphics.drawRegion(Images.loadingFrames, 0, AnimationClock.ticks % 12 * Sizes.height, Sizes.width, Sizes.height, 0, x + 5, y + 5, 0);
        }
        if (this.marked == 1) {
            graphics.drawImage(Images.markIcon, x - 13, y + 6, 0);
        }
    }

    /**
     * Centred small-frame layout that finishes with the renderer's ring at size 21 over the icon.
     */
    public final void drawTargeted(Graphics graphics, int x, int y) {
        Icon icon;
        int n = -1;
        if (this.rank == 0) {
            n = -1;
        } else if (this.rank == 1) {
            n = 0;
        } else if (this.rank == 2) {
            n = 1;
        } else if (this.rank == 3) {
            n = 2;
        } else if (this.rank == 4) {
            n = 3;
        } else if (this.rank == 5) {
            n = 4;
        }
        if (n >= 0) {
            graphics.drawRegion(Images.rankFramesSmall, 0, n * 19, 20, 19, 0, x, y, 3);
        }
        if ((icon = IconCache.get((short)(this.iconId + Numbers.iconOffset))) != null && icon.image != null) {
            graphics.drawImage(icon.image, x, y, 3);
        } else {
            graphics.drawRegion(Images.loadingFrames, 0, AnimationClock.ticks % 12 * Sizes.height, Sizes.width, Sizes.height, 0, x, y, 3);
        }
        if (this.marked == 1) {
            graphics.drawImage(Images.markIcon, x - 13 + 3, y + 6 - 3, 0);
        }
        byte frameValue = this.frame;
        Enemy.renderer.draw(x, y, frameValue, 21, graphics, 1);
    }

    /**
     * The label is drawn 30 pixels above the object, first in the shadow font offset by one pixel,
     * then in the rank font from pickRing.
     */
    public final void draw(Graphics graphics) {
        Font font = Font.shadow;
        font.draw(graphics, this.label, this.posX + 1, this.posY - 30 + 1, 2, false);
        font = Enemy.pickRing(this.rank);
        font.draw(graphics, this.label, this.posX, this.posY - 30, 2, false);
        Icon icon = IconCache.get((short)(this.iconId + Numbers.iconOffset));
        if (icon != null && icon.image != null) {
            graphics.drawImage(icon.image, this.posX, this.posY, 3);
        } else {
            graphics.drawRegion(Images.loadingFrames, 0, AnimationClock.ticks % 12 * Sizes.height, Sizes.width, Sizes.height, 0, this.posX, this.posY, 3);
        }
    }

    /**
     * Expiry is checked first, then the object steps toward its target; either way, a finished
     * object stops being the world's focus target.
     */
    public final void update() {
        if (this.expiry - GameUtil.nowMillis() <= 0L) {
            // Clears the focus held by the world so that it does not keep pointing at a finished
            // object.
            if (AnimationClock.world.focusTarget != null && AnimationClock.world.focusTarget.equals(this)) {
                AnimationClock.world.focusTarget = null;
            }
            this.finished = true;
        }
        if (this.moving) {
            int reachedX = 0;
            int reachedY = 0;
            int distanceX = AnimationClock.abs(this.posX - this.targetX);
            int distanceY = AnimationClock.abs(this.posY - this.targetY);
            int step = this.speed;
            // move faster the farther away the target is
            if (distanceX > 100 || distanceY > 100) {
                step = this.speed + 4;
            } else if (distanceX > 70 || distanceY > 70) {
                step = this.speed + 3;
            } else if (distanceX > 50 || distanceY > 50) {
                step = this.speed + 2;
            } else if (distanceX > 30 || distanceY > 30) {
                step = this.speed + 1;
            }
            // Each axis snaps to the target once it is closer than one step. For example,
            // distanceX 80 gives step 18, and distanceX 10 with step 15 snaps at once.
            if (distanceX < step) {
                this.posX = this.targetX;
                reachedX = 1;
            }
            if (distanceY < step) {
                this.posY = this.targetY;
                reachedY = 1;
            }
            // The object finishes only when both axes have snapped in the same tick; the moves
            // below then change nothing, since the position equals the target.
            if (reachedX != 0 && reachedY != 0) {
                if (AnimationClock.world.focusTarget != null && AnimationClock.world.focusTarget.equals(this)) {
                    AnimationClock.world.focusTarget = null;
                }
                this.finished = true;
            }
            if (this.posX < this.targetX) {
                this.posX += step;
            } else if (this.posX > this.targetX) {
                this.posX -= step;
            }
            if (this.posY > this.targetY) {
                this.posY -= step;
                // Returning here skips only the upward check, which could not apply after moving
                // down.
                return;
            }
            if (this.posY < this.targetY) {
                this.posY += step;
            }
        }
    }

    public final void setText(String text) {
        this.label = text;
    }

    public final int getLevel() {
        return -1;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(byte type) {
        this.type = type;
    }

    /**
     * True only when the inherited layer is 4.
     */
    public final boolean isFinal() {
        if (this.layer == 4) {
            return true;
        }
        return false;
    }

    public final String getLabel() {
        return this.label;
    }

    /**
     * Maps ranks 0..7 to label fonts; any other rank falls back to the common font.
     */
    public static Font pickRing(int rank) {
        Font font = Font.common;
        if (rank == 0) {
            return font;
        }
        if (rank == 1) {
            return Font.uncommon;
        }
        if (rank == 2) {
            return Font.rare;
        }
        if (rank == 3) {
            return Font.epic;
        }
        if (rank == 4) {
            return Font.legendary;
        }
        if (rank == 5) {
            return Font.mythic;
        }
        if (rank == 6) {
            return Font.ancient;
        }
        if (rank == 7) {
            return Font.special;
        }
        return font;
    }

    /**
     * Small-font counterpart of pickRing; rank 7 returns the same special font in both.
     */
    public static Font pickRingAlt(int rank) {
        Font font = Font.commonSmall;
        if (rank == 0) {
            return font;
        }
        if (rank == 1) {
            return Font.uncommonSmall;
        }
        if (rank == 2) {
            return Font.rareSmall;
        }
        if (rank == 3) {
            return Font.epicSmall;
        }
        if (rank == 4) {
            return Font.legendarySmall;
        }
        if (rank == 5) {
            return Font.mythicSmall;
        }
        if (rank == 6) {
            return Font.ancientSmall;
        }
        if (rank == 7) {
            return Font.special;
        }
        return font;
    }

    /**
     * Returns the requirement value that the tooltip shows.
     */
    public final int getTarget() {
        return this.power;
    }

    static {
        // Registers the class with the number 40, then fills the static defaults.
        Static.regClass(40);
        cinitclone();
    }
}
