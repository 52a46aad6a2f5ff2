/*
 * Runs a modal dialog in one of two modes. showMessage sets up message mode: one input field under
 * a short message, with a caller-supplied action. showChoices sets up form mode: a framed list of
 * labelled text fields whose answers are sent over the network on confirm. The isListMode flag,
 * set by whichever setup method ran last, decides which branch paint, keyPressed and update take.
 * Layout fields computed at setup are read each frame by painting and hit tests.
 */
package app.game;

import app.game.code.main.AppState;

public final class ChoiceDialog extends BaseScreen {
	/**
	 * Action passed to showMessage; it is relabelled and becomes the right soft key.
	 */
	private MenuItem callback;
	private String message;
	private boolean scrollable;
	/**
	 * Set by showMessage and cleared by showChoices; while set, showMessage keeps the
	 * message-based width instead of stretching it to the screen.
	 */
	private boolean sizeLocked = false;
	/**
	 * One field per label, in the same order as labels; showChoices rebuilds it on every call.
	 */
	private TextField[] items;
	private String[] labels;
	private String subtitle;
	private int width;
	private int height;
	private int x;
	private int y;
	/**
	 * Extra height for a non-scrolling form, set to MenuItem.itemWidth + 5 on touch screens and
	 * otherwise left as it was.
	 */
	private int extraOffset;
	private int itemOffset;
	private int titleWidth;
	/**
	 * Scroll distance per row; the scroll target is selectedIndex * itemSpacing, so index 3 with
	 * spacing 50 scrolls to 150.
	 */
	private int itemSpacing;
	private MenuItem confirmButton;
	private MenuItem cancelButton;
	/**
	 * Input of message mode, created in the constructor; showChoices sets it to null and
	 * showMessage creates it again.
	 */
	public TextField inputField;
	private boolean isListMode;
	private ItemMenu scrollPanel = new ItemMenu();
	/**
	 * Field that receives keys in form mode; update wraps it at both ends.
	 */
	private byte selectedIndex;
	/**
	 * Stored by showChoices and written, after secondValue, at the head of the answer packet.
	 */
	private short firstValue;
	private short secondValue;

	/**
	 * Creates the message-mode field 76 px above the bottom edge, already focused so it takes keys
	 * at once.
	 */
	public ChoiceDialog() {
		inputField = new TextField();
		inputField.height = 25;
		inputField.y = AppState.screenHeight - 76;
		inputField.focused = true;
	}

	/**
	 * kind and flag are not read; text is the message and action the confirm key.
	 */
	public final void showMessage(final String text, final MenuItem action, final int kind, final boolean flag) {
		this.sizeLocked = true;

		this.leftKey = null;

		if (this.inputField == null) {
			this.inputField = new TextField();
			this.inputField.height = 25;
		}
		this.inputField.setText("");
		this.inputField.setInputMode(1);

		this.message = text;
		this.callback = action;
		// This overwrites the label of the caller's MenuItem itself.
		this.callback.label = "OK";

		// Touch screens close by tapping outside the frame (see update), so only key devices get a
		// left close key.
		if (!AppState.touchScreen) {
			this.leftKey = new MenuItem("Đóng", this, 0);
		}

		this.rightKey = this.callback;
		this.focus = this.inputField.focusNode;
		this.isListMode = false;


		// Frame width is the text width plus a 100 px margin.
		this.width = Fonts.normal.getWidth(this.message) + 100;

		// Shorten an over-long message and end it with an ellipsis
		if (this.width > AppState.screenWidth) {
			String prefix = "";
			this.width = Fonts.normal.getWidth(this.message) + 30;

			// Grows a prefix one character at a time until it reaches screenWidth - 50, then cuts
			// there; either way the margin shrinks to 30 px. On a 240 px screen the cut falls at the
			// first prefix of 190 px or more. If no prefix reaches the limit, the message stays
			// whole.
			for (int charIndex = 0; charIndex < this.message.length() - 1; ++charIndex) {
				prefix = prefix + this.message.substring(charIndex, charIndex + 1);
				if (Fonts.normal.getWidth(prefix) >= AppState.screenWidth - 50) {
					this.message = prefix + "...";
					this.width = Fonts.normal.getWidth(this.message) + 30;
					break;
				}
			}
		} else if (!this.sizeLocked) {
			this.width = AppState.screenWidth - 30;
		}

		if (this.inputField != null) {
			this.inputField.y = AppState.screenHeight - 76;
			this.inputField.focused = true;
			// The floor of 110 keeps the field at least 70 px wide after its 40 px inset.
			if (this.width < 110) {
				this.width = 110;
			}

			this.inputField.width = this.width - 40;
			this.inputField.x = AppState.centerX - this.inputField.width / 2;
		}

		this.refresh();
	}

	/**
	 * flag and extra are not read; inputModes must have at least as many entries as choiceLabels,
	 * and title is drawn in the frame header.
	 */
	public final void showChoices(final String[] choiceLabels, final String confirmLabel, final byte[] inputModes, final boolean flag, final int first, final int second, final String title, final String extra) {
		this.inputField = null;
		this.items = null;
		this.subtitle = title;
		this.firstValue = (short)first;
		this.secondValue = (short)second;
		this.sizeLocked = false;
		this.itemOffset = 15;
		if (AppState.touchScreen) {
			this.extraOffset = MenuItem.itemWidth + 5;
		}

		this.width = AppState.screenWidth - 30;
		if (this.width > 140) {
			this.width = 140;
		}
		this.width = 170;
		this.labels = choiceLabels;
		this.items = new TextField[choiceLabels.length];
		// More than three fields switch to the scroll panel, and three or fewer switch it off.
		this.scrollable = this.items.length > 3;

		this.isListMode = true;

		// Scrolling layout: fixed 170 px width and height from four fifths of the screen clamped
		// to 210..280, centred but not above y = 20, or at the top on compact layouts. A 320 px
		// screen gives height 256 and y 32.
		if (this.scrollable) {
			this.width = AppState.screenWidth / 4 * 3;
			this.height = AppState.screenHeight / 5 * 4;
			this.width = AppState.screenWidth - 30;
			if (this.width > 140) {
				this.width = 140;
			}
			if (this.height < 210) {
				this.height = 210;
			} else if (this.height > 280) {
				this.height = 280;
			}

			if (this.height < 210) {
				this.height = 210;
			} else if (this.height > 280) {
				this.height = 280;
			}
			this.width = 170;
			this.x = AppState.screenWidth / 2 - this.width / 2;
			this.y = AppState.screenHeight / 2 - this.height / 2;
			if (this.y < 20) {
				this.y = 20;
			}

			if (AppState.compactLayout) {
				this.y = 0;
			}
		} else {
			// One row per label, of line height plus 18 on touch or 25 on keys, plus contentOffset
			// and extraOffset; the frame is then raised by half of MenuItem.itemWidth.
			this.height = (TextField.getLineHeight() + (AppState.touchScreen ? 18 : 25)) * this.labels.length;
			this.height = this.height + AppState.contentOffset;
			this.height += this.extraOffset;
			this.x = AppState.centerX - this.width / 2;
			this.y = AppState.screenHeight / 2 - this.height / 2 - MenuItem.itemWidth / 2;
		}

		for (int index = 0; index < this.items.length; ++index) {
			// Field i sits at y + 8 + i * (lineHeight + 18) + itemOffset + contentOffset, inset 10
			// px per side; itemOffset leaves room for the label drawn 12 px above each field.
			this.items[index] = new TextField(this.x + 10, this.y + 8 + (TextField.getLineHeight() + 18) * index + this.itemOffset + AppState.contentOffset, this.width - 20, Layout.fontHeight + (AppState.touchScreen ? 8 : 2));
			this.items[index].setText("");
			this.items[index].setInputMode(inputModes[index]);
		}

		// Command 1 submits in handle; on touch it sits under the frame's left corner,
		// otherwise it is the right soft key.
		this.confirmButton = new MenuItem(confirmLabel, this, 1);
		if (AppState.touchScreen) {
			this.confirmButton.setPosition(this.x, this.y + this.height + 2);
		} else {
			this.rightKey = this.confirmButton;
		}

		// Command 0 closes; on touch it sits under the frame's right edge, otherwise it becomes
		// the left soft key.
		this.cancelButton = new MenuItem("", this, 0);
		if (AppState.touchScreen) {
			this.cancelButton.label = Texts.cancel;
			this.cancelButton.setPosition(this.x + this.width - MenuItem.itemHeight, this.y + this.height + 2);
		} else {
			this.cancelButton.setPosition(0, AppState.screenHeight - 20);
		}

		this.selectedIndex = 0;
		this.titleWidth = Colors.title.getWidth(this.subtitle);
		this.itemSpacing = 50;
		// Key devices focus the first field at once; on touch the user taps a field.
		if (!AppState.touchScreen) {
			this.itemSpacing = 40;
			this.leftKey = this.cancelButton;
			this.leftKey.label = Texts.cancel;
			this.items[this.selectedIndex].setFocused(true);
			this.focus = this.items[this.selectedIndex].focusNode;
		}
	}

	/**
	 * Message mode draws a 69 px frame 110 px above the bottom with the message and field inside.
	 * Form mode draws the framed title, then the fields directly or through the scroll panel
	 * clipped below the 30 px header and above a 30 px footer.
	 */
	public final void paint(final Graphics g) {
		if (!this.isListMode) {
			AppState.resetClip(g);
			Painter.drawPanel(g, AppState.centerX - this.width / 2, AppState.screenHeight - 110, this.width, 69, 60, 60, Assets.frames[2], true);
			Fonts.normal.drawString(g, this.message, AppState.centerX, AppState.screenHeight - 100, 2, false);
			this.inputField.paint(g);
			super.paint(g);
		} else {
			Painter.drawPanel(g, this.x, this.y, this.width, this.height, 60, 60, Assets.frames[0], false);
			Painter.drawTitle(g, this.x + this.width / 2, this.y + 15, Colors.title, this.subtitle);
			if (!this.scrollable) {
				for (int i = 0; i < this.items.length; ++i) {
					this.items[i].paint(g);
				}
			} else {
				AppState.resetClip(g);
				// The panel is reconfigured every frame from the current item count and geometry.
				this.scrollPanel.setup(this.items.length, this.itemSpacing, this.x, this.y + 30, this.width, this.height - 60, true, 1);
				this.scrollPanel.beginPaint(g, this.x, this.y + 30, this.width, this.height - 60);
				AppState.resetClip(g);
			}

			if (AppState.touchScreen) {
				this.confirmButton.paint(g);
				this.cancelButton.paint(g);
			} else {
				super.paint(g);
			}

			// Labels and focus outlines are drawn last so they sit above the body, each label
			// centred 12 px over its field.
			for (int i = 0; i < this.items.length; ++i) {
				Assets.drawText(g, this.labels[i], this.items[i].x + this.items[i].width / 2, this.items[i].y - 12, 2, Colors.title, true);
				this.items[i].paintFocus(g, true);
			}
		}

	}

	/**
	 * Only the active field gets keys; when it consumes one, keyStates[5] is cleared.
	 */
	public final void keyPressed(final int keyCode) {
		if (!this.isListMode) {
			if (this.inputField.handleKey(keyCode)) {
				AppState.keyStates[5] = false;
				return;
			}
		} else if (this.items[this.selectedIndex].handleKey(keyCode)) {
			AppState.keyStates[5] = false;
		}

	}

	/**
	 * Form mode order: button taps, panel taps, up/down keys 2 and 8, focus sync, then panel
	 * settle.
	 */
	public final void update() {
		if (!this.isListMode) {
			this.inputField.update();
		} else {
			if (AppState.touchScreen) {
				if (this.isPressed(this.cancelButton)) {
					// The click is consumed so it is not acted on again.
					AppState.pointerClicked[0] = false;
					if (this.cancelButton != null) {
						this.cancelButton.activate();
					}
				}

				if (this.isPressed(this.confirmButton)) {
					AppState.pointerClicked[0] = false;
					if (this.confirmButton != null) {
						this.confirmButton.activate();
					}
				}
			}

			this.scrollPanel.poll();
			// A tap inside the panel area selects that row and hands it to its field, consuming
			// the press.
			if (this.scrollPanel.pressedIndex != -1 && this.scrollable) {
				this.selectedIndex = (byte)this.scrollPanel.pressedIndex;
				if (AppState.pointerPressed[0] && AppState.isPointerInRect(this.x, this.y + 30, this.width, this.height - 60, 0)) {
					this.items[this.scrollPanel.pressedIndex].select();
					AppState.pointerPressed[0] = false;
				}
			}

			if (AppState.isKeyPressed(2)) {
				--this.selectedIndex;
				// Going up from 0 wraps to the last field; with 4 fields 0 becomes 3 and the panel
				// scrolls to 3 * itemSpacing.
				if (this.selectedIndex < 0) {
					this.selectedIndex = (byte)(this.items.length - 1);
				}

				this.scrollPanel.scrollTo(this.selectedIndex * this.itemSpacing);
				this.focus = this.items[this.selectedIndex].focusNode;
			}

			if (AppState.isKeyPressed(8)) {
				++this.selectedIndex;
				if (this.selectedIndex > this.items.length - 1) {
					this.selectedIndex = 0;
				}

				this.scrollPanel.scrollTo(this.selectedIndex * this.itemSpacing);
				this.focus = this.items[this.selectedIndex].focusNode;
			}

			// With scrolling or keys, selectedIndex drives focus and only the selected field
			// updates, so only it takes input.
			if (this.scrollable || !AppState.touchScreen) {
				for (int i = 0; i < this.items.length; ++i) {
					if (i == this.selectedIndex) {
						this.items[i].focused = true;
						this.items[i].update();
					} else {
						this.items[i].focused = false;
					}
				}
			}

			// On touch without scrolling every field updates itself, and the last focused one
			// becomes selectedIndex.
			if (!this.scrollable && AppState.touchScreen) {
				for (int i = 0; i < this.items.length; ++i) {
					this.items[i].update();
					if (this.items[i].focused) {
						this.selectedIndex = (byte)i;
					}
				}
			}

			this.scrollPanel.endFrame();
			if (!AppState.touchScreen) {
				super.update();
			}
		}

		// A touch outside the frame closes the dialog; the hit area starts at the frame's left
		// edge and is the full frame width.
		if (!this.isListMode) {
			super.update();
			if (AppState.touchScreen && AppState.pointerPressed[0] && !AppState.isPointerInRect(AppState.centerX - this.width / 2, AppState.screenHeight - 110, this.width, 69, 0)) {
				AppState.closeDialog();
				AppState.pointerPressed[0] = false;
			}
		}

	}

	public final void updateSoftKeys() {
	}

	public final void paint(final Graphics g, final int action, final int x, final int y, final Object extra) {
	}

	public final void handle(final int command, final Object data) {
		switch(command) {
		case 0:
			AppState.closeDialog();
			break;
		case 1:
			// Each answer is the field text, or "" when the field is empty.
			String[] values = new String[this.items.length];

			for (int index = 0; index < values.length; ++index) {
				values[index] = "";
				if (this.items[index].getText().length() > 0) {
					values[index] = this.items[index].getText();
				}
			}

			Network network = Network.getInstance();
			// Payload: secondValue and firstValue as shorts, the answer count cast to a byte, then
			// each answer as UTF.
			Packet packet = Network.createPacket((byte)-31);

			try {
				packet.output().writeShort(this.secondValue);
				packet.output().writeShort(this.firstValue);
				byte count = (byte)values.length;
				packet.output().writeByte(count);

				for (int answerIndex = 0; answerIndex < count; ++answerIndex) {
					packet.output().writeUTF(values[answerIndex]);
				}

				network.connection.send(packet);
				// The packet is released in every case; the dialog closes only once it is sent.
				AppState.closeDialog();
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				packet.release();
			}
		default:
		}
	}
}
