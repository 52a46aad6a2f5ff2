/*
 * Modal dialog with two modes. showText puts one line of text above a single input field, with OK
 * and close commands. setupChoices builds a column of labeled input fields and scrolls them
 * through a ListScroller when there are more than three. One of the two setup methods must run
 * before draw or update, because each mode reads fields that only its setup fills: panel is nulled
 * in choice mode, and items stays null until setupChoices runs. Command 1 sends every field's text
 * together with the two stored shorts in one network message, and command 0 only closes the
 * dialog.
 */
package game;

import game.code.main.Game;

public final class OptionScreen extends BaseScreen {
    /**
     * Chooses the whole mode: false routes drawing, keys and updates to panel, true routes them to
     * items.
     */
    private boolean inChoiceMode;
    public Widget panel;
    private MenuItem input;
    private int width;
    private int height;
    private int originX;
    private int originY;
    private int extraHeight;
    private int rowOffset;
    private int focusIndex;
    private int rowSpacing;
    private ListScroller scroller;
    private boolean paged;
    /**
     * Written to the outgoing message in handleCommand, sendHeight first and then sendWidth.
     */
    private short sendWidth;
    private short sendHeight;
    private MenuItem primaryButton;
    private MenuItem secondaryButton;
    /**
     * Index of the field that receives keys; the up and down keys in update wrap it into
     * 0..items.length-1.
     */
    private byte selectedIndex;
    private String headerText;
    private Widget[] items;
    private String[] labels;
    private String text;
    private boolean closed;

    /**
     * Prepares panel with height 25, placed 76 px above the bottom of the screen, so showText can
     * reuse it.
     */
    public OptionScreen() {
        this.scroller = new ListScroller();
        this.closed = false;
        this.panel = new Widget();
        this.panel.height = 25;
        this.panel.y = Game.screenHeight - 76;
        this.panel.focused = true;
    }

    /**
     * Switches to text mode: clears panel and sets its input mode to 1. The given item, relabeled
     * OK, becomes the center command, and panel's own command becomes the right one. Parameters n
     * and b are not read.
     */
    public final void showText(final String s, final MenuItem input, final int n, final boolean b) {
        this.closed = true;
        super.leftCommand = null;
        this.panel.setText("");
        this.panel.setInputMode(1);
        this.text = s;
        (this.input = input).label = "OK";
        if (!Game.touchMode) {
            // Without touch input a left soft key is added; it fires command 0, which closes the
            // dialog.
            super.leftCommand = new MenuItem("Đóng", this, 0);
        }
        super.centerCommand = this.input;
        super.rightCommand = this.panel.command;
        this.inChoiceMode = false;
        final OptionScreen optionScreen = this;
        // The frame width starts as the text width plus a 100 px margin and is trimmed below.
        optionScreen.width = Strings.font.stringWidth(optionScreen.text) + 100;
        if (optionScreen.width > Game.screenWidth) {
            // Shorten the text with "..." until it fits the screen
            String string = "";
            // Grows a prefix one character at a time. On a 240 px screen it stops once the prefix
            // reaches 190 px, appends ... and sets width to that width plus 30.
            for (int i = 0; i < optionScreen.text.length() - 1; ++i) {
                string = new StringBuffer(String.valueOf(string)).append(optionScreen.text.substring(i, i + 1)).toString();
                if (Strings.font.stringWidth(string) >= Game.screenWidth - 50) {
                    optionScreen.text = new StringBuffer(String.valueOf(string)).append("...").toString();
                    optionScreen.width = Strings.font.stringWidth(optionScreen.text) + 30;
                    break;
                }
            }
        }
        else if (!optionScreen.closed) {
            optionScreen.width = Game.screenWidth - 30;
        }
        if (optionScreen.panel != null) {
            optionScreen.panel.y = Game.screenHeight - 76;
            optionScreen.panel.focused = true;
            // Width is at least 110, so panel, which is 40 px narrower, is at least 70 px wide and
            // is centered on halfWidth, for example x = halfWidth - 35.
            if (optionScreen.width < 110) {
                optionScreen.width = 110;
            }
            optionScreen.panel.width = optionScreen.width - 40;
            optionScreen.panel.x = Game.halfWidth - optionScreen.panel.width / 2;
        }
        optionScreen.refresh();
    }

    /**
     * Switches to choice mode and builds one Widget per label, using array[i] as each field's
     * input mode, so array must be at least as long as labels. n and n2 are kept for the outgoing
     * message and text labels the submit button (command 1); b and s are not read.
     */
    public final void setupChoices(final String[] labels, final String text, final byte[] array, final boolean b, final int n, final int n2, final String headerText, final String s) {
        this.panel = null;
        this.items = null;
        this.headerText = headerText;
        this.sendWidth = (short)n;
        this.sendHeight = (short)n2;
        this.closed = false;
        this.rowOffset = 15;
        if (Game.touchMode) {
            this.extraHeight = MenuItem.buttonHeight + 5;
        }
        this.width = Game.screenWidth - 30;
        if (this.width > 140) {
            this.width = 140;
        }
        this.width = 170;
        this.labels = labels;
        this.items = new Widget[labels.length];
        // More than three fields switch to the paged layout, which is drawn and scrolled through
        // scroller.
        if (this.items.length > 3) {
            this.paged = true;
        }
        this.inChoiceMode = true;
        if (this.paged) {
            this.width = Game.screenWidth / 4 * 3;
            // Height is four fifths of the screen, held within 210..280. The frame ends 170 wide,
            // centered horizontally, and centered vertically but no higher than y = 20, or pinned
            // to the top when Game.topAligned is set.
            this.height = (Game.screenHeight / 5 << 2);
            this.width = Game.screenWidth - 30;
            if (this.width > 140) {
                this.width = 140;
            }
            if (this.height < 210) {
                this.height = 210;
            }
            else if (this.height > 280) {
                this.height = 280;
            }
            if (this.height < 210) {
                this.height = 210;
            }
            else if (this.height > 280) {
                this.height = 280;
            }
            this.width = 170;
            this.originX = Game.screenWidth / 2 - this.width / 2;
            this.originY = Game.screenHeight / 2 - this.height / 2;
            if (this.originY < 20) {
                this.originY = 20;
            }
            if (Game.topAligned) {
                this.originY = 0;
            }
        }
        else {
            // Unpaged height grows per row: with rowHeight 20, no touch and three labels it is (20
            // + 25) * 3 = 135 plus topInset, plus the button row on touch screens.
            this.height = (Widget.rowHeight() + (Game.touchMode ? 18 : 25)) * labels.length + Game.topInset;
            this.height += this.extraHeight;
            this.originX = Game.halfWidth - this.width / 2;
            this.originY = Game.screenHeight / 2 - this.height / 2 - MenuItem.buttonHeight / 2;
        }
        // Rows sit rowHeight + 18 px apart, starting 8 + 15 + topInset px below the frame top;
        // with rowHeight 20, row 2 is at originY + 8 + 76 + 15 + topInset.
        for (int i = 0; i < this.items.length; ++i) {
            (this.items[i] = new Widget(this.originX + 10, this.originY + 8 + (Widget.rowHeight() + 18) * i + this.rowOffset + Game.topInset, this.width - 20, Layout.fieldHeight + (Game.touchMode ? 8 : 2))).setText("");
            this.items[i].setInputMode(array[i]);
        }
        this.primaryButton = new MenuItem(text, this, 1);
        // On touch screens both buttons are drawn just under the frame, one left-aligned and one
        // right-aligned; otherwise they become soft-key commands.
        if (Game.touchMode) {
            this.primaryButton.setPosition(this.originX, this.originY + this.height + 2);
        }
        else {
            super.centerCommand = this.primaryButton;
        }
        this.secondaryButton = new MenuItem("", this, 0);
        if (Game.touchMode) {
            this.secondaryButton.label = Texts.closeLabel;
            this.secondaryButton.setPosition(this.originX + this.width - MenuItem.buttonWidth, this.originY + this.height + 2);
        }
        else {
            this.secondaryButton.setSoftKeyPosition(0, Game.screenHeight - 20);
        }
        this.selectedIndex = 0;
        this.focusIndex = Fonts.titleFont.stringWidth(this.headerText);
        this.rowSpacing = 50;
        // Without touch the first field starts focused and its command is offered as the right
        // soft key, matching selectedIndex 0.
        if (!Game.touchMode) {
            this.rowSpacing = 40;
            super.leftCommand = this.secondaryButton;
            super.leftCommand.label = Texts.closeLabel;
            this.items[this.selectedIndex].setFocus(true);
            super.rightCommand = this.items[this.selectedIndex].command;
        }
    }

    @Override
    public final void draw(final Graphics graphics) {
        // Text mode draws a 69 px frame above the bottom with the text centered 10 px inside it,
        // then panel and the base soft keys.
        if (!this.inChoiceMode) {
            Game.resetClip(graphics);
            Format.drawFrame(graphics, Game.halfWidth - this.width / 2, Game.screenHeight - 110, this.width, 69, 60, 60, Assets.frames[2], true);
            Strings.font.drawString(graphics, this.text, Game.halfWidth, Game.screenHeight - 100, 2, false);
            this.panel.paint(graphics);
            super.draw(graphics);
            return;
        }
        Format.drawFrame(graphics, this.originX, this.originY, this.width, this.height, 60, 60, Assets.frames[0], false);
        Format.drawTitle(graphics, this.originX + this.width / 2, this.originY + 15, Fonts.titleFont, this.headerText);
        if (!this.paged) {
            for (int i = 0; i < this.items.length; ++i) {
                this.items[i].paint(graphics);
            }
        }
        else {
            // In paged mode scroller is reconfigured every frame for the current item count and
            // covers the frame minus a 30 px band at top and bottom; the clip is reset on both
            // sides of it.
            Game.resetClip(graphics);
            this.scroller.configure(this.items.length, this.rowSpacing, this.originX, this.originY + 30, this.width, this.height - 60, true, 1);
            this.scroller.paint(graphics, this.originX, this.originY + 30, this.width, this.height - 60);
            Game.resetClip(graphics);
        }
        if (Game.touchMode) {
            this.primaryButton.paint(graphics);
            this.secondaryButton.paint(graphics);
        }
        else {
            super.draw(graphics);
        }
        // In every mode labels are drawn 12 px above each field, and field contents are painted
        // last so they sit over the frame and the scroller.
        for (int j = 0; j < this.items.length; ++j) {
            Assets.drawText(graphics, this.labels[j], this.items[j].x + this.items[j].width / 2, this.items[j].y - 12, 2, Fonts.titleFont, true);
            this.items[j].paintContent(graphics, true);
        }
    }

    @Override
    public final void onKey(final int n) {
        // When the active field consumes a key, Game.keyFlags[5] is cleared.
        if (!this.inChoiceMode) {
            final boolean a = this.panel.handleKey(n);
            if (a) {
                Game.keyFlags[5] = false;
            }
        }
        else {
            final boolean a2 = this.items[this.selectedIndex].handleKey(n);
            if (a2) {
                Game.keyFlags[5] = false;
            }
        }
    }

    @Override
    public final void update() {
        if (!this.inChoiceMode) {
            this.panel.update();
        }
        else {
            if (Game.touchMode) {
                // Each touch button consumes the pointer release flag before running its command.
                if (isClicked(this.secondaryButton)) {
                    Game.pointerReleased[0] = false;
                    if (this.secondaryButton != null) {
                        this.secondaryButton.perform();
                    }
                }
                if (isClicked(this.primaryButton)) {
                    Game.pointerReleased[0] = false;
                    if (this.primaryButton != null) {
                        this.primaryButton.perform();
                    }
                }
            }
            this.scroller.update();
            // A scroller selection in paged mode moves focus there; a press inside the list area
            // also opens that field's editor and consumes the press.
            if (this.scroller.selectedIndex != -1 && this.paged) {
                this.selectedIndex = (byte)this.scroller.selectedIndex;
                if (Game.pointerPressed[0] && Game.isPointerInRect(this.originX, this.originY + 30, this.width, this.height - 60, 0)) {
                    this.items[this.scroller.selectedIndex].openEditor();
                    Game.pointerPressed[0] = false;
                }
            }
            // Key 2 moves up and key 8 moves down, wrapping at both ends. With four fields, up
            // from 0 gives 3 and scrolls to 3 * rowSpacing, and the right soft key follows the new
            // field.
            if (Game.isKeyPressed(2)) {
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = (byte)(this.items.length - 1);
                }
                this.scroller.scrollTo(this.selectedIndex * this.rowSpacing);
                super.rightCommand = this.items[this.selectedIndex].command;
            }
            if (Game.isKeyPressed(8)) {
                ++this.selectedIndex;
                if (this.selectedIndex > this.items.length - 1) {
                    this.selectedIndex = 0;
                }
                this.scroller.scrollTo(this.selectedIndex * this.rowSpacing);
                super.rightCommand = this.items[this.selectedIndex].command;
            }
            // When keys are in charge, only the selected field is focused and updated.
            if (this.paged || !Game.touchMode) {
                for (int i = 0; i < this.items.length; ++i) {
                    if (i == this.selectedIndex) {
                        this.items[i].focused = true;
                        this.items[i].update();
                    }
                    else {
                        this.items[i].focused = false;
                    }
                }
            }
            // On an unpaged touch layout every field updates itself, and the last one reporting
            // focus becomes selectedIndex.
            if (!this.paged && Game.touchMode) {
                for (int j = 0; j < this.items.length; ++j) {
                    this.items[j].update();
                    if (this.items[j].focused) {
                        this.selectedIndex = (byte)j;
                    }
                }
            }
            this.scroller.endUpdate();
            if (!Game.touchMode) {
                super.update();
            }
        }
        // Text mode runs the base update, and on touch screens a press outside the text frame
        // closes the dialog.
        if (!this.inChoiceMode) {
            super.update();
            if (Game.touchMode && Game.pointerPressed[0] && !Game.isPointerInRect(Game.halfWidth - this.width / 2, Game.screenHeight - 110, this.width, 69, 0)) {
                Game.closeDialog();
                Game.pointerPressed[0] = false;
            }
        }
    }

    @Override
    public final void reset() {
    }

    @Override
    public final void drawOverlay(final Graphics graphics, final int n, final int n2, final int n3, final Object o) {
    }

    @Override
    public final void handleCommand(final int n, final Object o) {
        // Command 1 collects each field's text, or an empty string for an empty field, and sends
        // message type -31: two shorts, a byte count, then one UTF string per field. Any exception
        // while sending is caught, and the dialog still closes.
        switch (n) {
            case 1: {
                final String[] array = new String[this.items.length];
                for (int i = 0; i < array.length; ++i) {
                    array[i] = "";
                    if (this.items[i].getText().length() > 0) {
                        array[i] = this.items[i].getText();
                    }
                }
                final NetworkUtil service = NetworkUtil.getInstance();
                final Message message = NetworkUtil.createMessage((byte) -31);
                // Write both values and the entered texts into the message and send it
                try {
                    message.writer().writeShort(this.sendHeight);
                    message.writer().writeShort(this.sendWidth);
                    final byte count = (byte) array.length;
                    message.writer().writeByte(count);
                    for (int j = 0; j < count; ++j) {
                        message.writer().writeUTF(array[j]);
                    }
                    service.session.send(message);
                    message.cleanup();
                } catch (Exception e) {
                }
                Game.closeDialog();
                break;
            }
            // Command 0, from the close button or soft key, only closes the dialog.
            case 0: {
                Game.closeDialog();
            }
        }
    }
}
