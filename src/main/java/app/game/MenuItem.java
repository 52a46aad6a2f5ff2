/*
 * A touch button or text label in a menu, with its position, size and the action it fires. Each
 * frame the screen calls checkTouched to update the highlight and find a confirmed tap. On a tap
 * it calls activate, which passes actionId and data to the item's handler or to
 * AppState.defaultHandler. setState picks the frame art and size, and refresh turns the item into
 * a plain header. The paint variants draw it, and paintTimed adds a seconds countdown for items
 * built with an expiry time.
 */
package app.game;

import app.game.code.main.AppState;

public final class MenuItem {

    public String label = "";
    public int actionId;
    public MenuHandler handler;
    public Object data;
    public int posX = -1;
    public int posY = -1;
    public int width = Layout.defaultWidth;
    public int height = Layout.defaultHeight;
    public boolean selected = false;
    public String[] lines;
    public long expiryTime;
    private Object extra;
    /**
     * Set to 30 and 80 when the class loads, and zeroed by clears.
     */
    public static int itemWidth;
    public static int itemHeight;
    /**
     * Index into Assets.frames, which also fixes width and height through setState.
     */
    private byte state = 0;
    /**
     * Set by refresh. A header draws shadowed text with no background frame.
     */
    private boolean headerOnly;
    /**
     * True only when the item was built with an expiry time still in the future.
     */
    private boolean timed;

    static {
	Static.regClass(47);
	cinitclone();
    }

    public MenuItem(final String label, final MenuHandler handler,
	    final int action, final Object data, final int x, final int y) {
	this.label = label;
	actionId = action;
	this.handler = handler;
	this.data = data;
	posX = x;
	posY = y;
    }

    public MenuItem(final String label, final int action, final int x,
	    final int y) {
	this.label = label;
	this.actionId = action;
	this.posX = x;
	this.posY = y;
    }

    public MenuItem(final String label, final MenuHandler handler,
	    final int action) {
	this.label = label;
	this.actionId = action;
	this.handler = handler;
    }

    public MenuItem(final String label, final MenuHandler handler,
	    final int action, final Object data) {
	this.label = label;
	this.actionId = action;
	this.handler = handler;
	this.data = data;
    }

    public MenuItem(final String text, final MenuHandler owner,
	    final int action, final int x, final int y) {
	label = text;
	actionId = action;
	posX = x;
	posY = y;
	handler = owner;
    }

    public MenuItem(final String label, final MenuHandler handler,
	    final int action, final Object data, final Object info) {
	this.label = label;
	this.actionId = action;
	this.handler = handler;
	this.data = data;
	this.extra = info;
    }

    public MenuItem(final MenuHandler owner) {
	// Parks the item off screen until setPosition or setOrigin moves it.
	posY = -100;
	posX = -100;
	handler = owner;
    }

    public MenuItem(final String label, final MenuHandler handler,
	    final int action, final long time) {
	this.label = label;
	this.actionId = action;
	this.handler = handler;
	expiryTime = time;
	// A time already past leaves timed false, so no countdown is shown.
	if (expiryTime - SystemUtil.currentTimeMillis() > 0L) {
	    timed = true;
	}
    }

    public MenuItem(final String label, final int action, final Object data) {
	this.label = label;
	this.actionId = action;
	this.data = data;
    }

    public MenuItem(final String label, final int action) {
	this.label = label;
	this.actionId = action;
    }

    public static void clears() {
	itemWidth = 0;
	itemHeight = 0;
    }

    public static void cinitclone() {
	itemWidth = 30;
	itemHeight = 80;
    }

    public final void activate() {
	// Check for timed buttons
	AppState.updateTimers();
	// expiryTime is 0 unless set, so items built without a time fire at once. Timed items ignore
	// taps until their time passes.
	if (expiryTime - SystemUtil.currentTimeMillis() > 0L) {
	    return;
	}
	if (handler != null) {
	    handler.handle(actionId, data);
	} else {
	    AppState.defaultHandler.handle(actionId, data);
	}
    }

    public final boolean checkTouched() {
	// Cleared on every call, so the highlight lasts only while a touch is held inside the bounds.
	selected = false;
	if (AppState.isPointerInRect(posX, posY, width, height, 0)) {
	    if (AppState.touchDown[0] == true) {
		selected = true;
	    }
	    if (AppState.pointerReleased[0] == true) {
		// Returns true only for a released touch that both touch flags and AppState.isConfirmed
		// accept. A press alone only highlights.
		if (AppState.pointerClicked[0] == true) {
		    if (AppState.isConfirmed() == true) {
			return true;
		    }
		}
	    }
	}
	return false;
    }

    public final void paint(final Graphics g) {
	int modYsub = 0;
	final int w = Graphics.imageWidth(Assets.frames[state]);
	// Each frame image holds two equal halves: the normal look on top and the selected look below.
	// The selected half is picked by offsetting the source y by h.
	final int h = Graphics.imageHeight(Assets.frames[state]) / 2;
	// reset stores the same "" literal, so a reset item in state 0 gets no background.
	if (label != "" || state != 0) {
	    if (AppState.showBackground == true && headerOnly == false) {
		g.drawRegion(Assets.frames[state], 0, h
			* (selected ? 1 : 0), w, h, 0, posX, posY, 0);
	    }
	}
	// Text is drawn at a fixed offset from the item's corner. Selected items shift the text one
	// pixel right and down to follow the pressed art.
	int modX = w / 2 - 1;
	int modY = h / 2 - 5;
	if (headerOnly == true) {
	    modYsub = modY / 2;
	    Colors.fontShadow.drawString(g, label, posX + 1, posY
		    + modYsub + 1, 0, false);
	    Fonts.mainFont.drawString(g, label, posX, posY
		    + modYsub, 0, false);
	} else {
	    if (selected == true) {
		modX++;
		modY++;
	    }
	    if (state == 2) {
		modYsub = 0;
		// lines exists only after setState(2), so state 2 needs that call first. The block is
		// raised 5 px per line. With 3 lines it is raised 15, and rows fall at -15, 0 and +15 from
		// modY.
		if (lines.length > 1) {
		    modYsub = 5 * lines.length;
		}
		for (int i = 0; i < lines.length; i++) {
		    Fonts.mainFont.drawString(g, lines[i], posX + modX + 1,
			    posY + modY + (i * 15) - modYsub, 2, false);
		}
	    } else {
		Fonts.mainFont.drawString(g, label, posX + modX, posY
			+ modY, 2, false);
	    }
	}
    }

    public final void paintTimed(final Graphics g) {
	final int w = Graphics.imageWidth(Assets.frames[state]);
	final int h = Graphics.imageHeight(Assets.frames[state]) / 2;
	if (label != "" || state != 0) {
	    g.drawRegion(Assets.frames[state], 0, h
		    * (selected ? 1 : 0), w, h, 0, posX, posY, 0);
	}
	int modX = w / 2 - 1;
	int modY = h / 2 - 5;
	if (headerOnly == true) {
	    final int offset = modY / 2;
	    Colors.fontShadow.drawString(g, label, posX + 1, posY + offset + 1,
		    0, false);
	    Fonts.mainFont.drawString(g, label, posX, posY + offset, 0,
		    false);
	} else {
	    if (selected == true) {
		modX++;
		modY++;
	    }
	    long delta = expiryTime - SystemUtil.currentTimeMillis();
	    int timeSecs = 0;
	    if (delta > 0L) {
		// Integer division truncates, so 2.9 seconds left shows as 2.
		timeSecs = (int) (delta / 1000l);
	    }
	    // A timed item shows at least 1 while time remains; once it has passed no countdown shows.
	    if (timeSecs <= 0 && timed == true && delta > 0L) {
		timeSecs = 1;
	    }
	    int modYsub = 0;
	    if (state == 2 && lines != null) {
		if (lines.length > 1) {
		    modYsub = lines.length;
		    // The block is raised 3 px per line for an even line count and 5 px per line for an
		    // odd one. Two lines give 6 and three lines give 15.
		    if (modYsub % 2 == 0) {
			modYsub *= 3;
		    } else {
			modYsub *= 5;
		    }
		}
		for (int i = 0; i < lines.length; i++) {
		    // While counting, the text turns yellow and the seconds are appended to the last line.
		    if (timeSecs > 0) {
			if (i == (lines.length - 1)) {
			    Colors.fontYellow.drawString(g, lines[i] + timeSecs,
				    posX + modX + 1, posY + modY + (i << 4)
					    - modYsub, 2, false);
			} else {
			    Colors.fontYellow.drawString(g, lines[i],
				    posX + modX + 1, posY + modY + (i * 17)
					    - modYsub, 2, false);
			}
		    } else {
			Fonts.mainFont.drawString(g, lines[i],
				posX + modX + 1, posY + modY + (i * 15)
					- modYsub, 2, false);
		    }
		}
	    } else {
		Fonts.mainFont.drawString(g, label, posX + modX, posY
			+ modY, 2, false);
	    }
	}
    }

    public final void setPosition(final int x, final int y) {
	posX = x;
	posY = y;
    }

    public final void refresh() {
	// The item becomes a header sized to its label. Its height is twice the line height plus a
	// third of it. A 12 px line gives (12 + 4) * 2 = 32.
	headerOnly = true;
	width = Fonts.mainFont.getWidth(label);
	height = (Fonts.mainFont.getHeight() + (Fonts.mainFont
		.getHeight() / 3)) << 1;
    }

    public final void setOrigin(final int x, final int y) {
	posX = x;
	posY = y;
    }

    public final void paint(final Graphics g, final int x, final int y) {
	if (handler != null) {
	    // The handler draws the item's content itself, keyed by actionId, and receives the extra
	    // object given to the five-argument constructor.
	    handler.paint(g, actionId, x, y, extra);
	} else {
	    AppState.defaultHandler.paint(g, actionId, x, y, extra);
	}
    }

    public final void setState(final int state) {
	this.state = (byte) state;
	if (this.state == 1) {
	    width = 32;
	    height = 32;
	} else if (this.state == 2) {
	    width = 60;
	    height = 59;
	    // State 2 wraps the label to 45 px, which is its 60 px width minus 15. State 0 or any
	    // unlisted state keeps the current size.
	    lines = Colors.fontWhite.wrap(label, width - 15);
	} else if (this.state == 3) {
	    width = 50;
	    height = 22;
	} else if (this.state == 4) {
	    width = 21;
	    height = 21;
	} else if (this.state == 5) {
	    width = 19;
	    height = 16;
	} else if (this.state == 6) {
	    width = 20;
	    height = 20;
	}
    }

    public final void reset() {
	// Action 1000 with an empty label.
	actionId = 1000;
	label = "";
    }

    /**
     * Same layout as paint(Graphics), but passes true as the last drawText argument.
     */
    public final void paintEnabled(final Graphics g, final boolean enabled) {
	int modYsub = 0;
	final int w = Graphics.imageWidth(Assets.frames[state]);
	final int h = Graphics.imageHeight(Assets.frames[state]) / 2;
	if (label != "" || state != 0) {
	    if (AppState.showBackground == true && headerOnly == false) {
		g.drawRegion(Assets.frames[state], 0, h
			* (selected ? 1 : 0), w, h, 0, posX, posY, 0);
	    }
	}
	int modX = w / 2 - 1;
	int modY = h / 2 - 5;
	if (headerOnly == true) {
	    modYsub = modY / 2;
	    Colors.fontShadow.drawString(g, label, posX + 1, posY
		    + modYsub + 1, 0, true);
	    Fonts.mainFont.drawString(g, label, posX, posY
		    + modYsub, 0, true);
	} else {
	    if (selected == true) {
		modX++;
		modY++;
	    }
	    if (state == 2) {
		modYsub = 0;
		if (lines.length > 1) {
		    modYsub = 5 * lines.length;
		}
		for (int i = 0; i < lines.length; i++) {
		    Fonts.mainFont.drawString(g, lines[i], posX + modX + 1,
			    posY + modY + (i * 15) - modYsub, 2, true);
		}
	    } else {
		Fonts.mainFont.drawString(g, label, posX + modX, posY
			+ modY, 2, true);
	    }
	}
    }
}
