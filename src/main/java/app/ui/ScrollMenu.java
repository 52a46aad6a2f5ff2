/*
 * Shows a horizontal row of buttons that slide up from the bottom of the screen, can be scrolled
 * with keys or by dragging and flinging, and can show a message box that grows open above them.
 * show or open lays out the row and resets its state. Each frame, handleInput turns keys and
 * pointer events into selection, drag, fling or close requests, update advances the fling, the
 * eased scroll, the box growth and the button slide, and paint draws the result. The scroll
 * offset, target, limit and button heights are static, so every instance shares them. Choosing an
 * item starts a short delay; when it runs out, the row slides down and the item's perform runs
 * once the row is off screen, unless keepOpen marks it to run in place.
 */
package app.ui;

import app.ui.code.main.Game;
import javax.microedition.lcdui.Image;

public final class ScrollMenu implements Listener {
    /**
     * True from open until the hide slide finishes or close is called; open does nothing while it
     * is set.
     */
    public boolean visible;
    private ObjectList items;
    /**
     * Index of the highlighted item, or -1 for none; touch mode starts at -1 and any horizontal
     * drag movement resets it to -1.
     */
    public int selected;
    private int iconId;
    private int rowX;
    private int rowY;
    private int itemWidth;
    private int itemHeight;
    /**
     * Current top y of each button, one entry per item; every entry starts at screenHeight, slides
     * up to rowY when showing and back down when hiding.
     */
    private static int[] itemY;
    /**
     * Horizontal offset the row eases towards; keys, drags and flings always clamp it to
     * 0..maxScroll.
     */
    private static int scrollTarget;
    /**
     * Offset actually painted; dragging can push it past 0 or maxScroll, and update eases it back
     * to scrollTarget once the drag ends.
     */
    private static int scrollX;
    /**
     * Row width beyond the screen, floored at 0; for example 8 items of 62 on a 240 wide screen
     * give 8*62-240 = 256.
     */
    private static int maxScroll;
    /**
     * Set to 50 by open and halved every update until it reaches 0.
     */
    private static int bounce;
    private MenuItem2 selectItem = new MenuItem2("Chọn", 0);
    private MenuItem2 closeItem;
    private static Image buttonImage;
    private static Image buttonSelectedImage;
    private boolean ready;
    private boolean locked;
    /**
     * commandType and targetId are sent with the selection by onAction.
     */
    private int commandType;
    private int targetId;
    /**
     * The empty string means no message box; close and the end of a hide slide reset it to empty.
     */
    private String message;
    private String[] messageLines;
    private int boxHeight;
    private int boxWidth;
    /**
     * boxWidth grows each update by growStep until it reaches boxTargetWidth.
     */
    private int boxTargetWidth;
    private int growStep;
    /**
     * The message text is drawn only after the box reaches its full width.
     */
    private boolean textShown;
    /**
     * Frames since the current slide began; button i moves only once this exceeds i, so the
     * buttons start one frame apart.
     */
    private int slideTicks;
    /**
     * Width of the pointer hit area over the row: the row width minus 1, capped at screenWidth -
     * 2.
     */
    private int touchWidth;
    /**
     * Frames the pointer has stayed down during a drag; more than 5 with no movement counts as a
     * long press that selects.
     */
    private int holdTicks;
    /**
     * Pointer x at the press; set to -1000 once the press has become a selection, so the
     * still-pointer test cannot match again.
     */
    private int pressX;
    /**
     * Last three pointer x values, newest first; they give the per-frame drag delta and the fling
     * speed.
     */
    private int[] dragHistory;
    private boolean dragging;
    /**
     * True if the row was still coasting when the press began; such a press only stops the fling
     * and never selects.
     */
    private boolean wasFlinging;
    /**
     * Frames left before the selected item is acted on; update counts it down only after every
     * slide has stopped.
     */
    private int actionDelay;
    /**
     * Fling speed in hundredths of a pixel per frame, added to scrollTarget.
     */
    private int velocity;
    /**
     * Set when a hide slide starts because an item was chosen, so that the item is performed when
     * the slide ends.
     */
    private boolean confirmed;
    private boolean closing;
    /**
     * scrollDelta and scrollRemainder are fixed-point easing state; the remainder keeps the low
     * four bits so small gaps still add up over frames.
     */
    private int scrollDelta;
    private int scrollRemainder;
    /**
     * True while the buttons slide down; the end of that slide clears visible.
     */
    private boolean hiding;
    /**
     * Per-item flag: when set, the chosen item is performed at once and the row stays open; open
     * sets every entry to false.
     */
    private boolean[] keepOpen;

    static {
        Static.regClass(18);
        cinitclone();
    }

    public static void cinitclone() {
        buttonImage = Game.loadImage("/mainImage/btB_0.png");
        buttonSelectedImage = Game.loadImage("/mainImage/btB_1.png");
    }

    public ScrollMenu() {
        new MenuItem2("Đóng", 0, Game.screenWidth - 71, Game.screenHeight - MenuItem2.height + 1);
        this.closeItem = null;
        this.locked = false;
        this.message = "";
        // The message box grows by 1 pixel on its first frame.
        this.growStep = 1;
        this.dragHistory = new int[3];
    }

    /**
     * Stores the target and command used by onAction, opens the row and, if the message is not
     * empty, sizes the box that update then grows from a width of 10. The box width is the text
     * width plus 20; it drops to screenWidth - 30 when above screenWidth - 20 and rises to centerX
     * + 20 when below centerX. For example, 300 pixels of text on a 240 wide screen give 210. The
     * text wraps at the box width minus 40, and the box is 80 high unless there are five or more
     * lines.
     */
    public final void show(ObjectList list, int targetId, int commandType, String message, int iconId) {
        this.locked = false;
        this.targetId = targetId;
        this.iconId = iconId;
        this.commandType = commandType;
        this.message = message;
        this.open(list);
        if (!this.message.equals("")) {
            this.textShown = false;
            this.boxTargetWidth = Fonts.normal.width(this.message) + 20;
            if (this.boxTargetWidth > Game.screenWidth - 20) {
                this.boxTargetWidth = Game.screenWidth - 30;
            }
            if (this.boxTargetWidth < Game.centerX) {
                this.boxTargetWidth = Game.centerX + 20;
            }
            this.boxWidth = 10;
            this.messageLines = Fonts.normal.splitLines(this.message, this.boxTargetWidth - 40);
            this.boxHeight = 80;
            if (this.messageLines.length >= 5) {
                this.boxHeight = this.messageLines.length * Fonts.normal.lineHeight() + 20;
            }
        }
    }

    /**
     * Resets the hide, confirm and slide state, then lays the items out as one row of 62 by 60
     * buttons, centred horizontally with the left edge at least 1, and starts every button below
     * the screen. Nothing happens while already visible. An empty list returns early: visible
     * stays false and items keeps its previous list.
     */
    public final void open(final ObjectList items) {
        if (this.visible) {
            return;
        }
        this.hiding = false;
        this.confirmed = false;
        this.closing = false;
        this.slideTicks = 0;
        InputBuffer.clear();
        this.keepOpen = new boolean[items.size()];
        for (int i = 0; i < this.keepOpen.length; ++i) {
            this.keepOpen[i] = false;
        }
        this.ready = false;
        if (items.size() == 0) {
            return;
        }
        this.items = items;
        this.itemWidth = 62;
        this.itemHeight = 60;
        for (int i = 0; i < items.size(); ++i) {
            final MenuItem2 menuItem2 = (MenuItem2) items.get(i);
            final int width;
            // Labels wider than itemWidth - 8 are wrapped into lines at itemWidth - 15; shorter
            // labels leave lines untouched, and paint uses the label alone when lines is null.
            if ((width = UiFonts.small.width(menuItem2.label)) > this.itemWidth - 8) {
                menuItem2.lines = UiFonts.small.wrap(menuItem2.label, this.itemWidth - 15);
            }
        }
        ScrollMenu.itemY = new int[items.size()];
        if ((this.rowX = (Game.screenWidth - items.size() * this.itemWidth) / 2) < 1) {
            this.rowX = 1;
        }
        // The row top is screenHeight - itemHeight - 16, then 3 higher in touch mode, then 17
        // lower; for example a 320 high screen gives 261, or 258 in touch mode.
        this.rowY = (Game.screenHeight - this.itemHeight - 15 - 1);
        if (Game.touchMode) {
            this.rowY -= 3;
        }
        this.rowY += 17;
        for (int i = 0; i < ScrollMenu.itemY.length; ++i) {
            ScrollMenu.itemY[i] = Game.screenHeight;
        }
        this.visible = true;
        this.selected = 0;
        if ((ScrollMenu.maxScroll = this.items.size() * this.itemWidth - Game.screenWidth) < 0) {
            ScrollMenu.maxScroll = 0;
        }
        ScrollMenu.scrollTarget = 0;
        ScrollMenu.scrollX = 0;
        ScrollMenu.bounce = 50;
        this.touchWidth = items.size() * this.itemWidth - 1;
        if (this.touchWidth > Game.screenWidth - 2) {
            this.touchWidth = Game.screenWidth - 2;
        }
        // In touch mode nothing is highlighted until the user presses an item.
        if (Game.touchMode) {
            this.selected = -1;
        }
    }

    /**
     * Judged only by the last button, because it starts moving last: while showing, it is still
     * below rowY; while hiding, it is still above the screen bottom. Input handling and the action
     * countdown wait until this returns false.
     */
    private boolean isAnimating() {
        if (!this.hiding && ScrollMenu.itemY[ScrollMenu.itemY.length - 1] > this.rowY || this.hiding && ScrollMenu.itemY[ScrollMenu.itemY.length - 1] < Game.screenHeight) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing while hidden or while a slide runs. Keys 2 or 4 move the selection left and 8
     * or 6 move it right, both wrapping at the ends. Key 5 starts a 2-frame action delay. Key 12
     * runs selectItem's command if its commandId is positive and otherwise also starts the delay.
     * Key 13 starts hiding. Pointer input follows: a release outside the row closes it, a press
     * inside starts a drag, and the release of a drag ends it as a tap, long press or fling.
     */
    public final void handleInput() {
        if (!this.visible) {
            return;
        }
        if (this.isAnimating()) {
            return;
        }
        boolean b = false;
        if (!Game.keys[2] && !Game.keys[4]) {
            if (!Game.keys[8] && !Game.keys[6]) {
                if (Game.keys[5]) {
                    this.actionDelay = 2;
                }
                else if (Game.keys[12]) {
                    if (this.isAnimating()) {
                        return;
                    }
                    if (this.selectItem.commandId > 0) {
                        this.onAction(this.selectItem.commandId, this.selectItem.data);
                    }
                    else {
                        this.actionDelay = 2;
                    }
                    InputBuffer.clear();
                }
                else if (Game.keys[13]) {
                    if (this.isAnimating()) {
                        return;
                    }
                    if (!this.closing) {
                        this.closing = true;
                    }
                    this.hiding = true;
                    InputBuffer.clear();
                }
            }
            else {
                b = true;
                ++this.selected;
                if (this.selected > this.items.size() - 1) {
                    this.selected = 0;
                }
            }
        }
        else {
            b = true;
            --this.selected;
            if (this.selected < 0) {
                this.selected = this.items.size() - 1;
            }
        }
        // After a key move, the target places the selected button's right edge at mid-screen,
        // clamped to 0..maxScroll; for example item 3 on a 240 wide screen gives 3*62+62-120 =
        // 128.
        if (b) {
            if ((ScrollMenu.scrollTarget = this.selected * this.itemWidth + this.itemWidth - Game.screenWidth / 2) > ScrollMenu.maxScroll) {
                ScrollMenu.scrollTarget = ScrollMenu.maxScroll;
            }
            if (ScrollMenu.scrollTarget < 0) {
                ScrollMenu.scrollTarget = 0;
            }
            // Wrapping to either end jumps there at once instead of easing across the whole row.
            if (this.selected == this.items.size() - 1 || this.selected == 0) {
                ScrollMenu.scrollX = ScrollMenu.scrollTarget;
            }
        }
        // A release outside the hit area while no drag is running starts the hide slide without
        // confirming, so no item is performed.
        if (Game.pointerReleased[0] && !Game.isPointerIn(this.rowX, this.rowY, this.touchWidth, this.itemHeight, 0) && !this.dragging) {
            if (this.isAnimating()) {
                return;
            }
            this.pressX = 0;
            this.holdTicks = 0;
            this.dragging = false;
            Game.releasePointer();
            this.hiding = true;
            this.closing = true;
            InputBuffer.clear();
            return;
        }
        else {
            if (Game.pointerDown[0]) {
                // A press inside the row starts a drag. The history is filled with the press x so
                // the first delta is zero, and any fling is stopped but recorded in wasFlinging.
                if (!this.dragging && Game.isPointerIn(this.rowX, this.rowY, this.touchWidth, this.itemHeight, 0)) {
                    for (int i = 0; i < this.dragHistory.length; ++i) {
                        this.dragHistory[i] = Game.pointerX[0];
                    }
                    this.pressX = Game.pointerX[0];
                    this.dragging = true;
                    this.wasFlinging = (this.velocity != 0);
                    this.velocity = 0;
                }
                else if (this.dragging) {
                    ++this.holdTicks;
                    // Held still for more than 5 frames, and not stopping a fling, selects the
                    // column under the pointer: (scrollTarget + pointer x - rowX) / itemWidth, for
                    // example (100 + 50 - 1) / 62 = 2.
                    if (this.holdTicks > 5 && this.pressX == Game.pointerX[0] && !this.wasFlinging) {
                        this.pressX = -1000;
                        this.selected = (ScrollMenu.scrollTarget + Game.pointerX[0] - this.rowX) / this.itemWidth;
                    }
                    int delta;
                    // Any movement since the last frame clears the highlight, so a moving drag
                    // never ends as a long-press selection.
                    if ((delta = Game.pointerX[0] - this.dragHistory[0]) != 0 && this.selected != -1) {
                        this.selected = -1;
                    }
                    for (int j = this.dragHistory.length - 1; j > 0; --j) {
                        this.dragHistory[j] = this.dragHistory[j - 1];
                    }
                    this.dragHistory[0] = Game.pointerX[0];
                    // Only the target is clamped, so scrollX can be pulled past an end; update
                    // eases it back once the drag ends.
                    if ((ScrollMenu.scrollTarget -= delta) < 0) {
                        ScrollMenu.scrollTarget = 0;
                    }
                    if (ScrollMenu.scrollTarget > ScrollMenu.maxScroll) {
                        ScrollMenu.scrollTarget = ScrollMenu.maxScroll;
                    }
                    // dragging past either end moves at half speed
                    if (ScrollMenu.scrollX < 0 || ScrollMenu.scrollX > ScrollMenu.maxScroll) {
                        delta /= 2;
                    }
                    ScrollMenu.scrollX -= delta;
                }
            }
            if (Game.pointerReleased[0] && this.dragging) {
                final int delta = Game.pointerX[0] - this.dragHistory[0];
                Game.pointerReleased[0] = false;
                // A release within 20 pixels of both the previous frame and the press point is a
                // tap: scrolling stops where it is, and the item under the pointer is chosen after
                // a 10-frame delay.
                if (Angles.abs(delta) < 20 && Angles.abs(Game.pointerX[0] - this.pressX) < 20 && !this.wasFlinging) {
                    this.velocity = 0;
                    ScrollMenu.scrollTarget = ScrollMenu.scrollX;
                    this.pressX = -1000;
                    this.selected = (ScrollMenu.scrollTarget + Game.pointerX[0] - this.rowX) / this.itemWidth;
                    this.holdTicks = 0;
                    this.actionDelay = 10;
                }
                else if (this.selected != -1 && this.holdTicks > 5) {
                    this.holdTicks = 0;
                    this.actionDelay = 1;
                }
                else if (this.selected == -1 && !this.wasFlinging) {
                    if (ScrollMenu.scrollX < 0) {
                        ScrollMenu.scrollTarget = 0;
                    }
                    else if (ScrollMenu.scrollX > ScrollMenu.maxScroll) {
                        ScrollMenu.scrollTarget = ScrollMenu.maxScroll;
                    }
                    else {
                        // fling speed from the last three pointer moves
                        final int swipe = Game.pointerX[0] - this.dragHistory[0] + (this.dragHistory[0] - this.dragHistory[1]) + (this.dragHistory[1] - this.dragHistory[2]);
                        int step;
                        // The summed movement becomes a fixed step of plus or minus 10, so every
                        // swipe over 10 pixels flings at the same speed. The sign is negated
                        // because moving right lowers the offset; for example a swipe of +25 gives
                        // velocity -1000, which lowers scrollTarget by 10 on the next update.
                        if (swipe > 10) {
                            step = 10;
                        }
                        else if (swipe < -10) {
                            step = -10;
                        }
                        else {
                            step = 0;
                        }
                        this.velocity = -step * 100;
                    }
                }
                this.dragging = false;
                this.holdTicks = 0;
                Game.pointerReleased[0] = false;
            }
            // Key and pointer state is cleared here, so each event is handled only once.
            Game.clearKeys();
            Game.clearPointer();
            return;
        }
    }

    /**
     * Resets any translation, then draws each button at its own itemY, shifted left by scrollX;
     * the selected button uses the pressed image and its text is offset by 1 pixel. While an
     * item's readyAt lies in the future, its text uses the large font and the last line gets the
     * whole seconds left appended, so 2500 ms left shows 2. The translation is reset again before
     * the message box is drawn.
     */
    public final void paint(final GameGraphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(-ScrollMenu.scrollX, 0);
        for (int i = 0; i < this.items.size(); ++i) {
            if (i == this.selected) {
                g.drawImage(ScrollMenu.buttonSelectedImage, this.rowX + i * this.itemWidth + 1, ScrollMenu.itemY[i] + 1, 0);
            }
            else {
                g.drawImage(ScrollMenu.buttonImage, this.rowX + i * this.itemWidth + 1, ScrollMenu.itemY[i] + 1, 0);
            }
            final MenuItem2 menuItem2 = (MenuItem2) this.items.get(i);
            String[] lines;
            if ((lines = ((MenuItem2) this.items.get(i)).lines) == null) {
                lines = new String[] { ((MenuItem2) this.items.get(i)).label };
            }
            // Centres lines.length rows of 14 pixels in the 60 pixel button, then adds 12 for
            // three lines and 10 otherwise. The draw calls lift the text by 5 for one line and by
            // 4 otherwise, plus 2 per line. For one line: (60-14)/2+1+10-5-2 = 27 below itemY.
            final int top = ScrollMenu.itemY[i] + (this.itemHeight - lines.length * 14) / 2 + 1 + ((lines.length == 3) ? (lines.length << 2) : 10);
            int lift = 4;
            if (lines.length == 1) {
                lift = 5;
            }
            int shift = 0;
            int seconds = 0;
            if (menuItem2.readyAt - Clock.now() > 0L) {
                seconds = (int)((menuItem2.readyAt - Clock.now()) / 1000L);
            }
            for (int j = 0; j < lines.length; ++j) {
                if (i == this.selected) {
                    shift = 1;
                }
                if (seconds > 0) {
                    if (j == lines.length - 1) {
                        UiFonts.large.drawString(g, new StringBuffer(String.valueOf(lines[j])).append(" ").append(seconds).toString(), this.rowX + i * this.itemWidth + this.itemWidth / 2 + shift, top + j * 14 - lift - (lines.length << 1) + shift, 2, false);
                    }
                    else {
                        UiFonts.large.drawString(g, lines[j], this.rowX + i * this.itemWidth + this.itemWidth / 2 + shift, top + j * 14 - lift - (lines.length << 1) + shift, 2, false);
                    }
                }
                else {
                    Fonts.caption.drawString(g, lines[j], this.rowX + i * this.itemWidth + this.itemWidth / 2 + shift, top + j * 14 - lift - (lines.length << 1) + shift, 2, false);
                }
            }
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        if (!this.message.equals("")) {
            this.paintMessage(g);
        }
    }

    /**
     * Draws the box centred horizontally, its top 5 above a line boxHeight + 58 above the screen
     * bottom, and the iconId image at the box's right edge unless iconId is -1 or the image is not
     * loaded. Once textShown is set, the lines are centred vertically in the box.
     */
    private void paintMessage(final GameGraphics g) {
        Game.pushClip(g);
        g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        final int top = Game.screenHeight - this.boxHeight - 58;
        ImageEntry icon;
        if (this.iconId != -1 && (icon = ImageStore.find((short)this.iconId)) != null && icon.image != null) {
            g.drawImage(icon.image, Game.centerX + this.boxWidth / 2 + 10, top, 40);
        }
        BoxRenderer.drawBox(g, Game.centerX - this.boxWidth / 2, top - 5, this.boxWidth, this.boxHeight);
        if (this.messageLines != null) {
            final int lineHeight = Fonts.normal.lineHeight();
            final int length = this.messageLines.length;
            int lineY = top + this.boxHeight / 2 - length * lineHeight / 2 - 5;
            if (this.textShown) {
                for (int j = 0; j < length; ++j) {
                    Fonts.normal.drawString(g, this.messageLines[j], Game.centerX, lineY, 2, false);
                    lineY += lineHeight;
                }
            }
        }
        Game.pushClip(g);
    }

    /**
     * Hides at once, with no slide and without performing any item.
     */
    public final void close() {
        this.hiding = false;
        this.visible = false;
        this.message = "";
    }

    /**
     * Runs once per frame in this order: fling coasting, easing of scrollX, message box growth,
     * button slide, bounce decay, and finally the action countdown, which waits until no slide is
     * running.
     */
    public final void update() {
        if (this.velocity != 0 && !this.dragging) {
            // A fling moves the target by velocity/100 each frame, and scrollX follows it directly
            // unless it is clamped at an end, where easing takes over. Velocity then loses a tenth
            // each frame and stops below 100; for example 1000 goes 900, 810, 729 and reaches 0
            // after 22 frames.
            if ((ScrollMenu.scrollTarget += this.velocity / 100) < 0) {
                ScrollMenu.scrollTarget = 0;
            }
            else if (ScrollMenu.scrollTarget > ScrollMenu.maxScroll) {
                ScrollMenu.scrollTarget = ScrollMenu.maxScroll;
            }
            else {
                ScrollMenu.scrollX = ScrollMenu.scrollTarget;
            }
            this.velocity = this.velocity * 9 / 10;
            if (this.velocity < 100 && this.velocity > -100) {
                this.velocity = 0;
            }
        }
        // ease the visible offset towards the target in 1/16 steps
        if (ScrollMenu.scrollX != ScrollMenu.scrollTarget && !this.dragging) {
            // The gap is multiplied by 4 and added up in sixteenths, so scrollX covers about a
            // quarter of the remaining gap per frame; for example a gap of 100 gives 400, a move
            // of 25 and a remainder of 0.
            this.scrollDelta = ScrollMenu.scrollTarget - ScrollMenu.scrollX << 2;
            this.scrollRemainder += this.scrollDelta;
            ScrollMenu.scrollX += this.scrollRemainder >> 4;
            this.scrollRemainder &= 0xF;
        }
        if (!this.message.equals("")) {
            // The width grows by growStep each frame, and growStep rises by 25 per frame up to
            // 100, until boxTargetWidth is reached and the text is shown.
            if (this.boxTargetWidth > this.boxWidth) {
                this.boxWidth += this.growStep;
                if (this.boxWidth >= this.boxTargetWidth) {
                    this.boxWidth = this.boxTargetWidth;
                    this.textShown = true;
                    this.growStep = 20;
                }
                if (this.growStep <= 100) {
                    this.growStep += 25;
                    if (this.growStep > 100) {
                        this.growStep = 100;
                    }
                }
            }
        }
        // While showing, each button still below rowY moves up by half its remaining distance, at
        // least 1, and button i starts on frame i + 1, so the buttons arrive in a cascade; for
        // example a gap of 60 shrinks by 30, 15, 7 and so on.
        if (!this.hiding) {
            ++this.slideTicks;
            for (int i = 0; i < ScrollMenu.itemY.length; ++i) {
                if (ScrollMenu.itemY[i] > this.rowY) {
                    int step;
                    if ((step = ScrollMenu.itemY[i] - this.rowY >> 1) < 1) {
                        step = 1;
                    }
                    if (this.slideTicks > i) {
                        ScrollMenu.itemY[i] -= step;
                    }
                }
            }
            if (ScrollMenu.itemY[ScrollMenu.itemY.length - 1] <= this.rowY) {
                this.slideTicks = 0;
            }
        }
        else {
            // While hiding, each button still on screen moves down by half its distance to the
            // bottom plus 2, with the same stagger. When the last button is off screen the row
            // becomes invisible, and a confirmed selection whose readyAt has passed is performed.
            ++this.slideTicks;
            for (int i = 0; i < ScrollMenu.itemY.length; ++i) {
                if (ScrollMenu.itemY[i] < Game.screenHeight) {
                    int step;
                    if ((step = (Game.screenHeight - ScrollMenu.itemY[i] >> 1) + 2) < 1) {
                        step = 1;
                    }
                    if (this.slideTicks > i) {
                        ScrollMenu.itemY[i] += step;
                    }
                }
            }
            if (ScrollMenu.itemY[ScrollMenu.itemY.length - 1] >= Game.screenHeight) {
                this.slideTicks = 0;
                this.hiding = false;
                this.visible = false;
                this.message = "";
                MenuItem2 menuItem2;
                if (this.confirmed && this.selected >= 0 && (menuItem2 = (MenuItem2) this.items.get(this.selected)) != null && menuItem2.readyAt - Clock.now() <= 0L) {
                    menuItem2.perform();
                }
            }
        }
        // Halves each frame: 50, 25, 12, 6, 3, 1, 0.
        if (ScrollMenu.bounce != 0 && (ScrollMenu.bounce >>= 1) < 0) {
            ScrollMenu.bounce = 0;
        }
        if (this.isAnimating()) {
            return;
        }
        // The countdown runs only while actionDelay is positive, and at zero it acts only on a
        // selection inside the list, so -1 is ignored. A normal item starts a confirmed hide; a
        // keepOpen item is performed at once and the row stays open.
        if (this.actionDelay > 0 && --this.actionDelay == 0 && this.selected < this.keepOpen.length && this.selected >= 0) {
            if (!this.keepOpen[this.selected]) {
                this.hiding = true;
                this.confirmed = true;
                return;
            }
            MenuItem2 menuItem2;
            if (this.selected >= 0 && (menuItem2 = (MenuItem2) this.items.get(this.selected)) != null) {
                menuItem2.perform();
            }
        }
    }

    /**
     * Handles only action -1. When commandType is 53 it first plays hud effect 156 at the hud
     * position, then sends commandType, targetId and the selected index through NetManager,
     * narrowed to short, byte and byte.
     */
    public final void onAction(final int action, final Object param) {
        switch (action) {
            case -1: {
                if (this.commandType == 53) {
                    GameScreen.hud.playEffect(156, GameScreen.hud.x, GameScreen.hud.y);
                }
                NetManager.getInstance().sendSelection((short)this.commandType, (byte)this.targetId, (byte)this.selected);
                break;
            }
        }
    }

    public final void paintItem(final GameGraphics g, final int index, final int x, final int y, final Object item) {
    }

    /**
     * Drops the shared images and item positions and zeroes the shared scroll state; cinitclone
     * reloads the images, and open rebuilds itemY.
     */
    public static void clears() {
        ScrollMenu.itemY = null;
        ScrollMenu.scrollTarget = (ScrollMenu.scrollX = (ScrollMenu.maxScroll = (ScrollMenu.bounce = 0)));
        ScrollMenu.buttonImage = (ScrollMenu.buttonSelectedImage = null);
    }
}
