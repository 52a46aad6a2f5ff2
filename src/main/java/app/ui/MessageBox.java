/*
 * Modal message screen with two layouts. Text mode wraps a string into a box; card mode shows a
 * titled panel of creature cards. Each show method resets the mode flags, sizes the box from the
 * text width, wraps lines and places the touch buttons, and activate makes the screen current.
 * update then widens the box frame by frame until the lines are revealed, or advances the
 * scroller, or spawns card sparks. paint draws whichever layout is active. In scroll mode, text is
 * drawn only when an icon id is set.
 */
package app.ui;

import app.ui.code.main.Game;

public final class MessageBox extends Screen {

	public int posX, posY, width, height;
	private String[] lines;
	/**
	 * boxWidth grows toward maxWidth in update. widthStep is the growth per update and is never
	 * reset by the show methods, so it carries over between messages.
	 */
	private int boxWidth, boxHeight, maxWidth, widthStep = 1;
	/**
	 * Wrapped lines are drawn only once the box has fully opened.
	 */
	private boolean revealed;
	/**
	 * When set, the text is shown by textPanel instead of the wrapped lines, and paint draws the
	 * box only if iconId is not -1.
	 */
	private boolean scrollMode;
	private TextScroller textPanel;
	public boolean finished;
	private int iconId = -1;
	private boolean layoutDone;
	public String title;
	public ObjectList items = new ObjectList();
	public boolean cardMode = false;
	public int itemIndex;
	/**
	 * Holds one x position per item and must cover items.size(); paint and update read it for
	 * every item.
	 */
	public int[] itemX;
	public MenuItem2 cardButton;
	private ObjectList sparks = new ObjectList();
	private int spawnDelay;

	/**
	 * Command 0 leaves card mode, empties the items and closes the screen through Game.close.
	 */
	public final void onAction(int command, Object target) {
		switch (command) {
			case 0: {
				cardMode = false;
				items.clear();
				finished = false;
				Game.close();
				return;
			}

		}
	}

	public final void showText(String text, MenuItem2 left, MenuItem2 mid, MenuItem2 right) {
		finished = false;
		cardMode = false;
		leftButton = left;
		midButton = mid;
		rightButton = right;
		revealed = false;
		// The width is the text width plus 20, capped at screen width minus 30. For example, text
		// width 300 on a 240-wide screen gives 320, which exceeds 220, so the width becomes 210.
		// Lines wrap 40 pixels narrower than this width.
		maxWidth = Fonts.body.stringWidth(text) + 20;
		if (maxWidth > Game.screenWidth - 20) {
			maxWidth = Game.screenWidth - 30;
		}
		if (maxWidth < Game.leftMargin) {
			maxWidth = Game.leftMargin + 20;
		}
		boxWidth = 10;
		lines = Fonts.body.wrap(text, maxWidth - 40);
		// The height stays 80 for up to 4 lines. From 5 lines it is lineHeight times lines plus
		// 20, so 6 lines at height 14 give 104.
		boxHeight = 80;
		if (lines.length >= 5) {
			boxHeight = lines.length * Fonts.body.lineHeight() + 20;
		}
		if (Game.touchLayout) {
			if (left != null) {
				// The left button sits 83 pixels left of center, the right button 5 pixels right
				// of it, and the middle button 37 pixels left of center.
				leftButton.posX = (Game.screenWidth / 2) - 78 - 5;
				leftButton.posY = Game.screenHeight - 40;
			}
			if (right != null) {
				rightButton.posX = (Game.screenWidth / 2) + 5;
				rightButton.posY = Game.screenHeight - 40;
			}
			if (mid != null) {
				midButton.posX = (Game.screenWidth / 2) - 37;
				midButton.posY = Game.screenHeight - 40;
			}
		}
		iconId = -1;
		scrollMode = false;
		layoutDone = false;
	}

	/**
	 * Wraps and scrolls the title string through a new TextScroller. With touch layout on, right
	 * must be non-null because its position is set unconditionally.
	 */
	public final void showTitled(String text, String title, MenuItem2 left, MenuItem2 right, boolean option, int icon) {
		finished = false;
		cardMode = false;
		leftButton = left;
		rightButton = right;
		scrollMode = true;
		iconId = icon;
		midButton = null;
		revealed = false;
		maxWidth = Fonts.body.stringWidth(title) + 20;
		if (maxWidth > Game.screenWidth - 20) {
			maxWidth = Game.screenWidth - 30;
		}
		if (maxWidth < Game.leftMargin) {
			maxWidth = Game.leftMargin + 20;
		}
		lines = Fonts.body.wrap(title, maxWidth - 40);
		boxWidth = 10;
		boxHeight = 80;
		if (lines.length >= 5) {
			boxHeight = lines.length * Fonts.body.lineHeight() + 20;
		}
		if (Game.touchLayout) {
			if (left != null) {
				leftButton.posX = (Game.screenWidth / 2) - 78 - 5;
				leftButton.posY = Game.screenHeight - 40;
			}
			rightButton.posX = (Game.screenWidth / 2) + 5;
			rightButton.posY = Game.screenHeight - 40;
		}
		layoutDone = false;
		// The box opens at full width at once, so update's growth step is skipped and revealed
		// stays false; the scroller draws the text.
		boxWidth = maxWidth;
		textPanel = new TextScroller();
		textPanel.start(title, 0, Game.leftMargin - (boxWidth / 2) + 10, Game.screenHeight - boxHeight - 6 * lines.length - 10 + Game.offsetY - 3, maxWidth - 40,
				Colors.text);
	}

	public final void showMessage(String text, MenuItem2 left, MenuItem2 right) {
		finished = false;
		cardMode = false;
		leftButton = left;
		rightButton = right;
		midButton = null;
		revealed = false;
		maxWidth = Fonts.body.stringWidth(text) + 20;
		if (maxWidth > Game.screenWidth - 20) {
			maxWidth = Game.screenWidth - 30;
		}
		// Unlike the other show methods, any width under half the screen is replaced by leftMargin
		// plus 20.
		if (maxWidth < Game.screenWidth / 2) {
			maxWidth = Game.leftMargin + 20;
		}
		lines = Fonts.body.wrap(text, maxWidth - 40);
		boxWidth = 10;
		boxHeight = 80;
		if (lines.length >= 5) {
			boxHeight = lines.length * Fonts.body.lineHeight() + 20;
		}
		if (Game.touchLayout) {
			if (left != null) {
				leftButton.posX = (Game.screenWidth / 2) - 78 - 5;
				leftButton.posY = Game.screenHeight - 40;
			}
			if (right != null) {
				rightButton.posX = (Game.screenWidth / 2) + 5;
				rightButton.posY = Game.screenHeight - 40;
			}
		}
		scrollMode = false;
		layoutDone = false;
	}

	/**
	 * Shows a single middle button with an icon. The side buttons are cleared, so the touch
	 * placement below moves nothing, and the middle button keeps its previous position.
	 */
	public final void showWithIcon(String text, MenuItem2 mid, int icon) {
		finished = false;
		cardMode = false;
		leftButton = null;
		rightButton = null;
		midButton = mid;
		revealed = false;
		iconId = icon;
		maxWidth = Fonts.body.stringWidth(text) + 20;
		if (maxWidth > Game.screenWidth - 20) {
			maxWidth = Game.screenWidth - 30;
		}
		if (maxWidth < Game.leftMargin) {
			maxWidth = Game.leftMargin + 20;
		}
		lines = Fonts.body.wrap(text, maxWidth - 40);
		boxWidth = 10;
		boxHeight = 80;
		if (lines.length >= 5) {
			boxHeight = lines.length * Fonts.body.lineHeight() + 20;
		}
		if (Game.touchLayout) {
			if (leftButton != null) {
				leftButton.posX = (Game.screenWidth / 2) - 78 - 5;
				leftButton.posY = Game.screenHeight - 40;
			}
			if (rightButton != null) {
				rightButton.posX = (Game.screenWidth / 2) + 5;
				rightButton.posY = Game.screenHeight - 40;
			}
		}
		scrollMode = true;
		boxWidth = maxWidth;
		textPanel = new TextScroller();
		textPanel.start(text, 0, Game.leftMargin - (boxWidth / 2) + 10, Game.screenHeight - boxHeight - 6 * lines.length - 10 + Game.offsetY, maxWidth - 40,
				Colors.text);
		layoutDone = false;
	}

	public final void paint(Painter g) {
		Game.drawBackdrop(g);
		int boxX, boxY;
		if (cardMode) {
			// Draw the card box front
			Panel.draw(g, posX, posY, width, height, 60, 60, Assets.panels[0], false);
			g.setColor(0xff6b3414);
			g.fillRect(posX, posY - 28, width, 28);
			for (int i = 0; i < 3; i++) {
				g.setColor(Panel.borderColors[i]);
				g.drawRect(posX + i, posY - 28 + i, width - (i << 1), 28 - (i << 1));
			}
			g.drawRegion(Assets.parts[1], 0, 0, 8, 8, 7,
					posX + width + 1, posY + 1, 0x28);
			g.drawRegion(Assets.parts[1], 0, 0, 8, 8, 1,
					posX, posY + 1, 0x24);
			g.drawRegion(Assets.parts[1], 0, 0, 8, 8, 0,
					posX, posY - 28, 0x14);
			g.drawRegion(Assets.parts[1], 0, 0, 8, 8, 2,
					posX + width + 1, posY - 28, 0x18);

			for (int j = 0; j < 7; j += 1) {
				g.drawRegion(Assets.parts[5], 0, 25, 12, 25, 0, posX + (width / 2) - (44 - 2) + j * 12, posY - 14, 6);
			}
			g.drawRegion(Assets.parts[5], 0, 0, 12, 25, 0, posX + width / 2 - 44, posY - 14, 6);
			int offset = 0;
			// With sound off, the right end cap is drawn one pixel higher.
			if (!SysUtil.soundOn) {
				offset = -1;
			}
			g.drawRegion(Assets.parts[5], 0, 0, 12, 25, 2, posX + width / 2 + 44, posY - 14 + 1 + offset, 0xa);
			// Draw List Name
			Fonts.heading.draw(g, title, posX + width / 2, posY - 19, 2, false);
			// Draw item cards in deck
			int rows = 0;
			// More than four items switch to two rows, and the first row is raised by 12 pixels.
			// Items from index 4 draw their icons 26 pixels lower and their frames 29 pixels
			// lower.
			if (items.size() > 4) {
				//2  rows
				rows = 1;
			}

			boxY = posY + (height / 2) - 12;
			if (rows == 1)
				boxY = posY + (height / 2) - 12 - 12;
			for (int i = 0; i < items.size(); i++) {
				Creature item = (Creature) items.get(i);
				if (item != null) {
					if (i < 4)
						item.drawIcon(g, itemX[i], boxY);
					else
						item.drawIcon(g, itemX[i], boxY + 12 + 14);
				}
				if (i < 4)
					g.drawImage(Assets.frames[3], itemX[i], boxY, 0);
				else
					g.drawImage(Assets.frames[3], itemX[i],
							boxY + rows * 26 + 3, 0);
			}
			if (!Game.touchLayout) {
				super.paint(g);
			}
			if (cardButton != null && Game.touchLayout) {
				cardButton.paint(g);
			}
			Sprite s;
			for (int i = 0; i < sparks.size(); i++) {
				if ((s = (Sprite) sparks.get(i)) != null) {
					s.paint(g);
				}
			}
			return;
		}
		if (scrollMode) {
			// Draw the held Icon
			if (iconId != -1) {
				// In this layout, touch buttons sit at screen height minus 33, above the box drawn
				// at boxX - 30.
				if (Game.touchLayout) {
					if (leftButton != null) {
						leftButton.posY = Game.screenHeight - 33;
					}
					if (rightButton != null) {
						rightButton.posY = Game.screenHeight - 33;
					}
					if (midButton != null) {
						midButton.posY = Game.screenHeight - 33;
					}
				}
				Icon item = IconRegistry.find((short) iconId);
				if (item != null && item.image != null) {
					g.drawImage(item.image, Game.leftMargin + boxWidth / 2,
							Game.screenHeight - boxHeight - (scrollMode ? 24 : 34), 40);
				}
				g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
				// Despite its name, boxX holds a vertical coordinate: the screen height less the
				// box height.
				boxX = Game.screenHeight - boxHeight;
				// Box border
				if (scrollMode) {
					Boxes.draw(g, Game.leftMargin - (boxWidth / 2), boxX - 30, boxWidth, boxHeight);
				} else {
					Boxes.draw(g, Game.leftMargin - (boxWidth / 2), boxX - 38, boxWidth, boxHeight);
				}
				if (textPanel != null) {
					textPanel.paint(g, 0);
				}

			}
		} else {
			g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
			boxX = Game.screenHeight - boxHeight;
			// Box border
			if (scrollMode) {
				Boxes.draw(g, Game.leftMargin - (boxWidth / 2), boxX - 30, boxWidth, boxHeight);
			} else {
				Boxes.draw(g, Game.leftMargin - (boxWidth / 2), boxX - 38, boxWidth, boxHeight);
			}

			int h = Fonts.body.lineHeight();
			// Centers the lines vertically in the box. With screen height 320, box height 80, 3
			// lines and height 14: boxX is 240, the top is 202, and yOffset is 202 + 40 - 21 =
			// 221.
			int yOffset = boxX - (scrollMode ? 30 : 38) + (boxHeight / 2) - (lines.length * h / 2);
			if (revealed) {
				for (int i = 0; i < lines.length; i++) {
					Fonts.body.draw(g, lines[i], Game.leftMargin, yOffset, 2, false);
					yOffset += h;
				}
			}
		}
		// The backdrop is drawn again before super.paint draws the buttons on top.
		Game.drawBackdrop(g);
		super.paint(g);

	}

	public final void update() {
		// Key 5 activates the middle button in every mode. In card mode it also activates
		// cardButton, which must then be non-null.
		if (midButton != null && Game.keyPressed(5)) {
			midButton.activate();
		}
		if (cardMode) {
			// Card mode
			if (Game.keyPressed(5)) {
				cardButton.activate();
			}
			if (itemIndex < items.size()) {
				// Sparks appear one per item. With spawnDelay 0, the first spark spawns on the
				// first update; after each spawn the delay of 2 makes the next appear two updates
				// later.
				if (spawnDelay >= 0)
					spawnDelay--;
				if (spawnDelay <= 0) {
					Spark spark = new Spark(0, itemX[itemIndex] + 5, posY + (height / 2) - 17 + 5);
					sparks.add(spark);
					itemIndex += 1;
					spawnDelay = 2;
				}
			}
			if (cardButton != null && Game.touchLayout) {
				if (isPressed(cardButton)) {
					Game.pressed[0] = false;
					cardButton.activate();
				}
			}
			Sprite s;
			for (int i = 0; i < sparks.size(); i++) {
				if ((s = (Sprite) sparks.get(i)) != null) {
					s.update();
					if (s.done) {
						sparks.remove(s);
						i--;
					}
				}
			}
			if (!Game.touchLayout) {
				super.update();
			}

			return;
		}
		if (leftButton != null && midButton == null && Game.keyPressed(5)) {
			leftButton.activate();
		}
		// Growth starts slowly and speeds up. From boxWidth 10 and step 1 the widths go 11, 37,
		// 88, 164, then add 100 per update. Reaching maxWidth reveals the lines and leaves
		// widthStep at 45 for the next message.
		if (boxWidth < maxWidth) {
			boxWidth += widthStep;
			if (boxWidth >= maxWidth) {
				boxWidth = maxWidth;
				revealed = true;
				widthStep = 20;
			}
			if (widthStep <= 100) {

				widthStep += 25;
				if (widthStep > 100) {
					widthStep = 100;
				}
			}
		}
		super.update();
		if (scrollMode) {
			// Once the scroller reports finished, two more characters are revealed per update,
			// moving to the next line after the current one is passed.
			if (textPanel != null && textPanel.finished && textPanel.line < textPanel.lines.length) {
				textPanel.shown += 2;
				if (textPanel.shown >= textPanel.lines[textPanel.line].length()) {
					textPanel.shown = 0;
					textPanel.line++;
				}
			}
			if (Game.touchLayout) {
				if (leftButton != null) {
					leftButton.posY = Game.screenHeight - 35;
				}
				if (rightButton != null) {
					rightButton.posY = Game.screenHeight - 35;
				}
				if (midButton != null) {
					midButton.posY = Game.screenHeight - 35;
				}
			}
		}

	}

	/**
	 * Only the button slots that match the count are assigned. For other counts, earlier buttons
	 * stay in place, and finished and cardMode are not reset here.
	 */
	public final void showWithButtons(String text, ObjectList buttons) {
		if (buttons.size() == 1) {
			midButton = (MenuItem2) buttons.get(0);
		} else if (buttons.size() == 2) {
			leftButton = (MenuItem2) buttons.get(0);
			rightButton = (MenuItem2) buttons.get(1);
		} else if (buttons.size() == 3) {
			leftButton = (MenuItem2) buttons.get(0);
			midButton = (MenuItem2) buttons.get(1);
			rightButton = (MenuItem2) buttons.get(2);
		}
		revealed = false;
		maxWidth = Fonts.body.stringWidth(text) + 20;
		if (maxWidth > Game.screenWidth - 20) {
			maxWidth = Game.screenWidth - 30;
		}
		if (maxWidth < Game.leftMargin) {
			maxWidth = Game.leftMargin + 20;
		}
		boxWidth = 10;
		lines = Fonts.body.wrap(text, maxWidth - 40);
		boxHeight = 80;
		if (lines.length >= 5) {
			boxHeight = lines.length * Fonts.body.lineHeight() + 20;
		}
		if (Game.touchLayout) {
			if (leftButton != null) {
				leftButton.posX = (Game.screenWidth / 2) - 78 - 5;
				leftButton.posY = Game.screenHeight - 40;
			}
			if (rightButton != null) {
				rightButton.posX = (Game.screenWidth / 2) + 5;
				rightButton.posY = Game.screenHeight - 40;
			}
			if (midButton != null) {
				midButton.posX = (Game.screenWidth / 2) - 37;
				midButton.posY = Game.screenHeight - 40;
			}
		}
		iconId = -1;
		scrollMode = false;
		layoutDone = false;
	}

	public final void activate() {
		// Makes this box the screen that the game loop paints and updates.
		Game.screen = this;
	}

	public final void onInput(Painter g, int evt, int x, int y, Object tag) {

	}
}
