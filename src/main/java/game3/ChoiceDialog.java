/*
 * Shows a box that works in one of two modes, and whichever setup method ran last picks the mode.
 * setMessage builds a one-line text panel under a message at the bottom of the screen. setOptions
 * builds a captioned column of input rows and scrolls them through a Scroller when there are more
 * than three. paint, update and keyPressed branch on listMode and send input to the panel or to
 * the selected row. Action 1 packs the text of every row into one network message, and action 0
 * closes the dialog.
 */
package game3;

import game3.code.main.AnimationClock;

public final class ChoiceDialog extends BaseScreen {
   private MenuItem confirmButton;
   private String message;
   public Label panel;
   private int width;
   private int height;
   private int x;
   private int y;
   private int bottomPad;
   private int listTopOffset;
   private int titleWidth;
   /**
    * Pixel step per row for scroller and for scrollTo: 50 with touch input and 40 without.
    */
   private int itemHeight;
   private boolean customSized = false;
   /**
    * Set when setOptions gets more than three rows; the rows are then drawn through scroller
    * inside a viewport.
    */
   private boolean scrollable;
   /**
    * True after setOptions and false after setMessage; every paint, update and key path branches
    * on it.
    */
   private boolean listMode;
   private short itemCode;
   private short itemValue;
   private Scroller scroller = new Scroller();
   private String title;
   private Label[] optionRows;
   private String[] optionTexts;
   private MenuItem messageLabel;
   private MenuItem closeButton;
   /**
    * Index of the row that gets keys and focus. It is held as a byte, and the up and down keys
    * wrap it to the other end of the list.
    */
   private byte selected;


   /**
    * Creates the text panel before any setup so that setMessage can configure it; setOptions later
    * drops it by setting panel to null.
    */
   public ChoiceDialog() {
      this.panel = new Label();
      this.panel.maxLength = 25;
      this.panel.y = AnimationClock.screenHeight - 76;
      this.panel.focused = true;
   }

   /**
    * Switches to message mode. The box is the measured message width plus 100 pixels, never less
    * than 110, and the input panel is 40 pixels narrower and centered. Without touch input the
    * left command fires action 0, which closes the dialog, and the confirm button, relabeled OK,
    * becomes the center command.
    */
   public final void setMessage(String message, MenuItem confirmButton, int style, boolean modal) {
      this.customSized = true;
      this.leftCommand = null;
      this.panel.setText("");
      this.panel.setInputMode((byte)1);
      this.message = message;
      this.confirmButton = confirmButton;
      this.confirmButton.label = "OK";
      if(!AnimationClock.touchMode) {
         this.leftCommand = new MenuItem("Đóng", this, 0);
      }

      this.centerCommand = this.confirmButton;
      this.rightCommand = this.panel.command;
      this.listMode = false;
      ChoiceDialog dialog;
      (dialog = this).width = Drawer.regular.getWidth(dialog.message) + 100;
      if(dialog.width > AnimationClock.screenWidth) {
         // Cut the message short with an ellipsis once it no longer fits on screen.
         String prefix = "";

         // Grows a prefix one character at a time until it is at least screenWidth - 50 wide. On a
         // 240-pixel screen, a message wider than 140 pixels is cut at the first prefix of 190
         // pixels or more, and the box shrinks to that text plus 30. The last character is never
         // tested, so if no prefix reaches the limit the message stays whole.
         for(int i = 0; i < dialog.message.length() - 1; ++i) {
            prefix = prefix + dialog.message.substring(i, i + 1);
            if(Drawer.regular.getWidth(prefix) >= AnimationClock.screenWidth - 50) {
               dialog.message = prefix + "...";
               dialog.width = Drawer.regular.getWidth(dialog.message) + 30;
               break;
            }
         }
      } else if(!dialog.customSized) {
         dialog.width = AnimationClock.screenWidth - 30;
      }

      if(dialog.panel != null) {
         dialog.panel.y = AnimationClock.screenHeight - 76;
         dialog.panel.focused = true;
         if(dialog.width < 110) {
            dialog.width = 110;
         }

         dialog.panel.width = dialog.width - 40;
         dialog.panel.x = AnimationClock.centerX - dialog.panel.width / 2;
      }

      dialog.updateLayout();
   }

   /**
    * Switches to list mode with one input row per entry of optionTexts, so inputModes must have at
    * least that many entries. itemCode and itemValue are cut to shorts and sent back by action 1.
    */
   public final void setOptions(String[] optionTexts, String buttonLabel, byte[] inputModes, boolean editable, int itemCode, int itemValue, String title, String hint) {
      this.panel = null;
      this.optionRows = null;
      this.title = title;
      this.itemCode = (short)itemCode;
      this.itemValue = (short)itemValue;
      this.customSized = false;
      this.listTopOffset = 15;
      if(AnimationClock.touchMode) {
         this.bottomPad = MenuItem.defaultWidth + 5;
      }

      this.width = AnimationClock.screenWidth - 30;
      if(this.width > 140) {
         this.width = 140;
      }

      this.width = 170;
      this.optionTexts = optionTexts;
      this.optionRows = new Label[optionTexts.length];
      // More than three rows make the list scrollable; with three or fewer, every row is laid out
      // directly in the box.
      if(this.optionRows.length > 3) {
         this.scrollable = true;
      }

      this.listMode = true;
      if(this.scrollable) {
         this.width = AnimationClock.screenWidth / 4 * 3;
         // The height is four fifths of the screen, held between 210 and 280. The box is centered,
         // kept at least 20 pixels below the top, or placed at the very top on compact screens.
         this.height = AnimationClock.screenHeight / 5 << 2;
         this.width = AnimationClock.screenWidth - 30;
         if(this.width > 140) {
            this.width = 140;
         }

         if(this.height < 210) {
            this.height = 210;
         } else if(this.height > 280) {
            this.height = 280;
         }

         if(this.height < 210) {
            this.height = 210;
         } else if(this.height > 280) {
            this.height = 280;
         }

         this.width = 170;
         this.x = AnimationClock.screenWidth / 2 - this.width / 2;
         this.y = AnimationClock.screenHeight / 2 - this.height / 2;
         if(this.y < 20) {
            this.y = 20;
         }

         if(AnimationClock.compactScreen) {
            this.y = 0;
         }
      } else {
         // Each row takes its row height plus 18 with touch or plus 25 without. Three rows of
         // height 20 on a keypad give 135, plus topMargin and bottomPad.
         this.height = (Label.getRowHeight() + (AnimationClock.touchMode?18:25)) * optionTexts.length + AnimationClock.topMargin;
         this.height += this.bottomPad;
         this.x = AnimationClock.centerX - this.width / 2;
         this.y = AnimationClock.screenHeight / 2 - this.height / 2 - MenuItem.defaultWidth / 2;
      }

      for(int i = 0; i < this.optionRows.length; ++i) {
         // Rows start 23 pixels plus topMargin below the box top and step by the row height plus
         // 18, which is 38 pixels for a row height of 20. The caption drawn in paint sits 12
         // pixels above each row.
         this.optionRows[i] = new Label(this.x + 10, this.y + 8 + (Label.getRowHeight() + 18) * i + this.listTopOffset + AnimationClock.topMargin, this.width - 20, Metrics.lineHeight + (AnimationClock.touchMode?8:2));
         this.optionRows[i].setText("");
         this.optionRows[i].setInputMode(inputModes[i]);
      }

      this.messageLabel = new MenuItem(buttonLabel, this, 1);
      // With touch, the confirm and close buttons sit just under the box as tappable items;
      // without touch they become the center and left soft commands.
      if(AnimationClock.touchMode) {
         this.messageLabel.moveTo(this.x, this.y + this.height + 2);
      } else {
         this.centerCommand = this.messageLabel;
      }

      this.closeButton = new MenuItem("", this, 0);
      if(AnimationClock.touchMode) {
         this.closeButton.label = Strings.closeText;
         this.closeButton.moveTo(this.x + this.width - MenuItem.defaultHeight, this.y + this.height + 2);
      } else {
         this.closeButton.setPosition(0, AnimationClock.screenHeight - 20);
      }

      this.selected = (byte)0;
      this.titleWidth = Font.bold.getWidth(this.title);
      this.itemHeight = 50;
      // Without touch, the first row starts focused and its own command becomes the right soft
      // command.
      if(!AnimationClock.touchMode) {
         this.itemHeight = 40;
         this.leftCommand = this.closeButton;
         this.leftCommand.label = Strings.closeText;
         this.optionRows[this.selected].setFocused(true);
         this.rightCommand = this.optionRows[this.selected].command;
      }

   }

   public final void paint(Graphics g) {
      if(!this.listMode) {
         AnimationClock.resetClip(g);
         // Message mode draws a fixed 69-pixel box 110 pixels above the bottom edge, with the
         // message 100 pixels and the panel 76 pixels above the bottom.
         Numbers.drawPanel(g, AnimationClock.centerX - this.width / 2, AnimationClock.screenHeight - 110, this.width, 69, 60, 60, Images.panelFrames[2], true);
         Drawer.regular.drawString(g, this.message, AnimationClock.centerX, AnimationClock.screenHeight - 100, 2, false);
         this.panel.paint(g);
         super.paint(g);
      } else {
         Numbers.drawPanel(g, this.x, this.y, this.width, this.height, 60, 60, Images.panelFrames[0], false);
         Numbers.drawTitle(g, this.x + this.width / 2, this.y + 15, Font.bold, this.title);
         if(!this.scrollable) {
            for(int i = 0; i < this.optionRows.length; ++i) {
               this.optionRows[i].paint(g);
            }
         } else {
            AnimationClock.resetClip(g);
            // Scrollable lists draw their rows through scroller in a viewport 30 pixels below the
            // box top and 60 pixels shorter than the box, with the clip reset before and after.
            this.scroller.setup(this.optionRows.length, this.itemHeight, this.x, this.y + 30, this.width, this.height - 60, true, 1);
            this.scroller.paint(g, this.x, this.y + 30, this.width, this.height - 60);
            AnimationClock.resetClip(g);
         }

         if(AnimationClock.touchMode) {
            this.messageLabel.paint(g);
            this.closeButton.paint(g);
         } else {
            super.paint(g);
         }

         // Captions and row frames are drawn for every row after the rows and buttons, each
         // caption centered 12 pixels above its row.
         for(int i = 0; i < this.optionRows.length; ++i) {
            Images.drawText(g, this.optionTexts[i], this.optionRows[i].x + this.optionRows[i].width / 2, this.optionRows[i].y - 12, 2, Font.bold, true);
            this.optionRows[i].paintFrame(g, true);
         }
      }
   }

   /**
    * Passes the key to the panel in message mode or to the selected row in list mode.
    * AnimationClock.keyHeld[5] is cleared only when that field reports the key as handled.
    */
   public final void keyPressed(int keyCode) {
      boolean handled;
      if(!this.listMode) {
         if(handled = this.panel.handleKey(keyCode)) {
            AnimationClock.keyHeld[5] = false;
            return;
         }
      } else if(handled = this.optionRows[this.selected].handleKey(keyCode)) {
         AnimationClock.keyHeld[5] = false;
         return;
      }

   }

   /**
    * Runs one frame of input for the current mode. In list mode, touch buttons, pointer picks from
    * scroller and the up and down keys all update selected, then focus is set and rows are updated
    * before the scroller steps.
    */
   public final void update() {
      if(!this.listMode) {
         this.panel.update();
      } else {
         if(AnimationClock.touchMode) {
            if(isButtonPressed(this.closeButton)) {
               AnimationClock.pointerReleased[0] = false;
               if(this.closeButton != null) {
                  this.closeButton.activate();
               }
            }

            if(isButtonPressed(this.messageLabel)) {
               AnimationClock.pointerReleased[0] = false;
               if(this.messageLabel != null) {
                  this.messageLabel.activate();
               }
            }
         }

         this.scroller.handleInput();
         // A pick in the scroller becomes the selected row. A press inside the viewport also
         // starts editing that row and consumes the press.
         if(this.scroller.selectedIndex != -1 && this.scrollable) {
            this.selected = (byte)this.scroller.selectedIndex;
            if(AnimationClock.pointerPressed[0] && AnimationClock.isPointerIn(this.x, this.y + 30, this.width, this.height - 60, 0)) {
               this.optionRows[this.scroller.selectedIndex].startEditing();
               AnimationClock.pointerPressed[0] = false;
            }
         }

         // Keys 2 and 8 step the selection with wraparound. With five rows, going up from row 0
         // lands on row 4 and, with itemHeight 40, scrolls to offset 160; the right soft command
         // then follows the new row.
         if(AnimationClock.isKeyPressed(2)) {
            this.selected = (byte)(this.selected - 1);
            if(this.selected < 0) {
               this.selected = (byte)(this.optionRows.length - 1);
            }

            this.scroller.scrollTo(this.selected * this.itemHeight);
            this.rightCommand = this.optionRows[this.selected].command;
         }

         if(AnimationClock.isKeyPressed(8)) {
            this.selected = (byte)(this.selected + 1);
            if(this.selected > this.optionRows.length - 1) {
               this.selected = (byte)0;
            }

            this.scroller.scrollTo(this.selected * this.itemHeight);
            this.rightCommand = this.optionRows[this.selected].command;
         }

         // Scrollable or keypad lists focus and update only the selected row, so only that row
         // takes input.
         if(this.scrollable || !AnimationClock.touchMode) {
            for(int i = 0; i < this.optionRows.length; ++i) {
               if(i == this.selected) {
                  this.optionRows[i].focused = true;
                  this.optionRows[i].update();
               } else {
                  this.optionRows[i].focused = false;
               }
            }
         }

         // Touch lists without scrolling update every row, and selected follows whichever row ends
         // up focused, the last one in order if several are.
         if(!this.scrollable && AnimationClock.touchMode) {
            for(int i = 0; i < this.optionRows.length; ++i) {
               this.optionRows[i].update();
               if(this.optionRows[i].focused) {
                  this.selected = (byte)i;
               }
            }
         }

         this.scroller.update();
         if(!AnimationClock.touchMode) {
            super.update();
         }
      }

      // In message mode, a touch press outside the box closes the dialog. The hit area matches
      // the drawn box.
      if(!this.listMode) {
         super.update();
         if(AnimationClock.touchMode && AnimationClock.pointerPressed[0] && !AnimationClock.isPointerIn(AnimationClock.centerX - this.width / 2, AnimationClock.screenHeight - 110, this.width, 69, 0)) {
            AnimationClock.closeDialog();
            AnimationClock.pointerPressed[0] = false;
            return;
         }
      }

   }

   public final void updateCommands() {
   }

   /**
    * Action 0 closes the dialog. Action 1 sends message -31 holding itemValue then itemCode as
    * shorts, the row count as one byte and each row's text as UTF, with empty rows sent as empty
    * strings. The dialog closes even when writing or sending throws.
    */
   public final void onAction(int action, Object source) {
      switch(action) {
      case 0:
         AnimationClock.closeDialog();
         return;
      case 1:
         String[] texts = new String[this.optionRows.length];

         for(int i = 0; i < texts.length; ++i) {
            texts[i] = "";
            if(this.optionRows[i].getText().length() > 0) {
               texts[i] = this.optionRows[i].getText();
            }
         }

         NetManager net = NetManager.getInstance();
         short value = this.itemValue;
         short code = this.itemCode;
         String[] values = texts;
         Packet packet = NetManager.createMessage((byte)-31);

         // Send the entered texts to the server, then close the dialog.
         try {
            packet.writer().writeShort(value);
            packet.writer().writeShort(code);
            byte count = (byte)values.length;
            packet.writer().writeByte(count);

            for(int i = 0; i < count; ++i) {
               packet.writer().writeUTF(values[i]);
            }

            net.connection.send(packet);
            packet.cleanup();
         } catch (Exception e) {
         }

         AnimationClock.closeDialog();
      default:
      }
   }

   public final void paintExtra(Graphics g, int x, int y, int index, Object item) {
   }
}
