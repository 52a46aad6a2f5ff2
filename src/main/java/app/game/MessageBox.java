/*
 * Modal message dialog drawn along the bottom of the screen with up to three buttons, or an
 * inventory panel that reveals item slots with particles. Each open method sizes the box from its
 * text, wraps it, places touch buttons and picks a paint mode through hasIcon and inventoryMode.
 * update then widens the box toward maxWidth, types out scrolling text and sends key 5 to the
 * buttons, while paint draws whichever mode is set. activate registers the box as AppState.dialog,
 * and command 0 empties and closes it.
 */
package app.game;

import app.game.code.main.AppState;

public final class MessageBox extends BaseScreen
{
    /**
     * Body text wrapped to maxWidth - 40; in the plain mode it is drawn only once fullyOpen is
     * set.
     */
    private String[]         lines;
    private boolean          wrapped;
    public boolean           active;
    /**
     * Box height: 80, or lines × font height + 20 once there are five or more lines, so six
     * 14-pixel lines give 104.
     */
    private int              height;

    /**
     * -1 means no icon; in the icon mode paint draws nothing of its own unless this is set.
     */
    private int              iconId           = -1;
    private TextScroller     textScroll;
    /**
     * Selects the paint branch: true draws the icon, the box and the TextScroller; false draws the
     * box with centred wrapped lines.
     */
    private boolean          hasIcon;
    /**
     * Current animated box width; opening sets it to 10, or straight to maxWidth in the icon
     * modes, and update grows it.
     */
    private int              width;
    private int              maxWidth;
    /**
     * Growth per update while the box opens; no open method resets it, so after the first full
     * opening it stays at 45 for the next one.
     */
    private int              growStep         = 1;
    private boolean          fullyOpen;
    public String            title;
    /**
     * Items shown in inventory mode, one per slotX entry; slots 0 to 3 form the first row and
     * later ones the second.
     */
    public ObjectList items          = new ObjectList();
    public boolean           inventoryMode    = false;
    public int               left;
    public int               top;
    public int               boxWidth;
    public int               boxHeight;
    public int               slotIndex;
    /**
     * Update countdown between slot reveals.
     */
    private int              cooldown;
    /**
     * X of each inventory slot; it needs at least items.size() entries because paint and update
     * index it by slot.
     */
    public int[]             slotX;
    public MenuItem          closeButton;
    /**
     * Particles spawned by the slot reveal, updated and drawn each frame and removed once
     * finished.
     */
    private ObjectList childList       = new ObjectList();

    public void paint(Graphics g, int action, int x, int y, Object extra)
    {}

    public final void activate()
    {
        AppState.dialog = this;
    }

    /**
     * Plain dialog with up to three buttons; it resets the icon state so that paint uses the plain
     * branch.
     */
    public final void openWithButtons(String text, MenuItem leftBtn, MenuItem midBtn, MenuItem rightBtn)
    {
        this.active = false;
        this.inventoryMode = false;
        this.leftKey = leftBtn;
        this.centerKey = midBtn;
        this.rightKey = rightBtn;
        this.fullyOpen = false;
        // Width is text width + 20, capped to screenWidth - 30 once it exceeds screenWidth - 20,
        // then raised to centerX + 20 if below centerX; with screenWidth 240 and centerX 120, a
        // 50-pixel text gives 70, raised to 140.
        this.maxWidth = Fonts.body.getWidth(text) + 20;
        if( this.maxWidth > AppState.screenWidth - 20 ) {
            this.maxWidth = AppState.screenWidth - 30;
        }
        if( this.maxWidth < AppState.centerX ) {
            this.maxWidth = AppState.centerX + 20;
        }
        this.width = 10;
        this.lines = Fonts.body.wrap(text, this.maxWidth - 40);
        this.height = 80;
        if( this.lines.length >= 5 ) {
            this.height = this.lines.length * Fonts.body.getHeight() + 20;
        }
        // In touch mode the left button sits 83 pixels left of centre, the right one 5 pixels
        // right of it and the middle one 37 left, all 40 pixels above the bottom; null buttons are
        // skipped.
        if( AppState.touchScreen ) {
            if( leftBtn != null ) {
                this.leftKey.posX = AppState.screenWidth / 2 - 78 - 5;
                this.leftKey.posY = AppState.screenHeight - 40;
            }
            if( rightBtn != null ) {
                this.rightKey.posX = AppState.screenWidth / 2 + 5;
                this.rightKey.posY = AppState.screenHeight - 40;
            }
            if( midBtn != null ) {
                this.centerKey.posX = AppState.screenWidth / 2 - 37;
                this.centerKey.posY = AppState.screenHeight - 40;
            }
        }
        this.iconId = -1;
        this.hasIcon = false;
        this.wrapped = false;
    }

    /**
     * Sizes and wraps from title, and title is also what the TextScroller types out. Width jumps
     * straight to maxWidth, so there is no grow animation and the text is placed against the final
     * width. In touch mode rightBtn is used without a null check, so it must be given then.
     */
    public final void openWithIcon(String text, String title, MenuItem leftBtn, MenuItem rightBtn, boolean newLayout, int iconId)
    {
        this.active = false;
        this.inventoryMode = false;
        this.leftKey = leftBtn;
        this.rightKey = rightBtn;
        this.hasIcon = true;
        this.iconId = iconId;
        this.centerKey = null;
        this.fullyOpen = false;
        this.maxWidth = Fonts.body.getWidth(title) + 20;
        if( this.maxWidth > AppState.screenWidth - 20 ) {
            this.maxWidth = AppState.screenWidth - 30;
        }
        if( this.maxWidth < AppState.centerX ) {
            this.maxWidth = AppState.centerX + 20;
        }
        this.lines = Fonts.body.wrap(title, this.maxWidth - 40);
        this.width = 10;
        this.height = 80;
        if( this.lines.length >= 5 ) {
            this.height = this.lines.length * Fonts.body.getHeight() + 20;
        }
        if( AppState.touchScreen ) {
            if( leftBtn != null ) {
                this.leftKey.posX = AppState.screenWidth / 2 - 78 - 5;
                this.leftKey.posY = AppState.screenHeight - 40;
            }
            this.rightKey.posX = AppState.screenWidth / 2 + 5;
            this.rightKey.posY = AppState.screenHeight - 40;
        }
        this.wrapped = false;
        this.width = this.maxWidth;
        this.textScroll = new TextScroller();
        // The scroller starts 10 pixels inside the box's left edge; its y is the box top
        // (screenHeight - height - 30) plus 20, minus 6 per wrapped line, plus textOffsetY - 3.
        this.textScroll.setText(title, 0, AppState.centerX - this.width / 2 + 10, AppState.screenHeight - this.height - 6 * this.lines.length - 10 + AppState.textOffsetY - 3, this.maxWidth - 40, Colors.text);
    }

    /**
     * Two-button variant; its lower width bound compares against screenWidth / 2 instead of
     * centerX, and it leaves iconId as it was.
     */
    public final void openWithTwoButtons(String text, MenuItem leftBtn, MenuItem rightBtn)
    {
        this.active = false;
        this.inventoryMode = false;
        this.leftKey = leftBtn;
        this.rightKey = rightBtn;
        this.centerKey = null;
        this.fullyOpen = false;
        this.maxWidth = Fonts.body.getWidth(text) + 20;
        if( this.maxWidth > AppState.screenWidth - 20 ) {
            this.maxWidth = AppState.screenWidth - 30;
        }
        if( this.maxWidth < AppState.screenWidth / 2 ) {
            this.maxWidth = AppState.centerX + 20;
        }
        this.lines = Fonts.body.wrap(text, this.maxWidth - 40);
        this.width = 10;
        this.height = 80;
        if( this.lines.length >= 5 ) {
            this.height = this.lines.length * Fonts.body.getHeight() + 20;
        }
        if( AppState.touchScreen ) {
            if( leftBtn != null ) {
                this.leftKey.posX = AppState.screenWidth / 2 - 78 - 5;
                this.leftKey.posY = AppState.screenHeight - 40;
            }
            if( rightBtn != null ) {
                this.rightKey.posX = AppState.screenWidth / 2 + 5;
                this.rightKey.posY = AppState.screenHeight - 40;
            }
        }
        this.hasIcon = false;
        this.wrapped = false;
    }

    /**
     * One centre button in the icon layout; the icon branch of paint draws the box and text only
     * when iconId is not -1, so passing -1 leaves only the base screen drawn. The text y here
     * lacks the -3 used by openWithIcon.
     */
    public final void openWithOneButton(String text, MenuItem centerBtn, int iconId)
    {
        this.active = false;
        this.inventoryMode = false;
        this.leftKey = null;
        this.rightKey = null;
        this.centerKey = centerBtn;
        this.fullyOpen = false;
        this.iconId = iconId;
        this.maxWidth = Fonts.body.getWidth(text) + 20;
        if( this.maxWidth > AppState.screenWidth - 20 ) {
            this.maxWidth = AppState.screenWidth - 30;
        }
        if( this.maxWidth < AppState.centerX ) {
            this.maxWidth = AppState.centerX + 20;
        }
        this.lines = Fonts.body.wrap(text, this.maxWidth - 40);
        this.width = 10;
        this.height = 80;
        if( this.lines.length >= 5 ) {
            this.height = this.lines.length * Fonts.body.getHeight() + 20;
        }
        if( AppState.touchScreen ) {
            if( this.leftKey != null ) {
                this.leftKey.posX = AppState.screenWidth / 2 - 78 - 5;
                this.leftKey.posY = AppState.screenHeight - 40;
            }
            if( this.rightKey != null ) {
                this.rightKey.posX = AppState.screenWidth / 2 + 5;
                this.rightKey.posY = AppState.screenHeight - 40;
            }
            if( this.centerKey != null ) {
                this.centerKey.posX = AppState.screenWidth / 2 - 37;
                this.centerKey.posY = AppState.screenHeight - 40;
            }
        }
        this.hasIcon = true;
        this.width = this.maxWidth;
        this.textScroll = new TextScroller();
        this.textScroll.setText(text, 0, AppState.centerX - this.width / 2 + 10, AppState.screenHeight - this.height - 6 * this.lines.length - 10 + AppState.textOffsetY, this.maxWidth - 40, Colors.text);
        this.wrapped = false;
    }

    public final void paint(Graphics g)
    {
        AppState.resetGraphics(g);
        // Inventory mode draws its own panel and returns early, skipping the trailing
        // resetGraphics and base paint.
        if( this.inventoryMode ) {
            Painter.drawPanel(g, this.left, this.top, this.boxWidth, this.boxHeight, 60, 60, Assets.panelImages[0], false);
            g.setColor(-9751532);
            // Title strip 28 pixels tall directly above the panel, outlined by three nested
            // rectangles in Painter.borderColors, each one pixel further in.
            g.fillRect(this.left, this.top - 28, this.boxWidth, 28);
            for( int k = 0; k < 3; ++k ) {
                g.setColor(Painter.borderColors[k]);
                g.drawRect(this.left + k, this.top - 28 + k, this.boxWidth - (k << 1), 28 - (k << 1));
            }
            g.drawRegion(Assets.frameImages[1], 0, 0, 8, 8, 7, this.left + this.boxWidth + 1, this.top + 1, 40);
            g.drawRegion(Assets.frameImages[1], 0, 0, 8, 8, 1, this.left, this.top + 1, 36);
            g.drawRegion(Assets.frameImages[1], 0, 0, 8, 8, 0, this.left, this.top - 28, 20);
            g.drawRegion(Assets.frameImages[1], 0, 0, 8, 8, 2, this.left + this.boxWidth + 1, this.top - 28, 24);
            // Seven 12-pixel tiles span 84 pixels centred under the title, starting 42 left of
            // centre, with end caps 44 pixels to either side.
            for( int k = 0; k < 7; ++k ) {
                g.drawRegion(Assets.frameImages[5], 0, 25, 12, 25, 0, this.left + this.boxWidth / 2 - 42 + k * 12, this.top - 14, 6);
            }
            g.drawRegion(Assets.frameImages[5], 0, 0, 12, 25, 0, this.left + this.boxWidth / 2 - 44, this.top - 14, 6);
            // k shifts the right cap, so it sits one pixel lower when vibration is on (k 0) than
            // when it is off (k -1).
            int k = 0;
            if( !SystemUtil.vibrationEnabled ) {
                k = -1;
            }
            g.drawRegion(Assets.frameImages[5], 0, 0, 12, 25, 2, this.left + this.boxWidth / 2 + 44, this.top - 14 + 1 + k, 10);
            Fonts.heading.drawString(g, this.title, this.left + this.boxWidth / 2, this.top - 19, 2, false);
            int slotRow = 0;
            // With more than four items the first row moves up 12 pixels and a second row goes 26
            // pixels below it, its slot frames a further 3 pixels down.
            if( this.items.size() > 4 ) {
                slotRow = 1;
            }
            int slotY = this.top + this.boxHeight / 2 - 12;
            if( slotRow == 1 ) {
                slotY = this.top + this.boxHeight / 2 - 12 - 12;
            }
            for( int slot = 0; slot < this.items.size(); ++slot ) {
                Unit item;
                // Items not yet revealed and null entries draw no item but still get a slot frame.
                if( slot < this.slotIndex && (item = (Unit)this.items.get(slot)) != null ) {
                    if( slot < 4 ) {
                        item.drawSmall(g, this.slotX[slot], slotY);
                    }
                    else {
                        item.drawSmall(g, this.slotX[slot], slotY + 26);
                    }
                }
                if( slot < 4 ) {
                    g.drawImage(Assets.slotImages[3], this.slotX[slot], slotY, 0);
                }
                else {
                    g.drawImage(Assets.slotImages[3], this.slotX[slot], slotY + slotRow * 26 + 3, 0);
                }
            }
            // Keyboard mode draws the base screen's buttons; touch mode draws only closeButton.
            if( !AppState.touchScreen ) {
                super.paint(g);
            }
            if( this.closeButton != null && AppState.touchScreen ) {
                this.closeButton.paint(g);
            }
            for( int child = 0; child < this.childList.size(); ++child ) {
                Entity entity;
                if( (entity = (Entity)this.childList.get(child)) != null ) {
                    entity.draw(g);
                }
            }
            return;
        }
        if( this.hasIcon ) {
            // Touch buttons are placed 33 pixels above the bottom here while update sets 35, so
            // the value from whichever of the two ran last is used.
            if( this.iconId != -1 ) {
                if( AppState.touchScreen ) {
                    if( this.leftKey != null ) {
                        this.leftKey.posY = AppState.screenHeight - 33;
                    }
                    if( this.rightKey != null ) {
                        this.rightKey.posY = AppState.screenHeight - 33;
                    }
                    if( this.centerKey != null ) {
                        this.centerKey.posY = AppState.screenHeight - 33;
                    }
                }
                Icon icon;
                if( (icon = Icons.getIcon((short)this.iconId)) != null && icon.image != null ) {
                    // hasIcon is always true in this branch, so the icon uses the 24 offset and
                    // the box the 30 offset.
                    g.drawImage(icon.image, AppState.centerX + this.width / 2, AppState.screenHeight - this.height - (this.hasIcon ? 24 : 34), 40);
                }
                g.setClip(0, 0, AppState.screenWidth, AppState.screenHeight);
                int boxTop = AppState.screenHeight - this.height;
                int npcOffset = this.hasIcon ? 30 : 38;
                UiDrawing.drawPanel(g, AppState.centerX - this.width / 2, boxTop - npcOffset, this.width, this.height);
                if( this.textScroll != null ) {
                    this.textScroll.draw(g, 0);
                }
            }
        }
        else {
            g.setClip(0, 0, AppState.screenWidth, AppState.screenHeight);
            int boxTop = AppState.screenHeight - this.height;
            // hasIcon is false here, so the box top is screenHeight - height - 38.
            int npcOffset = this.hasIcon ? 30 : 38;
            UiDrawing.drawPanel(g, AppState.centerX - this.width / 2, (boxTop - npcOffset), this.width, this.height);
            int fontH = Fonts.body.getHeight();
            int totalH = this.lines.length * fontH;
            // Centres the text block vertically: with screenHeight 320, height 80 and three
            // 14-pixel lines, the box starts at 202 and the first line at 202 + 40 - 21 = 221.
            int textY = boxTop - npcOffset + this.height / 2 - totalH / 2;
            if( this.fullyOpen ) {
                for( int k = 0; k < this.lines.length; k++ ) {
                    Fonts.body.drawString(g, this.lines[k], AppState.centerX, textY, 2, false);
                    textY += fontH;
                }
            }
        }
        AppState.resetGraphics(g);
        super.paint(g);
    }

    public final void update()
    {
        // Key 5 goes to the middle button in every mode, and below that also to closeButton in
        // inventory mode or, when there is no middle button, to the left button otherwise, so in
        // inventory mode one press can click more than one button.
        if( this.centerKey != null ) {
            if( AppState.isKeyPressed(5) ) {
                this.centerKey.activate();
            }
        }
        if( this.inventoryMode ) {
            if( AppState.isKeyPressed(5) ) {
                // closeButton is used without a null check here, so inventory mode needs it set.
                this.closeButton.activate();
            }
            if( this.slotIndex < this.items.size() ) {
                // Cooldown starts at 0, so the first slot is revealed at once; after that it is
                // reset to 2 and counts 2 → 1 → 0, which reveals one slot every second update
                // until each item has a particle.
                if( this.cooldown >= 0 ) {
                    this.cooldown--;
                }
                if( this.cooldown <= 0 ) {
                    Particle particle = new Particle(0, this.slotX[this.slotIndex] + 5, this.top + this.boxHeight / 2 - 17 + 5);
                    this.childList.add(particle);
                    this.slotIndex++;
                    this.cooldown = 2;
                }
            }
            if( this.closeButton != null && AppState.touchScreen && super.isPressed(this.closeButton) ) {
                AppState.pointerClicked[0] = false;
                this.closeButton.activate();
            }
            // Removing a finished child shifts the next one into index i, so i steps back and
            // that child is still updated in this call.
            for( int i = 0; i < this.childList.size(); i++ ) {
                Entity currentChild;
                if( (currentChild = (Entity)this.childList.get(i)) != null ) {
                    currentChild.update();
                    if( currentChild.done ) {
                        this.childList.remove(currentChild);
                        i--;
                    }
                }
            }
            if( !AppState.touchScreen ) {
                super.update();
            }
            return;
        }
        if( this.leftKey != null && this.centerKey == null ) {
            if( AppState.isKeyPressed(5) ) {
                this.leftKey.activate();
            }
        }
        // With growStep starting at 1 and maxWidth 140, width goes 10 → 11 → 37 → 88 → 164, which
        // is clamped to 140 and sets fullyOpen; growStep goes 26, 51, 76, then 20 + 25 = 45.
        if( this.width < this.maxWidth ) {
            this.width += this.growStep;
            if( this.width >= this.maxWidth ) {
                this.width = this.maxWidth;
                this.fullyOpen = true;
                this.growStep = 20;
            }
            // growStep rises by 25 per update, up to 100.
            if( this.growStep <= 100 ) {
                this.growStep += 25;
                if( this.growStep > 100 ) {
                    this.growStep = 100;
                }
            }
        }
        super.update();
        if( this.hasIcon ) {
            // Types the scroller text two characters per update and moves to the next line once
            // the current one is used up, stopping after the last line.
            if( this.textScroll != null && this.textScroll.active && this.textScroll.lineIndex < this.textScroll.lines.length ) {
                this.textScroll.charIndex += 2;
                if( this.textScroll.charIndex >= this.textScroll.lines[this.textScroll.lineIndex].length() ) {
                    this.textScroll.charIndex = 0;
                    this.textScroll.lineIndex++;
                }
            }
            if( AppState.touchScreen ) {
                if( this.leftKey != null ) {
                    this.leftKey.posY = AppState.screenHeight - 35;
                }
                if( this.rightKey != null ) {
                    this.rightKey.posY = AppState.screenHeight - 35;
                }
                if( this.centerKey != null ) {
                    this.centerKey.posY = AppState.screenHeight - 35;
                }
            }
        }
    }

    /**
     * Buttons are assigned by list size: one fills the middle and clears the sides, two fill left
     * and right and clear the middle, three fill all three, and other sizes assign none. With
     * other sizes the slots keep what an earlier open left there, and active and inventoryMode
     * are left unchanged.
     */
    public final void openWithList(String msg, ObjectList buttonList)
    {
        if( buttonList.size() == 1 ) {
            this.centerKey = (MenuItem)buttonList.get(0);
            this.leftKey = null;
            this.rightKey = null;
        }
        else if( buttonList.size() == 2 ) {
            this.leftKey = (MenuItem)buttonList.get(0);
            this.rightKey = (MenuItem)buttonList.get(1);
            this.centerKey = null;
        }
        else if( buttonList.size() == 3 ) {
            this.leftKey = (MenuItem)buttonList.get(0);
            this.centerKey = (MenuItem)buttonList.get(1);
            this.rightKey = (MenuItem)buttonList.get(2);
        }
        this.fullyOpen = false;
        this.maxWidth = Fonts.body.getWidth(msg) + 20;
        if( this.maxWidth > AppState.screenWidth - 20 ) {
            this.maxWidth = AppState.screenWidth - 30;
        }
        if( this.maxWidth < AppState.centerX ) {
            this.maxWidth = AppState.centerX + 20;
        }
        this.width = 10;
        this.lines = Fonts.body.wrap(msg, this.maxWidth - 40);
        this.height = 80;
        if( this.lines.length >= 5 ) {
            this.height = this.lines.length * Fonts.body.getHeight() + 20;
        }
        if( AppState.touchScreen ) {
            if( this.leftKey != null ) {
                this.leftKey.posX = AppState.screenWidth / 2 - 78 - 5;
                this.leftKey.posY = AppState.screenHeight - 40;
            }
            if( this.rightKey != null ) {
                this.rightKey.posX = AppState.screenWidth / 2 + 5;
                this.rightKey.posY = AppState.screenHeight - 40;
            }
            if( this.centerKey != null ) {
                this.centerKey.posX = AppState.screenWidth / 2 - 37;
                this.centerKey.posY = AppState.screenHeight - 40;
            }
        }
        this.iconId = -1;
        this.hasIcon = false;
        this.wrapped = false;
    }

    /**
     * Inventory panel with the title above it and one slot per item, four to a row 26 pixels
     * apart; update reveals them one by one. closeButton sits under the panel and is also the
     * right soft key.
     */
    public final void openInventory(String title, ObjectList items)
    {
        this.title = title;
        this.items = items;
        this.inventoryMode = true;
        this.slotIndex = 0;
        this.boxWidth = 4 * 26 + 40;
        this.boxHeight = items.size() > 4 ? 90 : 64;
        this.left = AppState.centerX - this.boxWidth / 2;
        this.top = AppState.centerY - this.boxHeight / 2 + 14;
        this.slotX = new int[items.size()];
        for( int i = 0; i < items.size(); i++ ) {
            this.slotX[i] = this.left + 20 + i % 4 * 26;
        }
        this.closeButton = new MenuItem(Texts.cancel, this, 0, AppState.centerX - Layout.defaultWidth / 2, this.top + this.boxHeight + 4);
        this.rightKey = this.closeButton;
    }

    /**
     * Command 0 leaves inventory mode, empties the item list and closes the dialog through
     * AppState; other commands are ignored.
     */
    public final void handle(int command, Object arg)
    {
        switch( command ) {
            case 0 : {
                this.inventoryMode = false;
                this.items.clear();
                this.active = false;
                AppState.closeDialog();
                break;
            }
        }
    }
}
