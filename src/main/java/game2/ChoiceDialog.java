/*
 * Shows one of two input dialogs: a message mode with one text field, and a list mode with several
 * labelled text fields under a caption. showMessage or showChoices sets up the fields and sets the
 * listMode flag, and that flag picks the branch taken by paint, update and onKey. In list mode,
 * more than three rows switch drawing and tap selection to a MenuList viewport. Command 0 goes
 * back. Command 1 sends every row's text in a network message of type -31, with the two reply
 * shorts in front, and then goes back.
 */
package game2;

import game2.code.main.AppMain;

public final class ChoiceDialog extends BasePanel {
    
    /**
     * Builds the message-mode field, 25 pixels high, placed 76 pixels above the screen bottom and
     * already selected.
     */
    public ChoiceDialog() {
        header = new Widget();
        header.height = 25;
        header.y = AppMain.height - 76;
        header.selected = true;
    }
    private String title;
    private Button backButton;
    private Button confirmButton;
    public Widget header;
    private int originX;
    private int originY;
    private int width;
    private int height;
    private String[] labels;
    private byte selectedIndex;
    private String caption;
    private int titleWidth;
    private Button titleText;
    private int extraHeight;
    private int rowSpacing;
    private int topPadding;
    private Widget[] rows;
    private boolean autoWidth = false;

    public final void showMessage(String message, Button okButton, int mode, boolean closeable) {
        autoWidth = true;
        // The close button is rebuilt on every call and only when not compact, so in compact mode
        // no left soft key is left over from an earlier call.
        leftSoftKey = null;

        if (header == null) {
            header = new Widget();
            header.height = 25;
        }
        header.setText("");
        header.setInputMode(1);

        title = message;
        confirmButton = okButton;
        confirmButton.label = "OK";
        if (!AppMain.compact) {
            leftSoftKey = new Button("\u0110\u00f3ng", this, 0);
        }
        rightSoftKey = confirmButton;
        // Sends text input to the header's cursor.
        focusedItem = header.cursor;
        listMode = false;
        
        // The width is the text width plus 100 pixels of padding, measured in the same font that
        // paint uses for the title.
        width = Fonts2.font.getWidth(title) + 100;
        // Too wide: cut the title down and append an ellipsis
        if (width > AppMain.width) {
            String lastCut = "";

            // Adds one character per pass until the prefix is at least the screen width minus 50
            // pixels wide. With a 240 pixel screen it stops at the first prefix of 190 pixels or
            // more. The loop stops one character short of the end, so if no shorter prefix gets
            // that wide, the title and width stay as they were.
            for (int index = 0; index < title.length() - 1; ++index) {
                lastCut = new StringBuffer(String.valueOf(lastCut)).append((String) title.substring(index, index + 1)).toString();
                if (Fonts2.font.getWidth(lastCut) >= AppMain.width - 50) {
                    title = new StringBuffer(String.valueOf(lastCut)).append("...").toString();
                    width = Fonts2.font.getWidth(title) + 30;
                    break;
                }
            }
        } else if (!autoWidth) {
            width = AppMain.width - 30;
        }
        if (header != null) {
            header.y = AppMain.height - 76;
            header.selected = true;
            // The width is at least 110, so the header, which is 40 pixels narrower and centred on
            // centerX, is always at least 70 pixels wide.
            if (width < 110) {
                width = 110;
            }
            header.width = width - 40;
            header.x = AppMain.centerX - header.width / 2;
        }
        relayout();
    }
    private short replyShortA;
    private short replyShortB;

    /**
     * items supplies the row labels and values supplies each row's input mode, so values needs at
     * least as many entries as items. label becomes the text of the submit button.
     */
    public final void showChoices(String[] items, String label, byte[] values, boolean flag, int replyA, int replyB, String caption, String cancelText) {
        header = null;
        rows = null;
        this.caption = caption;
        // The casts keep only the low 16 bits. onCommand later writes these two values in the
        // order B, then A.
        replyShortA = (short) replyA;
        replyShortB = (short) replyB;
        autoWidth = false;
        topPadding = 15;
        // In compact mode a button's height plus 5 pixels is added to the non-scrolling panel
        // height. Otherwise extraHeight keeps the value it had before.
        if (AppMain.compact) {
            extraHeight = Button.buttonHeight + 5;
        }
        width = AppMain.width - 30;
        if (width > 140) {
            width = 140;
        }
        width = 170;
        labels = items;
        rows = new Widget[labels.length];
        if (rows.length > 3) {
            scrollable = true;
        } else {
            scrollable = false;
        }
        listMode = true;
        if (scrollable) {
            // Scrolling layout: the height is four fifths of the screen, held between 210 and 280,
            // and the width ends up as 170. For a 320 by 240 screen the height is 64 << 2 = 256,
            // originX = 120 - 85 = 35 and originY = 160 - 128 = 32. originY is at least 20, or 0
            // when full screen.
            width = AppMain.width / 4 * 3;
            height = AppMain.height / 5 << 2;

            width = AppMain.width - 30;

            if (width > 140) {
                width = 140;
            }
            if (height < 210) {
                height = 210;
            } else if (height > 280) {
                height = 280;
            }
            if (height < 210) {
                height = 210;
            } else if (height > 280) {
                height = 280;
            }

            width = 170;

            originX = AppMain.width / 2 - width / 2;
            originY = AppMain.height / 2 - height / 2;
            if (originY < 20) {
                originY = 20;
            }

            if (AppMain.fullScreen) {
                originY = 0;
            }
        } else {
            // Each row takes the line height plus a gap of 18 (compact) or 25 pixels. With a line
            // height of 15, non-compact, 3 rows and a margin of 5, that gives 40 * 3 + 5 = 125.
            // The panel is then moved up by half a button height.
            height = (Widget.lineHeight() + (AppMain.compact ? 18 : 25)) * labels.length + AppMain.margin;
            height += extraHeight;
            originX = AppMain.centerX - width / 2;
            originY = AppMain.height / 2 - height / 2 - Button.buttonHeight / 2;
        }

        for (int i = 0; i < rows.length; ++i) {
            // Row i sits at originY + 8 + topPadding + margin + i * (lineHeight + 18). With a line
            // height of 15 and a margin of 5, row 0 is at originY + 28 and row 1 at originY + 61.
            rows[i] = new Widget(originX + 10, originY + 8 + (Widget.lineHeight() + 18) * i + topPadding + AppMain.margin, width - 20, GameScreen.rowHeight + (AppMain.compact ? 8 : 2));
            rows[i].setText("");
            rows[i].setInputMode(values[i]);
        }

        // Action 1 runs the submit branch of onCommand. In compact mode the button is drawn under
        // the panel's left edge; otherwise it is the right soft key.
        titleText = new Button(label, this, 1);
        if (AppMain.compact) {
            titleText.setPosition(originX, originY + height + 2);
        } else {
            rightSoftKey = titleText;
        }
        // Action 0 goes back. In compact mode the button sits under the panel's right edge;
        // otherwise it becomes the left soft key.
        backButton = new Button("", this, 0);
        if (AppMain.compact) {
            backButton.label = Palette.backLabel;
            backButton.setPosition(originX + width - Button.itemWidth, originY + height + 2);
        } else {
            backButton.setAnchor(0, AppMain.height - 20);
        }
        selectedIndex = 0;
        titleWidth = Fonts.body.getWidth(caption);
        // rowSpacing is the scroll offset for each row in update: selecting row n scrolls to n *
        // rowSpacing.
        rowSpacing = 50;

        // Outside compact mode the first row gets focus and input at once. In compact mode, update
        // picks the row later from whichever row reports itself selected.
        if (!AppMain.compact) {
            rowSpacing = 40;
            leftSoftKey = backButton;
            leftSoftKey.label = Palette.backLabel;
            rows[selectedIndex].setFocused(true);
            focusedItem = rows[selectedIndex].cursor;
        }
    }
    private boolean listMode;
    private MenuList scrollList = new MenuList();
    private boolean scrollable;

    public final void paint(Graphics g) {
        if (!listMode) {
            AppMain.drawBackground(g);
            MathUtil.drawPanel(g, AppMain.centerX - width / 2, AppMain.height - 110, width, 69, 60, 60, Colors.panelColors[2], true);
            Fonts2.font.drawText(g, title, AppMain.centerX, AppMain.height - 100, 2, false);
            header.paint(g);
            super.paint(g);
            return;
        }
        // List mode: the panel and its caption are drawn first, and the rows, labels and buttons
        // are drawn over them.
        MathUtil.drawPanel(g, originX, originY, width, height, 60, 60, Colors.panelColors[0], false);
        MathUtil.drawTitle(g, originX + width / 2, originY + 15, Fonts.body, caption);
        
        if (!scrollable) {
            for (int i = 0; i < rows.length; i++) {
                rows[i].paint(g);
            }
        } else {
            AppMain.drawBackground(g);
            // The list is configured again every frame. Its viewport starts 30 pixels below the
            // panel top and is 60 pixels shorter than the panel.
            scrollList.configure(rows.length, rowSpacing, originX, originY + 30, width, height - 60, true, 1);
            scrollList.paint(g, originX, originY + 30, width, height - 60);
            AppMain.drawBackground(g);
        }
        
        if (AppMain.compact) {
            titleText.paint(g);
            backButton.paint(g);
        } else {
            super.paint(g);
        }
        
        // Each label is centred on its row, 12 pixels above it.
        for (int i = 0; i < rows.length; i++) {
            Colors.drawLabel(g, labels[i], rows[i].x + rows[i].width / 2, rows[i].y - 12, 2, Fonts.body, true);
            rows[i].paint(g, true);
        }
    }

    /**
     * The key goes to the header or to the current row. If that widget uses it, keyPressed[5] is
     * cleared so no later check in the frame sees it.
     */
    public final void onKey(int key) {
        boolean handled;
        if (!listMode) {
            handled = this.header.handleKey(key);
            if (handled) {
                AppMain.keyPressed[5] = false;
                return;
            }
        } else {
            handled = this.rows[this.selectedIndex].handleKey(key);
            if (handled) {
                AppMain.keyPressed[5] = false;
            }
        }
    }

    public final void update() {
        if (!listMode) {
            header.update();
        } else {
            // In compact mode, tapping either drawn button runs its action directly and clears
            // softKeyPressed[0].
            if (AppMain.compact) {
                if (isPressed(backButton)) {
                    AppMain.softKeyPressed[0] = false;
                    if (backButton != null) {
                        backButton.fire();
                    }
                }
                if (isPressed(titleText)) {
                    AppMain.softKeyPressed[0] = false;
                    if (titleText != null) {
                        titleText.fire();
                    }
                }
            }
            scrollList.update();
            // While scrolling, the list's selection becomes selectedIndex, and a tap inside the
            // viewport activates that row and uses up the tap.
            if (scrollList.selectedIndex != -1 && scrollable) {
                selectedIndex = (byte) scrollList.selectedIndex;
                if (AppMain.pointerPressed[0] && AppMain.isInside(originX, originY + 30, width, height - 60, 0)) {
                    rows[scrollList.selectedIndex].activate();
                    AppMain.pointerPressed[0] = false;
                }
            }
            //nav keys
            if (AppMain.isKeyPressed(2)) {
                // Keys 2 and 8 move the selection up or down and wrap at the ends. With 4 rows at
                // index 0, key 2 gives index 3 and a scroll to 3 * 40 = 120 when not compact.
                --selectedIndex;
                if (selectedIndex < 0) {
                    selectedIndex = (byte) (rows.length - 1);
                }
                scrollList.scrollTo((int) selectedIndex * rowSpacing);
                focusedItem = rows[selectedIndex].cursor;
            }
            if (AppMain.isKeyPressed(8)) {
                ++selectedIndex;
                if (selectedIndex > rows.length - 1) {
                    selectedIndex = 0;
                }
                scrollList.scrollTo(selectedIndex * rowSpacing);
                focusedItem = rows[selectedIndex].cursor;
            }
            // Only the selected row is marked and updated, so only it takes input.
            if (scrollable || !AppMain.compact) {
                for (int i = 0; i < rows.length; i++) {
                    if (i == selectedIndex) {
                        rows[i].selected = true;
                        rows[i].update();
                    } else {
                        rows[i].selected = false;
                    }
                }
            }
            // Compact mode without scrolling updates every row and takes the last row that reports
            // itself selected as the current one, so taps pick the row.
            if (!scrollable && AppMain.compact) {
                for (int i = 0; i < rows.length; i++) {
                    rows[i].update();
                    if (rows[i].selected) {
                        selectedIndex = (byte) i;
                    }
                }
            }
            // Runs after all other use of scrollList in this frame.
            scrollList.endUpdate();
            if (!AppMain.compact) {
                super.update();
            }
        }
        if (!listMode) {
            super.update();
            if (AppMain.compact && AppMain.pointerPressed[0]) {
                // In compact message mode, a tap outside the message panel's area goes back and
                // uses up the tap.
                if (!AppMain.isInside(AppMain.centerX - width / 2, AppMain.height - 110, width, 69, 0)) {
                    AppMain.goBack();
                    AppMain.pointerPressed[0] = false;
                }
            }
        }
    }

    public final void onEnter() {
    }

    /*
        0=>Đóng
        1=>Select
    */
    public final void onCommand(int actionId, Object sender) {
        switch (actionId) {
            case 0:
                AppMain.goBack();
                return;
            case 1:
                // A row with no text sends "", so the message always holds one string per row.
                String[] texts = new String[rows.length];
                for (int i = 0; i < texts.length; i++) {
                    texts[i] = "";
                    if (rows[i].getText().length() > 0) {
                        texts[i] = rows[i].getText();
                    }
                }
                NetworkHandler handler = NetworkHandler.getInstance();
                // The message holds replyShortB, replyShortA, a count byte, and then each text as
                // UTF. The count is a byte, so 128 rows would wrap to -128 and no strings would be
                // written.
                Message message = NetworkHandler.createMessage((byte) -31);
                try {
                    message.writer().writeShort(replyShortB);
                    message.writer().writeShort(replyShortA);
                    byte count = (byte) texts.length;
                    message.writer().writeByte(count);
                    for (int i = 0; i < count; i++) {
                        message.writer().writeUTF(texts[i]);
                    }
                    handler.connection.send(message);
                    message.cleanup();
                } catch (Exception e) {
                }
                // This runs even when writing or sending threw, because the catch above does
                // nothing.
                AppMain.goBack();
                break;
        }
    }

    public final void paintOverlay(Graphics g, int x, int y, int w, Object data) {
    }
}
