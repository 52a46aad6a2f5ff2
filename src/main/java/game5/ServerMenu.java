/*
 * Runs the server selection screen: a scrolling list of server names over a background that pans
 * around the map. The constructor loads the list from storage, and onEnter resets the selection
 * and scroll. Each frame, handleInput moves the selection and sets scroll targets, animate eases
 * the list toward them and pans the camera, and render draws the background, the list and the
 * softkeys. The list data, scroll state and chosen entry live in static fields, so other code can
 * read selectedIndex, selectedName, hosts and ports. A release on the list presses the centre
 * button, and command 0 opens the login screen.
 */
package game5;

import java.io.IOException;

import game5.code.main.GameCore;

public final class ServerMenu extends Metrics implements Handler {

	/**
	 * Created lazily by getInstance and dropped by clears.
	 */
	private static ServerMenu instance;

	private int frameCounter;

	private int scrollX;

	private int scrollY;

	/**
	 * titleX is the list clip width, and titleY - 7 is its clip height. titleY - 10 (81) is the
	 * visible height used in the scroll limits.
	 */
	private int titleX = 135;

	private int titleY = 91;

	/**
	 * Scroll state is static and shared. scrollOffset follows scrollTarget, and scrollVelocity
	 * carries leftover sixteenths from one frame to the next.
	 */
	private static int scrollTarget;

	private static int scrollOffset;

	private static int scrollVelocity;

	private static int scrollDelta;

	private static int scrollMax;

	public static int selectedIndex;

	public static String selectedName;

	private static String[] names;

	/**
	 * hosts and ports run parallel to names and use the same entry index.
	 */
	public static String[] hosts;

	public static short[] ports;

	public static String pendingKey = null;

	public static short selectedPort = -1;

	private Scroller scroller = new Scroller();

	private short dirX = 1;

	private short dirY = 0;

	static {
		Static.regClass(29);
		cinitclone();
	}

	/**
	 * Sets up a default four-entry list, which the constructor replaces when a stored record is
	 * found.
	 */
	public static void cinitclone() {
		selectedName = "";
		names = new String[] { "test", "test", "test", "test" };
		hosts = new String[] { "192.168.1.90", "192.168.1.90", "192.168.1.90", "192.168.1.90" };
		ports = new short[] { 19155, 19155, 19155, 19155 };
		pendingKey = null;
		selectedPort = -1;
	}

	/* ===== Singleton ===== */
	public static ServerMenu getInstance() {
		if (instance == null) {
			instance = new ServerMenu();
		}
		return instance;
	}

	/* ===== Enter ===== */
	public final void onEnter() {
		super.onEnter();
		// updateScroll runs before resetState, so the camera snaps onto the newly computed pan
		// target instead of easing toward it.
		updateScroll();
		resetState();
		scroller.reset();
		selectedIndex = 0;
		if (selectedIndex >= 0 && selectedIndex <= names.length - 1) {
			selectedName = names[selectedIndex];
		}
	}

	/* ===== Constructor ===== */
	public ServerMenu() {
		byte[] data;
		// Record layout is one count byte, then for each entry a UTF name, a UTF host and a short
		// port.
		if ((data = Storage.load("ipnqsh")) != null) {
			DataReader dis = new DataReader(data, false);
			try {
				byte len;
				names = new String[len = dis.readByte()];
				hosts = new String[len];
				ports = new short[len];
				for (int i = 0; i < len; i++) {
					names[i] = dis.readUTF();
					hosts[i] = dis.readUTF();
					ports[i] = dis.readShort();
				}
				dis.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		centerButton = new Button(GameCore.touchMode ? "" : "Ch\u1ecdn", this, 0, SoftkeyPanel.buttonNormal, SoftkeyPanel.buttonPressed);
		ServerMenu.pendingKey = null;
		ServerMenu.selectedPort = -1;
	}

	/* ===== State ===== */
	public final void resetState() {
		cameraX = cameraTargetX;
		cameraY = cameraTargetY;
		scrollTarget = 0;
		scrollOffset = 0;
		selectedIndex = 0;
		// With four entries this is 4*30 - 81 = 39, so the list can scroll far enough to show
		// the last row.
		if ((scrollMax = (names.length * 30) - (titleY - 10)) < 0) {
			scrollMax = 0;
		}
		dirX = 1;
		dirY = 0;
	}

	/* ===== Animate ===== */
	public final void animate() {
		// Eases the list offset toward the target, keeping the fractional part in 1/16 steps
		if (scrollOffset != scrollTarget) {
			// Each frame covers a quarter of the remaining distance. Example: offset 0 and target
			// 10 give delta 40, offset 2 and velocity 8. The next frame gives delta 32, velocity
			// 40 and offset 4.
			scrollDelta = (scrollTarget - scrollOffset) << 2;
			scrollVelocity += scrollDelta;
			scrollOffset += scrollVelocity >> 4;
			scrollVelocity &= 0xf;
		}
		updateScroll();
	}

	/* ===== Input ===== */
	public final void handleInput() {
		boolean changed = false;
		// Key 2 steps back and key 8 steps forward, each wrapping at the ends of the list.
		if (GameCore.isKeyPressed(2)) {
			if (--selectedIndex < 0) {
				selectedIndex = names.length - 1;
			}
			selectedName = names[selectedIndex];
			changed = true;
		} else if (GameCore.isKeyPressed(8)) {
			if (++selectedIndex >= names.length) {
				selectedIndex = 0;
			}
			selectedName = names[selectedIndex];
			changed = true;
		}
		if (changed) {
			// Tries to centre the selected row. Index 3 gives 90 - 40 = 50, which is then clamped
			// to 0..scrollMax.
			if ((scrollTarget = (selectedIndex * 30) - (titleY - 10) / 2) < 0) {
				scrollTarget = 0;
			}
			if (scrollTarget > scrollMax) {
				scrollTarget = scrollMax;
			}
		}
		if (changed) {
			// The touch scroller uses 30-pixel rows, so its offset is computed separately and
			// clamped to its own maxOffset.
			scroller.offset = selectedIndex * 30 - (titleY - 10) / 2;
			if (scroller.offset < 0) {
				scroller.offset = 0;
			}
			if (scroller.offset > scroller.maxOffset) {
				scroller.offset = scroller.maxOffset;
			}
		}
		super.handleInput();
		ScrollEvent e;
		// A press or release on the list selects the touched row. selectedName changes only when
		// that index lies inside the list.
		if ((e = scroller.poll()).pressed || e.released) {
			if ((selectedIndex = e.index) >= 0 && selectedIndex < names.length) {
				selectedName = names[selectedIndex];
			}
		}
		// Releasing on the list also presses the centre button.
		if (e.released && centerButton != null) {
			centerButton.press();
		}
		scroller.endFrame();
	}

	/* ===== Scroll ===== */
	private void updateScroll() {
		frameCounter++;
		// Keeps the counter in the range 0..360.
		if (frameCounter > 360) {
			frameCounter = 0;
		}
		// Pans the background camera around the edges of the map
		if (cameraX == cameraMaxX && dirX > 0) {
			dirX = 0;
			dirY = 1;
		}
		if (cameraY == cameraMaxY && dirY > 0) {
			dirX = -1;
			dirY = 0;
		}
		if (cameraX == 0 && dirX < 0) {
			dirX = 0;
			dirY = -1;
		}
		if (cameraY == 0 && dirY < 0) {
			dirX = 1;
			dirY = 0;
		}
		scrollX += dirX;
		scrollY += dirY;
		// The pan is an offset from ResourceStore's origin.
		cameraTargetX = scrollX + ResourceStore.originX;
		cameraTargetY = scrollY + ResourceStore.originY;
		GameCore.world.updateCamera();
	}

	public static void drawBackground(GameGraphics g) {
		GameCore.resetGraphics(g);
		g.translate(-cameraX, -cameraY);
		ResourceStore.drawBackLayer(g);
		ResourceStore.drawFrontLayer(g);
	}

	/* ===== Render ===== */
	public final void render(GameGraphics g) {
		// -0x1000000 equals 0xFF000000, whose colour bits are black. The screen is cleared to it
		// before the background is drawn.
		g.setColor(-0x1000000);
		g.fillRect(0, 0, GameCore.screenWidth, GameCore.screenHeight);
		drawBackground(g);
		GameCore.resetGraphics(g);
		g.drawImage(GameCore.getLogo(), GameCore.centerX, GameCore.centerY - 70, 3);
		GameGraphics canvas = g;
		ServerMenu menu = this;
		Painter.drawPanel(canvas, GameCore.centerX - 80, GameCore.centerY - 80 + 40, 160, GameCore.screenHeight > 200 ? 130 : 100, 60, 60, Palette.frameStyles[2], true);
		// Clips to the list area and shifts by the eased scrollOffset, so rows scroll inside the
		// panel.
		canvas.setClip(GameCore.centerX - 100, GameCore.centerY - 36, menu.titleX, menu.titleY - 7);
		canvas.translate(0, -scrollOffset);
		GameCore.resetGraphics(canvas);
		// The scroller is given one more row than the list holds.
		menu.scroller.setup(names.length + 1, 30, GameCore.centerX - 100, GameCore.centerY - 30, 200, GameCore.screenHeight > 200 ? 140 : 110, true, 1);
		menu.scroller.draw(canvas, GameCore.centerX - 100, GameCore.centerY - 33, 200, GameCore.screenHeight > 200 ? 120 : 90);
		for (int i = 0; i < names.length; i++) {
			if (selectedIndex == i) {
				canvas.setColor(0x3a2e07);
				// Two rectangles form a 2-pixel border: a dark outer 151x30 and a lighter inner
				// 147x26.
				canvas.fillRect(GameCore.centerX - 75, GameCore.centerY - 38 + selectedIndex * 30 + 5, 151, 30);
				canvas.setColor(0xc2710f);
				canvas.fillRect(GameCore.centerX - 73, GameCore.centerY - 36 + selectedIndex * 30 + 5, 147, 26);
			}
			TextMetrics.fonts[0].drawString(canvas, names[i], GameCore.centerX, GameCore.centerY - 26 + i * 30, 2, false);
		}
		// Without touch, the softkey labels are drawn as text at the left, centre and right of the
		// bottom edge. With touch, they are drawn as buttons.
		if (!GameCore.touchMode) {
			if (menu.leftButton != null) {
				TextMetrics.softkeyFont.drawString(canvas, menu.leftButton.label, 5, GameCore.screenHeight - 13, 0, false);
			}
			if (menu.centerButton != null) {
				TextMetrics.softkeyFont.drawString(canvas, menu.centerButton.label, GameCore.centerX, GameCore.screenHeight - 13, 2, false);
			}
			if (menu.rightButton != null) {
				TextMetrics.softkeyFont.drawString(canvas, menu.rightButton.label, GameCore.screenWidth - 5, GameCore.screenHeight - 13, 1, false);
			}
		} else {
			SoftkeyPanel.drawButtons(canvas, menu.leftButton, menu.centerButton, menu.rightButton);
		}
		if (!GameCore.touchMode) {
			super.render(g);
		}
		TextMetrics.smallFont.drawString(g, Palette.versionText, GameCore.screenWidth - 4, 1, 1, false);
	}

	/* ===== Button Event ===== */
	public final void onMessage(int cmdId, Object arg) {
		// Command 0 opens the login screen, and other ids are ignored.
		switch (cmdId) {
			case 0:
				LoginScreen.getInstance().onEnter();
				break;
		}
	}

	public final void onEvent(GameGraphics g, int key, int x, int y, Object data) {
	}

	/* ===== Cleanup ===== */
	public static void clears() {
		// Static state is wiped so that the next getInstance builds a new menu.
		instance = null;
		scrollTarget = 0;
		scrollOffset = 0;
		scrollVelocity = 0;
		scrollDelta = 0;
		scrollMax = 0;
		selectedIndex = 0;
		selectedName = null;
		names = null;
		hosts = null;
		ports = null;
		pendingKey = null;
		selectedPort = 0;
	}
}
