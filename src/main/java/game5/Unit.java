/*
 * Unit holds a placeable entry with an icon, a stack count, a list of child Item stats and an
 * optional move target, and draws itself at several sizes. buildMenuItems turns the children into
 * TooltipLine rows. When given another Unit, it compares each row with the matching child of that
 * unit to set a trend, then appends rows that only the other unit has. The draw methods share one
 * pattern: facing picks a background row, the icon sprite is looked up by iconId plus
 * Painter.iconOffset, and an animated placeholder is drawn when no sprite is loaded. update moves
 * the unit toward the point given to setTarget and marks it done when it arrives or its deadline
 * passes.
 */
package game5;

import game5.code.main.GameCore;

public final class Unit extends Target {
    /**
     * Picks the background row in the draw methods: 0 draws none and 1 to 5 pick rows 0 to 4. It
     * is also the color of the name tooltip row and the font index in drawLabel.
     */
    public byte facing;
    /**
     * Starts at 1, and the number badge is drawn only when it is above 1.
     */
    public int stackCount;
    public boolean blocked;
    public int iconId;
    /**
     * Base step in pixels per update call; setTarget sets it to 15.
     */
    private int speed;
    public byte selected;
    private short targetX;
    private short targetY;
    private boolean moving;
    /**
     * Absolute expiry time, compared with Clock.now() on every update call.
     */
    private long deadline;
    /**
     * Required level; the tooltip shows it only when it is above zero.
     */
    public short level;
    public int amount;
    public byte titleIndex;
    /**
     * Item stats shown in the tooltip; each item's id must have an entry in Registry.definitions.
     */
    public ObjectList children;
    public byte layer;
    /**
     * Set to 14 and 15 by cinitclone, and reset to zero by clears.
     */
    public static byte cellWidth;
    public static byte cellHeight;
    /**
     * When true, the tooltip shows a value line formatted by Painter.formatCount instead of the
     * plain count line.
     */
    public boolean showAmount;
    /**
     * Tick passed to the animator; in drawUnit, values above 15 switch to the second frame set.
     */
    public byte animFrame;
    public boolean locked;

    static {
        Static.regClass(40);
    }

    /**
     * The name starts empty and the child list is created here, so buildMenuItems can iterate and
     * concatenate without null checks.
     */
    public Unit() {
        super();
        stackCount = 1;
        selected = 0;
        name = "";
        children = new ObjectList();
        showAmount = false;
        new ObjectList();
    }

    public final void setExpireTime(long expireTime) {
        this.deadline = expireTime;
    }

    /**
     * Turns movement on with a base speed of 15, so each later update moves each axis by at least
     * 15 pixels until it snaps.
     */
    public final void setTarget(short x, short y) {
        this.targetX = x;
        this.targetY = y;
        this.speed = 15;
        this.moving = true;
    }

    public final void setFacing(byte facing) {
        this.facing = facing;
    }

    /**
     * Linear scan over children that returns the first item with a matching id, or null; when ids
     * repeat, the earliest one wins.
     */
    private Item findChild(int id) {
        for (int i = 0; i < this.children.size(); i++) {
            Item child = (Item)this.children.get(i);
            if (child.id == id) return child;
        }
        return null;
    }

    /**
     * Rows come in a fixed order: name, tier, level, grouped stats, amount or count, then rows
     * found only on other. other may be null. When it is given, trend 0 means the other unit's
     * number is higher, 1 means lower, and trend is left unset when they are equal. showCount
     * matters only when showAmount is false.
     */
    public final ObjectList buildMenuItems(Unit other, boolean showCount) {
        ObjectList items = new ObjectList();
        // Name
        items.add(new TooltipLine(new String[] { this.name }, facing));

        // Tier
        if (tier >= 0 && tier < 5) {
            // Only tiers 0 to 4 get a row. It uses color 0 when it matches the player's homeTier,
            // and 6 otherwise.
            items.add(new TooltipLine(new String[] { Images.tierNames[tier] }, tier == Palette.player.homeTier ? 0 : 6));
        }

        // Required level
        if (level > 0) {
            // Color 0 when the player's level meets the requirement, and 6 when it does not.
            items.add(new TooltipLine(new String[] { Images.levelLabel + ": " + level }, Palette.player.playerLevel >= level ? 0 : 6));
        }

        // Stat lines
        ObjectList rawStats = new ObjectList();
        for (int i = 0; i < this.children.size(); i++) {
            Item ourIt = (Item)this.children.get(i);
            Item theirIt = null;
            if (other != null) theirIt = other.findChild(ourIt.id);

            String liveLabel = ourIt.label();
            Definition def = (Definition)Registry.definitions.get(ourIt.id);
            // A definition of kind 0 always goes to the complex branch below, even for a plain
            // numeric item.
            boolean isLimitation = (def.kind == 0);

            // Regular stats are the ones that are not limitations, percent, time or pair items.
            if (!isLimitation && !ourIt.isPercent() && !ourIt.isTime() && !ourIt.isPair()) {
                // Regular stat
                String valText = ourIt.bonus + "";
                if (ourIt.isRate()) valText = Geometry.formatPercent(ourIt.bonus);
                def = (Definition)Registry.definitions.get(ourIt.id);
                // For kind 7, the label is filled twice, first with the formatted value and then
                // with the formatted bonus, and the trend compares value.
                if (def.kind == 7) {
                    String filled = Geometry.fill(ourIt.label(), "#", Geometry.formatNumber(ourIt.value));
                    filled = Geometry.fill(filled, "#", Geometry.formatNumber(ourIt.bonus));
                    TooltipLine tl = new TooltipLine(new String[] { filled }, ourIt.color(false));
                    tl.itemId = ourIt.id;
                    if (theirIt != null) {
                        if (theirIt.value > ourIt.value) tl.trend = 0;
                        else if (theirIt.value < ourIt.value) tl.trend = 1;
                    }
                    rawStats.add(tl);
                } else {
                    // For other regular stats, only rate items pass value through formatNumber and
                    // bonus through formatPercent; the rest use the raw numbers.
                    String filled = Geometry.fill(liveLabel, "#", ourIt.isRate() ? Geometry.formatNumber(ourIt.value) : ourIt.value + "");
                    filled = Geometry.fill(filled, "#", valText);
                    TooltipLine tl = new TooltipLine(new String[] { filled }, ourIt.color(false));
                    tl.itemId = ourIt.id;
                    if (theirIt != null) {
                        if (theirIt.value > ourIt.value) tl.trend = 0;
                        else if (theirIt.value < ourIt.value) tl.trend = 1;
                    }
                    rawStats.add(tl);
                }
            } else {
                // Complex stat (percent, time, pair, etc.)
                String valText = ourIt.value + "";
                // Time items show value with formatPercent, percent and rate items use
                // formatNumber, and all others show the raw number.
                if (ourIt.isTime()) valText = Geometry.formatPercent(ourIt.value);
                else if (ourIt.isPercent() || ourIt.isRate()) valText = Geometry.formatNumber(ourIt.value);
                String filled = Geometry.fill(liveLabel, "#", valText);
                // A positive bonus adds text. Pair items put it into a second placeholder on the
                // same row and compare bonus for the trend. Other items keep the value row and add
                // a separate row labelled with Images.rateLabel.
                if (ourIt.bonus > 0) {
                    String bonText = ourIt.bonus + "";
                    if (ourIt.isPercent()) bonText = Geometry.formatNumber(ourIt.bonus);
                    if (ourIt.isRate() || ((Definition)Registry.definitions.get(ourIt.id)).kind == 4 || ourIt.isTime()) bonText = Geometry.formatPercent(ourIt.bonus);
                    if (ourIt.isPair()) {
                        String fullText = Geometry.fill(filled, "#", bonText);
                        TooltipLine tl = new TooltipLine(new String[] { fullText }, ourIt.color(false));
                        tl.itemId = ourIt.id;
                        if (theirIt != null) {
                            if (theirIt.bonus > ourIt.bonus) tl.trend = 0;
                            else if (theirIt.bonus < ourIt.bonus) tl.trend = 1;
                        }
                        rawStats.add(tl);
                    } else {
                        TooltipLine tl = new TooltipLine(new String[] { filled }, ourIt.color(false));
                        tl.itemId = ourIt.id;
                        if (theirIt != null) {
                            if (theirIt.value > ourIt.value) tl.trend = 0;
                            else if (theirIt.value < ourIt.value) tl.trend = 1;
                        }
                        rawStats.add(tl);
                        String rateLabel = liveLabel + " " + Images.rateLabel;
                        String filledRate = Geometry.fill(rateLabel, "#", bonText);
                        rawStats.add(new TooltipLine(new String[] { filledRate }, ourIt.color(false)));
                    }
                } else {
                    TooltipLine tl = new TooltipLine(new String[] { filled }, ourIt.color(false));
                    tl.itemId = ourIt.id;
                    if (theirIt != null) {
                        if (theirIt.value > ourIt.value) tl.trend = 0;
                        else if (theirIt.value < ourIt.value) tl.trend = 1;
                    }
                    rawStats.add(tl);
                }
            }
        }

        // Apply stats grouping
        rawStats = TooltipGroups.group(rawStats);
        // Only the stat rows are grouped, so the name, tier and level rows stay on top.
        for (int i = 0; i < rawStats.size(); i++) {
            items.add(rawStats.get(i));
        }

        // Amount/count
        if (this.showAmount) {
            // titles is indexed by titleIndex here, so it must be assigned before a tooltip with
            // an amount or count is built; clears sets it to null.
            items.add(new TooltipLine(new String[] { Images.valueLabel + Painter.formatCount((long) this.amount) + " " + titles[this.titleIndex] }, 0));
        } else if (showCount) {
            items.add(new TooltipLine(new String[] { Images.countLabel + this.amount + " " + titles[this.titleIndex] }, 0));
        }

        // Lines that only the other unit has
        if (other != null) {
            // The other unit's list is built with no comparison unit, so the recursion stops after
            // one level. A row is kept only if no row already in items has the same itemId. The
            // first kept row is preceded by one TooltipLine with null text, and every kept row
            // gets trend 3.
            ObjectList differences = other.buildMenuItems(null, false);
            boolean any = false;
            for (int i = 0; i < differences.size(); i++) {
                TooltipLine line = (TooltipLine)differences.get(i);
                boolean exist = false;
                for (int k = 0; k < items.size(); k++) {
                    TooltipLine mark = (TooltipLine)items.get(k);
                    if (line.itemId == mark.itemId) { exist = true; break; }
                }
                if (!exist) {
                    if (!any) { items.add(new TooltipLine(null, 0)); any = true; }
                    line.trend = 3;
                    items.add(line);
                }
            }
        }
        return items;
    }

    public final void drawUnit(Graphics g, int x, int y, boolean depth) {
        // facing 0 leaves this at -1, so no 25x25 background cell is drawn.
        int dirY = -1;
        if (this.facing == 0) dirY = -1;
        else if (this.facing == 1) dirY = 0;
        else if (this.facing == 2) dirY = 1;
        else if (this.facing == 3) dirY = 2;
        else if (this.facing == 4) dirY = 3;
        else if (this.facing == 5) dirY = 4;

        if (dirY >= 0) {
            g.drawRegion(Palette.iconSheet, 0, dirY * 25, 25, 25, 0, x - 1, y, 3);
        }

        SpriteFrame sdp = SpriteRegistry.find((short)(this.iconId + Painter.iconOffset));
        byte tick = animFrame;
        // Facing 0 uses the animator's own draw at size 24; every other facing draws orbiting dots
        // by hand.
        if (facing == 0) {
            animator.draw(x, y + 1, tick, 24, g, 1);
        } else {
            // Dots orbiting the icon; higher ticks add more rings
            int radius = 22;
            int totalTicks = tick;
            int y2 = y + 1;
            int cx = x;
            Graphics g2 = g;
            SpriteSheet s2 = animator;

            // A tick of 0 draws nothing. Ticks 1 to 15 use frameA, and higher ticks have 15 taken
            // off and use frameB. frameId = (t - 1) % 5, so tick 7 gives frameA with frameId 1,
            // and tick 17 gives frameB with t = 2 and frameId 1.
            if (totalTicks > 0) {
                s2.current = s2.frameA;
                if (totalTicks > 15) {
                    totalTicks -= 15;
                    s2.current = s2.frameB;
                }

                int frameId = (totalTicks - 1) % 5;

                g2.setImage(s2.current[frameId][6]);
                // The clip is a radius-wide square centered on (cx, y2), one pixel taller, so dots
                // are cut at its edge.
                int clipX = g2.getClipX();
                int clipY = g2.getClipY();
                int clipW = g2.getClipWidth();
                int clipH = g2.getClipHeight();
                g2.setClip(cx - radius / 2 - 1, y2 - radius / 2 - 1, radius, radius + 1);

                // First ring: each dot k is delayed by k * spacing frames, so the dots trail one
                // another, and each is drawn centered at its own size sizes[k]. floorY moves a dot
                // down one pixel when orbitY returns exactly radius.
                for (int k = 0; k < s2.sizes.length; ++k) {
                    int bottomedX = cx - radius / 2 + SpriteSheet.orbitX(GameCore.frame - k * s2.spacing, radius);
                    int bottomedY = y2 - radius / 2 + SpriteSheet.orbitY(GameCore.frame - k * s2.spacing, radius);
                    int floorY = bottomedY + ((SpriteSheet.orbitY(GameCore.frame - k * s2.spacing, radius) == radius) ? 1 : 0);

                    g2.setImage(s2.current[frameId][k]);
                    g2.drawImageRect(bottomedX - s2.sizes[k] / 2 - 1, floorY - s2.sizes[k] / 2 - 1, s2.sizes[k], s2.sizes[k]);
                }

                // t from 6 to 10 adds a second ring with a phase 44 frames behind; t of 5 or less
                // draws one ring.
                if (totalTicks >= 6 && totalTicks < 11) {
                    for (int k = 0; k < s2.sizes.length; ++k) {
                        int bottomedX = cx - radius / 2 + SpriteSheet.orbitX(GameCore.frame - 44 - k * s2.spacing, radius);
                        int bottomedY = y2 - radius / 2 + SpriteSheet.orbitY(GameCore.frame - 44 - k * s2.spacing, radius);
                        int floorY = bottomedY + ((SpriteSheet.orbitY(GameCore.frame - 44 - k * s2.spacing, radius) == radius) ? 1 : 0);

                        g2.setImage(s2.current[frameId][k]);
                        g2.drawImageRect(bottomedX - s2.sizes[k] / 2 - 1, floorY - s2.sizes[k] / 2 - 1, s2.sizes[k], s2.sizes[k]);
                    }
                }

                // t of 11 or more adds two extra rings, 28 and 57 frames behind, for three in all;
                // the 44-frame ring is not drawn then.
                if (totalTicks >= 11) {
                    for (int k = 0; k < s2.sizes.length; ++k) {
                        int bottomedX = cx - radius / 2 + SpriteSheet.orbitX(GameCore.frame - 28 - k * s2.spacing, radius);
                        int bottomedY = y2 - radius / 2 + SpriteSheet.orbitY(GameCore.frame - 28 - k * s2.spacing, radius);
                        int floorY = bottomedY + ((SpriteSheet.orbitY(GameCore.frame - 28 - k * s2.spacing, radius) == radius) ? 1 : 0);

                        g2.setImage(s2.current[frameId][k]);
                        g2.drawImageRect(bottomedX - s2.sizes[k] / 2 - 1, floorY - s2.sizes[k] / 2 - 1, s2.sizes[k], s2.sizes[k]);
                    }
                    for (int k = 0; k < s2.sizes.length; ++k) {
                        int bottomedX = cx - radius / 2 + SpriteSheet.orbitX(GameCore.frame - 57 - k * s2.spacing, radius);
                        int bottomedY = y2 - radius / 2 + SpriteSheet.orbitY(GameCore.frame - 57 - k * s2.spacing, radius);
                        int floorY = bottomedY + ((SpriteSheet.orbitY(GameCore.frame - 57 - k * s2.spacing, radius) == radius) ? 1 : 0);

                        g2.setImage(s2.current[frameId][k]);
                        g2.drawImageRect(bottomedX - s2.sizes[k] / 2 - 1, floorY - s2.sizes[k] / 2 - 1, s2.sizes[k], s2.sizes[k]);
                    }
                }
                g2.setClip(clipX, clipY, clipW, clipH);
            }
        }

        // The sprite is drawn over the background and orbit, and the stack badge goes near the
        // icon's lower right corner.
        if (sdp != null && sdp.image != null) {
            g.drawImage(sdp.image, x, y, 3);
            if (this.stackCount > 1) {
                TextMetrics.badge.drawText(g, Geometry.toText((long) this.stackCount) + "", x + 13 - 3, y + 13 - TextMetrics.badge.height(), 1, true);
            }
        } else {
            // Placeholder whose row cycles through 12 cells of IconCell height as GameCore.frame
            // advances.
            g.drawRegion(Palette.emptyIcon, 0, (GameCore.frame % 12) * IconCell.height, IconCell.width, IconCell.height, 0, x, y, 3);
        }
        // Only the value 1 draws the selection badge.
        if (this.selected == 1) {
            g.drawImage(Palette.badgeImage, x - 13, y + 6, 0);
        }
    }

    /**
     * Draws no background row and no animation; the icon is placed with anchor 0 and offset (5,
     * 3).
     */
    public final void drawIcon(Graphics g, int x, int y) {
        SpriteFrame sdp = SpriteRegistry.find((short)(this.iconId + Painter.iconOffset));
        if (sdp != null && sdp.image != null) {
            g.drawImage(sdp.image, x + 5, y + 3, 0);
            if (this.stackCount > 1) {
                TextMetrics.badge.drawText(g, Geometry.toText((long) this.stackCount) + "", x + 23, y + 20 - FontSet.tiny.height(), 1, false);
            }
        } else {
            g.drawRegion(Palette.emptyIcon, 0, (GameCore.frame % 12) * IconCell.height, IconCell.width, IconCell.height, 0, x + 5, y + 5, 0);
        }
        if (this.selected == 1) {
            g.drawImage(Palette.badgeImage, x - 13, y + 6, 0);
        }
    }

    /**
     * Uses the 20x19 card rows for the background, and puts the selection badge at (15, 15)
     * instead of to the left.
     */
    public final void drawSmall(Graphics g, int x, int y) {
        int n = -1;
        if (this.facing == 0) n = -1;
        else if (this.facing == 1) n = 0;
        else if (this.facing == 2) n = 1;
        else if (this.facing == 3) n = 2;
        else if (this.facing == 4) n = 3;
        else if (this.facing == 5) n = 4;
        if (n >= 0) {
            g.drawRegion(Palette.cardSheet, 0, n * 19, 20, 19, 0, x + 3, y + 3, 0);
        }
        SpriteFrame sdp = SpriteRegistry.find((short)(this.iconId + Painter.iconOffset));
        if (sdp != null && sdp.image != null) {
            g.drawImage(sdp.image, x + 5, y + 4, 0);
        } else {
            g.drawRegion(Palette.emptyIcon, 0, (GameCore.frame % 12) * IconCell.height, IconCell.width, IconCell.height, 0, x + 5, y + 5, 0);
        }
        if (this.selected == 1) {
            g.drawImage(Palette.badgeImage, x + 15, y + 15, 0);
        }
    }

    /**
     * Same as drawSmall except the icon is one pixel higher and the badge sits to the left, as in
     * drawIcon.
     */
    public final void drawCompact(Graphics g, int x, int y) {
        int n = -1;
        if (this.facing == 0) n = -1;
        else if (this.facing == 1) n = 0;
        else if (this.facing == 2) n = 1;
        else if (this.facing == 3) n = 2;
        else if (this.facing == 4) n = 3;
        else if (this.facing == 5) n = 4;
        if (n >= 0) {
            g.drawRegion(Palette.cardSheet, 0, n * 19, 20, 19, 0, x + 3, y + 3, 0);
        }
        SpriteFrame sdp = SpriteRegistry.find((short)(this.iconId + Painter.iconOffset));
        if (sdp != null && sdp.image != null) {
            g.drawImage(sdp.image, x + 5, y + 3, 0);
        } else {
            g.drawRegion(Palette.emptyIcon, 0, (GameCore.frame % 12) * IconCell.height, IconCell.width, IconCell.height, 0, x + 5, y + 5, 0);
        }
        if (this.selected == 1) {
            g.drawImage(Palette.badgeImage, x - 13, y + 6, 0);
        }
    }

    /**
     * Draws everything with anchor 3 at (x, y); the animator is drawn last at size 21 so it
     * overlays the icon.
     */
    public final void drawMarker(Graphics g, int x, int y) {
        int n = -1;
        if (this.facing == 0) n = -1;
        else if (this.facing == 1) n = 0;
        else if (this.facing == 2) n = 1;
        else if (this.facing == 3) n = 2;
        else if (this.facing == 4) n = 3;
        else if (this.facing == 5) n = 4;
        if (n >= 0) {
            g.drawRegion(Palette.cardSheet, 0, n * 19, 20, 19, 0, x, y, 3);
        }
        SpriteFrame sdp = SpriteRegistry.find((short)(this.iconId + Painter.iconOffset));
        if (sdp != null && sdp.image != null) {
            g.drawImage(sdp.image, x, y, 3);
        } else {
            g.drawRegion(Palette.emptyIcon, 0, (GameCore.frame % 12) * IconCell.height, IconCell.width, IconCell.height, 0, x, y, 3);
        }
        if (this.selected == 1) {
            g.drawImage(Palette.badgeImage, x - 13 + 3, y + 6 - 3, 0);
        }
        byte tick = animFrame;
        animator.draw(x, y, tick, 21, g, 1);
    }

    /**
     * The name is drawn twice, 30 pixels above the unit: first in the plain font one pixel right
     * and down as a shadow, then in the font chosen by facing.
     */
    public final void drawLabel(Graphics g) {
        FontSet shadow = FontSet.plain;
        shadow.drawText(g, this.name, this.x + 1, this.y - 30 + 1, 2, false);
        FontSet f = fontForKind(this.facing);
        f.drawText(g, this.name, this.x, this.y - 30, 2, false);
        SpriteFrame sdp = SpriteRegistry.find((short)(this.iconId + Painter.iconOffset));
        if (sdp != null && sdp.image != null) {
            g.drawImage(sdp.image, this.x, this.y, 3);
        } else {
            g.drawRegion(Palette.emptyIcon, 0, (GameCore.frame % 12) * IconCell.height, IconCell.width, IconCell.height, 0, this.x, this.y, 3);
        }
    }

    public final void update()  {
        // Expiry and arrival are checked separately; either one clears the world focus if it
        // points at this unit, and sets done.
        if ((this.deadline - Clock.now())<=0) {
            if ((GameCore.world.focus!=null) && (GameCore.world.focus.equals(this))) GameCore.world.focus=null;
            done=true;
        }

        if (this.moving) {
            boolean xDone = false;
            boolean yDone = false;
            // The step grows with distance on either axis. For example, dx 80 and dy 10 pass the
            // 70 test, so mov is speed + 3 = 18.
            int dx = GameCore.abs(this.x - this.targetX);
            int dy = GameCore.abs(this.y - this.targetY);
            int mov = this.speed;
            if (dx > 100 || dy > 100) mov = this.speed + 4;
            else if (dx > 70 || dy > 70) mov = this.speed + 3;
            else if (dx > 50 || dy > 50) mov = this.speed + 2;
            else if (dx > 30 || dy > 30) mov = this.speed + 1;

            // Each axis snaps to its target on its own once it is closer than one step, so the
            // unit never overshoots.
            if (dx < mov) { this.x = this.targetX; xDone = true; }
            if (dy < mov) { this.y = this.targetY; yDone = true; }
            // Reaching both targets marks the unit done; the stepping below still runs, but both
            // axes already equal their targets, so nothing moves.
            if (xDone && yDone) {
                if ((GameCore.world.focus!=null) && (GameCore.world.focus.equals(this))) GameCore.world.focus=null;
                this.done=true;
            }
            // Axes that have not snapped step by the full mov toward the target; when dx and dy
            // differ, the path is diagonal at first and then straight.
            if (this.x < this.targetX) this.x += mov;
            else if (this.x > this.targetX) this.x -= mov;
            if (this.y > this.targetY) this.y -= mov;
            else if (this.y < this.targetY) this.y += mov;
        }
    }

    public final void setName(String n) { this.name = n; }
    /**
     * kind is inherited from Target.
     */
    public final boolean isClassFour() { if (kind == 4) return true; else return false;}
    public final int getLevel() { return this.level; }

    /**
     * Indexes 0 to 7 pick a font, and any other value falls back to FontSet.base.
     */
    public static FontSet fontForKind(int k) {
        FontSet f = FontSet.base;
        if (k == 0) f = FontSet.base;
        else if (k == 1) f = FontSet.bold;
        else if (k == 2) f = FontSet.italic;
        else if (k == 3) f = FontSet.large;
        else if (k == 4) f = FontSet.title;
        else if (k == 5) f = FontSet.gold;
        else if (k == 6) f = FontSet.red;
        else if (k == 7) f = FontSet.white;
        return f;
    }

    /**
     * Shadow fonts for indexes 0 to 6; index 7 gives FontSet.white, as fontForKind does, and
     * out-of-range values give FontSet.shadow.
     */
    public static FontSet fontForStyle(int k) {
        FontSet f = FontSet.shadow;
        if (k == 0) f = FontSet.shadow;
        else if (k == 1) f = FontSet.shadowBold;
        else if (k == 2) f = FontSet.shadowItalic;
        else if (k == 3) f = FontSet.shadowLarge;
        else if (k == 4) f = FontSet.shadowTitle;
        else if (k == 5) f = FontSet.shadowGold;
        else if (k == 6) f = FontSet.shadowRed;
        else if (k == 7) f = FontSet.white;
        return f;
    }

    public final void setLayer(byte layer) { this.layer = layer; }
    public final int getLayer() { return this.layer; }
    /**
     * Always returns -1.
     */
    public final int noTarget() { return -1; }
    public final String getName() { return this.name; }

    /**
     * Not assigned anywhere in this class; cinitclone leaves it untouched and clears sets it to
     * null.
     */
    public static String[] titles;
    public short[] offsets;
    public byte variant;
    /**
     * Shared by every Unit; drawUnit and drawMarker read it, so it must be set by cinitclone
     * before drawing.
     */
    public static SpriteSheet animator;
    public String name;
    public int tier;

    /**
     * Resets the shared statics; cinitclone must run again before any Unit is drawn.
     */
    public static void clears() {
        cellWidth = 0;
        cellHeight = 0;
        titles = null;
        animator = null;
    }

    /**
     * Also runs from the static initializer, so the animator and cell sizes are ready when the
     * class loads.
     */
    public static void cinitclone() {
        cellWidth = 14;
        cellHeight = 15;
        animator = new SpriteSheet();
    }

    static {
        cinitclone();
    }

}
