/*
 * Shows a horizontal strip of buttons that slides up from the screen bottom, scrolls by keys, drag
 * or fling, and may show a growing caption panel above it. show or initItems lay it out,
 * handleInput turns keys and pointer into a highlight, a scroll target and a countdown, animate
 * eases the scroll, slides the buttons and fires the chosen item once they have slid out, and
 * drawItems paints it. itemY and the scroll fields are static, so all instances share them, and
 * clears drops them with the images that cinitclone loads.
 */
package app.game;

import app.game.code.main.AppState;
import javax.microedition.lcdui.Image;

public final class ScrollMenu implements MenuHandler {

	public boolean active;
	private ObjectList items;
	public int selectedIndex;
	private int iconId;
	private int menuX;
	private int menuY;
	private int itemWidth;
	private int itemHeight;
	/**
	 * Top edge of each button; all start at screenHeight, off screen, and animate moves them
	 * toward menuY or back down.
	 */
	private static int[] itemY;
	private static int scrollTarget;
	private static int scrollOffset;
	/**
	 * Strip width beyond the screen, 0 when everything fits; e.g. 6 items of 62 on a 240-wide
	 * screen give 132.
	 */
	private static int maxScroll;
	private static int easeStep;
	private MenuItem selectButton;
	private MenuItem closeButton;
	private static Image itemImage;
	private static Image selectedItemImage;
	private boolean needsRefresh;
	private boolean dismissed;
	private int commandCode;
	private int param;
	private String caption;
	private String[] captionLines;
	private int captionHeight;
	private int captionGrowth;
	private int captionWidth;
	private int captionSpeed;
	private boolean captionReady;

	static {
		Static.regClass(18);
		cinitclone();
	}

	public static void cinitclone() {
		itemImage = AppState.loadImage("/mainImage/btB_0.png");
		selectedItemImage = AppState.loadImage("/mainImage/btB_1.png");
	}

	private int idleFrames;
	private int trackEnd;
	private int dragFrames;
	private int dragStartPos;
	/**
	 * Pointer x of the last three drag frames, newest first, used to tell a tap from a move and to
	 * measure a flick.
	 */
	private int[] dragHistory;
	private boolean dragging;
	private boolean dragWasFlick;
	private int selectDelay;
	/**
	 * Fling speed in hundredths of a pixel per frame.
	 */
	private int flingVelocity;
	/**
	 * Set only when a selection starts the slide-out, so the item is activated after it ends;
	 * closing with key 13 or a tap outside leaves it false.
	 */
	private boolean pendingSelect;
	private boolean closedWithoutChoice;
	private int scrollDelta;
	private int scrollFraction;
	private boolean scrollingBack;
	/**
	 * A locked item is activated at once instead of closing the menu first.
	 */
	private boolean[] itemLocked;

	public ScrollMenu() {
		selectButton = new MenuItem("Chọn", 0);
		new MenuItem("Đóng", 0, AppState.screenWidth - 71,
				AppState.screenHeight - MenuItem.itemWidth + 1);
		closeButton = null;
		dismissed = false;
		caption = "";
		captionSpeed = 1;
		dragHistory = new int[3];
	}

	/**
	 * For a non-empty caption the panel width is text width plus 20, capped at screenWidth - 30
	 * and raised to centerX + 20 when below centerX; e.g. on a 240 screen a 50-pixel text gives
	 * 70, raised to 140. The panel starts 10 wide and animate grows it. A null caption fails on
	 * equals.
	 */
	public final void show(ObjectList items, int param, int commandCode, String caption,
			int iconId) {
		dismissed = false;
		this.param = param;
		this.iconId = iconId;
		this.commandCode = commandCode;
		this.caption = caption;
		initItems(items);
		if (!this.caption.equals("")) {
			captionReady = false;
			captionWidth = Fonts.font.getWidth(this.caption) + 20;
			if (captionWidth > AppState.screenWidth - 30)
				captionWidth = AppState.screenWidth - 30;
			if (captionWidth < AppState.centerX)
				captionWidth = AppState.centerX + 20;
			captionGrowth = 10;
			captionLines = Fonts.font.wrap(this.caption, captionWidth - 40);
			captionHeight = 80;
			if (captionLines.length >= 5)
				captionHeight = captionLines.length * Fonts.font.getHeight() + 20;
		}
	}

	/**
	 * Does nothing while the menu is active; an empty list leaves it inactive because the return
	 * comes before active is set.
	 */
	public final void initItems(ObjectList items) {
		if (active)
			return;
		pendingSelect = false;
		closedWithoutChoice = false;
		selectDelay = 0;
		scrollingBack = false;
		idleFrames = 0;
		AppState.resetKeys();
		itemLocked = new boolean[items.size()];
		for (int i = 0; i < itemLocked.length; i++)
			itemLocked[i] = false;
		needsRefresh = false;
		if (items.size() == 0)
			return;
		this.items = items;
		MenuItem item;
		itemWidth = 62;
		itemHeight = 60;
		for (int i = 0; i < items.size(); i++) {
			item = (MenuItem) items.elementAt(i);
			// Labels wider than 54 pixels are wrapped to 47-pixel lines; shorter ones leave lines
			// unset and are drawn as the single label.
			if (Colors.menuFont.getWidth(item.label) > itemWidth - 8)
				item.lines = Colors.menuFont.wrap(item.label, itemWidth - 15);
		}

		itemY = new int[items.size()];
		// Centers the strip, e.g. 3 items on a 240-wide screen give (240 - 186) / 2 = 27; a strip
		// wider than the screen starts at 1.
		menuX = (AppState.screenWidth - items.size() * itemWidth) / 2;
		if (menuX < 1)
			menuX = 1;
		// With screenHeight 320 the row lands at 320 - 76 + 17 = 261, three higher in compact
		// layout.
		menuY = AppState.screenHeight - itemHeight - 15 - 1;
		if (AppState.compactLayout)
			menuY -= 3;
		menuY += 17;
		for (int i = 0; i < itemY.length; i++)
			itemY[i] = AppState.screenHeight;
		active = true;
		selectedIndex = 0;
		if ((maxScroll = this.items.size() * itemWidth - AppState.screenWidth) < 0)
			maxScroll = 0;
		scrollTarget = 0;
		scrollOffset = 0;
		easeStep = 50;
		trackEnd = items.size() * itemWidth - 1;
		if (trackEnd > AppState.screenWidth - 2)
			trackEnd = AppState.screenWidth - 2;
		if (AppState.compactLayout)
			selectedIndex = -1;
	}

	// True while the buttons are still sliding into or out of place.
	private boolean isSliding() {
		if (!scrollingBack && itemY[itemY.length - 1] > menuY || scrollingBack
				&& itemY[itemY.length - 1] < AppState.screenHeight)
			return true;
		return false;
	}

	/**
	 * Ignores input until the buttons stop sliding. Keys 2 and 4 move the highlight back, 8 and 6
	 * forward, both wrapping; key 5 arms the selection for 2 frames; key 12 runs the select
	 * button's command or arms the selection; key 13 closes without choosing. Keys and pointers
	 * are reset at the end, so each press counts once.
	 */
	public final void handleInput() {
		if (!active)
			return;
		if (isSliding()) {
			return;
		}
		int moved = 0;

		if (!AppState.keyStates[2] && !AppState.keyStates[4]) {
			if (!AppState.keyStates[8] && !AppState.keyStates[6]) {
				if (AppState.keyStates[5])
					selectDelay = 2;
				else if (AppState.keyStates[12]) {
					if (isSliding()) {
						return;
					}
					if (selectButton.actionId > 0)
						handle(selectButton.actionId, selectButton.data);
					else
						selectDelay = 2;
					AppState.resetKeys();
				} else if (AppState.keyStates[13]) {
					if (isSliding()) {
						return;
					}
					if (!closedWithoutChoice)
						closedWithoutChoice = true;
					scrollingBack = true;
					AppState.resetKeys();
				}
			} else {
				moved = 1;
				selectedIndex++;
				if (selectedIndex > items.size() - 1)
					selectedIndex = 0;
			}
		} else {
			moved = 1;
			selectedIndex--;
			if (selectedIndex < 0)
				selectedIndex = items.size() - 1;
		}

		if (moved != 0) {
			// Keeps the highlight near screen center: index 3 on a 240-wide screen gives 186 + 62
			// - 120 = 128, then clamped to 0..maxScroll.
			if ((scrollTarget = selectedIndex * itemWidth + itemWidth - AppState.screenWidth / 2) > maxScroll)
				scrollTarget = maxScroll;
			if (scrollTarget < 0)
				scrollTarget = 0;

			// At either end the scroll jumps instead of easing, so wrapping does not sweep across
			// the strip.
			if (selectedIndex == items.size() - 1 || selectedIndex == 0)
				scrollOffset = scrollTarget;
		}

		if (AppState.pointerReleased[0]) {
			if (!AppState.isPointerInRect(menuX, menuY, trackEnd, itemHeight, 0))
				if (!dragging) {
					if (isSliding())
						return;
					dragFrames = 0;
					dragStartPos = 0;
					dragging = false;
					AppState.cancelPointer();
					scrollingBack = true;
					closedWithoutChoice = true;
					AppState.resetKeys();
					return;
				}
		}

		int dx;
		// When not dragging, this flag starts a drag inside the strip and fills the history with
		// the current x; while dragging, each frame shifts the history and scrolls by the
		// pointer's movement.
		if (AppState.touchDown[0])
			if (!dragging) {
				if (AppState.isPointerInRect(menuX, menuY, trackEnd, itemHeight, 0)) {
					for (int k = 0; k < dragHistory.length; k++)
						dragHistory[k] = AppState.pointerX[0];
					dragStartPos = AppState.pointerX[0];
					dragging = true;
					dragWasFlick = flingVelocity != 0;
					flingVelocity = 0;
				}
			} else {
				dragFrames++;
				// Holding still at the start point beyond 5 frames selects the item under the
				// pointer: scrollOffset 0, x 100, menuX 27 gives 73 / 62 = 1.
				if (dragFrames > 5)
					if (dragStartPos == AppState.pointerX[0])
						if (!dragWasFlick) {
							dragStartPos = -1000;
							selectedIndex = (scrollOffset + AppState.pointerX[0] - menuX)
									/ itemWidth;
						}
				if ((dx = AppState.pointerX[0] - dragHistory[0]) != 0)
					if (selectedIndex != -1)
						selectedIndex = -1;
				for (int k = dragHistory.length - 1; k > 0; k--)
					dragHistory[k] = dragHistory[k - 1];

				dragHistory[0] = AppState.pointerX[0];
				if ((scrollTarget -= dx) < 0)
					scrollTarget = 0;
				if (scrollTarget > maxScroll)
					scrollTarget = maxScroll;
				if (scrollOffset < 0 || scrollOffset > maxScroll)
					dx /= 2;
				scrollOffset -= dx;
			}
		// Ends the drag: under 20 pixels from both the last frame and the start is a tap that
		// fires after 10 frames, a held selection fires on the next frame, otherwise the strip
		// snaps back or flings.
		if (AppState.pointerReleased[0] && dragging) {
			dx = AppState.pointerX[0] - dragHistory[0];
			int recentDx;
			int flingStep;
			AppState.pointerReleased[0] = false;
			if (Geometry.abs(dx) < 20 && Geometry.abs(AppState.pointerX[0] - dragStartPos) < 20
					&& !dragWasFlick) {
				flingVelocity = 0;
				scrollTarget = scrollOffset;
				dragStartPos = -1000;
				selectedIndex = (scrollTarget + AppState.pointerX[0] - menuX) / itemWidth;
				dragFrames = 0;
				selectDelay = 10;
			} else if (selectedIndex != -1 && dragFrames > 5) {
				dragFrames = 0;
				selectDelay = 1;
			} else if (selectedIndex == -1 && !dragWasFlick)
				if (scrollOffset < 0)
					scrollTarget = 0;
				else if (scrollOffset > maxScroll)
					scrollTarget = maxScroll;
				else {
					// Movement over the last three frames; beyond 10 pixels either way the fling
					// becomes 1000 with the sign that keeps the drag's scroll direction, 10 pixels
					// per frame.
					if ((recentDx = AppState.pointerX[0] - dragHistory[0]
							+ (dragHistory[0] - dragHistory[1]) + (dragHistory[1] - dragHistory[2])) > 10)
						flingStep = 10;
					else if (recentDx < -10)
						flingStep = -10;
					else
						flingStep = 0;
					flingVelocity = -flingStep * 100;
				}
			dragging = false;
			dragFrames = 0;
			AppState.pointerReleased[0] = false;
		}

		AppState.resetKeys();
		AppState.resetPointers();
	}

	/**
	 * Shifts drawing by -scrollOffset. The highlighted button uses the second image and its text
	 * moves one pixel right and down. While expiryTime is ahead, the lines use captionFont and the
	 * last gets the whole seconds left appended, e.g. 3500 ms shows 3.
	 */
	public final void drawItems(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
		g.translate(-scrollOffset, 0);
		for (int i = 0; i < items.size(); i++) {
			if (i == selectedIndex)
				g.drawImage(selectedItemImage, menuX + i * itemWidth + 1, itemY[i] + 1,
						0);
			else
				g.drawImage(itemImage, menuX + i * itemWidth + 1, itemY[i] + 1, 0);
			MenuItem item;
			String[] lines;
			int textY;
			int textLift;
			int pressShift;
			int secondsLeft;

			item = (MenuItem) items.elementAt(i);
			if ((lines = item.lines) == null) {
				lines = new String[] { item.label };
			}
			// One line draws at (60 - 14) / 2 + 1 + 10 - 5 - 2 = itemY + 27; three lines start at
			// itemY + 12, 14 pixels apart.
			textY = itemY[i] + (itemHeight - lines.length * 14) / 2 + 1
					+ (lines.length == 3 ? lines.length << 2 : 10);
			textLift = 4;
			if (lines.length == 1)
				textLift = 5;
			pressShift = 0;
			secondsLeft = 0;
			if (item.expiryTime - SystemUtil.currentTimeMillis() > 0L)
				secondsLeft = (int) ((item.expiryTime - SystemUtil.currentTimeMillis()) / 1000L);
			for (int k = 0; k < lines.length; k++) {
				if (i == selectedIndex)
					pressShift = 1;
				if (secondsLeft > 0)
					if (k == lines.length - 1)
						Colors.captionFont
								.drawString(
										g,
										new StringBuffer(String.valueOf(lines[k])).append(" ")
												.append(secondsLeft).toString(),
										menuX + i * itemWidth + itemWidth / 2 + pressShift,
										textY + k * 14 - textLift - (lines.length << 1) + pressShift, 2, false);
					else
						Colors.captionFont.drawString(g, lines[k], menuX + i * itemWidth
								+ itemWidth / 2 + pressShift,
								textY + k * 14 - textLift - (lines.length << 1) + pressShift, 2, false);
				else
					Fonts.boldFont.drawString(g, lines[k], menuX + i * itemWidth
							+ itemWidth / 2 + pressShift, textY + k * 14 - textLift - (lines.length << 1) + pressShift,
							2, false);
			}
		}

		g.translate(-g.getTranslateX(), -g.getTranslateY());
		if (!caption.equals(""))
			drawCaption(g);
	}

	/**
	 * The panel is captionGrowth wide, centered, its top 58 + captionHeight above the bottom less
	 * 5; text appears only once it reaches full width.
	 */
	private void drawCaption(Graphics g) {
		AppState.resetClip(g);
		g.setClip(0, 0, AppState.screenWidth, AppState.screenHeight);
		int captionTop = AppState.screenHeight - captionHeight - 58;
		Icon icon;
		if (iconId != -1 && (icon = Icons.getIcon((short) iconId)) != null && icon.image != null)
			g.drawImage(icon.image, AppState.centerX + captionGrowth / 2 + 10, captionTop, 40);
		UiDrawing.drawPanel(g, AppState.centerX - captionGrowth / 2, captionTop - 5, captionGrowth, captionHeight);
		if (captionLines != null) {
			int lineHeight = Fonts.font.getHeight();
			int length = captionLines.length;
			int textY = captionTop + captionHeight / 2 - length * lineHeight / 2 - 5;
			if (captionReady) {
				for (int k = 0; k < length; k++) {
					Fonts.font.drawString(g, captionLines[k], AppState.centerX, textY, 2, false);
					textY += lineHeight;
				}
			}
		}
		AppState.resetClip(g);
	}

	/**
	 * Closes at once, skipping the slide-out and any activation.
	 */
	public final void hide() {
		scrollingBack = false;
		active = false;
		caption = "";
	}

	public final void animate() {
		if (flingVelocity != 0 && !dragging) {
			// Velocity / 100 moves the target and decays by a tenth each frame until under 100:
			// 1000 gives 10, 9, 8 ... pixels, about 20 frames.
			if ((scrollTarget += flingVelocity / 100) < 0)
				scrollTarget = 0;
			else if (scrollTarget > maxScroll)
				scrollTarget = maxScroll;
			else
				scrollOffset = scrollTarget;
			flingVelocity = flingVelocity * 9 / 10;
			if (flingVelocity < 100 && flingVelocity > -100)
				flingVelocity = 0;
		}
		if (scrollOffset != scrollTarget && !dragging) {
			// Quarter of the remaining distance per frame in fixed point with 4 fractional bits
			// kept in scrollFraction; 100 pixels away gives 400 / 16 = 25.
			scrollDelta = scrollTarget - scrollOffset << 2;
			scrollFraction += scrollDelta;
			scrollOffset += scrollFraction >> 4;
			scrollFraction &= 0xf;
		}
		if (!caption.equals("")) {
			// The width rises by captionSpeed, which grows by 25 to at most 100; reaching
			// captionWidth snaps to it and shows the text.
			if (captionGrowth < captionWidth) {
				captionGrowth += captionSpeed;
				if (captionGrowth >= captionWidth) {
					captionGrowth = captionWidth;
					captionReady = true;
					captionSpeed = 20;
				}
				if (captionSpeed <= 100) {
					captionSpeed += 25;
					if (captionSpeed > 100)
						captionSpeed = 100;
				}
			}
		}
		// Each button moves half its distance to menuY, at least 1, and button i waits until
		// idleFrames exceeds i, giving a staggered rise.
		if (!scrollingBack) {
			idleFrames++;
			for (int i = 0; i < itemY.length; i++)
				if (itemY[i] > menuY) {
					int step;
					if ((step = itemY[i] - menuY >> 1) < 1)
						step = 1;
					if (idleFrames > i)
						itemY[i] -= step;
				}
			if (itemY[itemY.length - 1] <= menuY)
				idleFrames = 0;
		} else {
			idleFrames++;
			for (int i = 0; i < itemY.length; i++)
				if (itemY[i] < AppState.screenHeight) {
					int step;
					if ((step = (AppState.screenHeight - itemY[i] >> 1) + 2) < 1)
						step = 1;
					if (idleFrames > i)
						itemY[i] += step;
				}
			// When the last button is off screen the menu closes and, after a selection, the item
			// is activated unless its expiryTime is still ahead.
			if (itemY[itemY.length - 1] >= AppState.screenHeight) {
				MenuItem item;
				idleFrames = 0;
				scrollingBack = false;
				active = false;
				caption = "";
				if (pendingSelect && selectedIndex >= 0) {
					if ((item = (MenuItem) items.elementAt(selectedIndex)) != null) {
						if (item.expiryTime - SystemUtil.currentTimeMillis() <= 0L)
							item.activate();
					}
				}
			}
		}
		if (easeStep != 0) {
			if ((easeStep >>= 1) < 0)
				easeStep = 0;
		}
		if (isSliding())
			return;
		// The countdown waits out the slide; at 0 an unlocked item closes the menu first, a locked
		// one is activated with the menu open.
		if (selectDelay > 0) {
			selectDelay--;
			if (selectDelay == 0)
				if (selectedIndex < itemLocked.length && selectedIndex >= 0)
					if (!itemLocked[selectedIndex]) {
						scrollingBack = true;
						pendingSelect = true;
						return;
					} else {
						MenuItem item;
						if (selectedIndex >= 0
								&& (item = (MenuItem) items.elementAt(selectedIndex)) != null)
							item.activate();
					}
		}
	}

	public final void handle(int command, Object data) {
		switch (command) {
		case -1:
			sendSelection();
			break;
		default:
			break;
		}
	}

	private void sendSelection() {
		if (commandCode == 53)
			Assets.player.showEffect(156, Assets.player.x, Assets.player.y);
		// selectedIndex is narrowed to a byte, so no highlight is sent as -1.
		Network.getInstance().sendMenuSelection((short) commandCode, (byte) param, (byte) selectedIndex);
	}

	public final void paint(Graphics g, int action, int x, int y, Object extra) {
	}

	/**
	 * cinitclone must run again before drawItems, since the images are dropped.
	 */
	public static void clears() {
		itemY = null;
		scrollTarget = 0;
		scrollOffset = 0;
		maxScroll = 0;
		easeStep = 0;
		itemImage = null;
		selectedItemImage = null;
	}

}
