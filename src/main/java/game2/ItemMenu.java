/*
 * Shows a horizontal bar of buttons that rises from the bottom of the screen one button at a time.
 * The player moves a highlight with keys or drags, flings and taps the bar by touch, then the bar
 * slides back down and the chosen MenuItem is activated. open or layout prepares the items and
 * positions. Each frame, handleInput only sets targets and flags (scrollTarget, flingVel,
 * pendingAnim, returning), update turns them into motion and the final activation, and draw paints
 * the result. An optional message panel widens above the bar and shows its wrapped text once fully
 * open. Scroll and button positions are static, so all instances share them.
 */
package game2;

import game2.code.main.AppMain;
import javax.microedition.lcdui.Image;

public final class ItemMenu implements Listener
{
    private static Image normalBg;
    /**
     * Current y of each button, one per item. layout sets it to screenHeight so buttons start
     * below the screen; update moves it toward posY on the way in and back to screenHeight on the
     * way out.
     */
    private static int[] itemY;
    /**
     * Horizontal scroll the bar is heading for; draw uses scrollPos, which update eases toward
     * this value.
     */
    private static int scrollTarget;
    /**
     * Horizontal scroll applied in draw. During a drag it follows the finger directly and can pass
     * 0 or maxScroll; after release the spring in update pulls it back.
     */
    private static int scrollPos;
    /**
     * Total strip width minus screen width, floored at 0; e.g. 6 items of 62 on a 240-wide screen
     * gives 372 - 240 = 132.
     */
    private static int maxScroll;
    /**
     * Starts at 50 in layout and is halved every update, reaching 0 after six frames (50, 25, 12,
     * 6, 3, 1, 0).
     */
    private static int nudge;
    private static Image selectedBg;
    public boolean active;
    private ObjectList items;
    private MenuItem selectItem = new MenuItem("Chọn", 0);
    private MenuItem closeItem;
    private boolean ready;
    public int selected;
    private boolean dismissed;
    private int subId;
    private String text;
    private String[] textLines;
    private int textHeight;
    /**
     * Current width of the message panel. open resets it to 10 and update grows it to textWidth,
     * so the panel widens before its text appears.
     */
    private int textY;
    /**
     * Final panel width: text width plus 20, cut to screenWidth - 30 when that exceeds screenWidth
     * - 20.
     */
    private int textWidth;
    private int textSpeed;
    /**
     * Set once the panel reaches full width; the text lines are drawn only after that.
     */
    private boolean textShown;
    /**
     * Frames since the current slide began. Button i moves only once this exceeds i, so the
     * buttons start one frame apart.
     */
    private int settleTimer;
    /**
     * Width of the touch area for the strip: the strip width minus 1, at most screenWidth - 2.
     */
    private int maxX;
    /**
     * Updates the pointer has been held since the drag started.
     */
    private int dragFrames;
    /**
     * Pointer x where the drag began, or -1000 once a hold or tap has chosen an item, so the
     * origin checks no longer match.
     */
    private int dragOrigin;
    /**
     * Last three pointer x samples, newest first, used for the per-frame delta and the swipe
     * speed.
     */
    private int[] dragHistory;
    private boolean dragging;
    /**
     * True when the touch began while a fling was running; such a touch stops the fling and is not
     * treated as a tap or a hold selection.
     */
    private boolean dragLocked;
    /**
     * Countdown of updates before acting on selected. handleInput sets it to 1, 2 or 10, and
     * update acts when it drops to 0.
     */
    private int pendingAnim;
    /**
     * Fling speed in hundredths of a pixel per frame; update adds flingVel / 100 to scrollTarget.
     */
    private int flingVel;
    /**
     * Set when the choice should be activated once the bar finishes sliding out.
     */
    private boolean pendingSelect;
    private boolean bouncing;
    /**
     * springSpeed keeps only its low four bits between frames, carrying the fractional sixteenths
     * of the spring step.
     */
    private int springForce;
    private int springSpeed;
    /**
     * True while the bar slides down; cleared when the bar has left the screen or on hide.
     */
    private boolean returning;
    private boolean[] itemDone;
    private int itemWidth;
    private int itemHeight;
    /**
     * Left edge of the first button: the strip is centred on screen, but never placed left of 1
     * when it is wider than the screen.
     */
    private int startX;
    private int posY;
    /**
     * Sent with subId and the selection in onEvent.
     */
    private int actionCode;
    /**
     * -1 means no icon beside the message panel.
     */
    private int iconId;

    /**
     * Registers class id 18 and loads the two button images when the class is first initialised.
     */
    static
    {
        Static.regClass(18);
        init();
    }

    public static void init()
    {
        normalBg = AppMain.loadImage("/mainImage/btB_0.png");
        selectedBg = AppMain.loadImage("/mainImage/btB_1.png");
    }

    public ItemMenu()
    {
        new MenuItem("Đóng", 0, AppMain.screenWidth - 71, AppMain.screenHeight - MenuItem.height + 1);
        this.closeItem = null;
        this.dismissed = false;
        this.text = "";
        this.textSpeed = 1;
        this.dragHistory = new int[3];
    }

    /**
     * Stores the request details, lays out the items and, when text is not empty, sizes the panel.
     * The text is wrapped at textWidth - 40, and the panel is 80 high unless there are five or
     * more lines, in which case it is lines * lineHeight + 20.
     */
    public final void open(ObjectList items, int subId, int actionCode, String text, int iconId)
    {
        this.dismissed = false;
        this.subId = subId;
        this.iconId = iconId;
        this.actionCode = actionCode;
        this.text = text;
        layout(items);

        if (!this.text.equals(""))
        {
            textShown = false;
            textWidth = Fonts2.textFont.stringWidth(this.text) + 20;

            if (textWidth > AppMain.screenWidth - 20)
            {
                textWidth = AppMain.screenWidth - 30;
            }

            if (textWidth < AppMain.screenLeft)
            {
                textWidth = AppMain.screenLeft + 20;
            }

            textY = 10;
            textLines = Fonts2.textFont.wrap(this.text, textWidth - 40);
            textHeight = 80;

            if (textLines.length >= 5)
            {
                textHeight = textLines.length * Fonts2.textFont.lineHeight() + 20;
            }
        }
    }

    /**
     * Resets the slide and choice state and places the buttons below the screen, ready to rise.
     * Does nothing while the bar is active, so a second call cannot restart a bar already on
     * screen. An empty list leaves the bar inactive and keeps the previous items.
     */
    public final void layout(ObjectList items)
    {
        if (active)
        {
            return;
        }

        returning = false;
        pendingSelect = false;
        bouncing = false;
        settleTimer = 0;
        MenuController.refresh();
        itemDone = new boolean[items.size()];
        int i = 0;
        int width;

        for (; i < itemDone.length; ++i)
        {
            itemDone[i] = false;
        }

        ready = false;

        if (items.size() == 0)
        {
            return;
        }

        this.items = items;
        itemWidth = 62;
        itemHeight = 60;
        i = 0;

        for (; i < items.size(); ++i)
        {
            MenuItem menuItem = (MenuItem)items.get(i);
            
            // Labels wider than 54 pixels are split into lines of at most 47, which draw stacks;
            // other labels keep whatever lines already holds.
            if ((width = Fonts.smallFont.stringWidth(menuItem.label)) > itemWidth - 8)
            {
                menuItem.lines = Fonts.smallFont.splitLines(menuItem.label, itemWidth - 15);
            }
        }

        itemY = new int[items.size()];
        // e.g. 3 items on a 240-wide screen give (240 - 186) / 2 = 27; 6 items give a negative
        // value, so the strip starts at 1.
        startX = (AppMain.screenWidth - items.size() * itemWidth) / 2;

        if (startX < 1)
        {
            startX = 1;
        }
        // With itemHeight 60 the resting y works out to screenHeight - 59, or screenHeight - 62 in
        // compact layout.
        posY = AppMain.screenHeight - itemHeight - 15 - 1;

        if (AppMain.compactLayout)
        {
            posY -= 3;
        }
        posY += 17;
        width = 0;

        for (; width < itemY.length; ++width)
        {
            itemY[width] = AppMain.screenHeight;
        }

        active = true;
        this.selected = 0;
        maxScroll = this.items.size() * itemWidth - AppMain.screenWidth;

        if (maxScroll < 0)
        {
            maxScroll = 0;
        }
        scrollTarget = 0;
        scrollPos = 0;
        nudge = 50;
        maxX = items.size() * itemWidth - 1;

        if (maxX > AppMain.screenWidth - 2)
        {
            maxX = AppMain.screenWidth - 2;
        }

        // In compact layout nothing is highlighted until the player moves or taps.
        if (AppMain.compactLayout)
        {
            this.selected = -1;
        }
    }

    // True while the buttons are still sliding in or out.
    private boolean isOutOfView()
    {
        // Only the last button is tested, because the stagger makes it the last to arrive and the
        // last to leave.
        if ((!returning && itemY[itemY.length - 1] > posY) || (returning && itemY[itemY.length - 1] < AppMain.screenHeight))
        {
            return true;
        }
        return false;
    }

    /**
     * Reads one frame of key and pointer state and turns it into selection changes, scroll targets
     * or a pending activation. It ignores everything while inactive or while the bar is still
     * moving in or out, and it consumes keys and pointer at the end.
     */
    public final void handleInput()
    {
        if (!active)
        {
            return;
        }

        if (isOutOfView())
        {
            return;
        }
        boolean moved = false;

        // Keys 2 or 4 step the selection down and keys 8 or 6 step it up, both wrapping around.
        // Key 5 schedules activation two updates later, key 12 runs the select item's action or
        // schedules activation, and key 13 starts sliding the bar away.
        if (!AppMain.keys[2] && !AppMain.keys[4])
        {
            if (!AppMain.keys[8] && !AppMain.keys[6])
            {
                if (AppMain.keys[5])
                {
                    this.pendingAnim = 2;
                }
                else
                {
                    if (AppMain.keys[12])
                    {
                        if (isOutOfView())
                        {
                            return;
                        }

                        if (this.selectItem.actionId > 0)
                        {
                            onEvent(this.selectItem.actionId, this.selectItem.actionArg);
                        }
                        else
                        {
                            this.pendingAnim = 2;
                        }
                        MenuController.refresh();
                    }
                    else if (AppMain.keys[13])
                    {
                        if (isOutOfView())
                        {
                            return;
                        }

                        if (!bouncing)
                        {
                            bouncing = true;
                        }
                        returning = true;
                        MenuController.refresh();
                    }
                }
            }
            else
            {
                moved = true;
                this.selected++;

                if (this.selected > this.items.size() - 1)
                {
                    this.selected = 0;
                }
            }
        }
        else
        {
            moved = true;
            this.selected--;

            if (this.selected < 0)
            {
                this.selected = this.items.size() - 1;
            }
        }

        if (moved)
        {
            // Scrolls so the selected button's right edge sits at mid-screen; e.g. itemWidth 62,
            // screenWidth 240, selected 3 gives 186 + 62 - 120 = 128, within maxScroll 132.
            scrollTarget = this.selected * itemWidth + itemWidth - AppMain.screenWidth / 2;

            if (scrollTarget > maxScroll)
            {
                scrollTarget = maxScroll;
            }

            if (scrollTarget < 0)
            {
                scrollTarget = 0;
            }

            // At either end of the list the scroll jumps at once instead of easing, so wrapping
            // from last to first does not slide across the whole strip.
            if (this.selected == this.items.size() - 1 || this.selected == 0)
            {
                scrollPos = scrollTarget;
            }
        }

        // A press outside the strip while no drag is running dismisses the bar without choosing
        // anything.
        if (AppMain.pointerPressed[0] && !AppMain.hitTest(startX, posY, maxX, itemHeight, 0) && !dragging)
        {
            if (isOutOfView())
            {
                return;
            }
            dragOrigin = 0;
            dragFrames = 0;
            dragging = false;
            AppMain.resetPointer();
            returning = true;
            bouncing = true;
            MenuController.refresh();
            return;
        }
        if (AppMain.pointerHeld[0])
        {
            // A new touch inside the strip starts a drag. The history is filled with the current x
            // so the first delta is 0, and any running fling is stopped.
            if (!dragging && AppMain.hitTest(startX, posY, maxX, itemHeight, 0))
            {
                for (int x = 0; x < dragHistory.length; ++x)
                {
                    dragHistory[x] = AppMain.pointerX[0];
                }

                dragOrigin = AppMain.pointerX[0];
                dragging = true;
                dragLocked = flingVel != 0;
                flingVel = 0;
            }
            else if (dragging)
            {
                ++dragFrames;

                // Holding still for more than five frames picks the button under the finger; e.g.
                // scrollTarget 40, startX 1, pointer x 100 gives (40 + 100 - 1) / 62 = 2.
                if (dragFrames > 5 && (dragOrigin == AppMain.pointerX[0] && !dragLocked))
                {
                    dragOrigin = -1000;
                    this.selected = (scrollTarget + AppMain.pointerX[0] - startX) / itemWidth;
                }
                int delta;

                // Any movement since the last sample drops the highlight, so a moving drag does
                // not keep one.
                if ((delta = AppMain.pointerX[0] - dragHistory[0]) != 0 && this.selected != -1)
                {
                    this.selected = -1;
                }

                for (int adj = dragHistory.length - 1; adj > 0; --adj)
                {
                    dragHistory[adj] = dragHistory[adj - 1];
                }
                dragHistory[0] = AppMain.pointerX[0];
                scrollTarget -= delta;

                if (scrollTarget < 0)
                {
                    scrollTarget = 0;
                }

                if (scrollTarget > maxScroll)
                {
                    scrollTarget = maxScroll;
                }

                // Dragging past either end moves at half speed.
                if (scrollPos < 0 || scrollPos > maxScroll)
                {
                    delta /= 2;
                }
                scrollPos -= delta;
            }
        }

        // On release, a short tap selects and activates after 10 updates, and a hold that already
        // selected activates on the next update. A plain drag either snaps back from past an end
        // or starts a fling.
        if (AppMain.pointerPressed[0] && dragging)
        {
            int releaseDelta = AppMain.pointerX[0] - dragHistory[0];
            AppMain.pointerPressed[0] = false;

            // A tap stays under 20 pixels from both the last sample and the drag origin; the
            // scroll stops where it is.
            if (Trig.abs(releaseDelta) < 20 && Trig.abs(AppMain.pointerX[0] - dragOrigin) < 20 && !dragLocked)
            {
                flingVel = 0;
                scrollTarget = scrollPos;
                dragOrigin = -1000;
                this.selected = (scrollTarget + AppMain.pointerX[0] - startX) / itemWidth;
                dragFrames = 0;
                pendingAnim = 10;
            }
            else if (this.selected != -1 && dragFrames > 5)
            {
                dragFrames = 0;
                pendingAnim = 1;
            }
            else if (this.selected == -1 && !dragLocked)
            {
                if (scrollPos < 0)
                {
                    scrollTarget = 0;
                }
                else if (scrollPos > maxScroll)
                {
                    scrollTarget = maxScroll;
                }
                else
                {
                    int swipe;

                    // swipe sums the last three sample deltas. Only a total beyond plus or minus
                    // 10 flings, with velocity plus or minus 1000, which is 10 pixels on the first
                    // frame.
                    if ((swipe = AppMain.pointerX[0] - dragHistory[0] + (dragHistory[0] - dragHistory[1]) + (dragHistory[1] - dragHistory[2])) > 10)
                    {
                        swipe = 10;
                    }
                    else if (swipe < -10)
                    {
                        swipe = -10;
                    }
                    else
                    {
                        swipe = 0;
                    }
                    flingVel = -swipe * 100;
                }
            }
            dragging = false;
            dragFrames = 0;
            AppMain.pointerPressed[0] = false;
        }
        AppMain.consumeKeys();
        AppMain.consumePointer();
    }

    /**
     * Draws every button shifted left by scrollPos, the selected one on the second background with
     * its label one pixel right and down. The message panel is then drawn on top without the
     * scroll.
     */
    public final void draw(Graphics g)
    {
        // Clears any translation left by earlier drawing so the positions below are absolute.
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        g.translate(-scrollPos, 0);
        int index = 0;

        for (; index < this.items.size(); ++index)
        {
            if (index == this.selected)
            {
                g.drawImage(selectedBg, startX + index * itemWidth + 1, itemY[index] + 1, 0);
            }
            else
            {
                g.drawImage(normalBg, startX + index * itemWidth + 1, itemY[index] + 1, 0);
            }
            MenuItem item = (MenuItem)items.get(index);
            String[] lines;

            if ((lines = ((MenuItem)items.get(index)).lines) == null)
            {
                lines = new String[] { ((MenuItem)items.get(index)).label };
            }

            // The label block is centred in the button; e.g. one line gives (60 - 14) / 2 + 1 + 10
            // = 34, and after subtracting lineOffset 5 and 2 the line is drawn at itemY + 27.
            int baseY = itemY[index] + (itemHeight - lines.length * 14) / 2 + 1 + (lines.length == 3 ? lines.length << 2 : 10);
            int lineOffset = 4;

            if (lines.length == 1)
            {
                lineOffset = 5;
            }
            int shift = 0;
            int secondsLeft = 0;

            // A running cooldown appends the remaining count (difference divided by 1000,
            // truncated) to the last line in bigFont; under 1000 left shows no number.
            if (item.cooldownEnd - Clock.now() > 0L)
            {
                secondsLeft = (int)((item.cooldownEnd - Clock.now()) / 1000L);
            }
            int line;

            for (line = 0; line < lines.length; ++line)
            {
                if (index == this.selected)
                {
                    shift = 1;
                }

                if (secondsLeft > 0)
                {
                    if (line == lines.length - 1)
                    {
                        Fonts.bigFont.drawString(g, lines[line] + " " + secondsLeft, startX + index * itemWidth + itemWidth / 2 + shift, baseY + line * 14 - lineOffset - (lines.length << 1) + shift, 2, false);
                    }
                    else
                    {
                        Fonts.bigFont.drawString(g, lines[line], startX + index * itemWidth + itemWidth / 2 + shift, baseY + line * 14 - lineOffset - (lines.length << 1) + shift, 2, false);
                    }
                }
                else
                {
                    Fonts2.labelFont.drawString(g, lines[line], startX + index * itemWidth + itemWidth / 2 + shift, baseY + line * 14 - lineOffset - (lines.length << 1) + shift, 2, false);
                }
            }
        }
        g.translate(-g.getTranslateX(), -g.getTranslateY());

        if (!this.text.equals(""))
        {
            drawTextBox(g);
        }
    }

    /**
     * Draws the optional icon and the message panel, which is centred horizontally on screenLeft
     * with width textY above the bar. The text is vertically centred and drawn only once the panel
     * has finished widening.
     */
    private void drawTextBox(Graphics g)
    {
        AppMain.prepareOverlay(g);
        g.setClip(0, 0, AppMain.screenWidth, AppMain.screenHeight);
        // e.g. textHeight 80 puts boxY 138 pixels above the screen bottom, and the panel frame
        // starts 5 above that.
        int boxY = AppMain.screenHeight - this.textHeight - 58;
        ImageRef icon;

        if (this.iconId != -1 && (icon = ImageCatalog.find((short)this.iconId)) != null && icon.image != null)
        {
            g.drawImage(icon.image, AppMain.screenLeft + this.textY / 2 + 10, boxY, 40);
        }
        UiDrawing.drawPanel(g, AppMain.screenLeft - this.textY / 2, boxY - 5, this.textY, this.textHeight);

        if (this.textLines != null)
        {
            int lineHeight = Fonts2.textFont.lineHeight();
            int count = this.textLines.length;
            boxY += this.textHeight / 2 - count * lineHeight / 2 - 5;

            if (this.textShown)
            {
                for (int line = 0; line < count; ++line)
                {
                    Fonts2.textFont.drawString(g, this.textLines[line], AppMain.screenLeft, boxY, 2, false);
                    boxY += lineHeight;
                }
            }
        }
        AppMain.prepareOverlay(g);
    }

    /**
     * Removes the bar at once, without the slide-out animation and without activating anything.
     */
    public final void hide()
    {
        this.returning = false;
        this.active = false;
        this.text = "";
    }

    /**
     * Advances one frame: fling, scroll spring, panel widening, button slide in or out, and the
     * countdown that activates the selection. The end of the slide-out is where a pendingSelect
     * choice fires.
     */
    public final void update()
    {
        // Fling momentum decays by a tenth each frame.
        if (flingVel != 0 && !dragging)
        {
            // From 1000 the fling moves 10, 9, 8, 7 pixels and so on, stopping once flingVel drops
            // below 100. Inside the range scrollPos follows directly; at an end only the target is
            // clamped and the spring brings scrollPos in.
            scrollTarget += flingVel / 100;

            if (scrollTarget < 0)
            {
                scrollTarget = 0;
            }
            else if (scrollTarget > maxScroll)
            {
                scrollTarget = maxScroll;
            }
            else
            {
                scrollPos = scrollTarget;
            }
            flingVel = flingVel * 9 / 10;

            if (flingVel < 100 && flingVel > -100)
            {
                flingVel = 0;
            }
        }

        // Eases scrollPos toward scrollTarget in 1/16 fixed point.
        if (scrollPos != scrollTarget && !dragging)
        {
            // e.g. target 128 and pos 0 give force 512, pos moves 32 and the speed keeps 0; next
            // frame the gap of 96 moves 24, so each frame covers about a quarter of the gap.
            springForce = scrollTarget - scrollPos << 2;
            springSpeed += springForce;
            scrollPos += springSpeed >> 4;
            springSpeed &= 15;
        }

        // From textY 10 and speed 1 the widths go 11, 37, 88, 164, then grow by 100 per frame,
        // with the speed capped at 100.
        if (!this.text.equals("") && this.textY < this.textWidth)
        {
            this.textY += this.textSpeed;

            if (this.textY >= this.textWidth)
            {
                this.textY = this.textWidth;
                this.textShown = true;
                this.textSpeed = 20;
            }

            if (this.textSpeed <= 100)
            {
                this.textSpeed += 25;

                if (this.textSpeed > 100)
                {
                    this.textSpeed = 100;
                }
            }
        }

        if (!this.returning)
        {
            this.settleTimer++;

            for (int x = 0; x < itemY.length; ++x)
            {
                if (itemY[x] > posY)
                {
                    int step;

                    // Each button covers half its remaining distance, at least 1 pixel; from 59
                    // below rest the steps are 29, 15, 7, 4, 2, 1, 1.
                    if ((step = itemY[x] - posY >> 1) < 1)
                    {
                        step = 1;
                    }

                    if (this.settleTimer > x)
                    {
                        itemY[x] -= step;
                    }
                }
            }

            // When the last button has settled, the stagger timer restarts for the next slide.
            if (itemY[itemY.length - 1] <= posY)
            {
                this.settleTimer = 0;
            }
        }
        else
        {
            this.settleTimer++;
            int x = 0;

            for (; x < itemY.length; ++x)
            {
                if (itemY[x] < AppMain.screenHeight)
                {
                    int step;

                    // Going down, each step is half the distance left to screenHeight plus 2, so
                    // every button keeps moving and may pass screenHeight.
                    if ((step = (AppMain.screenHeight - itemY[x] >> 1) + 2) < 1)
                    {
                        step = 1;
                    }

                    if (this.settleTimer > x)
                    {
                        itemY[x] += step;
                    }
                }
            }

            // The bar is finished once the last button is off screen. A queued choice activates
            // now, but only if its cooldown has ended.
            if (itemY[itemY.length - 1] >= AppMain.screenHeight)
            {
                this.settleTimer = 0;
                this.returning = false;
                this.active = false;
                this.text = "";

                if (this.pendingSelect)
                {
                    MenuItem chosen;

                    if (this.selected >= 0 && (chosen = (MenuItem)items.get(this.selected)) != null && chosen.cooldownEnd - Clock.now() <= 0L)
                    {
                        chosen.activate();
                    }
                }
            }
        }

        if (nudge != 0)
        {
            if ((nudge >>= 1) < 0)
            {
                nudge = 0;
            }
        }

        if (isOutOfView())
        {
            return;
        }

        // When the countdown ends, a selection out of range such as -1 does nothing. Otherwise the
        // bar slides out and activates at the end, unless the item is marked in itemDone, which
        // activates it at once while the bar stays.
        if (pendingAnim > 0)
        {
            pendingAnim--;

            if (pendingAnim == 0)
            {
                if (this.selected >= this.itemDone.length || this.selected < 0)
                {
                    return;
                }

                if (!this.itemDone[this.selected])
                {
                    returning = true;
                    pendingSelect = true;
                    return;
                }
                MenuItem chosen;

                if (this.selected >= 0 && (chosen = (MenuItem)items.get(this.selected)) != null)
                {
                    chosen.activate();
                }
            }
        }
    }

    public final void onPaintEvent(Graphics g, int x, int y, int width, Object data)
    {
    }

    /**
     * Event -1 sends actionCode, subId and the selected index through NetworkHandler as short,
     * byte and byte; action 53 also opens dialog 156 first.
     */
    public final void onEvent(int event, Object data)
    {
        switch (event)
        {
            case -1:
                if (actionCode == 53)
                {
                    Assets.dialogs.show(156, Assets.dialogs.posX, Assets.dialogs.posY);
                }
                NetworkHandler.get().send((short) actionCode, (byte) subId, (byte) selected);
                break;
        }
    }

    /**
     * Drops the shared positions, scroll state and images; init must run again before another bar
     * is drawn.
     */
    public static void clears()
    {
        itemY = null;
        scrollTarget = 0;
        scrollPos = 0;
        maxScroll = 0;
        nudge = 0;
        normalBg = null;
        selectedBg = null;
    }
}
