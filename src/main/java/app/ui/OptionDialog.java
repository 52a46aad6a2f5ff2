/*
 * Runs a modal screen with two layouts, chosen by whichever opener was called last. open shows one
 * input panel under a title near the bottom of the screen, with an OK command. openList builds one
 * input item per label, shown through a scroll box when there are more than three, and sends the
 * items' text to the server when the action button fires. paint, handleKey and update all branch
 * on listMode, so the fields set by the matching opener must be in place before the first frame.
 * onAction treats id 0 as close and id 1 as submit.
 */
package app.ui;

import app.ui.code.main.Game;

public final class OptionDialog extends BaseScreen {
    private String title;
    public MenuItem panel;
    private MenuItem2 okButton;
    private int width;
    private int height;
    private int left;
    private int top;
    private int extraHeight;
    private int itemOffset;
    private int titleWidth;
    private int itemSpacing;
    private boolean compact = false;
    private boolean scrollable;
    private boolean listMode;
    private short primaryCode;
    private short secondaryCode;
    private MenuBox scrollBar = new MenuBox();
    private String footer;
    private MenuItem[] items;
    private String[] labels;
    private MenuItem2 actionButton;
    private MenuItem2 cancelButton;
    /**
     * Index into items of the entry that receives keys; update keeps it within 0..items.length-1
     * by wrapping at both ends.
     */
    private byte selectedIndex;

	/**
	 * Sets the panel up for open's layout: 25 pixels high, 76 pixels above the bottom edge, and
	 * focused.
	 */
	public OptionDialog() {
        this.panel = new MenuItem();
        this.panel.height = 25;
        this.panel.y = Game.screenHeight - 76;
        this.panel.focused = true;
	}

    /**
     * Prepares single-panel mode: clears the panel and makes the given button the right command,
     * relabeled OK. A close command with id 0 is added only when touch UI is off. The box is the
     * title width plus 100, at least 110, and the panel is 40 narrower and centred.
     */
    public final void open(String title, MenuItem2 okButton, int primaryCode, boolean type) {
        if (this.panel == null) {
            this.panel = new MenuItem();
            this.panel.height = 25;
        }
        this.compact = true;
        this.leftCommand = null;
        this.panel.setText("");
        this.panel.setValue(1);
        this.title = title;
        this.okButton = okButton;
        this.okButton.label = "OK";
        if (!Game.touchUi) {
            this.leftCommand = new MenuItem2("\u0110\u00f3ng", this, 0);
        }
        this.rightCommand = this.okButton;
        this.focusItem = this.panel.cursor;
        this.listMode = false;
        // When the title is too wide, characters are added one at a time until the prefix measures
        // screenWidth - 50 or more. The title is cut there with an ellipsis, and the box gets a
        // 30-pixel margin instead of 100; on a 240-wide screen the cut falls at the first prefix
        // measuring 190.
        this.width = Fonts.small.measure(this.title) + 100;
        if (this.width > Game.screenWidth) {
            this.width = Fonts.small.measure(this.title) + 30;
            String temp = "";
            for (int i = 0; i < this.title.length() - 1; i++) {
                temp = String.valueOf(temp) + this.title.substring(i, i + 1);
                if (Fonts.small.measure(temp) >= Game.screenWidth - 50) {
                    this.title = String.valueOf(temp) + "...";
                    this.width = Fonts.small.measure(this.title) + 30;
                    break;
                }
            }
        } else if (!this.compact) {
            this.width = Game.screenWidth - 30;
        }
        if (this.panel != null) {
            this.panel.y = Game.screenHeight - 76;
            this.panel.focused = true;
            if (this.width < 110) {
                this.width = 110;
            }
            this.panel.width = this.width - 40;
            this.panel.x = Game.centerX - this.panel.width / 2;
        }
        show();
    }

    /**
     * Sets up list mode. values needs at least labels.length entries, and without touch UI labels
     * must not be empty, since item 0 gets focus. panel becomes null, so the single-panel paths
     * must not run again until open is called.
     */
    public final void openList(String[] labels, String actionLabel, byte[] values, boolean flag, int primary, int secondary, String footer, String extra) {
        this.panel = null;
        this.items = null;
        this.footer = footer;
        this.primaryCode = (short)primary;
        this.secondaryCode = (short)secondary;
        this.compact = false;
        this.itemOffset = 15;
        if (Game.touchUi) {
            this.extraHeight = MenuItem2.defaultWidth + 5;
        }

        this.width = Game.screenWidth - 30;
        if (this.width > 140) {
            this.width = 140;
        }

        this.width = 170;
        this.labels = labels;
        this.items = new MenuItem[labels.length];
        // More than three entries switch to the scroll box layout.
        this.scrollable = this.items.length > 3;

        this.listMode = true;
        if (this.scrollable) {
            this.width = Game.screenWidth / 4 * 3;
            // Height starts at four fifths of the screen and is clamped to 210..280. For a
            // 320-high screen that is 256, so after centring the box spans 32..288.
            this.height = (Game.screenHeight / 5) << 2;
            this.width = Game.screenWidth - 30;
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
            this.left = Game.screenWidth / 2 - this.width / 2;
            this.top = Game.screenHeight / 2 - this.height / 2;
            // top stays at least 20, but full-screen mode pins it to 0.
            if (this.top < 20) {
                this.top = 20;
            }

            if (Game.fullScreen) {
                this.top = 0;
            }
        } else {
            // Each label adds one row plus 18 pixels (touch) or 25, plus Game.gap, and on touch
            // extraHeight leaves room for the buttons below the box.
            this.height = (MenuItem.rowHeight() + (Game.touchUi ? 18 : 25)) * labels.length + Game.gap;
            this.height += this.extraHeight;
            this.left = Game.centerX - this.width / 2;
            this.top = Game.screenHeight / 2 - this.height / 2 - MenuItem2.defaultWidth / 2;
        }

        for(int i = 0; i < this.items.length; ++i) {
            // Items sit 10 pixels in from the box sides, start 8 + itemOffset + gap below the top,
            // and are placed rowHeight + 18 apart.
            this.items[i] = new MenuItem(this.left + 10, this.top + 8 + (MenuItem.rowHeight() + 18) * i + this.itemOffset + Game.gap, this.width - 20, Layout.itemMargin + (Game.touchUi ? 8 : 2));
            this.items[i].setText("");
            this.items[i].setValue(values[i]);
        }

        // Ids 1 and 0 match onAction's submit and close. On touch both buttons are drawn under the
        // box at its left and right edges; otherwise they become the soft commands.
        this.actionButton = new MenuItem2(actionLabel, this, 1);
        if (Game.touchUi) {
            this.actionButton.setOrigin(this.left, this.top + this.height + 2);
        } else {
            this.rightCommand = this.actionButton;
        }

        this.cancelButton = new MenuItem2("", this, 0);
        if (Game.touchUi) {
            this.cancelButton.label = Styles.Lm058;
            this.cancelButton.setOrigin(this.left + this.width - MenuItem2.defaultHeight, this.top + this.height + 2);
        } else {
            this.cancelButton.setPosition(0, Game.screenHeight - 20);
        }

        this.selectedIndex = 0;
        this.titleWidth = Colors.font.measure(this.footer);
        // Scroll step per entry used by update: 50 on touch, 40 otherwise.
        this.itemSpacing = 50;
        if (!Game.touchUi) {
            this.itemSpacing = 40;
            this.leftCommand = this.cancelButton;
            this.leftCommand.label = Styles.Lm058;
            this.items[this.selectedIndex].setFocused(true);
            this.focusItem = this.items[this.selectedIndex].cursor;
        }
    }

    /**
     * Single mode draws a 69-high box 110 pixels above the bottom, with the title 10 pixels into
     * it, then the panel and the base commands.
     */
    public final void paint(Painter g) {
        if (!this.listMode) {
            Game.drawBackground(g);
            Panel.drawPanel(g, Game.centerX - this.width / 2, Game.screenHeight - 110, this.width, 69, 60, 60, Assets.panelImages[2], true);
            Fonts.small.drawString(g, this.title, Game.centerX, Game.screenHeight - 100, 2, false);
            this.panel.paint(g);
            super.paint(g);
        } else {
            Panel.drawPanel(g, this.left, this.top, this.width, this.height, 60, 60, Assets.panelImages[0], false);
            // The footer text is drawn as the list box's heading.
            Panel.drawTitle(g, this.left + this.width / 2, this.top + 15, Colors.font, this.footer);
            if (!this.scrollable) {
                for(int i = 0; i < this.items.length; ++i) {
                    this.items[i].paint(g);
                }
            } else {
                Game.drawBackground(g);
                this.scrollBar.configure(this.items.length, this.itemSpacing, this.left, this.top + 30, this.width, this.height - 60, true, 1);
                this.scrollBar.paint(g, this.left, this.top + 30, this.width, this.height - 60);
                Game.drawBackground(g);
            }

            if (Game.touchUi) {
                this.actionButton.paint(g);
                this.cancelButton.paint(g);
            } else {
                super.paint(g);
            }

            // Labels are drawn after either branch, centred 12 pixels above each item, so every
            // item is labeled even inside the scroll layout.
            for(int i = 0; i < this.items.length; ++i) {
                Assets.drawText(g, this.labels[i], this.items[i].x + this.items[i].width / 2, this.items[i].y - 12, 2, Colors.font, true);
                this.items[i].paintOutlined(g, true);
            }
        }
    }

    /**
     * Sends the key to the panel or the selected item, and clears slot 5 of Game.keyConsumed when
     * that one reports handling it.
     */
    public final void handleKey(int key) {
        if (!this.listMode) {
            if (this.panel.handleKey(key)) {
                Game.keyConsumed[5] = false;
            }
        } else if (this.items[this.selectedIndex].handleKey(key)) {
            Game.keyConsumed[5] = false;
        }
    }

    /**
     * In list mode the touch buttons are polled first, then the scroll box, then key navigation
     * and focus. The scroll box is finished only after the items have updated.
     */
    public final void update() {
        if (!this.listMode) {
            this.panel.update();
        } else {
            if (Game.touchUi) {
                if (this.isClicked(this.cancelButton)) {
                    // Clears pointer slot 0 before activating the cancel button.
                    Game.pointerHeld[0] = false;
                    if (this.cancelButton != null) {
                        this.cancelButton.activate();
                    }
                }

                if (this.isClicked(this.actionButton)) {
                    Game.pointerHeld[0] = false;
                    if (this.actionButton != null) {
                        this.actionButton.activate();
                    }
                }
            }

            this.scrollBar.update();
            // A hit in the scroll box selects that entry, and a touch inside the scroll area also
            // presses it and clears the held key.
            if (this.scrollBar.index != -1 && this.scrollable) {
                this.selectedIndex = (byte)this.scrollBar.index;
                if (Game.keyHeld[0] && Game.isTouched(this.left, this.top + 30, this.width, this.height - 60, 0)) {
                    this.items[this.scrollBar.index].press();
                    Game.keyHeld[0] = false;
                }
            }

            // Key 2 moves up and key 8 moves down, wrapping at both ends. With four entries,
            // moving up from 0 gives 3 and scrolls to 3 * itemSpacing, which is 120 without touch
            // UI.
            if (Game.isPressed(2)) {
                --this.selectedIndex;
                if (this.selectedIndex < 0) {
                    this.selectedIndex = (byte)(this.items.length - 1);
                }

                this.scrollBar.scrollTo(this.selectedIndex * this.itemSpacing);
                this.focusItem = this.items[this.selectedIndex].cursor;
            }

            if (Game.isPressed(8)) {
                ++this.selectedIndex;
                if (this.selectedIndex > this.items.length - 1) {
                    this.selectedIndex = 0;
                }

                this.scrollBar.scrollTo(this.selectedIndex * this.itemSpacing);
                this.focusItem = this.items[this.selectedIndex].cursor;
            }

            // With scrolling or without touch UI, only the selected entry is focused and updated.
            if (this.scrollable || !Game.touchUi) {
                for(int i = 0; i < this.items.length; ++i) {
                    if (i == this.selectedIndex) {
                        this.items[i].focused = true;
                        this.items[i].update();
                    } else {
                        this.items[i].focused = false;
                    }
                }
            }

            // Touch without scrolling updates every entry and takes the selection from whichever
            // one is focused afterwards; if several are, the last one wins.
            if (!this.scrollable && Game.touchUi) {
                for(int i = 0; i < this.items.length; ++i) {
                    this.items[i].update();
                    if (this.items[i].focused) {
                        this.selectedIndex = (byte)i;
                    }
                }
            }

            this.scrollBar.finish();
            if (!Game.touchUi) {
                super.update();
            }
        }

        if (!this.listMode) {
            super.update();
            // A touch outside the prompt box closes the screen; the hit area matches the drawn
            // box.
            if (Game.touchUi && Game.keyHeld[0] && !Game.isTouched(Game.centerX - this.width / 2, Game.screenHeight - 110, this.width, 69, 0)) {
                Game.goBack();
                Game.keyHeld[0] = false;
            }
        }
    }

    public final void onShow() {
    }

    /**
     * Id 0 closes the screen. Id 1 collects each item's text, sends it, then closes.
     */
    public final void onAction(int id, Object param) {
        switch(id) {
        case 0:
            Game.goBack();
            break;
        case 1:
            String[] values = new String[this.items.length];

            for (int i = 0; i < values.length; i++) {
                values[i] = "";

                if (this.items[i].getText().length() > 0) {
                    values[i] = this.items[i].getText();
                }
            }

            NetManager net = NetManager.getInstance();
            short c2 = this.secondaryCode;
            short c1 = this.primaryCode;
            String[] answers = values;
            short primaryCode = c1;
            short secondaryCode = c2;
            // Message -31 carries secondaryCode and then primaryCode as shorts, a byte count, and
            // one UTF string per item in item order.
            Message message = NetManager.createMessage((byte) -31);
            try {
                message.writer().writeShort(secondaryCode);
                message.writer().writeShort(primaryCode);
                byte count = (byte) answers.length;
                message.writer().writeByte(count);
                for (int i = 0; i < count; i++) {
                    message.writer().writeUTF(answers[i]);
                }
                net.connection.send(message);
                // cleanup runs only after a successful send; with the empty catch, Game.goBack
                // runs either way.
                message.cleanup();
            } catch (Exception e) {
            }
            Game.goBack();
        }

    }

    /**
     * Pointer input arrives here but is ignored; this screen reads input through handleKey and
     * update.
     */
    public final void onInput(Painter g, int x, int y, int z, Object obj) {
    }
}
