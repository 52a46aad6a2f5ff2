/*
 * Runs a modal dialog in one of two forms. open builds a prompt: a title above a single
 * one-character InputBox near the bottom of the screen. openList builds a panel of labelled
 * InputBoxes, which scrolls when there are more than three. The listMode flag is set by whichever
 * of the two ran last, and it picks the path through draw, onKey and update. Command 0 pops the
 * screen; command 1 packs subCode, code and every field's text into a network message, sends it
 * and pops the screen.
 */
package game4;

import game4.code.main.GameCore;

public final class ChoiceDialog extends BaseScreen {
    private MenuItem confirmButton;
    private int width;
    private int height;
    private int x;
    private int y;

    public InputBox inputBox;
    /**
     * Written second in the submit message. It comes from openList's int argument through a
     * narrowing cast.
     */
    private short code;

    /**
     * Extra height added to the fixed list panel. It is only assigned on touch UIs, so otherwise
     * it keeps its prior value, which is zero for a new dialog.
     */
    private int headerOffset;
    private int itemHeight;

    /**
     * One field per label, at the same index as labels and as the limits array passed to openList.
     */
    private InputBox[] items;

    /**
     * Index of the row that receives keys. Because it is stored as a byte, row indexes above 127
     * cannot be held.
     */
    private byte selected;
    private String title;
    private String subtitle;

    private MenuItem okButton;
    private MenuItem cancelButton;

    private int textWidth;
    /**
     * Row pitch given to the scroller and used when scrolling to a row: 50 on touch UIs, 40
     * otherwise.
     */
    private int itemSpacing;

    /**
     * Written first in the submit message, ahead of code.
     */
    private short subCode;

    private boolean initialized = false;
    /**
     * openList turns this on for more than three labels, and off otherwise.
     */
    private boolean scrollable;
    private boolean listMode;

    private String[] labels;

    private Scroller scroller = new Scroller();

    /**
     * Starts in prompt form with a selected field 25 pixels high, placed 76 pixels above the
     * bottom of the screen.
     */
    public ChoiceDialog() {
        this.inputBox = new InputBox();
        this.inputBox.height = 25;
        this.inputBox.y = GameCore.screenHeight - 76;
        this.inputBox.selected = true;
    }

    /**
     * Reuses btn as the right soft key and overwrites its text with OK. On non-touch UIs the left
     * soft key sends command 0, which closes the dialog.
     */
    public void open(String title, MenuItem btn, int x, boolean flavor) {
        this.initialized = true;
        if (this.inputBox == null) {
            this.inputBox = new InputBox();
            this.inputBox.height = 25;
        }
        this.softLeft = null;
        this.inputBox.setText("");
        this.inputBox.setMaxLength(1);
        this.title = title;
        this.confirmButton = btn;
        this.confirmButton.text = "OK";

        if (!GameCore.touchUi) {
            this.softLeft = new MenuItem("\u0110\u00f3ng", this, 0);
        }

        this.softRight = this.confirmButton;
        this.focused = this.inputBox.focusTarget;
        this.listMode = false;

        // Panel width starts as the title width plus a 100-pixel margin.
        this.width = Strings.font.width(this.title) + 100;

        // A title too wide for the screen is rebuilt one character at a time. Once the prefix
        // measures at least screenWidth - 50 it gets an ellipsis, and the width becomes the new
        // title width plus 30. For example, on a 240-pixel screen the prefix grows until it
        // reaches 190 pixels.
        if (this.width > GameCore.screenWidth) {
            String truncated = "";
            int i = 0;
            while (i < this.title.length() - 1) {
                truncated = truncated + this.title.substring(i, i + 1);
                if (Strings.font.width(truncated) >= GameCore.screenWidth - 50) {
                    this.title = truncated + "...";
                    this.width = Strings.font.width(this.title) + 30;
                    break;
                }
                i++;
            }
        } else if (!this.initialized) {
            this.width = GameCore.screenWidth - 30;
        }

        if (this.inputBox != null) {
            this.inputBox.y = GameCore.screenHeight - 76;
            this.inputBox.selected = true;

            // The panel is never narrower than 110, so the field, which is 40 narrower and centred
            // on centerX, is always at least 70 wide.
            if (this.width < 110) {
                this.width = 110;
            }

            this.inputBox.width = this.width - 40;
            this.inputBox.x = GameCore.centerX - (this.inputBox.width / 2);
        }

        this.layoutDialog();
    }

    public void openList(String[] labels, String okText, byte[] limits, boolean framed, int code, int subCode, String subtitle, String unused) {
        // The prompt field is dropped; the list form works only with items.
        this.inputBox = null;
        this.items = null;
        this.subtitle = subtitle;
        this.code = (short) code;
        this.subCode = (short) subCode;

        this.initialized = false;
        this.itemHeight = 15;

        if (GameCore.touchUi) {
            this.headerOffset = MenuItem.itemWidth + 5;
        }

        this.width = GameCore.screenWidth - 30;
        if (this.width > 140) {
            this.width = 140;
        }

        this.width = 170;
        this.labels = labels;
        this.items = new InputBox[labels.length];

        // More than three labels switches to the scrolling layout.
        this.scrollable = this.items.length > 3;

        this.listMode = true;

        // The scrolling panel is four fifths of the screen height, clamped to 210..280, and 170
        // wide. It is centred but never starts above y 20, and compact mode pins it to the top.
        // For example, a 320-high screen gives height 256 and y 32.
        if (this.scrollable) {
            this.width = (GameCore.screenWidth / 4) * 3;
            this.height = (GameCore.screenHeight / 5) << 2;

            this.width = GameCore.screenWidth - 30;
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
            this.x = (GameCore.screenWidth / 2) - (this.width / 2);
            this.y = (GameCore.screenHeight / 2) - (this.height / 2);

            if (this.y < 20) {
                this.y = 20;
            }

            if (GameCore.compact) {
                this.y = 0;
            }
        } else {
            // Each fixed row takes lineHeight plus 18 on touch or 25 otherwise; padding and
            // headerOffset are added once. The panel is centred, then raised by half of
            // MenuItem.itemWidth.
            this.height = (InputBox.lineHeight() + (GameCore.touchUi ? 18 : 25)) * labels.length
                    + GameCore.padding;
            this.height += this.headerOffset;
            this.x = GameCore.centerX - (this.width / 2);
            this.y = (GameCore.screenHeight / 2) - (this.height / 2) - (MenuItem.itemWidth / 2);
        }

        int i = 0;
        while (i < this.items.length) {
            // Row i is inset 10 pixels on each side at y + 8 + (lineHeight + 18) * i + itemHeight
            // + padding. For example, with lineHeight 12 and padding 0, row 2 sits at y + 83.
            // limits needs at least labels.length entries.
            this.items[i] = new InputBox(
                    this.x + 10,
                    this.y + 8 + (InputBox.lineHeight() + 18) * i + this.itemHeight + GameCore.padding,
                    this.width - 20,
                    Theme.rowPad + (GameCore.touchUi ? 8 : 2));
            this.items[i].setText("");
            this.items[i].setMaxLength(limits[i]);
            i++;
        }

        this.okButton = new MenuItem(okText, this, 1);
        // On touch UIs, OK (command 1) and close (command 0) sit 2 pixels below the panel, at its
        // left and right ends; otherwise they become the soft keys.
        if (GameCore.touchUi) {
            this.okButton.moveTo(this.x, this.y + this.height + 2);
        } else {
            this.softRight = this.okButton;
        }

        this.cancelButton = new MenuItem("", this, 0);
        if (GameCore.touchUi) {
            this.cancelButton.text = Texts.close;
            this.cancelButton.moveTo(this.x + this.width - MenuItem.itemHeight, this.y + this.height + 2);
        } else {
            this.cancelButton.setPosition(0, GameCore.screenHeight - 20);
        }

        this.selected = 0;
        this.textWidth = Fonts.body.width(subtitle);
        this.itemSpacing = 50;

        // Without touch, the first row gets focus straight away.
        if (!GameCore.touchUi) {
            this.itemSpacing = 40;
            this.softLeft = this.cancelButton;
            this.softLeft.text = Texts.close;
            this.items[this.selected].setFocus(true);
            this.focused = this.items[this.selected].focusTarget;
        }
    }

    /**
     * The prompt form draws the background, a 69-high panel 110 pixels above the bottom, the
     * centred title, the field, and then the soft keys through super.draw.
     */
    public void draw(Graphics g) {
        if (!this.listMode) {
            GameCore.drawBackground(g);
            Format.drawPanel(
                    g,
                    GameCore.centerX - (this.width / 2),
                    GameCore.screenHeight - 110,
                    this.width,
                    69,
                    60,
                    60,
                    Assets.panels[2],
                    true);
            Strings.font.drawText(g, this.title, GameCore.centerX, GameCore.screenHeight - 100, 2, false);
            this.inputBox.draw(g);
            super.draw(g);
            return;
        }

        Format.drawPanel(g, this.x, this.y, this.width, this.height, 60, 60, Assets.panels[0], false);
        Format.drawTitle(g, this.x + (this.width / 2), this.y + 15, Fonts.body, this.subtitle);

        if (!this.scrollable) {
            for (int i = 0; i < this.items.length; i++) {
                this.items[i].draw(g);
            }
        } else {
            // In scroll mode the scroller is set up again on every frame over the panel, less 30
            // pixels at the top and at the bottom.
            GameCore.drawBackground(g);
            this.scroller.setup(this.items.length, this.itemSpacing, this.x, this.y + 30, this.width, this.height - 60, true, 1);
            this.scroller.draw(g, this.x, this.y + 30, this.width, this.height - 60);
            GameCore.drawBackground(g);
        }

        if (GameCore.touchUi) {
            this.okButton.paint(g);
            this.cancelButton.paint(g);
        } else {
            super.draw(g);
        }

        // Labels are drawn last, centred 12 pixels above each field, so they appear on top of the
        // panel and buttons.
        for (int i = 0; i < this.items.length; i++) {
            Assets.drawText(
                    g,
                    this.labels[i],
                    this.items[i].x + (this.items[i].width / 2),
                    this.items[i].y - 12,
                    2,
                    Fonts.body,
                    true);
            this.items[i].draw(g, true);
        }
    }

    /**
     * Keys reach only one field: the prompt box, or items[selected] in list mode.
     */
    public void onKey(int key) {
        if (!this.listMode) {
            if (this.inputBox.handleKey(key)) {
                GameCore.keyUsed[5] = false;
            }
            return;
        }

        if (this.items[this.selected].handleKey(key)) {
            GameCore.keyUsed[5] = false;
        }
    }

    /**
     * In list form each frame runs in this order: touch buttons, scroller, tap selection, key
     * navigation, selection flags, scroller settle, then soft keys on non-touch UIs.
     */
    public void update() {
        if (!this.listMode) {
            this.inputBox.update();
        } else {
            if (GameCore.touchUi) {
                if (isPressed(this.cancelButton)) {
                    GameCore.softKeyUsed[0] = false;
                    if (this.cancelButton != null) {
                        this.cancelButton.activate();
                    }
                }

                if (isPressed(this.okButton)) {
                    GameCore.softKeyUsed[0] = false;
                    if (this.okButton != null) {
                        this.okButton.activate();
                    }
                }
            }

            this.scroller.update();

            // A scroller pick only counts in scroll mode. A tap inside the scroll area then
            // presses that row and consumes the tap.
            if (this.scroller.selected != -1 && this.scrollable) {
                this.selected = (byte) this.scroller.selected;

                if (GameCore.tapped[0] && GameCore.hitTest(this.x, this.y + 30, this.width, this.height - 60, 0)) {
                    this.items[this.scroller.selected].press();
                    GameCore.tapped[0] = false;
                }
            }

            // Key 2 steps back, wrapping from row 0 to the last row; key 8 steps forward, wrapping
            // to 0. Both scroll to selected * itemSpacing, so row 3 at pitch 40 scrolls to 120,
            // and both move focus to the new row.
            if (GameCore.keyPressed(2)) {
                this.selected = (byte) (this.selected - 1);
                if (this.selected < 0) {
                    this.selected = (byte) (this.items.length - 1);
                }
                this.scroller.scrollTo(this.selected * this.itemSpacing);
                this.focused = this.items[this.selected].focusTarget;
            }

            if (GameCore.keyPressed(8)) {
                this.selected = (byte) (this.selected + 1);
                if (this.selected > this.items.length - 1) {
                    this.selected = 0;
                }
                this.scroller.scrollTo(this.selected * this.itemSpacing);
                this.focused = this.items[this.selected].focusTarget;
            }

            // Only the selected row is marked selected and updated, so the other rows see no
            // input.
            if (this.scrollable || !GameCore.touchUi) {
                for (int i = 0; i < this.items.length; i++) {
                    if (i == this.selected) {
                        this.items[i].selected = true;
                        this.items[i].update();
                    } else {
                        this.items[i].selected = false;
                    }
                }
            }

            // With touch and no scrolling, every field updates, and the selection follows
            // whichever field reports selected; if several do, the last one wins.
            if (!this.scrollable && GameCore.touchUi) {
                for (int i = 0; i < this.items.length; i++) {
                    this.items[i].update();
                    if (this.items[i].selected) {
                        this.selected = (byte) i;
                    }
                }
            }

            this.scroller.settle();

            if (!GameCore.touchUi) {
                super.update();
            }
        }

        // In the prompt form a tap outside the hit box closes the dialog. The box matches the
        // drawn panel.
        if (!this.listMode) {
            super.update();

            if (GameCore.touchUi && GameCore.tapped[0]) {
                if (!GameCore.hitTest(GameCore.centerX - (this.width / 2), GameCore.screenHeight - 110,
                        this.width, 69, 0)) {
                    GameCore.popScreen();
                    GameCore.tapped[0] = false;
                }
            }
        }
    }

    /**
     * Does nothing. BaseScreen.update calls Config's version through super, so this override is
     * not reached from there.
     */
    public void clearState() {
    }

    /**
     * Command 0 closes and command 1 submits; any other value is ignored.
     */
    public void onCommand(int command, Object source) {
        if (command == 0) {
            GameCore.popScreen();
            return;
        }

        if (command == 1) {
            // Empty fields are sent as empty strings, so the message always holds one string per
            // row.
            String[] values = new String[this.items.length];
            for (int i = 0; i < values.length; i++) {
                values[i] = "";
                if (this.items[i].getText().length() > 0) {
                    values[i] = this.items[i].getText();
                }
            }

            Network network = Network.instance();
            // The payload is subCode and code as shorts, a one-byte count, then each value as UTF.
            Message message = Network.createMessage((byte) -31);
            try {
                message.writer().writeShort(this.subCode);
                message.writer().writeShort(this.code);
                byte count = (byte) values.length;
                message.writer().writeByte(count);
                for (int i = 0; i < count; i++) {
                    message.writer().writeUTF(values[i]);
                }
                network.connection.send(message);
                message.cleanup();
            } catch (Exception e) {
                // send failures are ignored
            }
            // Runs whether or not the send succeeded.
            GameCore.popScreen();
        }
    }

    public void onEvent(Graphics g, int eventType, int x, int y, Object data) {
    }
}
