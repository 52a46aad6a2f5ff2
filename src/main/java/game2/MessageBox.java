/*
 * Runs a dialog panel with two modes. In text mode a show method wraps the text, sizes the box and
 * places up to three buttons. update then widens the box each tick, and paint draws the lines once
 * the box is full width, or, in the item layout, an image beside text typed out by a
 * TypewriterText. In inventory mode, set through public fields, paint draws a titled frame with up
 * to two rows of item slots and update reveals a SlotEffect on each slot in turn.
 */
package game2;

import f.code.main.AppMain;

public final class MessageBox extends BasePanel {
    /**
     * True for the typed-text layout set by showItemText and showTextWithId, where paint draws an
     * image and a TypewriterText instead of the wrapped lines.
     */
    private boolean showsItem;
    private boolean textReady;
    private int currentWidth;
    /**
     * Final box width, computed from the text width in each show method.
     */
    private int targetWidth;
    /**
     * Added to currentWidth each tick while the box grows. It rises by 25 per tick up to 100 and
     * is left at 45 after a box finishes, since no show method resets it.
     */
    private int growSpeed = 1;
    private int boxHeight;
    /**
     * Image id drawn in the item layout; -1 makes that layout skip its image, box and text.
     */
    private int itemId = -1;
    public boolean active;
    public boolean inventoryMode = false;
    public int panelX;
    public int panelY;
    public int panelW;
    public int panelH;
    public int spawnIndex;
    private int spawnCooldown;
    /**
     * X position of each item slot; it needs at least one entry per item in items.
     */
    public int[] slotX;
    public String title;
    public Button extraButton;
    private String[] lines;
    private TypewriterText textView;
    public ObjectList items = new ObjectList();
    /**
     * SlotEffect objects spawned by update, advanced there and drawn over the slots by paint until
     * finished.
     */
    private ObjectList effects = new ObjectList();
    private boolean textShown;

    public final void paintOverlay(Graphics g, int x, int y, int width, Object args) {
    }

    public final void activate() {
        AppMain.currentPanel = this;
    }

    /**
     * Sets up a plain text box that grows open from width 10. Example with screenWidth 240 and
     * centerX 120: text 300 wide gives 320, which exceeds 220 and becomes 210. Text 50 wide gives
     * 70, which is raised to 140. Wrapping uses targetWidth minus 40.
     */
    public final void showText(String text, Button leftButton, Button middleButton, Button rightButton) {
        active = false;
        inventoryMode = false;
        this.leftButton = leftButton;
        this.middleButton = middleButton;
        this.rightButton = rightButton;
        textShown = false;
        targetWidth = Fonts2.body.stringWidth(text) + 20;
        if (targetWidth > AppMain.screenWidth - 20) {
            targetWidth = AppMain.screenWidth - 30;
        }
        if (targetWidth < AppMain.centerX) {
            targetWidth = AppMain.centerX + 20;
        }
        currentWidth = 10;
        lines = Fonts2.body.wrap(text, targetWidth - 40);
        // Boxes of up to four lines keep height 80. Five or more lines use the line count times
        // the line height plus 20, e.g. 6 lines of 16 pixels give 116.
        boxHeight = 80;
        if (lines.length >= 5) {
            boxHeight = lines.length * Fonts2.body.getHeight() + 20;
        }
        // In touch mode the buttons sit 40 pixels above the bottom: left starts 83 pixels left of
        // centre, right 5 pixels right of it and middle 37 pixels left of it.
        if (AppMain.touchMode) {
            if (leftButton != null) {
                this.leftButton.x = AppMain.screenWidth / 2 - 78 - 5;
                this.leftButton.y = AppMain.screenHeight - 40;
            }
            if (rightButton != null) {
                this.rightButton.x = AppMain.screenWidth / 2 + 5;
                this.rightButton.y = AppMain.screenHeight - 40;
            }
            if (middleButton != null) {
                this.middleButton.x = AppMain.screenWidth / 2 - 37;
                this.middleButton.y = AppMain.screenHeight - 40;
            }
        }
        itemId = -1;
        showsItem = false;
        textReady = false;
    }

    /**
     * Sets up the typed-text layout. showsItem is forced true whatever flag is passed, and
     * nextIndex becomes the image id. The box size, wrapped lines and TypewriterText all come from
     * tabName, and the box opens at full width at once, so no grow animation runs.
     */
    public final void showItemText(String text, String tabName, Button leftButton, Button rightButton, boolean showsItem, int nextIndex) {
        active = false;
        inventoryMode = false;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.showsItem = true;
        itemId = nextIndex;
        middleButton = null;
        textShown = false;
        targetWidth = Fonts2.body.stringWidth(tabName) + 20;
        if (targetWidth > AppMain.screenWidth - 20) {
            targetWidth = AppMain.screenWidth - 30;
        }
        if (targetWidth < AppMain.centerX) {
            targetWidth = AppMain.centerX + 20;
        }
        lines = Fonts2.body.wrap(tabName, targetWidth - 40);
        currentWidth = 10;
        boxHeight = 80;
        if (lines.length >= 5) {
            boxHeight = lines.length * Fonts2.body.getHeight() + 20;
        }
        if (AppMain.touchMode) {
            if (leftButton != null) {
                this.leftButton.x = AppMain.screenWidth / 2 - 78 - 5;
                this.leftButton.y = AppMain.screenHeight - 40;
            }
            // rightButton is moved without a null check, so touch mode needs a non-null right
            // button here.
            this.rightButton.x = AppMain.screenWidth / 2 + 5;
            this.rightButton.y = AppMain.screenHeight - 40;
        }
        textReady = false;
        currentWidth = targetWidth;
        textView = new TypewriterText();
        // y is screenHeight minus boxHeight, minus 13, minus 6 per wrapped line, plus textOffsetY;
        // e.g. a box of 80 on a 320 screen with 3 lines and offset 0 gives 209.
        textView.setText(tabName, 0, AppMain.centerX - currentWidth / 2 + 10,
                AppMain.screenHeight - boxHeight - 6 * lines.length - 10 + AppMain.textOffsetY - 3, targetWidth - 40, Fonts.dialogFont);
    }

    /**
     * Like showText but with only left and right buttons. Its lower width bound compares with
     * screenWidth / 2 rather than centerX before raising the width to centerX plus 20.
     */
    public final void showTextWithButtons(String text, Button leftButton, Button rightButton) {
        active = false;
        inventoryMode = false;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        middleButton = null;
        textShown = false;
        targetWidth = Fonts2.body.stringWidth(text) + 20;
        if (targetWidth > AppMain.screenWidth - 20) {
            targetWidth = AppMain.screenWidth - 30;
        }
        if (targetWidth < AppMain.screenWidth / 2) {
            targetWidth = AppMain.centerX + 20;
        }
        lines = Fonts2.body.wrap(text, targetWidth - 40);
        currentWidth = 10;
        boxHeight = 80;
        if (lines.length >= 5) {
            boxHeight = lines.length * Fonts2.body.getHeight() + 20;
        }
        if (AppMain.touchMode) {
            if (leftButton != null) {
                this.leftButton.x = AppMain.screenWidth / 2 - 78 - 5;
                this.leftButton.y = AppMain.screenHeight - 40;
            }
            if (rightButton != null) {
                this.rightButton.x = AppMain.screenWidth / 2 + 5;
                this.rightButton.y = AppMain.screenHeight - 40;
            }
        }
        showsItem = false;
        textReady = false;
    }

    /**
     * Sets up the typed-text layout with a single middle button and an image id. Left and right
     * are cleared, and the box opens at full width immediately.
     */
    public final void showTextWithId(String text, Button middleButton, int imageId) {
        active = false;
        inventoryMode = false;
        leftButton = null;
        rightButton = null;
        this.middleButton = middleButton;
        textShown = false;
        itemId = imageId;
        targetWidth = Fonts2.body.stringWidth(text) + 20;
        if (targetWidth > AppMain.screenWidth - 20) {
            targetWidth = AppMain.screenWidth - 30;
        }
        if (targetWidth < AppMain.centerX) {
            targetWidth = AppMain.centerX + 20;
        }
        lines = Fonts2.body.wrap(text, targetWidth - 40);
        currentWidth = 10;
        boxHeight = 80;
        if (lines.length >= 5) {
            boxHeight = lines.length * Fonts2.body.getHeight() + 20;
        }
        if (AppMain.touchMode) {
            if (leftButton != null) {
                leftButton.x = AppMain.screenWidth / 2 - 78 - 5;
                leftButton.y = AppMain.screenHeight - 40;
            }
            if (rightButton != null) {
                rightButton.x = AppMain.screenWidth / 2 + 5;
                rightButton.y = AppMain.screenHeight - 40;
            }
        }
        showsItem = true;
        currentWidth = targetWidth;
        textView = new TypewriterText();
        textView.setText(text, 0, AppMain.centerX - currentWidth / 2 + 10, AppMain.screenHeight - boxHeight - 6 * lines.length - 10 + AppMain.textOffsetY, targetWidth - 40, Fonts.dialogFont);
        textReady = false;
    }

    /**
     * Draws the typed-text item layout, the plain wrapped-text box, or the inventory frame. The
     * first two end in super.paint. Inventory mode calls super.paint only without touch input and
     * draws extraButton itself in touch mode.
     */
    public final void paint(Graphics g) {
        AppMain.resetGraphics(g);
        if (!inventoryMode) {
            if (showsItem) {
                if (this.itemId != -1) {
                    if (AppMain.touchMode) {
                        if (this.leftButton != null) {
                            // The item layout lowers touch buttons to 33 pixels from the bottom;
                            // update moves them again to 35.
                            this.leftButton.y = AppMain.screenHeight - 33;
                        }

                        if (this.rightButton != null) {
                            this.rightButton.y = AppMain.screenHeight - 33;
                        }

                        if (this.middleButton != null) {
                            this.middleButton.y = AppMain.screenHeight - 33;
                        }
                    }

                    ImageRef imageRef;
                    if ((imageRef = ImageCatalog.get((short) this.itemId)) != null && imageRef.image != null) {
                        // showsItem is true in this branch, so the image sits 24 pixels above
                        // screenHeight minus boxHeight and the box margin below is always 30.
                        g.drawImage(imageRef.image, AppMain.centerX + this.currentWidth / 2, AppMain.screenHeight - this.boxHeight - (this.showsItem ? 24 : 34), 40);
                    }

                    g.setClip(0, 0, AppMain.screenWidth, AppMain.screenHeight);
                    int boxTop = AppMain.screenHeight - this.boxHeight;
                    int margin = this.showsItem ? 30 : 38;
                    UiDrawing.drawBox(g, AppMain.centerX - this.currentWidth / 2, boxTop - margin, this.currentWidth, this.boxHeight);
                    if (this.textView != null) {
                        this.textView.paint(g, 0);
                    }
                }
            } else {
                g.setClip(0, 0, AppMain.screenWidth, AppMain.screenHeight);
                // showsItem is false here, so the box top is 38 pixels above screenHeight minus
                // boxHeight.
                int boxTop = AppMain.screenHeight - this.boxHeight - (this.showsItem ? 30 : 38);
                UiDrawing.drawBox(g, AppMain.centerX - this.currentWidth / 2, boxTop, this.currentWidth, this.boxHeight);
                int lineHeight = Fonts2.body.getHeight();
                int lineCount = this.lines.length;
                // Centres the lines vertically: a box of 80 with 3 lines of 16 starts at boxTop +
                // 40 - 24 = boxTop + 16. Nothing is drawn until update finishes the grow and sets
                // textShown.
                int lineY = boxTop + this.boxHeight / 2 - lineCount * lineHeight / 2;
                if (this.textShown) {
                    for (int i = 0; i < this.lines.length; i++) {
                        Fonts2.body.drawString(g, this.lines[i], AppMain.centerX, lineY, 2, false);
                        lineY += lineHeight;
                    }
                }
            }

            AppMain.resetGraphics(g);
            super.paint(g);
            return;
        }

        // Inventory frame: a panel skin, then a 28-pixel header strip above panelY with three
        // rectangles each inset one more pixel, corner pieces, and a title bar of seven 12-pixel
        // tiles between two end caps.
        MathUtil.drawPanel(g, this.panelX, this.panelY, this.panelW, this.panelH, 60, 60, Colors.panelSkins[0], false);
        g.setColor(-9751532);
        g.fillRect(this.panelX, this.panelY - 28, this.panelW, 28);

        for (int i = 0; i < 3; ++i) {
            g.setColor(MathUtil.borderColors[i]);
            g.drawRect(this.panelX + i, this.panelY - 28 + i, this.panelW - (i << 1), 28 - (i << 1));
        }

        g.drawRegion(Colors.frameImages[1], 0, 0, 8, 8, 7, this.panelX + this.panelW + 1, this.panelY + 1, 40);
        g.drawRegion(Colors.frameImages[1], 0, 0, 8, 8, 1, this.panelX, this.panelY + 1, 36);
        g.drawRegion(Colors.frameImages[1], 0, 0, 8, 8, 0, this.panelX, this.panelY - 28, 20);
        g.drawRegion(Colors.frameImages[1], 0, 0, 8, 8, 2, this.panelX + this.panelW + 1, this.panelY - 28, 24);

        for (int i = 0; i < 7; ++i) {
            g.drawRegion(Colors.frameImages[5], 0, 25, 12, 25, 0, this.panelX + this.panelW / 2 - 42 + i * 12, this.panelY - 14, 6);
        }

        g.drawRegion(Colors.frameImages[5], 0, 0, 12, 25, 0, this.panelX + this.panelW / 2 - 44, this.panelY - 14, 6);
        int blinkOffset = 0;
        // The right end cap sits one pixel higher while Clock.blink is false, so it bobs with the
        // blink.
        if (!Clock.blink) {
            blinkOffset = -1;
        }

        g.drawRegion(Colors.frameImages[5], 0, 0, 12, 25, 2, this.panelX + this.panelW / 2 + 44, this.panelY - 14 + 1 + blinkOffset, 10);
        Fonts2.heading.drawString(g, this.title, this.panelX + this.panelW / 2, this.panelY - 19, 2, false);
        // more than four items use a second row of slots
        int secondRow = 0;
        if (this.items.size() > 4) {
            secondRow = 1;
        }

        int slotY = this.panelY + this.panelH / 2 - 12;
        if (secondRow == 1) {
            // With two rows the first row moves up 12 pixels so the pair stays centred, and items
            // after the fourth are drawn 26 pixels lower.
            slotY = this.panelY + this.panelH / 2 - 12 - 12;
        }

        for (int i = 0; i < this.items.size(); ++i) {
            Unit unit;
            if ((unit = (Unit) this.items.get(i)) != null) {
                if (i < 4) {
                    unit.drawSmall(g, this.slotX[i], slotY);
                } else {
                    unit.drawSmall(g, this.slotX[i], slotY + 26);
                }
            }

            if (i < 4) {
                g.drawImage(Colors.slotImages[3], this.slotX[i], slotY, 0);
            } else {
                g.drawImage(Colors.slotImages[3], this.slotX[i], slotY + secondRow * 26 + 3, 0);
            }
        }

        if (!AppMain.touchMode) {
            super.paint(g);
        }

        if (this.extraButton != null && AppMain.touchMode) {
            this.extraButton.paint(g);
        }

        for (int i = 0; i < this.effects.size(); ++i) {
            GameObject effect;
            if ((effect = (GameObject) this.effects.get(i)) != null) {
                effect.render(g);
            }
        }
    }

    /**
     * Advances one tick. Key 5 fires the middle button in both modes. Inventory mode reveals slot
     * effects and advances them; text mode grows the box and types out item text.
     */
    public final void update() {
        if (middleButton != null && AppMain.isKeyPressed(5)) {
            middleButton.fire();
        }

        if (inventoryMode) {
            if (AppMain.isKeyPressed(5)) {
                // In inventory mode key 5 also fires extraButton, which has no null check here and
                // so must be set.
                extraButton.fire();
            }

            // reveal one slot effect every few ticks
            if (spawnIndex < items.size()) {
                // spawnCooldown starts at 0, so the first effect appears at once. After each spawn
                // it is reset to 2 and counts down to 0, giving one new effect every second tick.
                if (spawnCooldown >= 0) {
                    --spawnCooldown;
                }

                if (spawnCooldown <= 0) {
                    // Each effect is placed 5 pixels inside its slot and 12 pixels above the
                    // panel's vertical middle.
                    SlotEffect slotEffect = new SlotEffect(0, slotX[spawnIndex] + 5, panelY + panelH / 2 - 17 + 5);
                    effects.add(slotEffect);
                    ++spawnIndex;
                    spawnCooldown = 2;
                }
            }

            if (extraButton != null && AppMain.touchMode && isPressed(extraButton)) {
                AppMain.touchPressed[0] = false;
                extraButton.fire();
            }

            for (int i = 0; i < effects.size(); ++i) {
                GameObject effect;
                if ((effect = (GameObject) effects.get(i)) != null) {
                    effect.advance();
                    if (effect.finished) {
                        effects.remove(effect);
                        --i;
                    }
                }
            }

            if (!AppMain.touchMode) {
                super.update();
            }

        } else {
            if (leftButton != null && middleButton == null && AppMain.isKeyPressed(5)) {
                leftButton.fire();
            }

            // widen the box until it reaches its target width, then show the text
            if (currentWidth < targetWidth) {
                // On a first box, starting from width 10 with growSpeed 1, widths run 11, 37, 88
                // and 164, then clamp on the fifth tick, e.g. to 210, which also sets textShown.
                currentWidth += growSpeed;
                if (currentWidth >= targetWidth) {
                    currentWidth = targetWidth;
                    textShown = true;
                    growSpeed = 20;
                }

                if (growSpeed <= 100) {
                    growSpeed += 25;
                    if (growSpeed > 100) {
                        growSpeed = 100;
                    }
                }
            }

            super.update();
            if (showsItem) {
                // type out the text two characters per tick
                TypewriterText typer;
                if (textView != null && (typer = textView).active && typer.lineIndex < typer.lines.length) {
                    // A line of 5 characters takes three ticks: charIndex goes 2, 4, 6, then
                    // resets to 0 for the next line.
                    typer.charIndex += 2;
                    if (typer.charIndex >= typer.lines[typer.lineIndex].length()) {
                        typer.charIndex = 0;
                        ++typer.lineIndex;
                    }
                }

                if (AppMain.touchMode) {
                    if (leftButton != null) {
                        leftButton.y = AppMain.screenHeight - 35;
                    }

                    if (rightButton != null) {
                        rightButton.y = AppMain.screenHeight - 35;
                    }

                    if (middleButton != null) {
                        middleButton.y = AppMain.screenHeight - 35;
                    }
                }
            }
        }
    }

    /**
     * Assigns one button to the middle, two to left and right, or three to left, middle and right.
     * Other counts, and any slots a count does not name, keep the buttons set before. Sizing and
     * layout match showText.
     */
    public final void showTextWithItems(String text, ObjectList buttons) {
        if (buttons.size() == 1) {
            middleButton = (Button) buttons.get(0);
        } else if (buttons.size() == 2) {
            leftButton = (Button) buttons.get(0);
            rightButton = (Button) buttons.get(1);
        } else if (buttons.size() == 3) {
            leftButton = (Button) buttons.get(0);
            middleButton = (Button) buttons.get(1);
            rightButton = (Button) buttons.get(2);
        }

        textShown = false;
        targetWidth = Fonts2.body.stringWidth(text) + 20;
        if (targetWidth > AppMain.screenWidth - 20) {
            targetWidth = AppMain.screenWidth - 30;
        }

        if (targetWidth < AppMain.centerX) {
            targetWidth = AppMain.centerX + 20;
        }

        currentWidth = 10;
        lines = Fonts2.body.wrap(text, targetWidth - 40);
        boxHeight = 80;
        if (lines.length >= 5) {
            boxHeight = lines.length * Fonts2.body.getHeight() + 20;
        }

        if (AppMain.touchMode) {
            if (leftButton != null) {
                leftButton.x = AppMain.screenWidth / 2 - 78 - 5;
                leftButton.y = AppMain.screenHeight - 40;
            }

            if (rightButton != null) {
                rightButton.x = AppMain.screenWidth / 2 + 5;
                rightButton.y = AppMain.screenHeight - 40;
            }

            if (middleButton != null) {
                middleButton.x = AppMain.screenWidth / 2 - 37;
                middleButton.y = AppMain.screenHeight - 40;
            }
        }

        itemId = -1;
        showsItem = false;
        textReady = false;
    }

    /**
     * Command 0 leaves inventory mode, empties items and closes the dialog through AppMain; every
     * other command is ignored.
     */
    public final void onCommand(int cmd, Object args) {
        switch (cmd) {
            case 0:
                inventoryMode = false;
                items.clear();
                active = false;
                AppMain.closeDialog();
                return;
            default:
        }
    }
}
