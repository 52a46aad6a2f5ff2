/*
 * A server-picker screen: the static initializer fills the name, address and port arrays with
 * defaults, and the constructor replaces them from a resource when one exists. handleInput moves
 * the highlight with keys or the Scroller, paint draws the list over a slowly panning world, and
 * the centre item's message opens the Navigator screen. Nearly all list and scroll state is
 * static, so it is shared with other classes and outlives any single instance until clears()
 * resets it.
 */
package game3;

import game3.code.main.AnimationClock;
import java.io.IOException;

public final class ServerMenu
		extends Screen
		implements ActionListener {
	/**
	 * Built lazily by getInstance and dropped by clears(), so the next getInstance runs the
	 * constructor and reads the resource again.
	 */
	private static ServerMenu instance;
	private int tick;
	private int offsetX;
	private int offsetY;
	/**
	 * paint uses these as the clip width and height, and the scroll maths uses iconY - 10 (81) as
	 * the visible list height.
	 */
	private int iconX = 135, iconY = 91;
	private static int scrollTarget;
	private static int scrollPos;
	private static int scrollVel;
	private static int scrollDelta;
	private static int scrollMax;
	public static int selected;
	public static String selectedName;
	private static String[] names;
	public static String[] addresses;
	public static short[] ports;
	public static String pending;
	public static short lastSelected;
	private Scroller menu = new Scroller();
	private short dirX = 1;
	private short dirY = 0;

	static {
		Static.regClass(29);
		// These defaults stay in effect whenever the constructor finds no resource.
		cinitclone();
	}

	public static void cinitclone() {
		selectedName = "";
		names = new String[] {"test","test","test","test"};
		addresses = new String[] {"192.168.1.90","192.168.1.90","192.168.1.90","192.168.1.90"};
		ports = new short[] {19155,19155,19155,19155};
		pending = null;
		lastSelected = -1;
	}

	public static ServerMenu getInstance() {
		if (instance == null) {
			instance = new ServerMenu();
			return instance;
		}
		return instance;
	}

	public final void show() {
		super.show();
		// Called before reset() so that reset copies a freshly computed target into the camera,
		// which then starts from where the pan has reached.
		advanceScroll();
		reset();
		menu.reset();
		selected = 0;
		// Stops on an empty list, where names.length - 1 is -1 and index 0 does not exist.
		if ((0 < 0) || (selected > names.length - 1)) return;
		selectedName = names[selected];
	}

	public ServerMenu() {
		byte[] buf;
		// The expected layout is a count byte, then for each server its name string, address
		// string and port short, in that order.
		if ((buf = Resources.read("ipnqsh")) != null) {
			DataReader reader = new DataReader(buf, false);
			try {
				byte count;
				names = new String[count = reader.readByte()];
				addresses = new String[count];
				ports = new short[count];
				for (int i = 0; i < count; i++) {
					names[i] = reader.readString();
					addresses[i] = reader.readString();
					ports[i] = reader.readShort();
				}
				reader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// The label is blank in touch mode, where a drawn button is used instead of a soft-key
		// caption. The id 0 is the value onMessage acts on.
		centerItem = new MenuItem(AnimationClock.touchMode ? "" : "Chọn", this, 0, Widget.buttonWidth, Widget.buttonHeight);
		pending = null;
		lastSelected = -1;
	}

	public final void reset() {
		cameraX = targetX;
		cameraY = targetY;
		scrollTarget = 0;
		scrollPos = 0;
		selected = 0;
		// Rows are 30 units apart, as in paint, so the limit is the list height minus the visible
		// height. With 4 names it is 120 - 81 = 39. With 10 names it is 300 - 81 = 219.
		scrollMax = (names.length * 30) - (iconY - 10);
		if (scrollMax < 0) {
			scrollMax = 0;
		}
		dirX = 1;
		dirY = 0;
	}

	public final void updateScroll() {
		// Eases scrollPos toward scrollTarget, keeping the fractional part in scrollVel.
		if (scrollPos != scrollTarget) {
			// The gap is scaled by 4 and added to the 1/16 remainder. From pos 0 toward 20: vel 80
			// moves pos by 5 and leaves 0. Then the gap of 15 gives vel 60, pos moves by 3 and 12
			// is kept.
			scrollDelta = (scrollTarget - scrollPos) << 2;
			scrollVel += scrollDelta;
			scrollPos += scrollVel >> 4;
			scrollVel &= 0xF;
		}
		advanceScroll();
	}

	public final void handleInput() {
		int selChanged = 0;
		// Key 2 steps back and key 8 steps forward, each wrapping past the list ends.
		if (AnimationClock.isKeyPressed(2)) {
			selected--;
			if (selected < 0) {
				selected = names.length - 1;
			}
			selectedName = names[selected];
			selChanged = 1;
		} else if (AnimationClock.isKeyPressed(8)) {
			selected++;
			if (selected >= names.length) {
				selected = 0;
			}
			selectedName = names[selected];
			selChanged = 1;
		}
		if (selChanged != 0) {
			// Centres the chosen row: its offset minus half the visible height (81 / 2 = 40).
			// Selecting 5 gives 150 - 40 = 110, which is then clamped into 0..scrollMax.
			scrollTarget = (selected * 30) - (iconY - 10) / 2;
			if (scrollTarget < 0) {
				scrollTarget = 0;
			}
			if (scrollTarget > scrollMax) {
				scrollTarget = scrollMax;
			}
		}

		if (selChanged != 0) {
			// The Scroller uses the same 30-unit row spacing as paint, so it gets its own
			// position, clamped to its own max.
			menu.position = (selected * 30) - (iconY - 10) / 2;
			if (menu.position < 0) {
				menu.position = 0;
			}
			if (menu.position > menu.max) {
				menu.position = menu.max;
			}
		}
		super.handleInput();
		ScrollEvent event = menu.poll();
		if (event.changed || event.activated) {
			// An index outside the name range still changes selected but leaves selectedName as it
			// was.
			selected = event.index;
			if ((selected < 0) || (selected >= names.length)) {
			} else {
				selectedName = names[selected];
			}
		}
		// Activating a row through the Scroller has the same effect as pressing the centre button.
		if ((event.activated) && (centerItem != null)) {
			centerItem.activate();
		}
		menu.update();
	}

	// Pans the background camera clockwise along the edges of the world.
	private void advanceScroll() {
		tick++;
		if (tick > 360) {
			tick = 0;
		}
		// Turns are tested against the camera, not the offsets, so the direction changes only once
		// the camera lands exactly on an edge. Each call moves the target one unit: right, then
		// down, then left, then up.
		if ((cameraX == maxX) && (dirX > 0)) {
			dirX = 0;
			dirY = 1;
		}
		if ((cameraY == maxY) && (dirY > 0)) {
			dirX = -1;
			dirY = 0;
		}
		if ((cameraX == 0) && (dirX < 0)) {
			dirX = 0;
			dirY = -1;
		}
		if ((cameraY == 0) && (dirY < 0)) {
			dirX = 1;
			dirY = 0;
		}
		offsetX += dirX;
		offsetY += dirY;
		// The offsets are relative to the world origin. camera.update then moves cameraX and
		// cameraY toward these targets.
		targetX = offsetX + Globals.originX;
		targetY = offsetY + Globals.originY;
		AnimationClock.camera.update();
	}

	public static void drawWorld(Graphics g) {
		AnimationClock.prepare(g);
		// Shifting by the negative camera position makes world coordinates land on screen.
		g.translate(-cameraX, -cameraY);
		Globals.drawBackdrop(g);
		Globals.drawForeground(g);
	}

	public final void paint(Graphics g) {
		g.setColor(-16777216);
		g.fillRect(0, 0, AnimationClock.screenWidth, AnimationClock.screenHeight);
		drawWorld(g);
		AnimationClock.prepare(g);
		g.draw(AnimationClock.getTitleId(), AnimationClock.centerX, AnimationClock.centerY - 70, 3);
		Numbers.drawPanel(g, AnimationClock.centerX - 80, AnimationClock.centerY - 40, 160, AnimationClock.screenHeight > 200 ? 130 : 100, 60, 60, Images.panels[2], true);
		// The clip keeps the list rows inside the panel, and the translate applies the eased
		// scroll to everything drawn after it.
		g.setClip(AnimationClock.centerX - 100, AnimationClock.centerY - 36, this.iconX, this.iconY - 7);
		g.translate(0, -scrollPos);
		AnimationClock.prepare(g);
		menu.setup(names.length + 1, 30, AnimationClock.centerX - 100, AnimationClock.centerY - 30, 200, AnimationClock.screenHeight > 200 ? 140 : 110, true, 1);
		menu.draw(g, AnimationClock.centerX - 100, AnimationClock.centerY - 33, 200, AnimationClock.screenHeight > 200 ? 120 : 90);
		for (int i = 0; i < names.length; i++) {
			if (selected == i) {
				g.setColor(3812871);
				// The outer rectangle and the inset inner rectangle draw a 2-unit border. For row
				// 0 the box starts at centerY - 33, just above that row's text at centerY - 26.
				g.fillRect(AnimationClock.centerX - 75, AnimationClock.centerY - 38 + selected * 30 + 5, 151, 30);
				g.setColor(12742927);
				g.fillRect(AnimationClock.centerX - 73, AnimationClock.centerY - 36 + selected * 30 + 5, 147, 26);
			}
			Drawer.fonts[0].draw(g, names[i], AnimationClock.centerX, AnimationClock.centerY - 26 + i * 30, 2, false);
		}
		// With keys, the left, centre and right labels are drawn along the bottom edge. In touch
		// mode, drawn buttons replace them.
		if (!AnimationClock.touchMode) {
			if (leftItem != null) {
				Drawer.labelPainter.draw(g, leftItem.label, 5, AnimationClock.screenHeight - 13, 0, false);
			}
			if (centerItem != null) {
				Drawer.labelPainter.draw(g, centerItem.label, AnimationClock.centerX, AnimationClock.screenHeight - 13, 2, false);
			}
			if (rightItem != null) {
				Drawer.labelPainter.draw(g, rightItem.label, AnimationClock.screenWidth - 5, AnimationClock.screenHeight - 13, 1, false);
			}
		} else {
			Widget.drawButtons(g, leftItem, centerItem, rightItem);
		}
		if (!AnimationClock.touchMode) {
			super.paint(g);
		}
		Drawer.imagePainter.draw(g, Images.badge, AnimationClock.screenWidth - 4, 1, 1, false);
	}

	/**
	 * Only message 0, sent by the centre item, is handled, and it switches to the Navigator
	 * screen.
	 */
	public final void onMessage(int param, Object obj) {
		switch (param) {
			case 0: {
				Navigator.getInstance().show();
			}
		}
	}

	public final void onEvent(Graphics g, int param, int x, int y, Object obj) {
	}

	/**
	 * Resets every static field. Names, addresses and ports stay null until a new instance loads
	 * them.
	 */
	public static void clears() {
		instance = null;
		scrollTarget = 0;
		scrollPos = 0;
		scrollVel = 0;
		scrollDelta = 0;
		scrollMax = 0;
		selected = 0;
		selectedName = null;
		names = null;
		addresses = null;
		ports = null;
		pending = null;
		lastSelected = 0;
	}
}
