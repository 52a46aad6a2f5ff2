/*
 * Shows a horizontal row of buttons that slides up from the bottom of the screen, can be scrolled
 * by keys or by touch drags and flings, and can show a text popup with an icon above it. show()
 * lays out the items and resets state. Each frame, update() reads keys and the pointer and sets
 * the selection, scroll target, fling velocity and actionDelay. animate() eases scrollPos toward
 * scrollTarget, grows the popup, slides the items in or out, and runs a command when actionDelay
 * reaches zero or after the slide-out. The scroll fields and item offsets are static, so all
 * instances share them.
 */
package game5;

import javax.microedition.lcdui.Image;

import game5.code.main.GameCore;

public final class ScrollMenu implements Handler
{
    /**
     * True from a successful show(list) until the slide-out ends or hidePopup() runs; while set,
     * update() works and further show(list) calls are ignored.
     */
    public boolean active;

    private ObjectList items;

    /**
     * An index into items, or -1 for no selection; touch mode starts at -1, and any drag movement
     * resets it to -1.
     */
    public int selectedIndex;

    private int iconId;

    private int startX;

    private int limitY;

    private int itemWidth;

    private int itemHeight;

    /**
     * Vertical position of each button; it starts at the screen height, moves up to limitY while
     * showing, and moves back down while animatingOut.
     */
    private static int[] itemOffsetsY;

    /**
     * Offset the row should settle at, always kept within 0..maxScroll by every writer in this
     * class.
     */
    private static int scrollTarget;

    /**
     * Offset the row is actually drawn at; it can pass the ends during a drag and is eased toward
     * scrollTarget in animate().
     */
    private static int scrollPos;

    /**
     * Row width minus screen width, floored at 0, so a row that fits the screen never scrolls.
     */
    private static int maxScroll;

    /**
     * Set to 50 by show() and halved each animate() call: 50, 25, 12, 6, 3, 1, 0.
     */
    private static int momentum;

    /**
     * Used by key 12: a positive actionId is passed to perform(), otherwise the current selection
     * is scheduled like key 5.
     */
    private MenuCommand defaultOption = new MenuCommand("Chọn", 0);

    private MenuCommand selectedOption;

    private static Image itemImage;

    private static Image selectedItemImage;

    private boolean dirty;

    private boolean dismissed;

    /**
     * actionId and actionParam are sent with the selected index by perform(-1); actionId 53 also
     * plays an effect.
     */
    private int actionId;

    private int actionParam;

    private String popupText;

    private String[] popupLines;

    private int popupBoxHeight;

    private int popupBoxWidth;

    /**
     * Width the popup box grows to, one animate() step at a time, starting from 10.
     */
    private int popupTargetWidth;

    /**
     * Growth per frame of the popup width; it rises by 25 each frame up to 100, and it is not
     * reset by show().
     */
    private int popupAnimSpeed;

    /**
     * Popup text is drawn only after the box has reached popupTargetWidth.
     */
    private boolean popupTextReady;

    /**
     * Frame counter that staggers the slide: item i moves only once the counter exceeds i, so
     * buttons follow one another by one frame.
     */
    private int idleCounter;

    /**
     * Width of the touch area starting at startX: row width minus 1, capped at screenWidth - 2.
     */
    private int dragLimit;

    /**
     * Frames the pointer has been held in the current drag; more than 5 without movement counts as
     * a long press.
     */
    private int dragFrames;

    /**
     * Pointer X where the drag began; -1000 marks that the press already picked an item, so
     * neither the long-press test nor the tap test on release can match again.
     */
    private int dragStartPos;

    /**
     * Last three pointer X samples, newest at index 0; used for the per-frame drag delta and the
     * fling speed.
     */
    private int[] dragHistory;

    private boolean dragging;

    /**
     * True when a press began during a fling; that touch only stops the fling and never selects.
     */
    private boolean dragLocked;

    /**
     * Frame countdown read in animate(); when it reaches 0, the selected item is triggered.
     */
    private int actionDelay;

    /**
     * Scroll speed in hundredths of a pixel per frame; animate() shrinks it by a tenth each frame.
     */
    private int flingVelocity;

    /**
     * Marks that the selected command should run once the slide-out has finished.
     */
    private boolean pendingSelect;

    private boolean scrollBack;

    /**
     * velocityRemainder holds the fractional part (four low bits) of the easing step, carried over
     * between frames.
     */
    private int velocityDelta;

    private int velocityRemainder;

    private boolean animatingOut;

    /**
     * Filled with false by show() and never set true in this class, so any selection goes through
     * the slide-out path in animate().
     */
    private boolean[] itemEnabled;

    static
    {
        // Registers class number 18 and loads the button images once when the class is loaded.
        game5.Static.regClass(18);
        cinitclone();
    }

    /**
     * Loads the normal and highlighted button images; clears() drops them, so this must run again
     * before drawing after a clear.
     */
    public static void cinitclone()
    {
        itemImage = GameCore.loadImage("/mainImage/btB_0.png");
        selectedItemImage = GameCore.loadImage("/mainImage/btB_1.png");
    }

    public ScrollMenu()
    {
        new MenuCommand("Đóng", 0, GameCore.screenWidth - 71, GameCore.screenHeight - MenuCommand.height + 1);
        selectedOption = null;
        dismissed = false;
        popupText = "";
        popupAnimSpeed = 1;
        dragHistory = new int[3];
    }

    /**
     * Stores the network action data and shows the list, then sizes the popup. The popup fields
     * are set even when show(list) returns early because the menu is active or the list is empty.
     */
    public final void show(ObjectList list, int param, int action, String text, int icon)
    {
        dismissed = false;
        actionParam = param;
        iconId = icon;
        actionId = action;
        popupText = text;
        show(list);

        if(!popupText.equals(""))
        {
            popupTextReady = false;
            // Width is text plus 20, clamped to screenWidth - 30 when it exceeds screenWidth - 20,
            // and at least centerX + 20; e.g. text 60 wide on a 240 screen gives 80, then 140.
            popupTargetWidth = Fonts.textFont.getWidth(popupText) + 20;

            if(popupTargetWidth > GameCore.screenWidth - 20)
            {
                popupTargetWidth = GameCore.screenWidth - 30;
            }

            if(popupTargetWidth < GameCore.centerX)
            {
                popupTargetWidth = GameCore.centerX + 20;
            }

            popupBoxWidth = 10;
            // Text wraps 40 pixels narrower than the box, e.g. at 100 for a 140 box.
            popupLines = Fonts.textFont.wrapText(popupText, popupTargetWidth - 40);
            // Fewer than five lines keep a fixed height of 80; five or more use lines × font
            // height + 20.
            popupBoxHeight = 80;

            if(popupLines.length >= 5)
            {
                popupBoxHeight = popupLines.length * Fonts.textFont.getHeight() + 20;
            }
        }
    }

    /**
     * Resets the animation and input flags first, so even an empty list leaves a zero-length
     * itemEnabled and an inactive menu.
     */
    public final void show(ObjectList list)
    {
        if(active)
        {
            return;
        }

        animatingOut = false;
        pendingSelect = false;
        scrollBack = false;
        idleCounter = 0;
        InputState.reset();
        itemEnabled = new boolean[list.size()];
        int index = 0;

        while(index < itemEnabled.length)
        {
            itemEnabled[index] = false;
            ++index;
        }

        dirty = false;

        if(list.size() == 0)
        {
            return;
        }

        items = list;
        MenuCommand command;

        // Buttons have a fixed size of 62×60.
        itemWidth = 62;
        itemHeight = 60;

        for(index = 0; index < list.size(); ++index)
        {
            command = (MenuCommand)list.elementAt(index);

            // captions too wide for a button are split into lines
            if(FontSet.measureFont.getWidth(command.caption) > itemWidth - 8)
            {
                command.lines = FontSet.measureFont.splitText(command.caption, itemWidth - 15);
            }
        }

        itemOffsetsY = new int[list.size()];
        // Centres the row: 3 items on a 240 screen give (240 - 186) / 2 = 27; 5 items (310 wide)
        // give a negative value, clamped to 1.
        startX = (GameCore.screenWidth - list.size() * itemWidth) / 2;

        if(startX < 1)
        {
            startX = 1;
        }

        // Resting Y works out to screenHeight - 59, or screenHeight - 62 in touch mode, e.g. 261
        // on a 320 screen.
        limitY = GameCore.screenHeight - itemHeight - 15 - 1;

        if(GameCore.touchMode)
        {
            limitY -= 3;
        }

        limitY += 17;
        index = 0;

        // items start below the screen and slide up
        while(index < itemOffsetsY.length)
        {
            itemOffsetsY[index] = GameCore.screenHeight;
            ++index;
        }

        active = true;
        selectedIndex = 0;
        // For example, 5 items on a 240 screen give 310 - 240 = 70.
        maxScroll = items.size() * itemWidth - GameCore.screenWidth;

        if(maxScroll < 0)
        {
            maxScroll = 0;
        }

        scrollTarget = 0;
        scrollPos = 0;
        momentum = 50;
        dragLimit = list.size() * itemWidth - 1;

        if(dragLimit > GameCore.screenWidth - 2)
        {
            dragLimit = GameCore.screenWidth - 2;
        }

        if(GameCore.touchMode)
        {
            // In touch mode nothing is highlighted until the user taps or long-presses.
            selectedIndex = -1;
        }
    }

    /**
     * True while the items are still sliding: on the way in until the last button reaches limitY,
     * and on the way out until it leaves the screen. The last button moves last, so it marks the
     * end of the whole animation; input and actions are ignored until then.
     */
    private boolean isOverscrolled()
    {
        if(!animatingOut && itemOffsetsY[itemOffsetsY.length - 1] > limitY || animatingOut && itemOffsetsY[itemOffsetsY.length - 1] < GameCore.screenHeight)
        {
            return true;
        }

        return false;
    }

    /**
     * Runs once per frame. Keys 2 and 4 step the selection back and keys 6 and 8 step it forward,
     * both wrapping at the ends. Key 5 schedules the selection, key 12 uses defaultOption and key
     * 13 starts the slide-out. Touch handling follows, then all key and pointer state is cleared.
     */
    public final void update()
    {
        if(!active)
        {
            return;
        }

        if(isOverscrolled())
        {
            return;
        }

        boolean moved = false;

        if(!GameCore.keyPressed[2] && !GameCore.keyPressed[4])
        {
            if(!GameCore.keyPressed[8] && !GameCore.keyPressed[6])
            {
                if(GameCore.keyPressed[5])
                {
                    actionDelay = 2;
                }
                else if(GameCore.keyPressed[12])
                {
                    if(isOverscrolled())
                    {
                        return;
                    }

                    if(defaultOption.actionId > 0)
                    {
                        perform(defaultOption.actionId, defaultOption.param);
                    }
                    else
                    {
                        actionDelay = 2;
                    }

                    InputState.reset();
                }
                else if(GameCore.keyPressed[13])
                {
                    if(isOverscrolled())
                    {
                        return;
                    }

                    if(!scrollBack)
                    {
                        scrollBack = true;
                    }

                    animatingOut = true;
                    InputState.reset();
                }
            }
            else
            {
                moved = true;
                ++selectedIndex;

                if(selectedIndex > items.size() - 1)
                {
                    selectedIndex = 0;
                }
            }
        }
        else
        {
            moved = true;
            --selectedIndex;

            if(selectedIndex < 0)
            {
                selectedIndex = items.size() - 1;
            }
        }

        if(moved)
        {
            // Puts the selected button's right edge at the screen centre: index 2 on a 240 screen
            // gives 2×62 + 62 - 120 = 66, which then passes the clamp against maxScroll 70.
            scrollTarget = selectedIndex * itemWidth + itemWidth - GameCore.screenWidth / 2;

            if(scrollTarget > maxScroll)
            {
                scrollTarget = maxScroll;
            }

            if(scrollTarget < 0)
            {
                scrollTarget = 0;
            }

            // At the first or last item the scroll jumps there, so a wrap-around does not ease
            // across the whole row.
            if(selectedIndex == items.size() - 1 || selectedIndex == 0)
            {
                scrollPos = scrollTarget;
            }
        }

        int delta;
        int fling;
        delta = 0;
        fling = 0;

        // a tap outside the menu closes it
        if(GameCore.pointerReleased[0] && !GameCore.isPointerInRect(startX, limitY, dragLimit, itemHeight, 0) && !dragging)
        {
            if(isOverscrolled())
            {
                return;
            }

            dragStartPos = 0;
            dragFrames = 0;
            dragging = false;
            GameCore.releasePointer();
            animatingOut = true;
            scrollBack = true;
            InputState.reset();
            return;
        }

        if(GameCore.pointerDown[0])
        {
            // A press that starts inside the row begins a drag; filling the history with the
            // current X makes the first delta 0.
            if(!dragging && GameCore.isPointerInRect(startX, limitY, dragLimit, itemHeight, 0))
            {
                for(int slot = 0; slot < dragHistory.length; ++slot)
                {
                    dragHistory[slot] = GameCore.pointerX[0];
                }

                dragStartPos = GameCore.pointerX[0];
                dragging = true;
                dragLocked = flingVelocity != 0;
                flingVelocity = 0;
            }
            else if(dragging)
            {
                ++dragFrames;

                // Long press: held more than 5 frames on the starting pixel selects the button
                // under the pointer, e.g. (66 + 100 - 1) / 62 = 2.
                if(dragFrames > 5 && dragStartPos == GameCore.pointerX[0] && !dragLocked)
                {
                    dragStartPos = -1000;
                    selectedIndex = (scrollPos + GameCore.pointerX[0] - startX) / itemWidth;
                }

                delta = GameCore.pointerX[0] - dragHistory[0];

                if(delta != 0 && selectedIndex != -1)
                {
                    selectedIndex = -1;
                }

                for(int slot = dragHistory.length - 1; slot > 0; --slot)
                {
                    dragHistory[slot] = dragHistory[slot - 1];
                }

                dragHistory[0] = GameCore.pointerX[0];
                // The target is clamped, but scrollPos is not, so the row can be pulled past its
                // ends; the release code or animate() brings it back.
                scrollTarget -= delta;

                if(scrollTarget < 0)
                {
                    scrollTarget = 0;
                }

                if(scrollTarget > maxScroll)
                {
                    scrollTarget = maxScroll;
                }

                // dragging past the ends moves at half speed
                if(scrollPos < 0 || scrollPos > maxScroll)
                {
                    delta /= 2;
                }

                scrollPos -= delta;
            }
        }

        if(GameCore.pointerReleased[0] && dragging)
        {
            delta = GameCore.pointerX[0] - dragHistory[0];
            GameCore.pointerReleased[0] = false;

            // A tap (under 20 px from both the last sample and the start) selects the button under
            // the pointer, syncs the target to the drawn position and fires after 10 frames.
            if(Geometry.abs(delta) < 20 && Geometry.abs(GameCore.pointerX[0] - dragStartPos) < 20 && !dragLocked)
            {
                flingVelocity = 0;
                scrollTarget = scrollPos;
                dragStartPos = -1000;
                selectedIndex = (scrollTarget + GameCore.pointerX[0] - startX) / itemWidth;
                dragFrames = 0;
                actionDelay = 10;
            }
            else if(selectedIndex != -1 && dragFrames > 5)
            {
                dragFrames = 0;
                actionDelay = 1;
            }
            else if(selectedIndex == -1 && !dragLocked)
            {
                if(scrollPos < 0)
                {
                    scrollTarget = 0;
                }
                else if(scrollPos > maxScroll)
                {
                    scrollTarget = maxScroll;
                }
                else
                {
                    // The three differences add up to pointerX - dragHistory[2]. Movement of 10 or
                    // less gives no fling; anything larger becomes ±10, i.e. a starting velocity
                    // of ∓1000 (10 px per frame) against the drag direction.
                    fling = GameCore.pointerX[0] - dragHistory[0] + (dragHistory[0] - dragHistory[1]) + (dragHistory[1] - dragHistory[2]);

                    if(fling > 10)
                    {
                        fling = 10;
                    }
                    else if(fling < -10)
                    {
                        fling = -10;
                    }
                    else
                    {
                        fling = 0;
                    }

                    flingVelocity = -fling * 100;
                }
            }

            dragging = false;
            dragFrames = 0;
            GameCore.pointerReleased[0] = false;
        }

        // Clearing input here makes each key press or pointer event count for one frame only.
        GameCore.clearKeys();
        GameCore.clearPointer();
    }

    public final void draw(GameGraphics graphics)
    {
        GameGraphics canvas = graphics;
        // Resets the translation to the origin, then shifts by -scrollPos, so buttons are placed
        // at startX + index × 62 + 1 in row coordinates.
        canvas.translate(-canvas.getTranslateX(), -canvas.getTranslateY());
        canvas.translate(-scrollPos, 0);
        int index = 0;

        while(index < items.size())
        {
            if(index == selectedIndex)
            {
                canvas.drawImage(selectedItemImage, startX + index * itemWidth + 1, itemOffsetsY[index] + 1, 0);
            }
            else
            {
                canvas.drawImage(itemImage, startX + index * itemWidth + 1, itemOffsetsY[index] + 1, 0);
            }

            MenuCommand command = (MenuCommand)items.elementAt(index);
            String[] lines = ((MenuCommand)items.elementAt(index)).lines;

            if(lines == null)
            {
                String[] single = new String[1];
                single[0] = ((MenuCommand)items.elementAt(index)).caption;
                lines = single;
            }

            // Vertically centres the caption lines at 14 px each; a single line gives offset + 23
            // + 1 + 10 = offset + 34, then minus 5 and minus 2 below, drawing at offset + 27.
            int textY = itemOffsetsY[index] + (itemHeight - lines.length * 14) / 2 + 1 + (lines.length == 3 ? lines.length << 2 : 10);
            int lineOffset = 4;

            if(lines.length == 1)
            {
                lineOffset = 5;
            }

            int shift = 0;
            int secondsLeft = 0;

            // remaining cooldown in seconds
            if(command.readyTime - Clock.now() > 0L)
            {
                // Integer division truncates, so 1500 ms shows 1 while 800 ms gives 0, and that
                // caption is drawn with the normal label font.
                secondsLeft = (int)((command.readyTime - Clock.now()) / 1000L);
            }

            int line = 0;

            while(line < lines.length)
            {
                if(index == selectedIndex)
                {
                    // The selected button's text moves 1 px right and down together with its
                    // highlighted image.
                    shift = 1;
                }

                if(secondsLeft > 0)
                {
                    if(line == lines.length - 1)
                    {
                        FontSet.timerFont.drawString(canvas, (new StringBuffer(String.valueOf(lines[line]))).append(" ").append(secondsLeft).toString(), startX + index * itemWidth + itemWidth / 2 + shift, textY + line * 14 - lineOffset - (lines.length << 1) + shift, 2, false);
                    }
                    else
                    {
                        FontSet.timerFont.drawString(canvas, lines[line], startX + index * itemWidth + itemWidth / 2 + shift, textY + line * 14 - lineOffset - (lines.length << 1) + shift, 2, false);
                    }
                }
                else
                {
                    Fonts.labelFont.drawString(canvas, lines[line], startX + index * itemWidth + itemWidth / 2 + shift, textY + line * 14 - lineOffset - (lines.length << 1) + shift, 2, false);
                }

                ++line;
            }

            ++index;
        }

        // The translation is reset again so the popup is drawn in screen coordinates, not scrolled
        // with the row.
        canvas.translate(-canvas.getTranslateX(), -canvas.getTranslateY());

        if(!popupText.equals(""))
        {
            drawPopup(canvas);
        }
    }

    private void drawPopup(GameGraphics graphics)
    {
        GameCore.resetClip(graphics);
        graphics.setClip(0, 0, GameCore.screenWidth, GameCore.screenHeight);
        // The box sits 58 px above the bottom; the icon is anchored 10 px right of the centred
        // box's right edge at the same Y.
        int boxY = GameCore.screenHeight - popupBoxHeight - 58;

        if(iconId != -1)
        {
            SpriteFrame icon = SpriteRegistry.getFrame((short)iconId);

            if(icon != null && icon.image != null)
            {
                graphics.drawImage(icon.image, GameCore.centerX + popupBoxWidth / 2 + 10, boxY, 40);
            }
        }

        PanelDrawer.drawPanel(graphics, GameCore.centerX - popupBoxWidth / 2, boxY - 5, popupBoxWidth, popupBoxHeight);

        if(popupLines != null)
        {
            int lineHeight = Fonts.textFont.getHeight();
            int lineCount = popupLines.length;
            // Centres the text block in the box: height 80 with 3 lines of 15 gives 40 - 22 - 5,
            // i.e. boxY + 13.
            int lineY = boxY + popupBoxHeight / 2 - lineCount * lineHeight / 2 - 5;

            if(popupTextReady)
            {
                for(int line = 0; line < lineCount; ++line)
                {
                    Fonts.textFont.drawString(graphics, popupLines[line], GameCore.centerX, lineY, 2, false);
                    lineY += lineHeight;
                }
            }
        }

        GameCore.resetClip(graphics);
    }

    /**
     * Closes at once, with no slide-out, and does not run a pending command.
     */
    public final void hidePopup()
    {
        animatingOut = false;
        active = false;
        popupText = "";
    }

    public final void animate()
    {
        int delta;

        if(flingVelocity != 0 && !dragging)
        {
            // While the target is within range the drawn position follows it directly; at an end
            // the target is clamped and the easing below brings scrollPos there.
            scrollTarget += flingVelocity / 100;

            if(scrollTarget < 0)
            {
                scrollTarget = 0;
            }
            else if(scrollTarget > maxScroll)
            {
                scrollTarget = maxScroll;
            }
            else
            {
                scrollPos = scrollTarget;
            }

            // Decays 1000 → 900 → 810 … and stops once the value falls below 100 in size.
            flingVelocity = flingVelocity * 9 / 10;

            if(flingVelocity < 100 && flingVelocity > -100)
            {
                flingVelocity = 0;
            }
        }

        // eases the scroll position towards the target in 1/16 steps
        if(scrollPos != scrollTarget && !dragging)
        {
            // The step is a quarter of the remaining distance with the fraction carried: from 0 to
            // 66 the sum is 264, so the position moves by 16 and keeps 8; next, 50 × 4 + 8 = 208
            // adds 13.
            delta = scrollTarget - scrollPos << 2;
            velocityDelta = delta;
            velocityRemainder += velocityDelta;
            scrollPos += velocityRemainder >> 4;
            velocityRemainder &= 15;
        }

        if(!popupText.equals(""))
        {
            if(popupBoxWidth < popupTargetWidth)
            {
                // Widths run 10 → 11 → 37 → 88 → 164, clamped to the target. The finishing frame
                // sets the speed to 20 and then adds 25 in the same call, so the next popup starts
                // growing by 45.
                popupBoxWidth += popupAnimSpeed;

                if(popupBoxWidth >= popupTargetWidth)
                {
                    popupBoxWidth = popupTargetWidth;
                    popupTextReady = true;
                    popupAnimSpeed = 20;
                }

                if(popupAnimSpeed <= 100)
                {
                    popupAnimSpeed += 25;

                    if(popupAnimSpeed > 100)
                    {
                        popupAnimSpeed = 100;
                    }
                }
            }
        }

        if(!animatingOut)
        {
            ++idleCounter;
            int index = 0;

            while(index < itemOffsetsY.length)
            {
                if(itemOffsetsY[index] > limitY)
                {
                    // Each button moves half of its remaining distance (at least 1): from 320 to a
                    // rest of 261 it moves by 29, then 15, and so on.
                    int step = itemOffsetsY[index] - limitY >> 1;

                    if(step < 1)
                    {
                        step = 1;
                    }

                    // items start moving one frame after another
                    if(idleCounter > index)
                    {
                        itemOffsetsY[index] -= step;
                    }
                }

                ++index;
            }

            if(itemOffsetsY[itemOffsetsY.length - 1] <= limitY)
            {
                // Resetting the counter once the last button arrives makes the slide-out stagger
                // start again from item 0.
                idleCounter = 0;
            }
        }
        else
        {
            ++idleCounter;
            int index = 0;

            while(index < itemOffsetsY.length)
            {
                if(itemOffsetsY[index] < GameCore.screenHeight)
                {
                    // Moving out uses half the distance to the bottom plus 2: 261 → 292 → 308 →
                    // 316 → 320 on a 320 screen.
                    int step = (GameCore.screenHeight - itemOffsetsY[index] >> 1) + 2;

                    if(step < 1)
                    {
                        step = 1;
                    }

                    if(idleCounter > index)
                    {
                        itemOffsetsY[index] += step;
                    }
                }

                ++index;
            }

            if(itemOffsetsY[itemOffsetsY.length - 1] >= GameCore.screenHeight)
            {
                idleCounter = 0;
                animatingOut = false;
                active = false;
                popupText = "";
                MenuCommand command;

                // The pending command runs only if an item is selected and its cooldown has
                // passed; otherwise the menu just closes.
                if(pendingSelect && selectedIndex >= 0 && (command = (MenuCommand)items.elementAt(selectedIndex)) != null && command.readyTime - Clock.now() <= 0L)
                {
                    command.execute();
                }
            }
        }

        if(momentum != 0)
        {
            momentum >>= 1;

            if(momentum < 0)
            {
                momentum = 0;
            }
        }

        if(isOverscrolled())
        {
            return;
        }

        if(actionDelay > 0)
        {
            --actionDelay;

            // A scheduled action fires only on the frame the countdown reaches 0 and only for a
            // valid index.
            if(actionDelay != 0 || selectedIndex >= itemEnabled.length || selectedIndex < 0)
            {
                return;
            }

            // Disabled items close the menu first; the command then runs from the slide-out branch
            // above.
            if(!itemEnabled[selectedIndex])
            {
                animatingOut = true;
                pendingSelect = true;
                return;
            }

            MenuCommand command;

            if(selectedIndex >= 0 && (command = (MenuCommand)items.elementAt(selectedIndex)) != null)
            {
                command.execute();
            }
        }
    }

    /**
     * Handler callback. Only action -1 does anything: it sends actionId, actionParam and the
     * selected index, narrowed to short, byte and byte.
     */
    public final void perform(int action, Object param)
    {
        switch(action)
        {
            case -1:
                if(actionId == 53)
                {
                    Palette.player.playEffect(156, Palette.player.posX, Palette.player.posY);
                }

                Network.getInstance().sendMenuChoice((short)actionId, (byte)actionParam, (byte)selectedIndex);
                break;
        }
    }

    public final void paint(GameGraphics graphics, int x, int y, int anchor, Object param)
    {
    }

    /**
     * Releases the shared layout state and both images; cinitclone() must run before the menu is
     * drawn again.
     */
    public static void clears()
    {
        itemOffsetsY = null;
        scrollTarget = 0;
        scrollPos = 0;
        maxScroll = 0;
        momentum = 0;
        itemImage = null;
        selectedItemImage = null;
    }
}
