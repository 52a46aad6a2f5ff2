/*
 * Shows a modal message box in one of three forms: a box whose width grows open over several ticks
 * before the wrapped text appears, typed-out scrolling text beside a portrait, or a titled panel
 * of reward items revealed with sparks. One of the set methods configures the text, buttons and
 * layout, and activate makes the dialog the current screen. After that, update and draw run each
 * frame from the same fields, and showItems switches both of them to the item panel. Command 0
 * clears the items and closes the dialog through GameCore.
 */
package game5;

import game5.code.main.GameCore;

public final class Dialog extends BaseScreen {
    /**
     * -1 means no portrait.
     */
    private int portraitId = -1;
    public boolean active;
    private boolean dismissed;
    /**
     * Becomes true when the growing box reaches targetWidth; plain text is drawn only after that.
     */
    private boolean textVisible;
    private boolean useScroller;
    private String[] lines;
    private TextScroller scroller;
    public String title;
    public ObjectList items = new ObjectList();
    private ObjectList sparks = new ObjectList();
    /**
     * Width added per tick while the box grows. It rises by 25 each tick up to 100 and is left at
     * 45 after a box finishes, so a later dialog opens faster than the first one.
     */
    private int growStep = 1;
    public boolean showItems = false;
    public int panelX;
    public int panelY;
    public int panelWidth;
    public int panelHeight;
    /**
     * Items given a spark so far; update spawns one spark per item and stops at items.size().
     */
    public int revealedCount;
    private int boxWidth;
    private int boxHeight;
    private int targetWidth;
    /**
     * Ticks until the next spark, reset to 2 after each reveal.
     */
    private int revealDelay;
    /**
     * Left x of each item slot, set from outside this class; it needs an entry for every item.
     */
    public int[] itemX;
    public Button okButton;

    public final void onEvent(Graphics g, int x, int y, int action, Object data) {
    }

    /**
     * Only command 0 acts: it drops the item panel and its items before asking GameCore to close
     * the dialog.
     */
    public final void onCommand(int command, Object data) {
        switch (command) {
            case 0:
                this.showItems = false;
                this.items.clear();
                this.active = false;
                GameCore.closeDialog();
            default:
        }
    }

    public final void activate() {
        GameCore.currentScreen = this;
    }

    /**
     * Plain-text setup with up to three buttons. The box starts 10 wide and grows in update, and
     * the text stays hidden until the box reaches full width.
     */
    public final void setButtons(String msg, Button leftButton, Button centerButton, Button rightButton) {
        this.active = false;
        this.showItems = false;
        this.leftButton = leftButton;
        this.centerButton = centerButton;
        this.rightButton = rightButton;
        this.textVisible = false;
        // Width is the text width plus 20, capped at screenWidth - 30 once it exceeds screenWidth
        // - 20, and raised to centerX + 20 when below centerX. A 300-pixel message on a 240-wide
        // screen gives 320, which is capped to 210.
        this.targetWidth = TextMetrics.body.stringWidth(msg) + 20;
        if (this.targetWidth > GameCore.screenWidth - 20) {
            this.targetWidth = GameCore.screenWidth - 20 - 10;
        }

        if (this.targetWidth < GameCore.centerX) {
            this.targetWidth = GameCore.centerX + 20;
        }

        this.boxWidth = 10;
        // Text wraps 40 pixels inside the box. The box is 80 high for up to four lines and
        // otherwise lines times lineHeight plus 20, so six lines at 14 give 104.
        this.lines = TextMetrics.body.wrap(msg, this.targetWidth - 40);
        this.boxHeight = 80;
        if (this.lines.length >= 5) {
            this.boxHeight = this.lines.length * TextMetrics.body.lineHeight() + 20;
        }

        // In touch mode the buttons sit 40 above the bottom: left at half width minus 83, right at
        // half width plus 5, and centre at half width minus 37. On a 240-wide screen that is 37,
        // 125 and 83.
        if (GameCore.touchMode) {
            if (leftButton != null) {
                this.leftButton.x = GameCore.screenWidth / 2 - 78 - 5;
                this.leftButton.y = GameCore.screenHeight - 40;
            }

            if (rightButton != null) {
                this.rightButton.x = GameCore.screenWidth / 2 + 5;
                this.rightButton.y = GameCore.screenHeight - 40;
            }

            if (centerButton != null) {
                this.centerButton.x = GameCore.screenWidth / 2 - 37;
                this.centerButton.y = GameCore.screenHeight - 40;
            }
        }

        this.portraitId = -1;
        this.useScroller = false;
        this.dismissed = false;
    }

    /**
     * Scroller setup with a portrait and left and right buttons; the box opens at full width at
     * once, skipping the grow animation.
     */
    public final void setTitledPrompt(String caption, String msg, Button leftButton, Button rightButton, boolean modal, int portraitId) {
        this.active = false;
        this.showItems = false;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.useScroller = true;
        this.portraitId = portraitId;
        this.centerButton = null;
        this.textVisible = false;
        this.targetWidth = TextMetrics.body.stringWidth(msg) + 20;
        if (this.targetWidth > GameCore.screenWidth - 20) {
            this.targetWidth = GameCore.screenWidth - 20 - 10;
        }

        if (this.targetWidth < GameCore.centerX) {
            this.targetWidth = GameCore.centerX + 20;
        }

        this.lines = TextMetrics.body.wrap(msg, this.targetWidth - 40);
        this.boxWidth = 10;
        this.boxHeight = 80;
        if (this.lines.length >= 5) {
            this.boxHeight = this.lines.length * TextMetrics.body.lineHeight() + 20;
        }

        if (GameCore.touchMode) {
            if (leftButton != null) {
                this.leftButton.x = GameCore.screenWidth / 2 - 78 - 5;
                this.leftButton.y = GameCore.screenHeight - 40;
            }

            // rightButton is positioned without a null check, so in touch mode it must not be
            // null.
            this.rightButton.x = GameCore.screenWidth / 2 + 5;
            this.rightButton.y = GameCore.screenHeight - 40;
        }

        this.dismissed = false;
        this.boxWidth = this.targetWidth;
        this.scroller = new TextScroller();
        // The scroller starts 10 pixels inside the box's left edge, moves up 6 pixels per wrapped
        // line, and wraps at the same 40-pixel inset as plain text. Its y is 3 pixels higher than
        // in setSingle.
        this.scroller.setText(msg, 0, GameCore.centerX - this.boxWidth / 2 + 10, GameCore.screenHeight - this.boxHeight - 6 * this.lines.length - 10 + GameCore.textOffset - 3, this.targetWidth - 40, FontSet.dialog);
    }

    /**
     * Two-button plain-text setup with the box growing from width 10; its lower width bound
     * compares against screenWidth / 2.
     */
    public final void setConfirm(String msg, Button leftButton, Button rightButton) {
        this.active = false;
        this.showItems = false;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.centerButton = null;
        this.textVisible = false;
        this.targetWidth = TextMetrics.body.stringWidth(msg) + 20;
        if (this.targetWidth > GameCore.screenWidth - 20) {
            this.targetWidth = GameCore.screenWidth - 20 - 10;
        }

        if (this.targetWidth < GameCore.screenWidth / 2) {
            this.targetWidth = GameCore.centerX + 20;
        }

        this.lines = TextMetrics.body.wrap(msg, this.targetWidth - 40);
        this.boxWidth = 10;
        this.boxHeight = 80;
        if (this.lines.length >= 5) {
            this.boxHeight = this.lines.length * TextMetrics.body.lineHeight() + 20;
        }

        if (GameCore.touchMode) {
            if (leftButton != null) {
                this.leftButton.x = GameCore.screenWidth / 2 - 78 - 5;
                this.leftButton.y = GameCore.screenHeight - 40;
            }

            if (rightButton != null) {
                this.rightButton.x = GameCore.screenWidth / 2 + 5;
                this.rightButton.y = GameCore.screenHeight - 40;
            }
        }

        this.useScroller = false;
        this.dismissed = false;
    }

    /**
     * One-button scroller setup that opens at full width at once. Left and right are cleared
     * first, so the touch placement below moves no button and the centre button keeps the position
     * it arrived with.
     */
    public final void setSingle(String msg, Button centerButton, int id) {
        this.active = false;
        this.showItems = false;
        this.leftButton = null;
        this.rightButton = null;
        this.centerButton = centerButton;
        this.textVisible = false;
        this.portraitId = id;
        this.targetWidth = TextMetrics.body.stringWidth(msg) + 20;
        if (this.targetWidth > GameCore.screenWidth - 20) {
            this.targetWidth = GameCore.screenWidth - 20 - 10;
        }

        if (this.targetWidth < GameCore.centerX) {
            this.targetWidth = GameCore.centerX + 20;
        }

        this.lines = TextMetrics.body.wrap(msg, this.targetWidth - 40);
        this.boxWidth = 10;
        this.boxHeight = 80;
        if (this.lines.length >= 5) {
            this.boxHeight = this.lines.length * TextMetrics.body.lineHeight() + 20;
        }

        if (GameCore.touchMode) {
            if (this.leftButton != null) {
                this.leftButton.x = GameCore.screenWidth / 2 - 78 - 5;
                this.leftButton.y = GameCore.screenHeight - 40;
            }

            if (this.rightButton != null) {
                this.rightButton.x = GameCore.screenWidth / 2 + 5;
                this.rightButton.y = GameCore.screenHeight - 40;
            }
        }

        this.useScroller = true;
        this.boxWidth = this.targetWidth;
        this.scroller = new TextScroller();
        this.scroller.setText(msg, 0, GameCore.centerX - this.boxWidth / 2 + 10, GameCore.screenHeight - this.boxHeight - 6 * this.lines.length - 10 + GameCore.textOffset, this.targetWidth - 40, FontSet.dialog);
        this.dismissed = false;
    }

    public final void draw(Graphics g) {
        GameCore.prepareGraphics(g);
        int i;
        // The item panel is a framed body with a 28-pixel header strip above it, three inset
        // border rectangles, corner pieces, and a bar of seven 12-pixel tiles with end caps
        // centred on the header.
        if (this.showItems) {
            Painter.drawFrame(g, this.panelX, this.panelY, this.panelWidth, this.panelHeight, 60, 60, Palette.frameStyles[0], false);
            g.setColor(-9751532);
            g.fillRect(this.panelX, this.panelY - 28, this.panelWidth, 28);
            for (i = 0; i < 3; ++i) {
                g.setColor(Painter.borderColors[i]);
                g.drawRect(this.panelX + i, this.panelY - 28 + i, this.panelWidth - (i << 1), 28 - (i << 1));
            }

            g.drawRegion(Palette.parts[1], 0, 0, 8, 8, 7, this.panelX + this.panelWidth + 1, this.panelY + 1, 40);
            g.drawRegion(Palette.parts[1], 0, 0, 8, 8, 1, this.panelX, this.panelY + 1, 36);
            g.drawRegion(Palette.parts[1], 0, 0, 8, 8, 0, this.panelX, this.panelY - 28, 20);
            g.drawRegion(Palette.parts[1], 0, 0, 8, 8, 2, this.panelX + this.panelWidth + 1, this.panelY - 28, 24);

            for (i = 0; i < 7; ++i) {
                g.drawRegion(Palette.parts[5], 0, 25, 12, 25, 0, this.panelX + this.panelWidth / 2 - 42 + i * 12, this.panelY - 14, 6);
            }

            g.drawRegion(Palette.parts[5], 0, 0, 12, 25, 0, this.panelX + this.panelWidth / 2 - 44, this.panelY - 14, 6);
            i = 0;
            // The right cap rises one pixel while Clock.blink is false, which makes it bob.
            if (!Clock.blink) {
                i = -1;
            }

            g.drawRegion(Palette.parts[5], 0, 0, 12, 25, 2, this.panelX + this.panelWidth / 2 + 44, this.panelY - 14 + 1 + i, 10);
            TextMetrics.title.drawString(g, this.title, this.panelX + this.panelWidth / 2, this.panelY - 19, 2, false);
            // more than four items need a second row
            i = 0;
            if (this.items.size() > 4) {
                i = 1;
            }

            // The base row y is 12 above the panel's vertical middle, and 12 more when a second
            // row exists. panelY 100 and panelHeight 80 give 128, or 116 with five items, whose
            // second row draws at 142.
            int iTargetX = this.panelY + this.panelHeight / 2 - 12;
            if (i == 1) {
                iTargetX = this.panelY + this.panelHeight / 2 - 12 - 12;
            }

            int index;
            for (index = 0; index < this.items.size(); ++index) {
                Unit item;
                if ((item = (Unit) this.items.get(index)) != null) {
                    if (index < 4) {
                        item.drawIcon(g, this.itemX[index], iTargetX);
                    } else {
                        item.drawIcon(g, this.itemX[index], iTargetX + 26);
                    }
                }

                // The slot frame is drawn after the icon so it sits on top, even for a null item;
                // second-row frames are 3 pixels lower than their icons.
                if (index < 4) {
                    g.drawImage(Palette.slots[3], this.itemX[index], iTargetX, 0);
                } else {
                    g.drawImage(Palette.slots[3], this.itemX[index], iTargetX + i * 26 + 3, 0);
                }
            }

            // Without touch the inherited draw runs; with touch okButton is drawn instead.
            if (!GameCore.touchMode) {
                super.draw(g);
            }

            if (this.okButton != null && GameCore.touchMode) {
                this.okButton.draw(g);
            }

            // Sparks are drawn last so they appear over the slots.
            for (index = 0; index < this.sparks.size(); ++index) {
                Entity entity;
                if ((entity = (Entity) this.sparks.get(index)) != null) {
                    entity.draw(g);
                }
            }
        } else {
            if (this.useScroller) {
                // Scroller mode draws nothing but the inherited layer unless a portrait is set.
                // Touch buttons are lowered to 33 above the bottom here, while update puts them at
                // 35.
                if (this.portraitId != -1) {
                    if (GameCore.touchMode) {
                        if (this.leftButton != null) {
                            this.leftButton.y = GameCore.screenHeight - 33;
                        }

                        if (this.rightButton != null) {
                            this.rightButton.y = GameCore.screenHeight - 33;
                        }

                        if (this.centerButton != null) {
                            this.centerButton.y = GameCore.screenHeight - 33;
                        }
                    }

                    SpriteFrame f = SpriteRegistry.getFrame((short) this.portraitId);
                    if (f != null && f.image != null) {
                        // Inside this branch useScroller is always true, so the portrait uses the
                        // 24 offset and the box uses the 30 offset.
                        g.drawImage(f.image, GameCore.centerX + this.boxWidth / 2, GameCore.screenHeight - this.boxHeight - (this.useScroller ? 24 : 34), 40);
                    }

                    // The clip is reset to the full screen before the box so an earlier clip
                    // cannot cut it.
                    g.setClip(0, 0, GameCore.screenWidth, GameCore.screenHeight);
                    i = GameCore.screenHeight - this.boxHeight - (this.useScroller ? 30 : 38);
                    PanelDrawer.draw(g, GameCore.centerX - this.boxWidth / 2, i, this.boxWidth, this.boxHeight);
                    if (this.scroller != null) {
                        this.scroller.draw(g, 0);
                    }
                }
            } else {
                g.setClip(0, 0, GameCore.screenWidth, GameCore.screenHeight);
                i = GameCore.screenHeight - this.boxHeight - (this.useScroller ? 30 : 38);
                PanelDrawer.draw(g, GameCore.centerX - this.boxWidth / 2, i, this.boxWidth, this.boxHeight);
                int lineHeight = TextMetrics.body.lineHeight();
                // The text block is centred vertically in the box. With the box at y 162, height
                // 80, lineHeight 14 and three lines, the first line goes at 162 + 40 - 21 = 181.
                int textY = i + this.boxHeight / 2 - this.lines.length * lineHeight / 2;
                if (this.textVisible) {
                    for (i = 0; i < this.lines.length; ++i) {
                        TextMetrics.body.drawString(g, this.lines[i], GameCore.centerX, textY, 2, false);
                        textY += lineHeight;
                    }
                }
            }

            // prepareGraphics is repeated because the branch above changed the clip.
            GameCore.prepareGraphics(g);
            super.draw(g);
        }

    }

    public final void update() {
        int i;
        // Key 5 clicks the centre button in every mode, and in plain mode the left button below is
        // clicked instead when there is no centre button.
        if (this.centerButton != null && GameCore.isKeyPressed(5)) {
            this.centerButton.click();
        }

        Entity entity;
        if (this.showItems) {
            // okButton is clicked without a null check, so the item panel needs one whenever key 5
            // can be pressed.
            if (GameCore.isKeyPressed(5)) {
                this.okButton.click();
            }

            // reveal the items one by one, each with a spark
            if (this.revealedCount < this.items.size()) {
                // With revealDelay at 0 the first spark comes on the first tick, then one every
                // second tick: 2 drops to 1, then to 0, and the next item fires.
                if (this.revealDelay >= 0) {
                    --this.revealDelay;
                }

                if (this.revealDelay <= 0) {
                    // The spark sits 5 pixels into the slot, at the panel's middle minus 12.
                    entity = new Spark(0, this.itemX[this.revealedCount] + 5, this.panelY + this.panelHeight / 2 - 17 + 5);
                    this.sparks.add(entity);
                    ++this.revealedCount;
                    this.revealDelay = 2;
                }
            }

            if (this.okButton != null && GameCore.touchMode && this.isTouched(this.okButton)) {
                // The pointer flag is cleared before clicking so the same touch is not seen again.
                GameCore.pointerFlags[0] = false;
                this.okButton.click();
            }

            for (i = 0; i < this.sparks.size(); ++i) {
                if ((entity = (Entity) this.sparks.get(i)) != null) {
                    entity.update();
                    if (entity.done) {
                        this.sparks.remove(entity);
                    }
                }
            }

            if (!GameCore.touchMode) {
                super.update();
            }

        } else {
            if (this.centerButton == null && this.leftButton != null && GameCore.isKeyPressed(5)) {
                this.leftButton.click();
            }

            // grow the box until it reaches its full width
            if (this.boxWidth < this.targetWidth) {
                this.boxWidth += this.growStep;
                if (this.boxWidth >= this.targetWidth) {
                    this.boxWidth = this.targetWidth;
                    this.textVisible = true;
                    this.growStep = 20;
                }

                if (this.growStep <= 100) {
                    this.growStep += 25;
                    if (this.growStep > 100) {
                        this.growStep = 100;
                    }
                }
            }

            super.update();
            if (this.useScroller) {
                // type the text out two characters per tick
                if (this.scroller != null && this.scroller.running && this.scroller.lineIndex < this.scroller.lines.length) {
                    this.scroller.charIndex += 2;
                    if (this.scroller.charIndex >= this.scroller.lines[this.scroller.lineIndex].length()) {
                        this.scroller.charIndex = 0;
                        this.scroller.lineIndex++;
                    }
                }

                // Touch buttons are held 35 above the bottom each tick in scroller mode.
                if (GameCore.touchMode) {
                    if (this.leftButton != null) {
                        this.leftButton.y = GameCore.screenHeight - 35;
                    }

                    if (this.rightButton != null) {
                        this.rightButton.y = GameCore.screenHeight - 35;
                    }

                    if (this.centerButton != null) {
                        this.centerButton.y = GameCore.screenHeight - 35;
                    }
                }
            }

        }
    }

    /**
     * Buttons go to centre for one, to left and right for two, and to left, centre and right for
     * three; any other count leaves the current buttons in place. Unlike the other setups it
     * leaves active and showItems as they are, then lays out plain text the same way.
     */
    public final void setButtonList(String msg, ObjectList buttons) {
        Button button;
        if (buttons.size() == 1) {
            button = (Button) buttons.get(0);
            this.centerButton = button;
            this.leftButton = null;
            this.rightButton = null;
        } else {
            if (buttons.size() == 2) {
                button = (Button) buttons.get(0);
                this.leftButton = button;
                button = (Button) buttons.get(1);
                this.rightButton = button;
                this.centerButton = null;
            } else if (buttons.size() == 3) {
                button = (Button) buttons.get(0);
                this.leftButton = button;
                button = (Button) buttons.get(1);
                this.centerButton = button;
                button = (Button) buttons.get(2);
                this.rightButton = button;
            }

        }

        this.textVisible = false;
        this.targetWidth = TextMetrics.body.stringWidth(msg) + 20;
        if (this.targetWidth > GameCore.screenWidth - 20) {
            this.targetWidth = GameCore.screenWidth - 20 - 10;
        }

        if (this.targetWidth < GameCore.centerX) {
            this.targetWidth = GameCore.centerX + 20;
        }

        this.boxWidth = 10;
        this.lines = TextMetrics.body.wrap(msg, this.targetWidth - 40);
        this.boxHeight = 80;
        if (this.lines.length >= 5) {
            this.boxHeight = this.lines.length * TextMetrics.body.lineHeight() + 20;
        }

        if (GameCore.touchMode) {
            if (this.leftButton != null) {
                this.leftButton.x = GameCore.screenWidth / 2 - 78 - 5;
                this.leftButton.y = GameCore.screenHeight - 40;
            }

            if (this.rightButton != null) {
                this.rightButton.x = GameCore.screenWidth / 2 + 5;
                this.rightButton.y = GameCore.screenHeight - 40;
            }

            if (this.centerButton != null) {
                this.centerButton.x = GameCore.screenWidth / 2 - 37;
                this.centerButton.y = GameCore.screenHeight - 40;
            }
        }

        this.portraitId = -1;
        this.useScroller = false;
        this.dismissed = false;
    }
}
