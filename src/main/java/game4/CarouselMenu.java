/*
 * Runs a strip of buttons along the bottom of the screen. The buttons slide up one after another
 * when the menu opens, scroll by keys, drag or fling, and slide back down when the menu closes or
 * an item is picked. show or load prepares the items and layout. Each frame, handleInput turns
 * keys and touches into a selection, a scroll goal and a pick countdown; animate moves the drawn
 * scroll, the button heights and the tooltip; and draw paints the buttons and the optional tooltip
 * panel. Scroll state, button heights and images are static, so all instances share them.
 */
package game4;

import h.code.main.GameCore;
import javax.microedition.lcdui.Image;

public final class CarouselMenu implements Command {
    /**
     * True from load until the slide-down finishes or deactivate runs; while it is true, load
     * ignores new lists.
     */
    public boolean active;
    private ObjectList items;
    /**
     * Index of the highlighted button, or -1 for none: with soft keys at start, or while a drag is
     * moving.
     */
    public int selectedIndex;
    private int iconId;
    private int startX;
    private int topY;
    private int itemWidth;
    private int itemHeight;
    /**
     * Current top y of each button; it starts at screenHeight, below the screen, eases up to topY
     * on the way in and back down on the way out.
     */
    private static int[] itemOffsets;
    /**
     * Scroll goal in pixels, set by keys, drags and flings and kept within 0..maxScrollX; animate
     * eases scrollTarget toward it.
     */
    private static int scrollX = 0;
    /**
     * Offset the strip is actually drawn at; unlike scrollX it can go past either end during a
     * drag.
     */
    private static int scrollTarget = 0;
    /**
     * Strip width minus screen width, never below 0; e.g. 5 items of 62 px on a 240 px screen give
     * 70.
     */
    private static int maxScrollX;
    private static int scrollDecay;
    /**
     * Its type decides what key 12 does: a positive type is passed to handleCommand, otherwise the
     * pick countdown starts.
     */
    private MenuItem selectAction = new MenuItem("Chọn", 0);
    private MenuItem pendingItem = null;
    private static Image itemImageNormal;
    private static Image itemImageSelected;
    private boolean layoutDone;
    private boolean dismissed;
    private int menuId;
    private int actionCode;
    private String tooltip;
    private String[] tooltipLines;
    private int tooltipHeight;
    private int tooltipOffset;
    private int tooltipWidth;
    private int animSpeed;
    private boolean tooltipRevealed;
    /**
     * Frame counter that staggers the slides: button i moves only once the counter exceeds i, so
     * buttons start one frame apart.
     */
    private int idleFrames;
    /**
     * Width of the touch region of the strip, capped to screenWidth - 2.
     */
    private int rightBound;
    private int dragFrames;
    private int dragStartPos;
    /**
     * Last three touch x values, newest at index 0, used for per-frame drag deltas and the fling
     * speed.
     */
    private int[] dragHistory;
    private boolean dragging;
    /**
     * True when the current press landed while a fling was still running; such a press only stops
     * the fling and cannot select by tap or long press.
     */
    private boolean flingedBefore;
    /**
     * Frames left before acting on selectedIndex; animate counts it down only while no slide is
     * running.
     */
    private int actionDelay;
    /**
     * Fling speed in hundredths of a pixel per frame; animate adds a hundredth of it to scrollX
     * each frame.
     */
    private int flingVelocity;
    /**
     * Set when a pick closes the menu, so the item is activated once the slide-down ends; closing
     * with key 13 or an outside release leaves it false.
     */
    private boolean selectPending;
    private boolean reboundRequested;
    private int scrollDelta;
    /**
     * Sub-step remainder of the scroll easing, kept in its low four bits.
     */
    private int scrollVelocityFrac;
    /**
     * True while the buttons slide back down.
     */
    private boolean reversing;
    /**
     * Per-item flag; a locked item is activated at once without closing the menu. load resets
     * every flag to false.
     */
    private boolean[] itemLocked;

    static {
        // Registers the class with Static before loading the shared button images; clears drops
        // the images and cinitclone can load them again.
        Static.regClass(18);
        cinitclone();
    }

    public static void cinitclone() {
        CarouselMenu.itemImageNormal = h.code.main.GameCore.loadImage("/mainImage/btB_0.png");
        CarouselMenu.itemImageSelected = h.code.main.GameCore.loadImage("/mainImage/btB_1.png");
    }

    /**
     * Sets an empty tooltip, a starting tooltip speed of 1 and a three-slot drag history; the menu
     * stays inactive until show or load runs.
     */
    public CarouselMenu() {
        new MenuItem("Đóng", 0, GameCore.screenWidth - 71, GameCore.screenHeight - MenuItem.itemWidth + 1);
        this.pendingItem = null;
        this.dismissed = false;
        this.tooltip = "";
        this.animSpeed = 1;
        this.dragHistory = new int[3];
    }

    /**
     * Stores the command code, menu id, icon and tooltip, then loads the items and sizes the
     * tooltip panel. Because load returns early while the menu is active, a second show only
     * replaces these fields, not the list.
     */
    public final void show(final ObjectList list, final int n, final int n2, final String s, final int iconId) {
        this.dismissed = false;
        this.actionCode = n;
        this.iconId = iconId;
        this.menuId = n2;
        this.tooltip = s;
        this.load(list);
        // An empty string means no tooltip, and draw and animate then skip it.
        if (!this.tooltip.equals("")) {
            this.tooltipRevealed = false;
            // Width is the text width plus 20, capped to screenWidth - 30 once it would exceed
            // screenWidth - 20, and raised to leftMargin + 20 when below leftMargin; e.g. 100 px
            // of text on a 240 px screen gives 120.
            if ((this.tooltipWidth = Strings.font.width(this.tooltip) + 20) > GameCore.screenWidth - 20) {
                this.tooltipWidth = GameCore.screenWidth - 30;
            }
            if (this.tooltipWidth < GameCore.leftMargin) {
                this.tooltipWidth = GameCore.leftMargin + 20;
            }
            // The panel starts 10 px wide and animate widens it to tooltipWidth; text is drawn
            // only once it is full width.
            this.tooltipOffset = 10;
            this.tooltipLines = Strings.font.wrapLines(this.tooltip, this.tooltipWidth - 40);
            // Fixed at 80 px unless there are five or more lines, in which case it is the line
            // count times the line height plus 20.
            this.tooltipHeight = 80;
            if (this.tooltipLines.length >= 5) {
                this.tooltipHeight = this.tooltipLines.length * Strings.font.lineHeight() + 20;
            }
        }
    }

    /**
     * Resets per-show state and lays the strip out for the given list. An empty list leaves the
     * menu inactive and keeps the previous items.
     */
    public final void load(final ObjectList items) {
        if (this.active) {
            return;
        }
        this.reversing = false;
        this.selectPending = false;
        this.reboundRequested = false;
        this.idleFrames = 0;
        KeyBuffer.clear();
        this.itemLocked = new boolean[items.size()];
        for (int i = 0; i < this.itemLocked.length; ++i) {
            this.itemLocked[i] = false;
        }
        this.layoutDone = false;
        if (items.size() == 0) {
            return;
        }
        this.items = items;
        this.itemWidth = 62;
        this.itemHeight = 60;
        for (int i = 0; i < this.items.size(); ++i) {
            final MenuItem menuItem = (MenuItem) this.items.get(i);
            // Labels wider than 54 px are wrapped into 47 px lines; for others, draw uses the
            // plain text whenever lines is null.
            if (Fonts.fontSmall.width(menuItem.text) > this.itemWidth - 8) {
                menuItem.lines = Fonts.fontSmall.wrap(menuItem.text, this.itemWidth - 15);
            }
        }
        CarouselMenu.itemOffsets = new int[this.items.size()];
        // Centres the strip; e.g. 3 items on a 240 px screen give (240 - 186) / 2 = 27. A strip
        // wider than the screen starts at 1.
        if ((this.startX = (GameCore.screenWidth - this.items.size() * this.itemWidth) / 2) < 1) {
            this.startX = 1;
        }
        // Net result is screenHeight - 59, or screenHeight - 62 with soft keys; e.g. 261 on a 320
        // px screen.
        this.topY = GameCore.screenHeight - this.itemHeight - 15 - 1;
        if (GameCore.hasSoftKeys) {
            this.topY -= 3;
        }
        this.topY += 17;
        for (int j = 0; j < CarouselMenu.itemOffsets.length; ++j) {
            // Every button starts at the bottom edge, off screen, so animate slides them in.
            CarouselMenu.itemOffsets[j] = GameCore.screenHeight;
        }
        this.active = true;
        this.selectedIndex = 0;
        if ((CarouselMenu.maxScrollX = this.items.size() * this.itemWidth - GameCore.screenWidth) < 0) {
            CarouselMenu.maxScrollX = 0;
        }
        CarouselMenu.scrollX = 0;
        CarouselMenu.scrollTarget = 0;
        CarouselMenu.scrollDecay = 50;
        if ((this.rightBound = items.size() * this.itemWidth - 1) > GameCore.screenWidth - 2) {
            this.rightBound = GameCore.screenWidth - 2;
        }
        if (GameCore.hasSoftKeys) {
            this.selectedIndex = -1;
        }
    }

    /**
     * True while a slide is running: during slide-in until the last button reaches topY, during
     * slide-down until it reaches the bottom. Input and the pick countdown wait while it holds.
     */
    private boolean isScrolledOut() {
        return (!this.reversing && CarouselMenu.itemOffsets[CarouselMenu.itemOffsets.length - 1] > this.topY)
                || (this.reversing && CarouselMenu.itemOffsets[CarouselMenu.itemOffsets.length - 1] < GameCore.screenHeight);
    }

    /**
     * Handles one frame of input. Arrows change and scroll the selection, fire keys start a pick,
     * and key 13 or a release outside the strip starts closing. Touches drag, fling, tap or
     * long-press the strip.
     */
    public final void handleInput() {
        if (!this.active) {
            return;
        }
        if (this.isScrolledOut()) {
            return;
        }
        boolean b = false;
        // Left and right wrap around; e.g. going left from index 0 lands on the last item.
        if (GameCore.keysDown[2] || GameCore.keysDown[4]) {
            b = true;
            --this.selectedIndex;
            if (this.selectedIndex < 0) {
                this.selectedIndex = this.items.size() - 1;
            }
        } else if (GameCore.keysDown[8] || GameCore.keysDown[6]) {
            b = true;
            ++this.selectedIndex;
            if (this.selectedIndex > this.items.size() - 1) {
                this.selectedIndex = 0;
            }
        } else if (GameCore.keysDown[5]) {
            // Picks after two frames of animate.
            this.actionDelay = 2;
        } else if (GameCore.keysDown[12]) {
            if (this.isScrolledOut()) {
                return;
            }
            if (this.selectAction.type > 0) {
                this.handleCommand(this.selectAction.type, this.selectAction.data);
            } else {
                this.actionDelay = 2;
            }
            KeyBuffer.clear();
        } else if (GameCore.keysDown[13]) {
            if (this.isScrolledOut()) {
                return;
            }
            if (!this.reboundRequested) {
                this.reboundRequested = true;
            }
            // Closes without a pick, since selectPending stays false.
            this.reversing = true;
            KeyBuffer.clear();
        }
        if (b) {
            // Puts the selected button's right edge at mid-screen, clamped to 0..maxScrollX; e.g.
            // index 3 on a 240 px screen gives 186 + 62 - 120 = 128, clamped to 70 with five
            // items.
            if ((CarouselMenu.scrollX = this.selectedIndex * this.itemWidth + this.itemWidth - GameCore.screenWidth / 2) > CarouselMenu.maxScrollX) {
                CarouselMenu.scrollX = CarouselMenu.maxScrollX;
            }
            if (CarouselMenu.scrollX < 0) {
                CarouselMenu.scrollX = 0;
            }
            // At either end the drawn offset jumps straight to the goal, so wrapping from last to
            // first does not glide across the whole strip.
            if (this.selectedIndex == this.items.size() - 1 || this.selectedIndex == 0) {
                CarouselMenu.scrollTarget = CarouselMenu.scrollX;
            }
        }
        // A release outside the item strip closes the menu
        if (GameCore.touchReleased[0] && !GameCore.inRegion(this.startX, this.topY, this.rightBound, this.itemHeight, 0) && !this.dragging) {
            if (this.isScrolledOut()) {
                return;
            }
            this.dragStartPos = 0;
            this.dragFrames = 0;
            this.dragging = false;
            GameCore.clearTouch();
            this.reversing = true;
            this.reboundRequested = true;
            KeyBuffer.clear();
            return;
        } else if (GameCore.touchPressed[0]) {
            if (!this.dragging && GameCore.inRegion(this.startX, this.topY, this.rightBound, this.itemHeight, 0)) {
                // Fills the history with the press point so the first frame's delta is 0.
                for (int i = 0; i < this.dragHistory.length; ++i) {
                    this.dragHistory[i] = GameCore.touchX[0];
                }
                this.dragStartPos = GameCore.touchX[0];
                this.dragging = true;
                // A press during a fling stops it and is remembered, so it cannot count as a tap.
                this.flingedBefore = (this.flingVelocity != 0);
                this.flingVelocity = 0;
            } else if (this.dragging) {
                ++this.dragFrames;
                // Long press: after more than 5 frames at exactly the start x, the button under
                // the finger is selected; setting dragStartPos to -1000 keeps this from firing
                // again.
                if (this.dragFrames > 5 && this.dragStartPos == GameCore.touchX[0] && !this.flingedBefore) {
                    this.dragStartPos = -1000;
                    // Maps the finger to an item; e.g. scrollX 70, touch at 100 and startX 1 give
                    // 169 / 62 = 2.
                    this.selectedIndex = (CarouselMenu.scrollX + GameCore.touchX[0] - this.startX) / this.itemWidth;
                }
                int n2;
                // Any movement since the last frame drops the selection.
                if ((n2 = GameCore.touchX[0] - this.dragHistory[0]) != 0 && this.selectedIndex != -1) {
                    this.selectedIndex = -1;
                }
                for (int k = this.dragHistory.length - 1; k > 0; --k) {
                    this.dragHistory[k] = this.dragHistory[k - 1];
                }
                this.dragHistory[0] = GameCore.touchX[0];
                // The goal is clamped to the ends, while scrollTarget, the drawn offset, follows
                // the finger unclamped and can overshoot.
                if ((CarouselMenu.scrollX -= n2) < 0) {
                    CarouselMenu.scrollX = 0;
                }
                if (CarouselMenu.scrollX > CarouselMenu.maxScrollX) {
                    CarouselMenu.scrollX = CarouselMenu.maxScrollX;
                }
                // Dragging past either end moves at half speed
                if (CarouselMenu.scrollTarget < 0 || CarouselMenu.scrollTarget > CarouselMenu.maxScrollX) {
                    n2 /= 2;
                }
                CarouselMenu.scrollTarget -= n2;
            }
        }
        if (GameCore.touchReleased[0] && this.dragging) {
            // Movement during the final frame.
            final int n5 = GameCore.touchX[0] - this.dragHistory[0];
            GameCore.touchReleased[0] = false;
            // Tap: under 20 px both in the last frame and since the press, and not a press that
            // stopped a fling. The drawn scroll is kept, the tapped item is selected, and the pick
            // follows after 10 frames.
            if (Trig.abs(n5) < 20 && Trig.abs(GameCore.touchX[0] - this.dragStartPos) < 20 && !this.flingedBefore) {
                this.flingVelocity = 0;
                CarouselMenu.scrollX = CarouselMenu.scrollTarget;
                this.dragStartPos = -1000;
                this.selectedIndex = (CarouselMenu.scrollX + GameCore.touchX[0] - this.startX) / this.itemWidth;
                this.dragFrames = 0;
                this.actionDelay = 10;
            } else if (this.selectedIndex != -1 && this.dragFrames > 5) {
                this.dragFrames = 0;
                this.actionDelay = 1;
            } else if (this.selectedIndex == -1 && !this.flingedBefore) {
                // Released while overscrolled: the goal is set to the nearest end, and animate
                // eases the strip back.
                if (CarouselMenu.scrollTarget < 0) {
                    CarouselMenu.scrollX = 0;
                } else if (CarouselMenu.scrollTarget > CarouselMenu.maxScrollX) {
                    CarouselMenu.scrollX = CarouselMenu.maxScrollX;
                } else {
                    // The three terms telescope to touchX - dragHistory[2], the movement over the
                    // last few frames.
                    final int n6 = GameCore.touchX[0] - this.dragHistory[0] + (this.dragHistory[0] - this.dragHistory[1]) + (this.dragHistory[1] - this.dragHistory[2]);
                    int n7;
                    // Only a movement beyond 10 px starts a fling, always at 10 px per frame
                    // against the finger; e.g. -15 gives n7 = -10 and a velocity of 1000, so
                    // scrollX grows by 10 each frame.
                    if (n6 > 10) {
                        n7 = 10;
                    } else if (n6 < -10) {
                        n7 = -10;
                    } else {
                        n7 = 0;
                    }
                    this.flingVelocity = -n7 * 100;
                }
            }
            this.dragging = false;
            this.dragFrames = 0;
            GameCore.touchReleased[0] = false;
        }
        // Reached only when no earlier return fired, so not during a slide.
        GameCore.updateInput();
        GameCore.updateTimers();
    }

    /**
     * Draws every button at its slide height in strip coordinates shifted left by scrollTarget,
     * then the tooltip in screen coordinates.
     */
    public final void draw(final Graphics graphics) {
        // Undoes any translation so drawing starts from the screen origin.
        graphics.translate(-graphics.translateX(), -graphics.translateY());
        graphics.translate(-CarouselMenu.scrollTarget, 0);
        for (int i = 0; i < this.items.size(); ++i) {
            // The selected button uses the pressed image, and its text is shifted 1 px right and
            // down.
            if (i == this.selectedIndex) {
                graphics.drawImage(CarouselMenu.itemImageSelected, this.startX + i * this.itemWidth + 1, CarouselMenu.itemOffsets[i] + 1, 0);
            } else {
                graphics.drawImage(CarouselMenu.itemImageNormal, this.startX + i * this.itemWidth + 1, CarouselMenu.itemOffsets[i] + 1, 0);
            }
            final MenuItem menuItem = (MenuItem) this.items.get(i);
            String[] lines;
            if ((lines = ((MenuItem) this.items.get(i)).lines) == null) {
                lines = new String[]{((MenuItem) this.items.get(i)).text};
            }
            // For one line this is offset + 23 + 1 + 10; after the loop subtracts 5 and 2, the
            // text sits 27 px below the button top.
            final int n = CarouselMenu.itemOffsets[i] + (this.itemHeight - lines.length * 14) / 2 + 1 + ((lines.length == 3) ? (lines.length << 2) : 10);
            int n2 = 4;
            if (lines.length == 1) {
                n2 = 5;
            }
            int n3 = 0;
            int n4 = 0;
            // While the item's expireTime is in the future, the whole seconds left are shown after
            // the last line in the timer font.
            if (menuItem.expireTime - Utils.currentTime() > 0L) {
                n4 = (int) ((menuItem.expireTime - Utils.currentTime()) / 1000L);
            }
            for (int j = 0; j < lines.length; ++j) {
                if (i == this.selectedIndex) {
                    n3 = 1;
                }
                if (n4 > 0) {
                    if (j == lines.length - 1) {
                        Fonts.tTimer.drawText(graphics, new StringBuffer(String.valueOf(lines[j])).append(" ").append(n4).toString(), this.startX + i * this.itemWidth + this.itemWidth / 2 + n3, n + j * 14 - n2 - (lines.length << 1) + n3, 2, false);
                    } else {
                        Fonts.tTimer.drawText(graphics, lines[j], this.startX + i * this.itemWidth + this.itemWidth / 2 + n3, n + j * 14 - n2 - (lines.length << 1) + n3, 2, false);
                    }
                } else {
                    Strings.menuFont.drawText(graphics, lines[j], this.startX + i * this.itemWidth + this.itemWidth / 2 + n3, n + j * 14 - n2 - (lines.length << 1) + n3, 2, false);
                }
            }
        }
        // Back to screen coordinates for the tooltip.
        graphics.translate(-graphics.translateX(), -graphics.translateY());
        if (!this.tooltip.equals("")) {
            this.drawTooltip(graphics);
        }
    }

    /**
     * Draws the tooltip above the strip: an optional catalog icon, then a panel whose width grows
     * around leftMargin as tooltipOffset widens, then the wrapped lines once the panel is fully
     * revealed.
     */
    private void drawTooltip(final Graphics graphics) {
        GameCore.resetClip(graphics);
        graphics.setClip(0, 0, GameCore.screenWidth, GameCore.screenHeight);
        // Top of the panel sits its height plus 58 px above the bottom; e.g. 320 - 80 - 58 = 182.
        final int n = GameCore.screenHeight - this.tooltipHeight - 58;
        ImageRef ref;
        if (this.iconId != -1 && (ref = Catalog.find((short) this.iconId)) != null && ref.image != null) {
            final int n2 = 10;
            graphics.drawImage(ref.image, GameCore.leftMargin + this.tooltipOffset / 2 + n2, n, 40);
        }
        // The panel is tooltipOffset wide and starts half that width left of leftMargin.
        UiDrawing.drawPanel(graphics, GameCore.leftMargin - this.tooltipOffset / 2, n - 5, this.tooltipOffset, this.tooltipHeight);
        if (this.tooltipLines != null) {
            final int lineHeight = Strings.font.lineHeight();
            final int length = this.tooltipLines.length;
            // First line y centres the block in the panel, raised 5 px; e.g. 3 lines of 14 px in
            // 80 px give 182 + 40 - 21 - 5 = 196.
            int n3 = n + this.tooltipHeight / 2 - length * lineHeight / 2 - 5;
            if (this.tooltipRevealed) {
                for (int i = 0; i < length; ++i) {
                    Strings.font.drawText(graphics, this.tooltipLines[i], GameCore.leftMargin, n3, 2, false);
                    n3 += lineHeight;
                }
            }
        }
        GameCore.resetClip(graphics);
    }

    /**
     * Hides the menu at once with no slide and drops the tooltip; the button heights stay as they
     * are.
     */
    public final void deactivate() {
        this.reversing = false;
        this.active = false;
        this.tooltip = "";
    }

    /**
     * Per-frame animation: applies and damps the fling, eases the drawn scroll, widens the
     * tooltip, slides the buttons and runs the pick countdown. Closing completes here, which is
     * where a pending pick activates its item.
     */
    public final void animate() {
        if (this.flingVelocity != 0 && !this.dragging) {
            // Within range the drawn offset follows the fling directly; at an end only the goal is
            // clamped, and the easing below brings the strip there.
            if ((CarouselMenu.scrollX += this.flingVelocity / 100) < 0) {
                CarouselMenu.scrollX = 0;
            } else if (CarouselMenu.scrollX > CarouselMenu.maxScrollX) {
                CarouselMenu.scrollX = CarouselMenu.maxScrollX;
            } else {
                CarouselMenu.scrollTarget = CarouselMenu.scrollX;
            }
            // Keeps 90% each frame and stops below 1 px per frame; a velocity of 1000 stops after
            // about 22 frames.
            this.flingVelocity = this.flingVelocity * 9 / 10;
            if (this.flingVelocity < 100 && this.flingVelocity > -100) {
                this.flingVelocity = 0;
            }
        }
        if (CarouselMenu.scrollTarget != CarouselMenu.scrollX && !this.dragging) {
            // Moves the drawn offset a quarter of the gap per frame: four times the gap is added
            // to the remainder and its sixteenths are applied. E.g. a gap of 40 moves 10; a gap of
            // 3 moves 0 and then 1 on the next frame, so small gaps still close.
            this.scrollDelta = (CarouselMenu.scrollX - CarouselMenu.scrollTarget << 2);
            this.scrollVelocityFrac += this.scrollDelta;
            CarouselMenu.scrollTarget += this.scrollVelocityFrac >> 4;
            this.scrollVelocityFrac &= 0xF;
        }
        if (!this.tooltip.equals("") && this.tooltipOffset < this.tooltipWidth) {
            // Speed grows by 25 a frame up to 100. At full width the text is revealed and the
            // speed is set to 20, which this frame's increase makes 45; the next tooltip starts
            // from that.
            this.tooltipOffset += this.animSpeed;
            if (this.tooltipOffset >= this.tooltipWidth) {
                this.tooltipOffset = this.tooltipWidth;
                this.tooltipRevealed = true;
                this.animSpeed = 20;
            }
            if (this.animSpeed <= 100) {
                this.animSpeed += 25;
                if (this.animSpeed > 100) {
                    this.animSpeed = 100;
                }
            }
        }
        // Slide-in: each button still below topY moves up half its remaining gap, at least 1 px;
        // e.g. a 59 px gap closes in steps of 29, 15, 7, 4, 2, 1, 1.
        if (!this.reversing) {
            ++this.idleFrames;
            for (int i = 0; i < CarouselMenu.itemOffsets.length; ++i) {
                if (CarouselMenu.itemOffsets[i] > this.topY) {
                    int step;
                    if ((step = CarouselMenu.itemOffsets[i] - this.topY >> 1) < 1) {
                        step = 1;
                    }
                    if (this.idleFrames > i) {
                        final int[] array = CarouselMenu.itemOffsets;
                        final int n = i;
                        array[n] -= step;
                    }
                }
            }
            // Holds the counter at 0 once the last button has arrived, so the slide-down stagger
            // starts fresh.
            if (CarouselMenu.itemOffsets[CarouselMenu.itemOffsets.length - 1] <= this.topY) {
                this.idleFrames = 0;
            }
        } else {
            ++this.idleFrames;
            for (int j = 0; j < CarouselMenu.itemOffsets.length; ++j) {
                if (CarouselMenu.itemOffsets[j] < GameCore.screenHeight) {
                    int step;
                    // Slide-down: half the gap to the bottom plus 2, so buttons reach screenHeight
                    // instead of creeping toward it; e.g. from 261 on a 320 px screen: 292, 308,
                    // 316, 320.
                    if ((step = (GameCore.screenHeight - CarouselMenu.itemOffsets[j] >> 1) + 2) < 1) {
                        step = 1;
                    }
                    if (this.idleFrames > j) {
                        final int[] array2 = CarouselMenu.itemOffsets;
                        final int n2 = j;
                        array2[n2] += step;
                    }
                }
            }
            // Last button gone: the menu closes, and a pending pick activates the selected item
            // unless its timer is still running.
            if (CarouselMenu.itemOffsets[CarouselMenu.itemOffsets.length - 1] >= GameCore.screenHeight) {
                this.idleFrames = 0;
                this.reversing = false;
                this.active = false;
                this.tooltip = "";
                if (this.selectPending && this.selectedIndex >= 0) {
                    final MenuItem menuItem = (MenuItem) this.items.get(this.selectedIndex);
                    if (menuItem != null && menuItem.expireTime - Utils.currentTime() <= 0L) {
                        menuItem.activate();
                    }
                }
            }
        }
        if (CarouselMenu.scrollDecay != 0 && (CarouselMenu.scrollDecay >>= 1) < 0) {
            CarouselMenu.scrollDecay = 0;
        }
        if (this.isScrolledOut()) {
            return;
        }
        // At zero, an unlocked item starts the slide-down and is activated when it ends; a locked
        // item is activated at once and the menu stays.
        if (this.actionDelay > 0) {
            --this.actionDelay;
            if (this.actionDelay == 0 && this.selectedIndex < this.itemLocked.length && this.selectedIndex >= 0) {
                if (!this.itemLocked[this.selectedIndex]) {
                    this.reversing = true;
                    this.selectPending = true;
                } else {
                    if (this.selectedIndex >= 0) {
                        final MenuItem menuItem2;
                        if ((menuItem2 = (MenuItem) this.items.get(this.selectedIndex)) != null) {
                            menuItem2.activate();
                        }
                    }
                }
            }
        }
    }

    /**
     * Command -1 sends menu id, action code and selected index, narrowed to short and bytes, so no
     * selection goes out as -1. Menu 53 first calls hud.spawn(156) at the HUD position. Other
     * commands do nothing.
     */
    public final void handleCommand(final int n, final Object o) {
        switch (n) {
            case -1: {
                if (this.menuId == 53) {
                    Assets.hud.spawn(156, Assets.hud.hudX, Assets.hud.hudY);
                }
                Network.getInstance().sendSelect((short) this.menuId, (byte) this.actionCode, (byte) this.selectedIndex);
                break;
            }
        }
    }

    public final void drawLayer(final Graphics graphics, final int n, final int n2, final int n3, final Object o) {
    }

    /**
     * Resets the shared statics and drops the images; cinitclone and load must run again before
     * draw or animate, which both read itemOffsets and the images.
     */
    public static void clears() {
        CarouselMenu.itemOffsets = null;
        CarouselMenu.scrollX = 0;
        CarouselMenu.scrollTarget = 0;
        CarouselMenu.maxScrollX = 0;
        CarouselMenu.scrollDecay = 0;
        CarouselMenu.itemImageNormal = null;
        CarouselMenu.itemImageSelected = null;
    }
}
