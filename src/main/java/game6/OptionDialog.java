/*
 * A modal dialog with two modes, and inList records which one is set up. After showMessage it
 * shows a one-line panel near the bottom of the screen with a title, one text field and a confirm
 * item. After showOptions it shows a centred panel with one labelled text field per option,
 * scrolled through the Scroller when there are more than three. paint, onKey and tick each branch
 * on inList, so one of the two setup methods must run first. Action 1 sends code2, code1 and all
 * field texts in packet -31 and closes the screen; action 0 only closes it.
 */
package game6;

import game6.code.main.Game;

public final class OptionDialog extends BaseScreen {

    private String title;
    /**
     * Field for message mode only; showOptions sets it to null, so message mode needs showMessage
     * to run again before it is used.
     */
    public TextField label;
    private MenuItem confirmButton;
    private int width;
    private int height;
    private int x;
    private int y;
    /**
     * Extra height added to the list panel; showOptions sets it to MenuItem.itemWidth + 5 only in
     * touch mode and otherwise leaves the previous value (initially 0).
     */
    private int offset;
    private int itemHeight;
    private int titleWidth;
    /**
     * Pixel distance per row, used by the scroller and by scrollTo: 50 with touch and 40 with
     * keys.
     */
    private int rowStep;
    private boolean active = false;
    private boolean scrollable;
    private boolean inList;
    /**
     * Both codes are cut to 16 bits here and sent back unchanged in the submit packet, code2
     * first.
     */
    private short code1;
    private short code2;
    private Scroller scroller = new Scroller();
    private String caption;
    private TextField[] fields;
    private String[] labels;
    private MenuItem messageButton;
    private MenuItem closeButton;
    /**
     * Index of the focused option field; tick wraps it at both ends of fields.
     */
    private byte selected;

    public OptionDialog() {
        this.label = new TextField();
        this.label.height = 25;
        this.label.y = Game.height - 76;
        this.label.active = true;
    }

    public final void showMessage(String text, MenuItem button, int mode, boolean flag) {
        this.active = true;
        this.leftButton = null;
        if (this.label == null) {
            this.label = new TextField();
            this.label.height = 25;
        }
        this.label.setText("");
        this.label.setValue(1);
        this.title = text;
        this.confirmButton = button;
        this.confirmButton.label = "OK";
        if (!Game.touchMode) {
            this.leftButton = new MenuItem("Đóng", this, 0);
        }
        this.rightButton = this.confirmButton;
        this.focusItem = this.label.focus;
        this.inList = false;
        // The starting width is the title's pixel width plus a 100 px margin.
        this.width = TextDrawer.renderer.width(this.title) + 100;
        String trimmed = "";
        if (this.width > Game.width) {
            // Shorten the title character by character until it fits, then append an ellipsis
            for(int i = 0; i < this.title.length() - 1; i++) {
                trimmed = new StringBuffer(String.valueOf(trimmed)).append(this.title.substring(i, i + 1)).toString();
                // With Game.width 240, the loop stops at the first prefix at least 190 px wide,
                // and the width becomes the ellipsised title plus 30. The final character is never
                // tried, so a title whose every prefix stays under the limit keeps its full text
                // and its wide width.
                if (TextDrawer.renderer.width(trimmed) >= Game.width - 50) {
                    this.title = new StringBuffer(String.valueOf(trimmed)).append("...").toString();
                    this.width = TextDrawer.renderer.width(this.title) + 30;
                    break;
                }
            }
        } else if (!this.active) {
            this.width = Game.width - 30;
        }
        if (this.label != null) {
            this.label.y = Game.height - 76;
            this.label.active = true;
            // A minimum panel width of 110 keeps the centred field, which is 40 px narrower, at
            // least 70 px wide.
            if (this.width < 110) {
                this.width = 110;
            }
            this.label.width = this.width - 40;
            this.label.x = Game.centerX - this.label.width / 2;
        }
        this.layout();
    }

    /**
     * values needs at least one entry per label, because values[i] is read for every field.
     */
    public final void showOptions(String[] optionLabels, String confirmText, byte[] values, boolean flag, int code1Value, int code2Value, String caption, String initialText) {
        this.label = null;
        this.fields = null;
        this.caption = caption;
        this.code1 = (short)code1Value;
        this.code2 = (short)code2Value;
        this.active = false;
        this.itemHeight = 15;
        if (Game.touchMode) {
            this.offset = MenuItem.itemWidth + 5;
        }
        this.width = Game.width - 30;
        if (this.width > 140) {
            this.width = 140;
        }
        this.width = 170;
        this.labels = optionLabels;
        this.fields = new TextField[optionLabels.length];
        // More than three options switches to the scrolling layout.
        this.scrollable = this.fields.length > 3;
        this.inList = true;
        if (this.scrollable) {
            // In the scrolling layout the width ends at 170. The height starts at four fifths of
            // the screen and is clamped to 210..280, so Game.height 320 gives 256. The panel is
            // centred, but its top is never above y 20, and it sits at 0 in compact mode.
            this.width = Game.width / 4 * 3;
            this.height = Game.height / 5 * 4;
            this.width = Game.width - 30;
            if (this.width > 140) {
                this.width = 140;
            }
            if (this.height < 210) {
                this.height = 210;
            } else if (this.height > 280) {
                this.height = 280;
            }
            if (this.height < 210) {
                this.height = 210;
            } else if (this.height > 280) {
                this.height = 280;
            }
            this.width = 170;
            this.x = Game.width / 2 - this.width / 2;
            this.y = Game.height / 2 - this.height / 2;
            if (this.y < 20) {
                this.y = 20;
            }
            if (Game.compact) {
                this.y = 0;
            }
        } else {
            // Each option adds one row, text height plus 18 (touch) or 25 (keys). With text height
            // 12 and three options on keys, that gives 111 plus padding and offset. The panel is
            // then raised by half of MenuItem.itemWidth.
            this.height = (TextField.textHeight() + (Game.touchMode ? 18 : 25)) * optionLabels.length + Game.padding;
            this.height += this.offset;
            this.x = Game.centerX - this.width / 2;
            this.y = Game.height / 2 - this.height / 2 - MenuItem.itemWidth / 2;
        }
        for(int i = 0; i < this.fields.length; i++) {
            // Fields are inset 10 px on each side. Field i sits (textHeight + 18) * i below a 15
            // px title band plus padding, whatever the input mode.
            this.fields[i] = new TextField(this.x + 10, this.y + 8 + (TextField.textHeight() + 18) * i + this.itemHeight + Game.padding, this.width - 20, Layout.rowPad + (Game.touchMode ? 8 : 2));
            this.fields[i].setText("");
            this.fields[i].setValue(values[i]);
        }
        // Action 1 is the submit. In touch mode it is drawn just below the panel's left corner;
        // otherwise it becomes the right soft key.
        this.messageButton = new MenuItem(confirmText, this, 1);
        if (Game.touchMode) {
            this.messageButton.setOrigin(this.x, this.y + this.height + 2);
        } else {
            this.rightButton = this.messageButton;
        }
        // Action 0 closes. In touch mode it is placed under the panel's right corner.
        this.closeButton = new MenuItem("", this, 0);
        if (Game.touchMode) {
            this.closeButton.label = Text.close;
            this.closeButton.setOrigin(this.x + this.width - MenuItem.itemHeight, this.y + this.height + 2);
        } else {
            this.closeButton.setPosition(0, Game.height - 20);
        }
        this.selected = 0;
        this.titleWidth = Font.body.width(caption);
        this.rowStep = 50;
        if (!Game.touchMode) {
            this.rowStep = 40;
            this.leftButton = this.closeButton;
            this.leftButton.label = Text.close;
            // With keys the first field gets focus at once; in touch mode no field is focused
            // until one is tapped.
            this.fields[this.selected].setFocused(true);
            this.focusItem = this.fields[this.selected].focus;
        }
    }

    public final void paint(Graphics g) {
        // Message mode draws a 69 px panel whose top is 110 px above the bottom, then the title
        // 100 px above the bottom, then the field and the inherited soft keys.
        if (!this.inList) {
            Game.drawBackground(g);
            Format.drawPanel(g, Game.centerX - this.width / 2, Game.height - 110, this.width, 69, 60, 60, Images.panels[2], true);
            TextDrawer.renderer.draw(g, this.title, Game.centerX, Game.height - 100, 2, false);
            this.label.paint(g);
            super.paint(g);
            return;
        }
        Format.drawPanel(g, this.x, this.y, this.width, this.height, 60, 60, Images.panels[0], false);
        Format.drawTitle(g, this.x + this.width / 2, this.y + 15, Font.body, this.caption);
        if (!this.scrollable) {
            for(int k = 0; k < this.fields.length; k++) {
                this.fields[k].paint(g);
            }
        } else {
            Game.drawBackground(g);
            // The scroller is set up again every frame from the field count and rowStep. Its
            // viewport is the panel minus 30 px at the top and 30 px at the bottom.
            this.scroller.setup(this.fields.length, this.rowStep, this.x, this.y + 30, this.width, this.height - 60, true, 1);
            this.scroller.paint(g, this.x, this.y + 30, this.width, this.height - 60);
            Game.drawBackground(g);
        }
        if (Game.touchMode) {
            this.messageButton.paint(g);
            this.closeButton.paint(g);
        } else {
            super.paint(g);
        }
        // In every list layout, each label is centred 12 px above its field before the field is
        // drawn highlighted.
        for(int j = 0; j < this.fields.length; j++) {
            Images.drawText(g, this.labels[j], this.fields[j].x + this.fields[j].width / 2, this.fields[j].y - 12, 2, Font.body, true);
            this.fields[j].paintHighlighted(g, true);
        }
    }

    public final void onKey(int code) {
        boolean handled;
        if (!this.inList) {
            handled = this.label.onKey(code);
        } else {
            handled = this.fields[this.selected].onKey(code);
        }
        // When the field consumes the key, keyFlags[5] is cleared so that flag no longer reads as
        // set.
        if (handled) {
            Game.keyFlags[5] = false;
        }
    }

    public final void tick() {
        if (!this.inList) {
            this.label.tick();
        } else {
            if (Game.touchMode) {
                // Each touched button clears touchFlags[0] before it fires, so the same touch is
                // not handled twice.
                if (this.isTouched(this.closeButton)) {
                    Game.touchFlags[0] = false;
                    if (this.closeButton != null) {
                        this.closeButton.activate();
                    }
                }
                if (this.isTouched(this.messageButton)) {
                    Game.touchFlags[0] = false;
                    if (this.messageButton != null) {
                        this.messageButton.activate();
                    }
                }
            }
            this.scroller.tick();
            // The scroller's pick is used only when scrolling. A press inside the list viewport
            // also activates that field and consumes the press.
            if (this.scroller.selected != -1 && this.scrollable) {
                this.selected = (byte)this.scroller.selected;
                if (Game.touchDown[0] && Game.hitTest(this.x, this.y + 30, this.width, this.height - 60, 0)) {
                    this.fields[this.scroller.selected].activate();
                    Game.touchDown[0] = false;
                }
            }
            if (Game.keyDown(2)) {
                // Key 2 moves back and wraps, for example from 0 to 3 with four fields; key 8
                // moves forward and wraps to 0. Both scroll to selected * rowStep and move focus
                // to that field.
                this.selected = (byte)(this.selected - 1);
                if (this.selected < 0) {
                    this.selected = (byte)(this.fields.length - 1);
                }
                this.scroller.scrollTo(this.selected * this.rowStep);
                this.focusItem = this.fields[this.selected].focus;
            }
            if (Game.keyDown(8)) {
                this.selected = (byte)(this.selected + 1);
                if (this.selected > this.fields.length - 1) {
                    this.selected = 0;
                }
                this.scroller.scrollTo(this.selected * this.rowStep);
                this.focusItem = this.fields[this.selected].focus;
            }
            // Only the selected field is marked active and ticked; all others are deactivated.
            if (this.scrollable || !Game.touchMode) {
                for(int i = 0; i < this.fields.length; i++) {
                    if (i == this.selected) {
                        this.fields[i].active = true;
                        this.fields[i].tick();
                    } else {
                        this.fields[i].active = false;
                    }
                }
            }
            // In the fixed touch layout every field ticks, and the highest-index field still
            // active becomes the selection.
            if (!this.scrollable && Game.touchMode) {
                for(int j = 0; j < this.fields.length; j++) {
                    this.fields[j].tick();
                    if (this.fields[j].active) {
                        this.selected = (byte)j;
                    }
                }
            }
            this.scroller.update();
            if (!Game.touchMode) {
                super.tick();
            }
        }
        if (!this.inList) {
            super.tick();
            // A tap outside the message box closes it
            if (Game.touchMode && Game.touchDown[0] && !Game.hitTest(Game.centerX - this.width / 2, Game.height - 110, this.width, 69, 0)) {
                Game.popScreen();
                Game.touchDown[0] = false;
            }
        }
    }

    public final void update() {
    }

    public final void onAction(int actionId, Object data) {
        switch(actionId) {
            case 0:
                Game.popScreen();
                break;
            case 1:
                // An empty field is sent as an empty string.
                String[] values = new String[this.fields.length];
                for(int i = 0; i < values.length; i++) {
                    values[i] = "";
                    if (this.fields[i].getText().length() > 0) {
                        values[i] = this.fields[i].getText();
                    }
                }
                Network net = Network.get();
                Network netRef = net;
                String[] optionValues = values;
                short code1Val = this.code1;
                short code2Val = this.code2;
                // The packet is type -31 and carries code2, code1, a count byte and then one UTF
                // string per field.
                Packet pkt = Network.createPacket((byte)-31);

                // Packet layout: code2, code1, value count, then each value as UTF
                try {
                    pkt.out().writeShort(code2Val);
                    pkt.out().writeShort(code1Val);
                    // The count is a byte, so 128 or more fields would wrap to a negative count
                    // and no strings would be written.
                    byte count = (byte)optionValues.length;
                    pkt.out().writeByte(count);
                    for(int k = 0; k < count; k++) {
                        pkt.out().writeUTF(optionValues[k]);
                    }
                    netRef.sender.send(pkt);
                    pkt.send();
                } catch (Exception e) {
                }

                // The dialog closes even if building or sending the packet throws, because that
                // exception is caught and ignored.
                Game.popScreen();
        }
    }

    public final void drawExtra(Graphics g, int left, int top, int index, Object data) {
    }
}
