/*
 * Runs a modal dialog in two modes chosen by choiceMode. In message mode, showMessage lays out one
 * truncated text line above a focused header field with an OK command. In choice mode, setChoices
 * lays out one labelled text field per choice, as a scrolling list when there are more than three.
 * update, draw and onKey each branch on choiceMode, and selectedIndex tracks the one field that
 * receives keys. onCommand action 1 sends both codes and every field's text in a packet with id
 * -31, and action 0 just closes the dialog.
 */
package game5;

import game5.code.main.GameCore;

public final class ChoiceScreen extends BaseScreen
{

    /**
     * Starts in message layout: the header sits 76 px above the bottom edge and is focused so it
     * takes key input before any setup call.
     */
    public ChoiceScreen()
    {
        resized = false;
        scrollView = new Scroller();
        header = new ListItem();
        header.height = 25;
        header.y = GameCore.screenHeight - 76;
        header.focused = true;
    }

    public void onAttach()
    {
    }

    /**
     * Choice mode handles touch buttons, scroller presses, up/down selection and item focus, and
     * uses base update only on key devices; message mode updates the header, runs base update and
     * closes when a touch lands off the panel.
     */
    public void update()
    {
        if(!choiceMode)
        {
            header.update();
        } else
        {
            if(GameCore.touchScreen)
            {
                if(isPressed(secondaryButton))
                {
                    // Clearing the pointer flag consumes the release, so a later check in the same
                    // frame cannot fire a second button.
                    GameCore.pointerUp[0] = false;
                    if(secondaryButton != null)
                        secondaryButton.click();
                }
                if(isPressed(primaryButton))
                {
                    GameCore.pointerUp[0] = false;
                    if(primaryButton != null)
                        primaryButton.click();
                }
            }
            scrollView.update();
            // pressedIndex is -1 when no row is pressed; touching a row selects it, and a press
            // inside the list area opens that row for editing.
            if(scrollView.pressedIndex != -1 && scrollable)
            {
                selectedIndex = (byte)scrollView.pressedIndex;
                // This rectangle matches the scroll area drawn in draw: 30 px below the panel top
                // and 60 px shorter than the panel.
                if(GameCore.pointerDown[0] && GameCore.isPointerInRect(left, top + 30, width, height - 60, 0))
                {
                    items[scrollView.pressedIndex].beginEdit();
                    GameCore.pointerDown[0] = false;
                }
            }
            // Key 2 moves the selection up and wraps: with 5 items, index 0 becomes 4, and the
            // scroller goes to 4 * rowHeight, which is 200 with the touch row height of 50.
            if(GameCore.isKeyPressed(2))
            {
                selectedIndex--;
                if(selectedIndex < 0)
                    selectedIndex = (byte)(items.length - 1);
                scrollView.scrollTo(selectedIndex * rowHeight);
                activeInputMode = items[selectedIndex].inputMode;
            }
            // Key 8 moves down and wraps from the last index back to 0.
            if(GameCore.isKeyPressed(8))
            {
                selectedIndex++;
                if(selectedIndex > items.length - 1)
                    selectedIndex = 0;
                scrollView.scrollTo(selectedIndex * rowHeight);
                activeInputMode = items[selectedIndex].inputMode;
            }
            // Here only the selected item is updated and every other item loses focus, so exactly
            // one field handles input.
            if(scrollable || !GameCore.touchScreen)
            {
                for(int i = 0; i < items.length; i++)
                    if(i == selectedIndex)
                    {
                        items[i].focused = true;
                        items[i].update();
                    } else
                    {
                        items[i].focused = false;
                    }

            }
            // In a short touch list, every item updates itself and the focused one becomes the
            // selection; if several report focus, the highest index wins.
            if(!scrollable && GameCore.touchScreen)
            {
                for(int i = 0; i < items.length; i++)
                {
                    items[i].update();
                    if(items[i].focused)
                        selectedIndex = (byte)i;
                }

            }
            scrollView.finishUpdate();
            if(!GameCore.touchScreen)
                super.update();
        }
        if(!choiceMode)
        {
            super.update();
            // A touch press outside this rectangle, which starts at the panel's left edge 110 px
            // above the bottom and is 69 px tall, closes the dialog and consumes the press.
            if(GameCore.touchScreen && GameCore.pointerDown[0] && !GameCore.isPointerInRect(GameCore.centerX - width / 2, GameCore.screenHeight - 110, width, 69, 0))
            {
                GameCore.closeDialog();
                GameCore.pointerDown[0] = false;
            }
        }
    }

    /**
     * Switches to message mode; the passed button is relabelled and becomes the confirm command.
     */
    public void showMessage(String mess, Button button, int i, boolean handle_events)
    {
        resized = true;
        cancelCommand = null;
        header.setText("");
        header.setInputType(1);
        message = mess;
        mainButton = button;
        mainButton.label = "OK";
        // On key devices a cancel command with action 0 is added, and onCommand turns that action
        // into closeDialog.
        if(!GameCore.touchScreen)
            cancelCommand = new Button("\u0110\u00f3ng", this, 0);
        confirmCommand = mainButton;
        activeInputMode = header.inputMode;
        choiceMode = false;
        // The panel is the message width plus 100 px of padding.
        width = TextMetrics.defaultFont.getWidth(message) + 100;
        if(width > GameCore.screenWidth)
        {
            // Cut the message off with "..." once it no longer fits the screen
            String tmp = "";
            width = TextMetrics.defaultFont.getWidth(message) + 30;
            // Grows a prefix one character at a time until it is at least screenWidth - 50 wide,
            // then adds an ellipsis. On a 240 px screen it stops at the first prefix of 190 px or
            // more, and the panel becomes the shortened text plus 30.
            for(int z = 0; z < message.length() - 1; z++)
            {
                tmp = (new StringBuffer(String.valueOf(tmp))).append(message.substring(z, z + 1)).toString();
                if(TextMetrics.defaultFont.getWidth(tmp) < GameCore.screenWidth - 50)
                    continue;
                message = (new StringBuffer(String.valueOf(tmp))).append("...").toString();
                width = TextMetrics.defaultFont.getWidth(message) + 30;
                break;
            }

        } else
        if(!resized)
            width = GameCore.screenWidth - 30;
        if(header != null)
        {
            header.y = GameCore.screenHeight - 76;
            header.focused = true;
            // A floor of 110 keeps the centred header at least 70 px wide.
            if(width < 110)
                width = 110;
            header.width = width - 40;
            header.x = GameCore.centerX - header.width / 2;
        }
        refresh();
    }

    /**
     * Switches to choice mode; the drawn title takes the button argument, while the title argument
     * labels the primary button. ext needs at least one entry per choice.
     */
    public void setChoices(String choices[], String title, byte ext[], boolean disableCloseButton, int primaryEvent, int extraButtonEvent, String button, String message)
    {
        header = null;
        items = null;
        this.title = button;
        // The codes are narrowed to short because onCommand writes them with writeShort.
        primaryCode = (short)primaryEvent;
        secondaryCode = (short)extraButtonEvent;
        resized = false;
        listOffset = 15;
        // topOffset reserves room for the on-screen buttons and is set only on touch devices.
        if(GameCore.touchScreen)
            topOffset = Button.buttonHeight + 5;
        width = GameCore.screenWidth - 30;
        if(width > 140)
            width = 140;
        width = 170;
        labels = choices;
        items = new ListItem[choices.length];
        if(items.length > 3)
            scrollable = true;
        choiceMode = true;
        if(scrollable)
        {
            width = GameCore.screenWidth / 4 * 3;
            // Height starts at four fifths of the screen (<< 2 multiplies by 4) and is clamped to
            // 210..280. A 320 px screen gives 64 << 2 = 256, and a 240 px screen gives 192, raised
            // to 210.
            height = GameCore.screenHeight / 5 << 2;
            width = GameCore.screenWidth - 30;
            if(width > 140)
                width = 140;
            if(height < 210)
                height = 210;
            else
            if(height > 280)
                height = 280;
            if(height < 210)
                height = 210;
            else
            if(height > 280)
                height = 280;
            width = 170;
            // The panel is centred but kept at least 20 px from the top, and compact layouts pin
            // it to 0.
            left = GameCore.screenWidth / 2 - width / 2;
            top = GameCore.screenHeight / 2 - height / 2;
            if(top < 20)
                top = 20;
            if(GameCore.compactLayout)
                top = 0;
        } else
        {
            // A short list sizes itself to its rows, and top is lifted by half a button height so
            // the buttons below still fit.
            int ih = ListItem.getItemHeight() + (GameCore.touchScreen ? 18 : 25);
            height = ih * choices.length + GameCore.topMargin;
            height += topOffset;
            left = GameCore.centerX - width / 2;
            top = GameCore.screenHeight / 2 - height / 2 - Button.buttonHeight / 2;
        }
        for(int i = 0; i < items.length; i++)
        {
            // Each field sits below the previous one by item height + 18, offset by listOffset and
            // topMargin, which leaves space above it for the label drawn 12 px higher.
            items[i] = new ListItem(left + 10, top + 8 + (ListItem.getItemHeight() + 18) * i + listOffset + GameCore.topMargin, width - 20, Metrics.fontHeight + (GameCore.touchScreen ? 8 : 2));
            items[i].setText("");
            items[i].setInputType(ext[i]);
        }

        // Action 1 submits and action 0 closes. Touch devices draw both buttons under the panel's
        // left and right edges, while key devices use them as soft commands.
        primaryButton = new Button(title, this, 1);
        if(GameCore.touchScreen)
            primaryButton.setPosition(left, top + height + 2);
        else
            confirmCommand = primaryButton;
        secondaryButton = new Button("", this, 0);
        if(GameCore.touchScreen)
        {
            secondaryButton.label = Images.closeLabel;
            secondaryButton.setPosition(left + width - Button.buttonWidth, top + height + 2);
        } else
        {
            secondaryButton.setSoftKeyPosition(0, GameCore.screenHeight - 20);
        }
        selectedIndex = 0;
        titleWidth = FontSet.mainFont.getWidth(this.title);
        // rowHeight sets the scroller's row size and the scrollTo offsets: 50 on touch, 40 on
        // keys.
        rowHeight = 50;
        if(!GameCore.touchScreen)
        {
            rowHeight = 40;
            cancelCommand = secondaryButton;
            cancelCommand.label = Images.closeLabel;
            // Key devices focus the first field at once, because update only changes focus after a
            // key press.
            items[selectedIndex].setFocused(true);
            activeInputMode = items[selectedIndex].inputMode;
        }
    }

    /**
     * Message mode draws a fixed bottom panel with the message and header. Choice mode draws the
     * panel, title, fields or scroller, buttons, and a label above each field.
     */
    public void draw(Graphics g)
    {
        if(!choiceMode)
        {
            GameCore.resetClip(g);
            Painter.drawPanel(g, GameCore.centerX - width / 2, GameCore.screenHeight - 110, width, 69, 60, 60, Palette.colors[2], true);
            TextMetrics.defaultFont.drawString(g, message, GameCore.centerX, GameCore.screenHeight - 100, 2, false);
            header.draw(g);
            super.draw(g);
            return;
        }
        Painter.drawPanel(g, left, top, width, height, 60, 60, Palette.colors[0], false);
        Painter.drawTitle(g, left + width / 2, top + 15, FontSet.mainFont, title);
        if(!scrollable)
        {
            for(int i = 0; i < items.length; i++)
                items[i].draw(g);

        } else
        {
            GameCore.resetClip(g);
            // The scroller is laid out again every frame over the area between the title strip and
            // the button strip.
            scrollView.layout(items.length, rowHeight, left, top + 30, width, height - 60, true, 1);
            scrollView.draw(g, left, top + 30, width, height - 60);
            GameCore.resetClip(g);
        }
        if(GameCore.touchScreen)
        {
            primaryButton.draw(g);
            secondaryButton.draw(g);
        } else
        {
            super.draw(g);
        }
        // Labels come from the choices array, so it has one entry per field.
        for(int j = 0; j < items.length; j++)
        {
            Palette.drawLabel(g, labels[j], items[j].x + items[j].width / 2, items[j].y - 12, 2, FontSet.mainFont, true);
            items[j].drawHighlight(g, true);
        }

    }

    /**
     * Sends the key to the header or to the selected field, and clears keyStates[5] once that
     * field has handled it.
     */
    public void onKey(int key)
    {
        if(!choiceMode)
        {
            boolean handled = header.handleKey(key);
            if(handled)
                GameCore.keyStates[5] = false;
        } else
        {
            boolean handled = items[selectedIndex].handleKey(key);
            if(handled)
            {
                GameCore.keyStates[5] = false;
                return;
            }
        }
    }

    public void onCommand(int action, Object data)
    {
        switch(action)
        {
        case 0:
            GameCore.closeDialog();
            return;

        // Collects each field's text in order, using "" for an empty field.
        case 1:
            String itemLabels[] = new String[items.length];
            for(int i = 0; i < itemLabels.length; i++)
            {
                itemLabels[i] = "";
                if(items[i].getText().length() > 0)
                    itemLabels[i] = items[i].getText();
            }

            Network network = Network.getInstance();
            short extra = (short)secondaryCode;
            short primary = (short)primaryCode;
            String selections[] = itemLabels;
            // Packet layout: secondaryCode as a short, primaryCode as a short, a byte count, then
            // one UTF string per field.
            byte packetId = -31;
            // Send both codes and every entered text in one packet
            DataPacket dataPacket = Network.createPacket(packetId);
            try
            {
                dataPacket.getOutput().writeShort(extra);
                dataPacket.getOutput().writeShort(primary);
                byte count = (byte)selections.length;
                dataPacket.getOutput().writeByte(count);
                for(int i = 0; i < count; i++)
                    dataPacket.getOutput().writeUTF(selections[i]);

                network.connection.send(dataPacket);
                dataPacket.recycle();
            }
            catch(Exception exception) { }
            GameCore.closeDialog();
            return;
        }
    }

    public void onEvent(Graphics g, int x, int y, int event, Object data)
    {
    }

    private boolean resized;
    public ListItem header;
    private Button mainButton;
    private String message;
    private int width;
    private int height;
    private int left;
    private int top;
    private int topOffset;
    private int listOffset;
    private int titleWidth;
    private int rowHeight;
    private boolean scrollable;
    /**
     * Selects which branch update, draw and onKey take; showMessage sets it to false and
     * setChoices sets it to true.
     */
    private boolean choiceMode;
    private short primaryCode;
    private short secondaryCode;
    private Scroller scrollView;
    private String title;
    private ListItem items[];
    private String labels[];
    private Button primaryButton;
    private Button secondaryButton;
    /**
     * Stored as a byte, so it is cast back at each assignment from an int.
     */
    private byte selectedIndex;
}
