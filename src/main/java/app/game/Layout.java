/*
 * Base of every screen and dialog: the three soft keys, the camera over the map and the focus.
 * update eases the camera toward its target and runs the soft keys, from their keys or, on touch
 * screens, from taps; paint draws, over the whole screen, the soft key labels along the bottom, or
 * on touch screens the keys as buttons where they were placed.
 */
package app.game;

import app.game.code.main.AppState;

public abstract class Layout {

	public static int defaultWidth = 50;
	public static int defaultHeight = 22;
	public static int centerKeyX = AppState.centerX - defaultWidth / 2;
	public static int centerKeyY = AppState.screenHeight - defaultHeight;
	public static int fontHeight = Colors.normal.getHeight();

	public static int cameraX;
	public static int cameraY;
	public static int targetCameraX;
	public static int targetCameraY;
	public static int maxCameraX;
	public static int maxCameraY;

	public MenuItem leftKey;
	public MenuItem centerKey;
	public MenuItem rightKey;
	public Object focus;

	public void onEnter() {
		AppState.currentScreen = this;
	}

	public void keyPressed(int keyCode) {
	}

	public void update() {
		maxCameraX = Math.max(0, Stage.width * Stage.TILE - AppState.screenWidth);
		maxCameraY = Math.max(0, Stage.height * Stage.TILE - AppState.screenHeight);
		cameraX = ease(cameraX, targetCameraX, maxCameraX);
		cameraY = ease(cameraY, targetCameraY, maxCameraY);
		updateSoftKeys();
	}

	private static int ease(int value, int target, int max) {
		if (target < 0) {
			target = 0;
		}
		if (target > max) {
			target = max;
		}
		int step = (target - value) / 4;
		if (step == 0) {
			step = target > value ? 1 : target < value ? -1 : 0;
		}
		return value + step;
	}

	public void updateSoftKeys() {
		boolean left = leftKey != null && (AppState.keyStates[12] || isPressed(leftKey));
		boolean center = centerKey != null && (AppState.keyStates[5] || isPressed(centerKey));
		boolean right = rightKey != null && (AppState.keyStates[13] || isPressed(rightKey));
		if (left) {
			leftKey.activate();
		} else if (center) {
			centerKey.activate();
		} else if (right) {
			rightKey.activate();
		}
	}

	/** A tap on the item's bounds; only touch screens show soft keys as buttons. */
	public boolean isPressed(MenuItem item) {
		return AppState.touchScreen && item != null && item.checkTouched();
	}

	public void paint(Graphics g) {
		// The keys are drawn over the whole screen; the screen's translation and clip are kept for it.
		int tx = g.getTranslateX();
		int ty = g.getTranslateY();
		int cx = g.g.getClipX();
		int cy = g.g.getClipY();
		int cw = g.g.getClipWidth();
		int ch = g.g.getClipHeight();
		AppState.resetGraphics(g);
		paintKeys(g);
		g.translate(tx, ty);
		g.setClip(cx, cy, cw, ch);
	}

	private void paintKeys(Graphics g) {
		// Touch screens show the soft keys as buttons, where their screen placed them.
		if (AppState.touchScreen) {
			if (leftKey != null)
				leftKey.paint(g);
			if (centerKey != null)
				centerKey.paint(g);
			if (rightKey != null)
				rightKey.paint(g);
			return;
		}
		int y = AppState.screenHeight - 13;
		if (leftKey != null)
			Fonts.softKeyFont.drawString(g, leftKey.label, 5, y, 0, false);
		if (centerKey != null)
			Fonts.softKeyFont.drawString(g, centerKey.label, AppState.centerX, y, 2, false);
		if (rightKey != null)
			Fonts.softKeyFont.drawString(g, rightKey.label, AppState.screenWidth - 5, y, 1, false);
	}

	/** Touch screens show the soft keys as buttons: left and right in the bottom corners. */
	public static void drawSoftKeys(Graphics g, MenuItem left, MenuItem center, MenuItem right) {
		if (left != null) {
			left.setPosition(0, AppState.screenHeight - left.height);
			left.paint(g);
		}
		if (center != null) {
			center.paint(g);
		}
		if (right != null) {
			right.setPosition(AppState.screenWidth - right.width, AppState.screenHeight - right.height);
			right.paint(g);
		}
	}
}
