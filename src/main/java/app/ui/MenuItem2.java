/*
 * A clickable menu entry with a label, an action code and optional data. Its size comes from a
 * config default, from setState (fixed sizes per frame style) or from measure (the text size).
 * checkTouch uses that size as the hit area. activate sends the action and data to the owner
 * Listener, or to Game.dispatcher when there is none, but only once any deadline has passed. The
 * paint methods draw a two-half frame image picked by state plus centred or wrapped text, and
 * paintWithTimer also shows the remaining seconds.
 */
package app.ui;

import app.code.main.Game;

import javax.microedition.lcdui.Image;

/**
 * Represents single menu item.
 *
 */
public final class MenuItem2 {
    public String label = "";
    /**
     * Set to 30 and 80 by cinitclone and zeroed by clears; no code in this class reads them.
     */
    public static int defaultWidth;
    public static int defaultHeight;
    public String[] lines;
    public int kind;
    public int posX = -1;
    public int posY = -1;
    /**
     * Used by checkTouch as the touch rectangle, and replaced by setState or measure.
     */
    public int width = Config_BLACKBERRY.menuItemWidth;
    public int height = Config_BLACKBERRY.menuItemHeight;
    public boolean selected = false;
    public Object data;
    private Object extra;
    /**
     * Index into Assets.frames for every paint method, and the key for the sizes chosen in
     * setState.
     */
    private byte state = 0;
    /**
     * Once true, the paint methods skip the frame and draw plain shadowed text at the top-left
     * position instead.
     */
    private boolean measured;
    /**
     * True only when the timed constructor got a deadline in the future; after that deadline
     * passes, paintWithTimer still shows at least 1.
     */
    private boolean timed;
    /**
     * activate does nothing while this lies in the future. The default of 0 never blocks.
     */
    public long deadline;
	static{Static.regClass(47);cinitclone();}
	public static void clears(){
		defaultWidth=0;
		defaultHeight=0;
	}
	/**
	 * Receives execute and paint calls; when it is null, both go to Game.dispatcher.
	 */
	public Listener owner;
	public static void cinitclone(){
		defaultWidth=30;
		defaultHeight=80;
	}

	
    // The action argument is ignored; items made this way always use action 9.
    public MenuItem2(String name, Listener owner, int unusedAction, Object data, int x, int y) {
        this.label = name;
        this.kind = 9;
        this.owner = owner;
        this.data = data;
        this.posX = x;
        this.posY = y;
    }

    /**
     * Starts off screen at -100, -100, with action 0 and an empty label.
     */
    public MenuItem2(Listener owner) {
        this.posX = -100;
        this.posY = -100;
        this.owner = owner;
    }

    public MenuItem2(String name, Listener owner, int action, int x, int y) {        
        this.label = name;
        this.kind = action;        
        this.owner = owner;
        this.posX = x;
        this.posY = y;
    }

    public MenuItem2(String name, Listener owner, int action) {
        this.label = name;
        this.kind = action;        
        this.owner = owner;
    }

    public MenuItem2(String name, Listener owner, int action, Object data) {
        this.label = name;
        this.kind = action;        
        this.owner = owner;
        this.data = data;
    }

    /**
     * Example: a deadline 5000 ms ahead sets timed. A deadline already past leaves timed false,
     * and activate dispatches right away.
     */
    public MenuItem2(String name, Listener owner, int action, long ms
    ) {
        this.label = name;
        this.kind = action;
        this.owner = owner;
        this.deadline = ms;
        if (this.deadline - SysUtil.currentTimeMillis() > 0) {
            this.timed = true;
        }
    }

    // The action argument is ignored; items made this way always use action 0.
    public MenuItem2(String name, int action, int x, int y) {
        this.label = name;
        this.kind = 0;        
        this.posX = x;
        this.posY = y;
    }

    public MenuItem2(String name, int action, Object extra) {
        this.label = name;
        this.kind = action;        
        this.data = extra;
    }

    public MenuItem2(String name, int action) {        
        this.label = name;
        this.kind = action;        
    }

    public MenuItem2(String name, Listener owner, int action, Object data, Object extra   
	) {
        this.label = name;
        this.kind = action;        
        this.owner = owner;
        this.data = data;
        this.extra = extra;
    }

    /**
     * Any state is stored after narrowing to a byte, but only values 1 to 6 change the size. State
     * 2 must be set here, because paint and paintOutlined read lines for state 2, and only this
     * branch fills them. It wraps the label to 60 - 15 = 45 pixels.
     */
    public final void setState(int state) {
        this.state = (byte) state;
        if (this.state == 1) {
            this.width = 32;
            this.height = 32;
            return;
        }
        if (this.state == 2) {
            this.width = 60;
            this.height = 59;
            this.lines = Colors.smallText0.wrap(this.label, this.width - 15);
            return;
        }
        if (this.state == 3) {
            this.width = 50;
            this.height = 22;
            return;
        }
        if (this.state == 4) {
            this.width = 21;
            this.height = 21;
            return;
        }
        if (this.state == 5) {
            this.width = 19;
            this.height = 16;
            return;
        }
        if (this.state == 6) {
            this.width = 20;
            this.height = 20;
            return;
        }
    }

    /**
     * Example: a font height of 12 gives (12 + 4) × 2 = 32 for the height. The width is the
     * label's plain text width.
     */
    public final void measure() {
       
        this.measured = true;
        this.width = Fonts.defaultFont.width(this.label);
        this.height = (Fonts.defaultFont.height() + Fonts.defaultFont.height() / 3) << 1;
    }

    /**
     * Clears the label to the shared empty literal; with state 0, paint then skips the frame.
     */
    public final void reset() {
        this.kind = 1000;
        this.label = "";
    }

    public final void setPosition(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    /**
     * Does exactly the same as setPosition.
     */
    public final void setOrigin(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    /**
     * Game.tick runs first on every call, even when the deadline then stops the dispatch.
     */
    public final void activate() {
        
        Game.tick();
        if(this.deadline-SysUtil.currentTimeMillis()>0){
            return;
        }
        if (owner != null) {
            owner.execute(this.kind, this.data);
        } else {
            Game.dispatcher.execute(this.kind, this.data);
        }
    }

    /**
     * Hands all drawing to the owner or dispatcher, passing the action code and the extra object.
     */
    public final void paintAt(Painter g, int x, int y) {
        if (this.owner != null) {
            this.owner.paint(g, this.kind, x, y, this.extra);
        } else {
            Game.dispatcher.paint(g, this.kind, x, y, this.extra);
        }
    }

    /**
     * Each frame image holds two states stacked: the top half is normal and the bottom half is
     * selected, so the source y is halfHeight only when selected.
     */
    public final void paint(Painter g) {
        Image frame = Assets.frames[this.state];
        int w = Painter.widthOf(frame);
        int halfHeight = Painter.heightOf(frame) / 2;
        // The frame needs icons turned on and an unmeasured item. The empty-label check compares
        // references, so only the shared "" literal counts as empty.
        if ((this.label != "" || this.state != 0) && Game.drawIcons && !this.measured) {
            g.drawRegion(Assets.frames[this.state], 0, halfHeight * (this.selected ? 1 : 0), w, halfHeight, 0, this.posX, this.posY, 0);
        }

        // Example: a 60 × 118 frame gives w 60 and halfHeight 59, so the text centre sits at tx
        // 29, ty 24.
        int tx = (w / 2) - 1;
        int ty = (halfHeight / 2) - 5;
        if (this.measured) {
            int textOffset = ty / 2;
              Colors.shadowText.drawText(g, this.label, this.posX + 1, this.posY + textOffset + 1, 0, false);
            Fonts.defaultFont.drawText(g, this.label, this.posX, this.posY + textOffset,0, false);
            return;
        }
        int dx = 0;
        int dy = 0;
        // Selected items shift their text by one pixel right and down.
        if (this.selected) {
            dx = 1;
            dy = 1;
        }
        
        if (this.state == 2) {
            int offset = 0;
            // Multi-line text is raised by 5 per line; with 3 lines the offset is 15, so lines
            // fall at ty - 15, ty and ty + 15.
            if (this.lines.length > 1) {
                offset = 5 * this.lines.length;
            }
            for (int i = 0; i < this.lines.length; i++) {
                Fonts.defaultFont.drawText(g, this.lines[i], this.posX + tx + dx + 1, this.posY + ty + dy + (i * 15) - offset, 2, false);
            }
        } else {
            Fonts.defaultFont.drawText(g, this.label, 
                    this.posX + tx + dx, this.posY + ty + dy, 2, false);
        }

    }

    /**
     * Same layout as paint, but passes true as the last drawText argument.
     */
    public final void paintOutlined(Painter g, boolean outlined) {
        Image frame = Assets.frames[this.state];
        int w = Painter.widthOf(frame);
        int halfHeight = Painter.heightOf(frame) / 2;
        if ((this.label != "" || this.state != 0) && Game.drawIcons && !this.measured) {
            g.drawRegion(Assets.frames[this.state], 0, halfHeight * (this.selected ? 1 : 0), w, halfHeight, 0, this.posX, this.posY, 0);
        }

        int tx = (w / 2) - 1;
        int ty = (halfHeight / 2) - 5;
        if (this.measured) {
            int textOffset = ty / 2;
              Colors.shadowText.drawText(g, this.label, this.posX + 1, this.posY + textOffset + 1, 0, true);
            Fonts.defaultFont.drawText(g, this.label, this.posX, this.posY + textOffset,0, true);
            return;
        }
        int dx = 0;
        int dy = 0;
        if (this.selected) {
            dx = 1;
            dy = 1;
        }
        if (this.state == 2) {
            int offset = 0;
            if (this.lines.length > 1) {
                offset = 5 * this.lines.length;
            }
            for (int i = 0; i < this.lines.length; i++) {
                Fonts.defaultFont.drawText(g, this.lines[i], this.posX + tx + dx + 1, this.posY + ty + dy + (i * 15) - offset, 2, true);
            }
        } else {
            Fonts.defaultFont.drawText(g, this.label, 
                    this.posX + tx + dx, this.posY + ty + dy, 2,true);
        }
    }

    /**
     * Unlike paint, the frame here is drawn whatever Game.drawIcons and measured are.
     */
    public final void paintWithTimer(Painter g) {
        Image frame = Assets.frames[this.state];
        int w = Painter.widthOf(frame);
        int halfHeight = Painter.heightOf(frame) / 2;
        if (this.label != "" || this.state != 0) {
            g.drawRegion(Assets.frames[this.state], 0, halfHeight * (this.selected ? 1 : 0), w, halfHeight, 0, this.posX, this.posY, 0);
        }
        int tx = (w / 2) - 1;
        int ty = (halfHeight / 2) - 5;
        if (this.measured) {
            int textOffset = ty / 2;
            Colors.shadowText.drawText(g, this.label, this.posX + 1, this.posY + textOffset + 1, 0, false);
            Fonts.defaultFont.drawText(g, this.label, this.posX, this.posY + textOffset,0, false);
            return;
        }
        int dx = 0;
        int dy = 0;
        if (this.selected) {
            dx = 1;
            dy = 1;
        }
        // Whole seconds left, rounded down. Example: 4500 ms ahead gives 4. A timed item with
        // under a second left, or already past, shows 1.
        int validity = 0;
        if (this.deadline - SysUtil.currentTimeMillis() > 0) {
            validity = (int) ((this.deadline - SysUtil.currentTimeMillis()) / 1000);
        }
        if (validity <= 0 && this.timed) {
            validity = 1;
        }
        // When state is 2 but lines is null, the single-label branch is used.
        if (this.state == 2 && this.lines != null) {
            int offset = 0;
            if (this.lines.length > 1) {
                // Example: 2 lines give an offset of 6, and 3 lines give 15.
                offset = this.lines.length % 2 == 0 ? 3 * this.lines.length : 5 * this.lines.length;
            }
            for (int i = 0; i < this.lines.length; i++) {
                if(validity>0){
                    // The seconds are appended to the last line, in large style. Line spacing is
                    // 16 for the last line and 17 for the others while counting, and 15 otherwise.
                    if (i == this.lines.length - 1) {
                        Colors.largeText0.drawText(g, this.lines[i]+validity, this.posX + tx + dx + 1, this.posY + ty + dy + (i * 16) - offset, 2, false);
                    } else {
                        Colors.largeText0.drawText(g, this.lines[i], this.posX + tx + dx + 1, this.posY + ty + dy + (i * 17) - offset, 2, false);
                    }
                }else{
                    Fonts.defaultFont.drawText(g, this.lines[i], this.posX + tx + dx + 1, this.posY + ty + dy + (i * 15) - offset, 2, false);
                }
            }
        } else {
            Fonts.defaultFont.drawText(g, this.label, 
                    this.posX + tx + dx, this.posY + ty + dy, 2,false);
        }
    }
  
  
    /**
     * Clears selected on every call. It is set again only while key 0 is pressed inside the
     * rectangle. The method returns true only when key 0 is released and held and Game.fire()
     * agrees, all inside the rectangle.
     */
    public final boolean checkTouch() {
        this.selected = false;
        if (Game.touched(this.posX, this.posY, this.width, this.height,0)) {
            if (Game.pressedKeys[0]) {
                this.selected = true;
            }
            if (Game.releasedKeys[0] && Game.heldKeys[0] && Game.fire()) {
                return true;
            }
        }
        return false;
    }
}
