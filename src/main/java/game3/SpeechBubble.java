/*
 * Screen that shows either a message bubble with up to three buttons or a panel that deals a row
 * of card icons. Each show method sizes the bubble from its text, wraps the text into lines and
 * places the buttons. update then widens the bubble each tick until it reaches full width and, in
 * scrolled mode, reveals the scroller text two characters at a time, while render draws whichever
 * mode is active. No show method turns the card panel on; it runs while the public bShowKarten
 * flag is set and draws from karten, xStartPos, siX, siY and the panel size. handleEvent with
 * event 0 closes it.
 */
package game3;

public final class SpeechBubble extends game3.Screen {
    /**
     * Top-left corner of the card panel body; its title strip is drawn 28 pixels above siY.
     */
    public int siX;
    public int siY;
    /**
     * Full bubble width derived from the text and clamped to the screen; Intervall grows toward
     * it.
     */
    private int siWID;
    /**
     * Bubble height: 80, or the line count times the line height plus 20 once there are five or
     * more lines.
     */
    private int siHEI;
    /**
     * Width the bubble is drawn at this frame. It starts at 10 for an opening animation, or at
     * siWID so the bubble appears at once.
     */
    private int Intervall;
    /**
     * Icon id drawn at the bubble's right edge in scrolled mode, or -1 for none.
     */
    private int Intervall2;
    /**
     * Growth step for Intervall. After a bubble finishes opening it is left at 45, so only the
     * first bubble opens from a step of 1.
     */
    private int inc;
    private boolean bHuel;
    /**
     * Text wrapped to siWID - 40 pixels, one entry per drawn line.
     */
    private String[] sKnackArr;
    /**
     * Selects scrolled mode: text comes from scroller instead of sKnackArr, and the panel is drawn
     * only when Intervall2 is not -1.
     */
    private boolean byBjal;
    /**
     * Set once the bubble has reached full width; sKnackArr text is drawn only after that.
     */
    private boolean rMole;
    private game3.TextScroller scroller;
    public boolean bShowKarten;
    /**
     * Card deal animations still running; update removes the finished ones.
     */
    private game3.ItemList slots;
    /**
     * Entries drawn as card icons; render casts each non-null one to Enemy.
     */
    public game3.ItemList karten;
    /**
     * Number of cards dealt so far; dealing stops when it reaches karten.size().
     */
    public int kartenanz;
    /**
     * Ticks left until the next card is dealt.
     */
    private int kartenTimer;
    public String title;
    public boolean paused;
    /**
     * X position of each card slot; it must have at least karten.size() entries.
     */
    public int[] xStartPos;
    public int kartenWidth;
    public int kartenHeight;
    /**
     * Card panel button, activated by key 5 or, in touch mode, by a press on it.
     */
    public game3.MenuItem kartenButton;

    public SpeechBubble() {
        this.bShowKarten = false;
        this.karten = new game3.ItemList();
        this.Intervall2 = -1;
        this.inc = 1;
        this.slots = new game3.ItemList();
    }

    /**
     * Makes this the screen held in AnimationClock.currentScreen.
     */
    public final void setAsCurrent() {
        game3.code.main.AnimationClock.currentScreen = this;
    }

    /**
     * Opens a plain bubble with up to three buttons, animated from width 10. The width is the text
     * width plus 20. It is cut to screenWidth - 30 when above screenWidth - 20 and raised to
     * centerX + 20 when below centerX. With screenWidth 240 and centerX 120, a 300-pixel text
     * gives 210 and a 50-pixel text gives 140.
     */
    public final void showMessage( String text,  game3.MenuItem b1,  game3.MenuItem b2,  game3.MenuItem b3) {
        this.paused = (this.bShowKarten = false);
        this.button1 = b1;
        this.button2 = b2;
        this.button3 = b3;
        this.rMole = false;
        this.siWID = game3.Drawer.textFont.stringWidth( text) + 20;
        if (this.siWID > game3.code.main.AnimationClock.screenWidth - 20) {
            this.siWID = game3.code.main.AnimationClock.screenWidth - 30;
        }
        if (this.siWID < game3.code.main.AnimationClock.centerX) {
            this.siWID = game3.code.main.AnimationClock.centerX + 20;
        }
        this.Intervall = 10;
        this.sKnackArr = game3.Drawer.textFont.splitLines( text, this.siWID - 40);
        this.siHEI = 80;
        // Short texts keep the 80-pixel minimum; six lines of 14 pixels give 6 * 14 + 20 = 104.
        if (this.sKnackArr.length >= 5) {
            this.siHEI = this.sKnackArr.length * game3.Drawer.textFont.lineHeight() + 20;
        }
        // In touch mode button1 goes left of the horizontal centre, button3 just right of it and
        // button2 in between, all 40 pixels above the bottom edge.
        if (game3.code.main.AnimationClock.touchMode) {
            if (this.button1 != null) {
                this.button1.x = game3.code.main.AnimationClock.screenWidth / 2 - 78 - 5;
                this.button1.y = game3.code.main.AnimationClock.screenHeight - 40;
            }
            if (this.button3 != null) {
                this.button3.x = game3.code.main.AnimationClock.screenWidth / 2 + 5;
                this.button3.y = game3.code.main.AnimationClock.screenHeight - 40;
            }
            if (this.button2 != null) {
                this.button2.x = game3.code.main.AnimationClock.screenWidth / 2 - 37;
                this.button2.y = game3.code.main.AnimationClock.screenHeight - 40;
            }
        }
        this.Intervall2 = -1;
        this.byBjal = false;
        this.bHuel = false;
    }

    /**
     * Opens a scrolled-mode bubble sized and wrapped from tooltip, with button1 and button3 only.
     * Intervall is set straight to siWID, so update skips the opening animation. Intervall2 comes
     * from the argument, and with -1 render draws no panel.
     */
    public final void showTitled( String text,  String tooltip,  game3.MenuItem b1, final game3.MenuItem b3, final boolean byBjal, final int Intervall2) {
        this.paused = (this.bShowKarten = false);
        this.button1 = b1;
        this.button3 = b3;
        this.byBjal = true;
        this.Intervall2 = Intervall2;
        this.button2 = null;

        this.siWID = game3.Drawer.textFont.stringWidth( tooltip) + 20;
        if (this.siWID > game3.code.main.AnimationClock.screenWidth - 20) {
            this.siWID = game3.code.main.AnimationClock.screenWidth - 30;
        }
        if (this.siWID < game3.code.main.AnimationClock.centerX) {
            this.siWID = game3.code.main.AnimationClock.centerX + 20;
        }

        this.sKnackArr = game3.Drawer.textFont.splitLines( tooltip, this.siWID - 40);
        this.Intervall = 10;
        this.siHEI = 80;
        if (this.sKnackArr.length >= 5) {
            this.siHEI = this.sKnackArr.length * game3.Drawer.textFont.lineHeight() + 20;
        }

        if (game3.code.main.AnimationClock.touchMode) {
            if (this.button1 != null) {
                this.button1.x = game3.code.main.AnimationClock.screenWidth / 2 - 78 - 5;
                this.button1.y = game3.code.main.AnimationClock.screenHeight - 40;
            }
            // b3 is positioned without a null check, so it must be non-null in touch mode.
            this.button3.x = game3.code.main.AnimationClock.screenWidth / 2 + 5;
            this.button3.y = game3.code.main.AnimationClock.screenHeight - 40;
        }
        this.bHuel = false;
        this.rMole = false;

        this.Intervall = this.siWID;
        this.scroller = new game3.TextScroller();
        // The scroller starts 10 pixels inside the panel's left edge and wraps to the same siWID -
        // 40 width as sKnackArr. Its y is screenHeight - siHEI - 6 per line - 13 + offsetY. With 2
        // lines and offsetY 0 that is 5 pixels below the panel top at screenHeight - siHEI - 30.
        this.scroller.setText( tooltip, 0, game3.code.main.AnimationClock.centerX - this.Intervall / 2 + 10, game3.code.main.AnimationClock.screenHeight - this.siHEI - this.sKnackArr.length * 6 - 10 + game3.code.main.AnimationClock.offsetY - 3, this.siWID - 40, game3.Font.standard);
    }

    /**
     * Works like showMessage but with two buttons: b1 on the left, b2 in button3's right-hand
     * slot, and button2 cleared. The lower width clamp compares against screenWidth / 2 rather
     * than centerX. Intervall2 and the scroller keep their old values, which plain mode does not
     * read.
     */
    public final void showWithButtons( String text,  game3.MenuItem b1,  game3.MenuItem b2) {
        this.paused = (this.bShowKarten = false);
        this.button1 = b1;
        this.button3 = b2;
        this.button2 = null;
        this.rMole = false;
        this.siWID = game3.Drawer.textFont.stringWidth( text) + 20;
        if (this.siWID > game3.code.main.AnimationClock.screenWidth - 20) {
            this.siWID = game3.code.main.AnimationClock.screenWidth - 30;
        }
        if (this.siWID < game3.code.main.AnimationClock.screenWidth / 2) {
            this.siWID = game3.code.main.AnimationClock.centerX + 20;
        }
        this.Intervall = 10;
        this.sKnackArr = game3.Drawer.textFont.splitLines( text, this.siWID - 40);
        this.siHEI = 80;
        if (this.sKnackArr.length >= 5) {
            this.siHEI = this.sKnackArr.length * game3.Drawer.textFont.lineHeight() + 20;
        }

        if (game3.code.main.AnimationClock.touchMode) {
            if (this.button1 != null) {
                this.button1.x = game3.code.main.AnimationClock.screenWidth / 2 - 78 - 5;
                this.button1.y = game3.code.main.AnimationClock.screenHeight - 40;
            }
            if (this.button3 != null) {
                this.button3.x = game3.code.main.AnimationClock.screenWidth / 2 + 5;
                this.button3.y = game3.code.main.AnimationClock.screenHeight - 40;
            }
        }
        this.byBjal = false;
        this.bHuel = false;
    }

    /**
     * Opens a scrolled-mode bubble whose text the scroller reveals, with item as the only, middle,
     * button and iconId drawn at the right edge. Intervall jumps to siWID, so there is no opening
     * animation.
     */
    public final void showWithItem( String text,  game3.MenuItem item,  int iconId) {
        this.paused = (this.bShowKarten = false);
        this.button2 = item;
        this.button1 = null;
        this.button3 = null;
        this.rMole = false;
        this.siWID = game3.Drawer.textFont.stringWidth( text) + 20;
        if (this.siWID > game3.code.main.AnimationClock.screenWidth - 20) {
            this.siWID = game3.code.main.AnimationClock.screenWidth - 30;
        }
        if (this.siWID < game3.code.main.AnimationClock.centerX) {
            this.siWID = game3.code.main.AnimationClock.centerX + 20;
        }
        this.Intervall2 = iconId;
        this.Intervall = 10;
        this.sKnackArr = game3.Drawer.textFont.splitLines( text, this.siWID - 40);
        this.siHEI = 80;
        if (this.sKnackArr.length >= 5) {
            this.siHEI = this.sKnackArr.length * game3.Drawer.textFont.lineHeight() + 20;
        }

        if (game3.code.main.AnimationClock.touchMode) {
            if (this.button1 != null) {
                this.button1.x = game3.code.main.AnimationClock.screenWidth / 2 - 78 - 5;
                this.button1.y = game3.code.main.AnimationClock.screenHeight - 40;
            }
            if (this.button3 != null) {
                this.button3.x = game3.code.main.AnimationClock.screenWidth / 2 + 5;
                this.button3.y = game3.code.main.AnimationClock.screenHeight - 40;
            }
            if (this.button2 != null) {
                this.button2.x = game3.code.main.AnimationClock.screenWidth / 2 - 37;
                this.button2.y = game3.code.main.AnimationClock.screenHeight - 40;
            }
        }
        this.byBjal = true;
        this.Intervall = this.siWID;
        this.scroller = new game3.TextScroller();
        // Same scroller placement as showTitled, without the extra 3-pixel lift.
        this.scroller.setText( text, 0, game3.code.main.AnimationClock.centerX - this.Intervall / 2 + 10, game3.code.main.AnimationClock.screenHeight - this.siHEI - this.sKnackArr.length * 6 - 10 + game3.code.main.AnimationClock.offsetY, this.siWID - 40, game3.Font.standard);

        this.bHuel = false;
    }

    public final void render(final game3.Graphics g) {
        game3.code.main.AnimationClock.drawOverlay(g);

        // Card panel mode draws only the panel, its buttons and the deal animations. It then
        // returns before the bubble code and the second overlay.
        if (this.bShowKarten) {
            game3.Numbers.drawBox(g, this.siX, this.siY, this.kartenWidth, this.kartenHeight, 60, 60, game3.Images.boxImages[0], false);
            // Title strip 28 pixels high directly above the panel body. It is edged with three
            // nested rectangles, each 1 pixel further in on every side.
            g.setColor(-9751532);
            g.fillRect(this.siX, this.siY - 28, this.kartenWidth, 28);
            for (int i = 0; i < 3; ++i) {
                g.setColor(game3.Numbers.borderColors[i]);
                g.drawRect(this.siX + i, this.siY - 28 + i, this.kartenWidth - (i << 1), 28 - (i << 1));
            }
            // Corner pieces for the strip and the body, each the same 8 by 8 region with a
            // different transform.
            g.drawRegion(game3.Images.frameParts[1], 0, 0, 8, 8, 7, this.siX + this.kartenWidth + 1, this.siY + 1, 40);
            g.drawRegion(game3.Images.frameParts[1], 0, 0, 8, 8, 1, this.siX, this.siY + 1, 36);
            g.drawRegion(game3.Images.frameParts[1], 0, 0, 8, 8, 0, this.siX, this.siY - 28, 20);
            g.drawRegion(game3.Images.frameParts[1], 0, 0, 8, 8, 2, this.siX + this.kartenWidth + 1, this.siY - 28, 24);
            // Seven 12-pixel middle pieces span 84 pixels starting 42 left of the centre, closed
            // by end caps 44 pixels to either side.
            for (int i = 0; i < 7; ++i) {
                g.drawRegion(game3.Images.frameParts[5], 0, 25, 12, 25, 0, this.siX + this.kartenWidth / 2 - 42 + i * 12, this.siY - 14, 6);
            }
            g.drawRegion(game3.Images.frameParts[5], 0, 0, 12, 25, 0, this.siX + this.kartenWidth / 2 - 44, this.siY - 14, 6);
            int seq = 0;
            // The right cap is drawn one pixel higher while GameUtil.running is false.
            if (!game3.GameUtil.running) {
                seq = -1;
            }
            g.drawRegion(game3.Images.frameParts[5], 0, 0, 12, 25, 2, this.siX + this.kartenWidth / 2 + 44, this.siY - 14 + 1 + seq, 10);
            game3.Drawer.titleFont.drawString(g, this.title, this.siX + this.kartenWidth / 2, this.siY - 19, 2, false);
            int yOffs = 0;
            if (this.karten.size() > 4) {
                yOffs = 1;
            }

            // more than four cards use a second row
            int y1 = this.siY + this.kartenHeight / 2 - 12;
            // With a second row, the first row moves up 12 pixels. For kartenHeight 100, y1 is siY
            // + 38 with one row or siY + 26 with two.
            if (yOffs == 1) {
                y1 = this.siY + this.kartenHeight / 2 - 12 - 12;
            }
            for (int i = 0; i < this.karten.size(); ++i) {
                game3.Enemy card;
                if ((card = (game3.Enemy) this.karten.get(i)) != null) {
                    // Indices 0 to 3 fill the first row and later ones the second, 26 pixels
                    // lower. The slot frame is drawn even for a null entry, and in the second row
                    // the frame sits 3 pixels below the icon.
                    if (i < 4) {
                        card.drawIcon(g, this.xStartPos[i], y1);
                    } else {
                        card.drawIcon(g, this.xStartPos[i], y1 + 26);
                    }
                }
                if (i < 4) {
                    g.drawImage(game3.Images.slotFrames[3], this.xStartPos[i], y1, 0);
                } else {
                    g.drawImage(game3.Images.slotFrames[3], this.xStartPos[i], y1 + yOffs * 26 + 3, 0);
                }
            }
            // Without touch the base Screen renders the buttons; with touch only kartenButton is
            // drawn.
            if (!game3.code.main.AnimationClock.touchMode) {
                super.render(g);
            }
            if (this.kartenButton != null && game3.code.main.AnimationClock.touchMode) {
                this.kartenButton.draw(g);
            }
            // Deal animations are drawn last, over the cards.
            for (int i = 0; i < this.slots.size(); ++i) {
                Effect anim;
                if ((anim = (Effect) this.slots.get(i)) != null) {
                    anim.draw(g);
                }
            }
            return;
        }

        if (this.byBjal) {
            // When Intervall2 is -1, scrolled mode draws nothing here, leaving only the overlay
            // and the base screen.
            if (this.Intervall2 != -1) {
                    // Here the buttons are moved to 33 pixels above the bottom each frame, while
                    // update moves them to 35 each tick.
                    if (game3.code.main.AnimationClock.touchMode) {
                        if (this.button1 != null) {
                            this.button1.y = game3.code.main.AnimationClock.screenHeight - 33;
                        }
                        if (this.button3 != null) {
                            this.button3.y = game3.code.main.AnimationClock.screenHeight - 33;
                        }
                        if (this.button2 != null) {
                            this.button2.y = game3.code.main.AnimationClock.screenHeight - 33;
                        }
                    }

                    game3.Icon icon;
                    if ((icon = game3.IconCache.get((short) this.Intervall2)) != null && icon.image != null) {
                        // The icon sits at the panel's right edge. byBjal is always true in this
                        // branch, so its y is screenHeight - siHEI - 24, 6 pixels below the panel
                        // top.
                        g.drawImage(icon.image, game3.code.main.AnimationClock.centerX + this.Intervall / 2, game3.code.main.AnimationClock.screenHeight - this.siHEI - (this.byBjal ? 24 : 34), 40);
                    }

                    g.setClip(0, 0, game3.code.main.AnimationClock.screenWidth, game3.code.main.AnimationClock.screenHeight);
                    int n6 = game3.code.main.AnimationClock.screenHeight - this.siHEI;
                    if (this.byBjal) {
                        n6 -= 30;
                    } else {
                        n6 -= 38;
                    }
                    game3.Panel.draw(g, game3.code.main.AnimationClock.centerX - this.Intervall / 2, n6, this.Intervall, this.siHEI);
                    if (this.scroller != null) {
                        this.scroller.draw(g, 0);
                    }

            }
        } else {
            // Plain mode: byBjal is false, so the panel top is screenHeight - siHEI - 38, centred
            // on centerX at the current animated width Intervall.
            g.setClip(0, 0, game3.code.main.AnimationClock.screenWidth, game3.code.main.AnimationClock.screenHeight);
            int n2;
            if (this.byBjal) {
                n2 = game3.code.main.AnimationClock.screenHeight - this.siHEI - 30;
            } else {
                n2 = game3.code.main.AnimationClock.screenHeight - this.siHEI - 38;
            }
            game3.Panel.draw(g, game3.code.main.AnimationClock.centerX - this.Intervall / 2, n2, this.Intervall, this.siHEI);
            int b = game3.Drawer.textFont.lineHeight();

            int n4 = this.sKnackArr.length;
            // Centres the text block vertically. With screenHeight 320, siHEI 80 and three
            // 14-pixel lines, n2 goes from 202 to 202 + 40 - 21 = 221, and the lines are drawn at
            // 221, 235 and 249.
            n2 += this.siHEI / 2 - n4 * b / 2;

            // text appears only once the bubble has fully opened
            if (this.rMole) {
                for (int k = 0; k < this.sKnackArr.length; ++k) {
                    game3.Drawer.textFont.drawString(g, this.sKnackArr[k], game3.code.main.AnimationClock.centerX, n2, 2, false);
                    n2 += b;
                }
            }
        }
        // The overlay is drawn a second time, over the bubble, before the base screen renders.
        game3.code.main.AnimationClock.drawOverlay(g);
        super.render(g);
    }

    /**
     * Event 0 closes the card panel: it empties karten, clears the pause flag and resumes the
     * game. Other event numbers do nothing. kartenanz and slots keep their values.
     */
    public final void handleEvent(final int n, final Object mount) {
        switch (n) {
            case 0:
                this.bShowKarten = false;
                this.karten.clear();
                this.paused = false;
                game3.code.main.AnimationClock.resumeGame();
                break;
        }
    }

    public final void update() {
        // Key 5 activates button2 in either mode, before the mode is checked.
        if (this.button2 != null && game3.code.main.AnimationClock.isKeyPressed(5)) {
            this.button2.activate();
        }

        int i;
        Effect kartenAnim;
        if (this.bShowKarten) {
            // kartenButton is activated here without a null check, so card mode needs it set
            // whenever key 5 can be pressed.
            if (game3.code.main.AnimationClock.isKeyPressed(5)) {
                this.kartenButton.activate();
            }
            // deal the cards one after another
            if (this.kartenanz < this.karten.size()) {
                // Trace from a timer of 0: the first tick drops it to -1 and deals at once. Reset
                // to 2, it reaches 0 two ticks later, so a card is dealt every second tick.
                if (this.kartenTimer >= 0) {
                    --this.kartenTimer;
                }
                if (this.kartenTimer <= 0) {
                    // The deal animation starts 5 pixels right of its slot, at siY + kartenHeight
                    // / 2 - 12, which is the single-row y1.
                    final Card kartenAnim2 = new Card(0, this.xStartPos[this.kartenanz] + 5, this.siY + this.kartenHeight / 2 - 17 + 5);
                    this.slots.add(kartenAnim2);
                    ++this.kartenanz;
                    this.kartenTimer = 2;
                }
            }

            if (this.kartenButton != null && game3.code.main.AnimationClock.touchMode && this.isPressed(this.kartenButton)) {
                // Clearing the pointer flag consumes the press so it is not handled again.
                game3.code.main.AnimationClock.pointerFlags[0] = false;
                this.kartenButton.activate();
            }
            for (i = 0; i < this.slots.size(); ++i) {
                if ((kartenAnim = (Effect) this.slots.get(i)) != null) {
                    kartenAnim.update();
                    if (kartenAnim.finished) {
                        this.slots.remove(kartenAnim);
                        --i;
                    }
                }
            }


            // The base Screen update runs only outside touch mode. The return keeps the bubble
            // logic below from running while the panel is shown.
            if (!game3.code.main.AnimationClock.touchMode) {
                super.update();
            }

            return;
        }
        // Key 5 activates button1 in bubble mode when there is no button2, so one press activates
        // one of them.
        if (this.button1 != null && this.button2 == null && game3.code.main.AnimationClock.isKeyPressed(5)) {
            this.button1.activate();
        }
        // widen the bubble with accelerating steps until it reaches its full width
        if (this.Intervall < this.siWID) {
            // Trace for the first bubble with siWID 140: Intervall goes 11, 37, 88, then 164 is
            // clamped to 140 and rMole is set. Meanwhile inc grows 26, 51, 76, is then reset to 20
            // and raised to 45. Later bubbles therefore open in steps of 45: 55, 125, then full
            // width.
            this.Intervall += this.inc;
            if (this.Intervall >= this.siWID) {
                this.Intervall = this.siWID;
                this.rMole = true;
                this.inc = 20;
            }
            if (this.inc <= 100) {
                this.inc += 25;
                if (this.inc > 100) {
                    this.inc = 100;
                }
            }
        }

        super.update();

        if (this.byBjal) {
            if (this.scroller != null) {
                final game3.TextScroller scroller;
                // Reveals two characters per tick while the scroller's paused flag is set. Past
                // the end of a line it moves to the start of the next, and it stops after the last
                // line.
                if ((scroller = this.scroller).paused && scroller.lineIndex < scroller.lines.length) {
                    scroller.charIndex += 2;
                    if (scroller.charIndex >= scroller.lines[scroller.lineIndex].length()) {
                        scroller.charIndex = 0;
                        ++scroller.lineIndex;
                    }
                }
            }

            // Scrolled mode keeps the buttons 35 pixels above the bottom.
            if (game3.code.main.AnimationClock.touchMode) {
                if (this.button1 != null) {
                    this.button1.y = game3.code.main.AnimationClock.screenHeight - 35;
                }
                if (this.button3 != null) {
                    this.button3.y = game3.code.main.AnimationClock.screenHeight - 35;
                }
                if (this.button2 != null) {
                    this.button2.y = game3.code.main.AnimationClock.screenHeight - 35;
                }
            }
        }
    }

    /**
     * Opens a plain bubble whose buttons come from the list. One entry becomes the middle button,
     * two become left and right, and three fill all slots. Any other size leaves the button fields
     * from the previous call untouched, and mount must not be null. Unlike the other show methods,
     * it does not reset paused or bShowKarten.
     */
    public final void showWithList( String text,  final game3.ItemList mount) {
        if (mount.size() == 1) {
            this.button2 = (game3.MenuItem)mount.get(0);
        }
        else if (mount.size() == 2) {
            this.button1 = (game3.MenuItem)mount.get(0);
            this.button3 = (game3.MenuItem)mount.get(1);
        }
        else if (mount.size() == 3) {
            this.button1 = (game3.MenuItem)mount.get(0);
            this.button2 = (game3.MenuItem)mount.get(1);
            this.button3 = (game3.MenuItem)mount.get(2);
        }
        this.rMole = false;
        this.siWID = game3.Drawer.textFont.stringWidth( text) + 20;
        if (this.siWID > game3.code.main.AnimationClock.screenWidth - 20) {
            this.siWID = game3.code.main.AnimationClock.screenWidth - 30;
        }
        if (this.siWID < game3.code.main.AnimationClock.centerX) {
            this.siWID = game3.code.main.AnimationClock.centerX + 20;
        }
        this.Intervall = 10;
        this.sKnackArr = game3.Drawer.textFont.splitLines( text, this.siWID - 40);
        this.siHEI = 80;
        if (this.sKnackArr.length >= 5) {
            this.siHEI = this.sKnackArr.length * game3.Drawer.textFont.lineHeight() + 20;
        }

        if (game3.code.main.AnimationClock.touchMode) {
            if (this.button1 != null) {
                this.button1.x = game3.code.main.AnimationClock.screenWidth / 2 - 78 - 5;
                this.button1.y = game3.code.main.AnimationClock.screenHeight - 40;
            }
            if (this.button3 != null) {
                this.button3.x = game3.code.main.AnimationClock.screenWidth / 2 + 5;
                this.button3.y = game3.code.main.AnimationClock.screenHeight - 40;
            }
            if (this.button2 != null) {
                this.button2.x = game3.code.main.AnimationClock.screenWidth / 2 - 37;
                this.button2.y = game3.code.main.AnimationClock.screenHeight - 40;
            }
        }

        this.Intervall2 = -1;
        this.byBjal = false;
        this.bHuel = false;
    }

    public final void onEvent(final game3.Graphics graphics, final int n, final int n2, final int n3, final Object o) {
    }

}
