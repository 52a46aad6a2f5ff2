/*
 * The canvas and game loop. It keeps the screen size and centre, the touch mode, the key and
 * pointer state of the current frame, the tick, the current screen and the open dialog. Input
 * arrives on the device's thread and is stored as pending; each frame takes it over, hands the
 * server's packets to the game screen, updates the dialog or else the screen, and repaints.
 */
package app.game.code.main;

import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import app.game.Assets;
import app.game.Graphics;
import app.game.Layout;
import app.game.MenuHandler;
import app.game.SceneManager;
import app.game.ServerMenu;

public final class AppState extends Canvas implements Runnable {

	public static AppState view;
	public static int screenWidth;
	public static int screenHeight;
	public static int centerX;
	public static int centerY;
	public static boolean touchScreen;
	/** Small screens lay dialogs out from the top. */
	public static boolean compactLayout;
	public static boolean showBackground = true;
	public static int contentOffset;
	public static int textOffsetY;
	public static int tick;
	public static Random random = new Random();

	/** Keys pressed this frame: digits 0-9, 10 '*', 11 '#', 12 left and 13 right soft key. */
	public static boolean[] keyStates = new boolean[14];
	public static int[] pointerX = new int[1];
	public static int[] pointerY = new int[1];
	/** The pointer went down this frame. */
	public static boolean[] pointerPressed = new boolean[1];
	/** The pointer is held down. */
	public static boolean[] touchDown = new boolean[1];
	/** The pointer came up this frame. */
	public static boolean[] pointerReleased = new boolean[1];
	/** The pointer came up this frame without having been dragged: a tap. */
	public static boolean[] pointerClicked = new boolean[1];

	public static Layout currentScreen;
	public static Layout dialog;
	public static MenuHandler defaultHandler;
	public static SceneManager world;

	private static final String[] REGISTERED = { "Bootstrap", "DefaultsInit", "Settings", "Registry", "ColorTable",
			"SystemUtil" };

	private final boolean[] pendingKeys = new boolean[14];
	private boolean pendingPress;
	private boolean pendingRelease;
	private boolean pendingClick;
	private int pendingCode;
	private boolean hasPendingCode;
	private static boolean dragged;
	private int pressX;
	private int pressY;
	private Image titleImage;
	private volatile Thread loop;
	private Graphics graphics;

	public AppState() {
		view = this;
		// The game draws its own soft keys, so the canvas takes the whole screen and their keys.
		setFullScreenMode(true);
		sizeChanged(getWidth(), getHeight());
		// The touch layouts are laid out for screens 240 pixels wide; smaller ones use the keys.
		touchScreen = hasPointerEvents() && screenWidth >= 240;
		for (int i = 0; i < REGISTERED.length; i++) {
			try {
				Class.forName("app.game." + REGISTERED[i]);
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		}
		ServerMenu.getInstance().onEnter();
	}

	protected void sizeChanged(int w, int h) {
		screenWidth = w;
		screenHeight = h;
		centerX = w / 2;
		centerY = h / 2;
		compactLayout = h < 240;
	}

	public void start() {
		loop = new Thread(this);
		loop.start();
	}

	public void stop() {
		loop = null;
	}

	public void run() {
		while (loop == Thread.currentThread()) {
			long begin = System.currentTimeMillis();
			step();
			repaint();
			serviceRepaints();
			long spent = System.currentTimeMillis() - begin;
			try {
				Thread.sleep(Math.max(10, 60 - spent));
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** One frame of the game: input, packets, then the dialog or else the screen. */
	public synchronized void step() {
		tick++;
		int code = 0;
		boolean hasCode;
		synchronized (pendingKeys) {
			for (int i = 0; i < keyStates.length; i++) {
				keyStates[i] = pendingKeys[i];
				pendingKeys[i] = false;
			}
			pointerPressed[0] = pendingPress;
			pointerReleased[0] = pendingRelease;
			pointerClicked[0] = pendingClick;
			pendingPress = pendingRelease = pendingClick = false;
			hasCode = hasPendingCode;
			code = pendingCode;
			hasPendingCode = false;
		}
		Layout target = dialog != null ? dialog : currentScreen;
		if (hasCode && target != null) {
			target.keyPressed(code);
		}
		if (world != null) {
			world.handlePackets();
		}
		target = dialog != null ? dialog : currentScreen;
		if (target != null) {
			target.update();
		}
	}

	protected synchronized void paint(javax.microedition.lcdui.Graphics lcdGraphics) {
		if (graphics == null || graphics.g != lcdGraphics) {
			graphics = new Graphics(lcdGraphics);
		}
		resetGraphics(graphics);
		if (currentScreen != null) {
			currentScreen.paint(graphics);
		}
		if (dialog != null) {
			resetGraphics(graphics);
			dialog.paint(graphics);
		}
	}

	protected void keyPressed(int keyCode) {
		int index = -1;
		if (keyCode >= KEY_NUM0 && keyCode <= KEY_NUM9) {
			index = keyCode - KEY_NUM0;
		} else if (keyCode == KEY_STAR) {
			index = 10;
		} else if (keyCode == KEY_POUND) {
			index = 11;
		} else if (keyCode == -6) {
			index = 12;
		} else if (keyCode == -7) {
			index = 13;
		} else {
			int action = 0;
			try {
				action = getGameAction(keyCode);
			} catch (IllegalArgumentException e) {
			}
			if (action == UP) {
				index = 2;
			} else if (action == DOWN) {
				index = 8;
			} else if (action == LEFT) {
				index = 4;
			} else if (action == RIGHT) {
				index = 6;
			} else if (action == FIRE) {
				index = 5;
			}
		}
		synchronized (pendingKeys) {
			if (index >= 0) {
				pendingKeys[index] = true;
			}
			pendingCode = keyCode;
			hasPendingCode = true;
		}
	}

	protected void pointerPressed(int x, int y) {
		synchronized (pendingKeys) {
			pointerX[0] = pressX = x;
			pointerY[0] = pressY = y;
			touchDown[0] = true;
			dragged = false;
			pendingPress = true;
		}
	}

	protected void pointerDragged(int x, int y) {
		synchronized (pendingKeys) {
			pointerX[0] = x;
			pointerY[0] = y;
			if (Math.abs(x - pressX) > 5 || Math.abs(y - pressY) > 5) {
				dragged = true;
			}
		}
	}

	protected void pointerReleased(int x, int y) {
		synchronized (pendingKeys) {
			pointerX[0] = x;
			pointerY[0] = y;
			touchDown[0] = false;
			pendingRelease = true;
			pendingClick = !dragged;
		}
	}

	public static boolean isKeyPressed(int key) {
		return keyStates[key];
	}

	public static boolean isPointerInRect(int x, int y, int w, int h, int pointer) {
		return pointerX[pointer] >= x && pointerX[pointer] < x + w && pointerY[pointer] >= y
				&& pointerY[pointer] < y + h;
	}

	/** True while the current gesture has not been dragged away from where it began. */
	public static boolean isConfirmed() {
		return !dragged;
	}

	/** Ends the current gesture: its release will not count as a tap. */
	public static void cancelPointer() {
		dragged = true;
		pointerPressed[0] = false;
		pointerClicked[0] = false;
	}

	public static void resetKeys() {
		for (int i = 0; i < keyStates.length; i++) {
			keyStates[i] = false;
		}
	}

	public static void resetPointers() {
		pointerPressed[0] = false;
		pointerReleased[0] = false;
		pointerClicked[0] = false;
	}

	/** Timed items compare their expiry with the clock itself, so there is no timer to advance. */
	public static void updateTimers() {
	}

	public static void closeDialog() {
		dialog = null;
	}

	public static Image loadImage(String path) {
		try {
			return Image.createImage(path);
		} catch (Exception e) {
			return Assets.placeholder(40, 40);
		}
	}

	public static Image getTitleImage() {
		if (view.titleImage == null) {
			view.titleImage = loadImage("/title.png");
		}
		return view.titleImage;
	}

	/** Moves the origin back to the screen's top-left corner. */
	public static void prepareGraphics(Graphics g) {
		g.translate(-g.getTranslateX(), -g.getTranslateY());
	}

	public static void resetClip(Graphics g) {
		g.setClip(0, 0, screenWidth, screenHeight);
	}

	public static void resetGraphics(Graphics g) {
		prepareGraphics(g);
		resetClip(g);
	}

	public void refresh() {
		repaint();
	}
}
