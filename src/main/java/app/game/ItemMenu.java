/*
 * A vertical list of rows inside a clipped window. setup gives the rows and the window each
 * frame; poll reads the pointer: a press picks the row under it, a tap on the row already picked
 * activates it, and a drag scrolls. scrollY is where the list should be; endFrame eases the drawn
 * scroll toward it, and beginPaint clips to the window and shifts by that scroll.
 */
package app.game;

import app.game.code.main.AppState;

public final class ItemMenu {

	public int scrollY;
	public int maxScrollY;
	/** Row pressed this frame, or -1. */
	public int pressedIndex = -1;
	private int count;
	private int rowHeight = 1;
	private int x;
	private int y;
	private int width;
	private int height;
	private int selected = -1;
	private boolean wasSelected;
	private boolean dragging;
	private int dragStartY;
	private int dragStartScroll;
	private final Scroller scroller = new Scroller();
	private final MenuResult result = new MenuResult();

	public void reset() {
		scrollY = 0;
		selected = -1;
		pressedIndex = -1;
		dragging = false;
		scroller.init(0, maxScrollY, 0, 0);
	}

	/** The flag and mode are the list's orientation and style; the game's lists are vertical. */
	public void setup(int count, int rowHeight, int x, int y, int width, int height, boolean vertical, int mode) {
		this.count = count;
		this.rowHeight = rowHeight;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		maxScrollY = Math.max(0, count * rowHeight - height);
		scroller.maxValue = maxScrollY;
	}

	public void beginPaint(Graphics g, int x, int y, int width, int height) {
		g.setClip(x, y, width, height);
		g.translate(0, -scroller.currentValue);
	}

	public MenuResult poll() {
		result.pressed = false;
		result.activated = false;
		result.index = -1;
		pressedIndex = -1;
		boolean inside = AppState.isPointerInRect(x, y, width, height, 0);
		if (AppState.pointerPressed[0] && inside) {
			int row = rowAt(AppState.pointerY[0]);
			dragging = true;
			dragStartY = AppState.pointerY[0];
			dragStartScroll = scrollY;
			if (row >= 0) {
				wasSelected = row == selected;
				selected = row;
				pressedIndex = row;
				result.pressed = true;
				result.index = row;
			}
		}
		if (dragging && AppState.touchDown[0] && !AppState.isConfirmed()) {
			scrollTo(dragStartScroll - (AppState.pointerY[0] - dragStartY));
		}
		if (AppState.pointerReleased[0]) {
			dragging = false;
			if (AppState.pointerClicked[0] && inside && wasSelected && rowAt(AppState.pointerY[0]) == selected) {
				result.activated = true;
				result.index = selected;
			}
		}
		return result;
	}

	private int rowAt(int pointerY) {
		int row = (pointerY - y + scroller.currentValue) / rowHeight;
		return row >= 0 && row < count ? row : -1;
	}

	public void scrollTo(int target) {
		scrollY = Math.max(0, Math.min(maxScrollY, target));
	}

	public void endFrame() {
		scroller.targetValue = scrollY;
		scroller.step();
	}
}
