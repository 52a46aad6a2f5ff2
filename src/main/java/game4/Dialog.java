/*
 * Modal dialog with two presentations that share one panel. The show overloads reset state, size
 * the panel from the wrapped text and, in touch mode, place the soft buttons along the bottom. In
 * text mode a TextPrinter types the message out; otherwise the wrapped lines appear once the panel
 * has grown to full width. When visible is set, draw and update instead run a titled option panel
 * whose Unit entries are revealed one at a time with sparks. Command 0 closes the dialog and
 * notifies GameCore.
 */
package game4;

import game4.code.main.GameCore;

public final class Dialog extends Screen {
   public boolean visible = false;
   /**
    * Image id looked up in Catalog for text-mode dialogs. -1 means no image, and text-mode draw
    * then paints only the HUD and the soft buttons.
    */
   private int selectedIndex = -1;
   /**
    * Count of options already revealed. Nothing in this class resets it, so it has to be cleared
    * before a fresh option panel is shown.
    */
   public int revealedCount;
   /**
    * Countdown between reveals, set to 2 after each spark.
    */
   private int revealTimer;
   private String[] lines;
   private boolean textMode;
   private int maxWidth;
   private boolean wrapped;
   private TextPrinter textPrinter;
   private int panelWidth;
   /**
    * Per-update width increment. It starts at 1, rises by 25 up to 100, and is left at 45 after a
    * panel finishes opening, so later dialogs grow faster from the start.
    */
   private int growSpeed = 1;
   public String title;
   public ObjectList options = new ObjectList();
   /**
    * Height of the message panel. It is 80, or the line count times the font line height plus 20
    * once there are 5 or more lines.
    */
   private int lineHeight;
   /**
    * Set when the grow animation reaches maxWidth. The plain-text branch of draw shows its lines
    * only after that.
    */
   private boolean fullyOpen;
   /**
    * X position of each option slot, indexed by option position in both draw and the reveal
    * sparks.
    */
   public int[] optionX;
   public MenuItem extraButton;
   private ObjectList children = new ObjectList();
   public boolean active;
   /**
    * left, top, width and height frame the option panel body. Its title bar occupies the 28 pixels
    * above top.
    */
   public int left;
   public int top;
   public int width;
   public int height;

   public final void onEvent(Graphics graphics, int first, int second, int third, Object data) {
   }

   public final void activate() {
      GameCore.activeDialog = this;
   }

   /**
    * Prepares a plain-text message with up to three soft buttons. The panel starts 10 wide and
    * grows in update.
    */
   public final void show(String text, MenuItem leftItem, MenuItem midItem, MenuItem rightItem) {
      this.active = false;
      this.visible = false;
      this.leftButton = leftItem;
      this.midButton = midItem;
      this.rightButton = rightItem;
      this.fullyOpen = false;
      // Width is text width plus 20. It is capped at screenWidth - 30 when it would exceed
      // screenWidth - 20, and raised to centerX + 20 when below centerX. On a 240-wide screen with
      // centerX 120, text 300 wide gives 210 and text 50 wide gives 140.
      this.maxWidth = Strings.font.width(text) + 20;
      if(this.maxWidth > GameCore.screenWidth - 20) {
         this.maxWidth = GameCore.screenWidth - 30;
      }

      if(this.maxWidth < GameCore.centerX) {
         this.maxWidth = GameCore.centerX + 20;
      }

      this.panelWidth = 10;
      // Lines are wrapped 40 pixels narrower than the panel.
      this.lines = Strings.font.wrap(text, this.maxWidth - 40);
      this.lineHeight = 80;
      // For example, 6 lines of a 15-pixel font give 6*15+20 = 110; fewer than 5 lines keep 80.
      if(this.lines.length >= 5) {
         this.lineHeight = this.lines.length * Strings.font.lineHeight() + 20;
      }

      // All buttons sit 40 pixels above the bottom: left at center - 83, right at center + 5 and
      // middle at center - 37.
      if(GameCore.touchMode) {
         if(leftItem != null) {
            this.leftButton.left = GameCore.screenWidth / 2 - 78 - 5;
            this.leftButton.top = GameCore.screenHeight - 40;
         }

         if(rightItem != null) {
            this.rightButton.left = GameCore.screenWidth / 2 + 5;
            this.rightButton.top = GameCore.screenHeight - 40;
         }

         if(midItem != null) {
            this.midButton.left = GameCore.screenWidth / 2 - 37;
            this.midButton.top = GameCore.screenHeight - 40;
         }
      }

      this.selectedIndex = -1;
      this.textMode = false;
      this.wrapped = false;
   }

   /**
    * Text-mode variant in which imageIndex names the Catalog image shown beside the panel. In
    * touch mode rightItem is positioned without a null check, so it must be non-null there.
    */
   public final void show(String heading, String text, MenuItem leftItem, MenuItem rightItem, boolean flag, int imageIndex) {
      this.active = false;
      this.visible = false;
      this.leftButton = leftItem;
      this.rightButton = rightItem;
      this.textMode = true;
      this.selectedIndex = imageIndex;
      this.midButton = null;
      this.fullyOpen = false;
      this.maxWidth = Strings.font.width(text) + 20;
      if(this.maxWidth > GameCore.screenWidth - 20) {
         this.maxWidth = GameCore.screenWidth - 30;
      }

      if(this.maxWidth < GameCore.centerX) {
         this.maxWidth = GameCore.centerX + 20;
      }

      this.lines = Strings.font.wrap(text, this.maxWidth - 40);
      this.panelWidth = 10;
      this.lineHeight = 80;
      if(this.lines.length >= 5) {
         this.lineHeight = this.lines.length * Strings.font.lineHeight() + 20;
      }

      if(GameCore.touchMode) {
         if(leftItem != null) {
            this.leftButton.left = GameCore.screenWidth / 2 - 78 - 5;
            this.leftButton.top = GameCore.screenHeight - 40;
         }

         this.rightButton.left = GameCore.screenWidth / 2 + 5;
         this.rightButton.top = GameCore.screenHeight - 40;
      }

      this.wrapped = false;
      // Starting at maxWidth skips the grow animation, so fullyOpen stays false. That flag only
      // gates the plain-text lines, not the printer.
      this.panelWidth = this.maxWidth;
      this.textPrinter = new TextPrinter();
      // The printer starts 10 pixels inside the panel's left edge and wraps at the same width as
      // lines. It sits 3 pixels higher than in the middle-button text variant.
      this.textPrinter.setText(text, 0, GameCore.centerX - this.panelWidth / 2 + 10, GameCore.screenHeight - this.lineHeight - 6 * this.lines.length - 10 + GameCore.offsetY - 3, this.maxWidth - 40, Fonts.body);
   }

   /**
    * Plain-text variant with left and right buttons only. Sizing matches the other overloads,
    * except the lower bound is tested against screenWidth / 2.
    */
   public final void show(String text, MenuItem leftItem, MenuItem rightItem) {
      this.active = false;
      this.visible = false;
      this.leftButton = leftItem;
      this.rightButton = rightItem;
      this.midButton = null;
      this.fullyOpen = false;
      this.maxWidth = Strings.font.width(text) + 20;
      if(this.maxWidth > GameCore.screenWidth - 20) {
         this.maxWidth = GameCore.screenWidth - 30;
      }

      if(this.maxWidth < GameCore.screenWidth / 2) {
         this.maxWidth = GameCore.centerX + 20;
      }

      this.lines = Strings.font.wrap(text, this.maxWidth - 40);
      this.panelWidth = 10;
      this.lineHeight = 80;
      if(this.lines.length >= 5) {
         this.lineHeight = this.lines.length * Strings.font.lineHeight() + 20;
      }

      if(GameCore.touchMode) {
         if(leftItem != null) {
            this.leftButton.left = GameCore.screenWidth / 2 - 78 - 5;
            this.leftButton.top = GameCore.screenHeight - 40;
         }

         if(rightItem != null) {
            this.rightButton.left = GameCore.screenWidth / 2 + 5;
            this.rightButton.top = GameCore.screenHeight - 40;
         }
      }

      this.textMode = false;
      this.wrapped = false;
   }

   /**
    * Text-mode variant with only a middle button. Left and right are cleared first, so the touch
    * layout below positions nothing and the middle button keeps its own position.
    */
   public final void show(String text, MenuItem midItem, int imageIndex) {
      this.active = false;
      this.visible = false;
      this.leftButton = null;
      this.rightButton = null;
      this.midButton = midItem;
      this.fullyOpen = false;
      this.selectedIndex = imageIndex;
      this.maxWidth = Strings.font.width(text) + 20;
      if(this.maxWidth > GameCore.screenWidth - 20) {
         this.maxWidth = GameCore.screenWidth - 30;
      }

      if(this.maxWidth < GameCore.centerX) {
         this.maxWidth = GameCore.centerX + 20;
      }

      this.lines = Strings.font.wrap(text, this.maxWidth - 40);
      this.panelWidth = 10;
      this.lineHeight = 80;
      if(this.lines.length >= 5) {
         this.lineHeight = this.lines.length * Strings.font.lineHeight() + 20;
      }

      if(GameCore.touchMode) {
         if(this.leftButton != null) {
            this.leftButton.left = GameCore.screenWidth / 2 - 78 - 5;
            this.leftButton.top = GameCore.screenHeight - 40;
         }

         if(this.rightButton != null) {
            this.rightButton.left = GameCore.screenWidth / 2 + 5;
            this.rightButton.top = GameCore.screenHeight - 40;
         }
      }

      this.textMode = true;
      this.panelWidth = this.maxWidth;
      this.textPrinter = new TextPrinter();
      this.textPrinter.setText(text, 0, GameCore.centerX - this.panelWidth / 2 + 10, GameCore.screenHeight - this.lineHeight - 6 * this.lines.length - 10 + GameCore.offsetY, this.maxWidth - 40, Fonts.body);
      this.wrapped = false;
   }

   /**
    * Draws the HUD underneath. The visible branch paints the option panel; otherwise the message
    * panel is drawn and the HUD and soft buttons are painted again over it.
    */
   public final void draw(Graphics graphics) {
      GameCore.drawHud(graphics);
      if(this.visible) {
         Format.drawBox(graphics, this.left, this.top, this.width, this.height, 60, 60, Assets.panels[0], false);
         graphics.setColor(-9751532);
         // Title bar: a 28-pixel strip above top, outlined by three nested rectangles in
         // Format.shades, each inset one more pixel.
         graphics.fillRect(this.left, this.top - 28, this.width, 28);

         for(int i = 0; i < 3; ++i) {
            graphics.setColor(Format.shades[i]);
            graphics.drawRect(this.left + i, this.top - 28 + i, this.width - (i << 1), 28 - (i << 1));
         }

         // The same 8x8 icon region is placed at the four corners of the title bar, each with its
         // own transform and anchor.
         graphics.drawRegion(Assets.icons[1], 0, 0, 8, 8, 7, this.left + this.width + 1, this.top + 1, 40);
         graphics.drawRegion(Assets.icons[1], 0, 0, 8, 8, 1, this.left, this.top + 1, 36);
         graphics.drawRegion(Assets.icons[1], 0, 0, 8, 8, 0, this.left, this.top - 28, 20);
         graphics.drawRegion(Assets.icons[1], 0, 0, 8, 8, 2, this.left + this.width + 1, this.top - 28, 24);

         // Seven 12-pixel segments span center - 42 to center + 42, with end caps drawn at center
         // - 44 and center + 44.
         for(int i = 0; i < 7; ++i) {
            graphics.drawRegion(Assets.icons[5], 0, 25, 12, 25, 0, this.left + this.width / 2 - 42 + i * 12, this.top - 14, 6);
         }

         graphics.drawRegion(Assets.icons[5], 0, 0, 12, 25, 0, this.left + this.width / 2 - 44, this.top - 14, 6);
         int musicOffset = 0;
         // With music off, the right cap is drawn one pixel higher.
         if(!Utils.musicOn) {
            musicOffset = -1;
         }

         graphics.drawRegion(Assets.icons[5], 0, 0, 12, 25, 2, this.left + this.width / 2 + 44, this.top - 14 + 1 + musicOffset, 10);
         Strings.label.drawText(graphics, this.title, this.left + this.width / 2, this.top - 19, 2, false);
         int twoRows = 0;
         // More than four options add a second row 26 pixels lower, and the first row moves up by
         // 12.
         if(this.options.size() > 4) {
            twoRows = 1;
         }

         int rowY = this.top + this.height / 2 - 12;
         if(twoRows == 1) {
            rowY = this.top + this.height / 2 - 12 - 12;
         }

         for(int idx = 0; idx < this.options.size(); ++idx) {
            Unit unit;
            // An entry not yet revealed, or a null one, skips its unit but still gets a slot frame.
            if(idx < this.revealedCount && (unit = (Unit)this.options.get(idx)) != null) {
               if(idx < 4) {
                  unit.drawSmall(graphics, this.optionX[idx], rowY);
               } else {
                  unit.drawSmall(graphics, this.optionX[idx], rowY + 26);
               }
            }

            if(idx < 4) {
               graphics.drawImage(Assets.tiles[3], this.optionX[idx], rowY, 0);
            } else {
               // Second-row frames sit 3 pixels below their units: rowY + 29 against rowY + 26.
               graphics.drawImage(Assets.tiles[3], this.optionX[idx], rowY + twoRows * 26 + 3, 0);
            }
         }

         // Without touch the superclass draws the soft buttons; in touch mode extraButton paints
         // itself instead.
         if(!GameCore.touchMode) {
            super.draw(graphics);
         }

         if(this.extraButton != null && GameCore.touchMode) {
            this.extraButton.paint(graphics);
         }

         for(int idx = 0; idx < this.children.size(); ++idx) {
            Effect effect;
            if((effect = (Effect)this.children.get(idx)) != null) {
               effect.draw(graphics);
            }
         }

      } else {
         if(this.textMode) {
            if(this.selectedIndex != -1) {
               if(GameCore.touchMode) {
                  if(this.leftButton != null) {
                     this.leftButton.top = GameCore.screenHeight - 33;
                  }

                  if(this.rightButton != null) {
                     this.rightButton.top = GameCore.screenHeight - 33;
                  }

                  if(this.midButton != null) {
                     this.midButton.top = GameCore.screenHeight - 33;
                  }
               }

               ImageRef ref;
               if((ref = Catalog.find((short)this.selectedIndex)) != null && ref.image != null) {
                  // textMode is always true in this branch, so the offset is 24. The image is
                  // anchored with value 40 at the panel's right edge, centerX + panelWidth/2.
                  graphics.drawImage(ref.image, GameCore.centerX + this.panelWidth / 2, GameCore.screenHeight - this.lineHeight - (this.textMode?24:34), 40);
               }

               graphics.clearArea(0, 0, GameCore.screenWidth, GameCore.screenHeight);
               int panelBottom = GameCore.screenHeight - this.lineHeight;
               // Always 30 here; the plain-text branch below always uses 38.
               int offset = this.textMode?30:38;
               UiDrawing.drawPanel(graphics, GameCore.centerX - this.panelWidth / 2, panelBottom - offset, this.panelWidth, this.lineHeight);
               if(this.textPrinter != null) {
                  this.textPrinter.draw(graphics, 0);
               }
            }
         } else {
            graphics.clearArea(0, 0, GameCore.screenWidth, GameCore.screenHeight);
            int panelY = GameCore.screenHeight - this.lineHeight - (this.textMode?30:38);
            UiDrawing.drawPanel(graphics, GameCore.centerX - this.panelWidth / 2, panelY, this.panelWidth, this.lineHeight);
            int lineH = Strings.font.lineHeight();
            int lineCount = this.lines.length;
            // Centers the lines vertically. A panel height of 80 with 3 lines of 15 pixels starts
            // at panelY + 40 - 22 = panelY + 18.
            int textY = panelY + this.lineHeight / 2 - lineCount * lineH / 2;
            if(this.fullyOpen) {
               for(int i = 0; i < this.lines.length; ++i) {
                  Strings.font.drawText(graphics, this.lines[i], GameCore.centerX, textY, 2, false);
                  textY += lineH;
               }
            }
         }

         GameCore.drawHud(graphics);
         super.draw(graphics);
      }
   }

   public final void update() {
      // Key 5 fires the middle button in either mode. The left or extra button handled below can
      // fire on the same press.
      if(this.midButton != null && GameCore.isPressed(5)) {
         this.midButton.activate();
      }

      if(this.visible) {
         // extraButton is activated here without a null check, so a visible dialog needs it set.
         if(GameCore.isPressed(5)) {
            this.extraButton.activate();
         }

         // reveal one option every few frames with a spark
         if(this.revealedCount < this.options.size()) {
            // The timer runs 2, 1, 0 and a spark spawns at 0. From the initial value 0, the first
            // option appears on the first update and each later one two updates after it.
            if(this.revealTimer >= 0) {
               --this.revealTimer;
            }

            if(this.revealTimer <= 0) {
               // The spark sits 5 pixels into the slot, at the first-row height of a panel with at
               // most four options. Second-row options spark at that same height.
               Spark spark = new Spark(0, this.optionX[this.revealedCount] + 5, this.top + this.height / 2 - 17 + 5);
               this.children.add(spark);
               ++this.revealedCount;
               this.revealTimer = 2;
            }
         }

         if(this.extraButton != null && GameCore.touchMode && this.isHit(this.extraButton)) {
            // Clearing keyState[0] consumes the touch before the button acts.
            GameCore.keyState[0] = false;
            this.extraButton.activate();
         }

         for(int idx = 0; idx < this.children.size(); ++idx) {
            Effect effect;
            if((effect = (Effect)this.children.get(idx)) != null) {
               effect.update();
               // Arrived effects are removed in place. The entry that shifts into the freed index
               // is not updated until the next call.
               if(effect.arrived) {
                  this.children.remove(effect);
               }
            }
         }

         if(!GameCore.touchMode) {
            super.update();
         }

      } else {
         if(this.leftButton != null && GameCore.isPressed(5)) {
            this.leftButton.activate();
         }

         // widen the panel until it reaches its target width
         if(this.panelWidth < this.maxWidth) {
            // From speed 1, widths go 10, 11, 37, 88, 164 as the speed climbs 26, 51, 76, 100. The
            // next step is then capped at maxWidth.
            this.panelWidth += this.growSpeed;
            if(this.panelWidth >= this.maxWidth) {
               this.panelWidth = this.maxWidth;
               this.fullyOpen = true;
               this.growSpeed = 20;
            }

            if(this.growSpeed <= 100) {
               this.growSpeed += 25;
               if(this.growSpeed > 100) {
                  this.growSpeed = 100;
               }
            }
         }

         super.update();
         if(this.textMode) {
            if(this.textPrinter != null) {
               TextPrinter printer;
               // The typewriter advances two characters per update and moves to the next line at
               // the end. A 7-character line takes 4 updates.
               if((printer = this.textPrinter).active && printer.lineIndex < printer.lines.length) {
                  printer.charIndex += 2;
                  if(printer.charIndex >= printer.lines[printer.lineIndex].length()) {
                     printer.charIndex = 0;
                     ++printer.lineIndex;
                  }
               }
            }

            // In text mode, touch buttons are moved to 35 pixels above the bottom on every update,
            // while draw with an image uses 33.
            if(GameCore.touchMode) {
               if(this.leftButton != null) {
                  this.leftButton.top = GameCore.screenHeight - 35;
               }

               if(this.rightButton != null) {
                  this.rightButton.top = GameCore.screenHeight - 35;
               }

               if(this.midButton != null) {
                  this.midButton.top = GameCore.screenHeight - 35;
               }
            }
         }

      }
   }

   /**
    * Command 0 hides the dialog, drops its options and reports the close to GameCore. Other
    * commands are ignored.
    */
   public final void onCommand(int command, Object data) {
      switch(command) {
      case 0:
         this.visible = false;
         this.options.clear();
         this.active = false;
         GameCore.onDialogClosed();
         return;
      default:
      }
   }

   /**
    * Assigns 1, 2 or 3 buttons to the middle, left/right or left/middle/right slots; any other
    * count assigns none. Unassigned slots keep whatever an earlier show left there, and unlike the
    * other overloads this one leaves active and visible untouched.
    */
   public final void show(String text, ObjectList buttons) {
      if(buttons.size() == 1) {
         this.midButton = (MenuItem)buttons.get(0);
      } else if(buttons.size() == 2) {
         this.leftButton = (MenuItem)buttons.get(0);
         this.rightButton = (MenuItem)buttons.get(1);
      } else if(buttons.size() == 3) {
         this.leftButton = (MenuItem)buttons.get(0);
         this.midButton = (MenuItem)buttons.get(1);
         this.rightButton = (MenuItem)buttons.get(2);
      }

      this.fullyOpen = false;
      this.maxWidth = Strings.font.width(text) + 20;
      if(this.maxWidth > GameCore.screenWidth - 20) {
         this.maxWidth = GameCore.screenWidth - 30;
      }

      if(this.maxWidth < GameCore.centerX) {
         this.maxWidth = GameCore.centerX + 20;
      }

      this.panelWidth = 10;
      this.lines = Strings.font.wrap(text, this.maxWidth - 40);
      this.lineHeight = 80;
      if(this.lines.length >= 5) {
         this.lineHeight = this.lines.length * Strings.font.lineHeight() + 20;
      }

      if(GameCore.touchMode) {
         if(this.leftButton != null) {
            this.leftButton.left = GameCore.screenWidth / 2 - 78 - 5;
            this.leftButton.top = GameCore.screenHeight - 40;
         }

         if(this.rightButton != null) {
            this.rightButton.left = GameCore.screenWidth / 2 + 5;
            this.rightButton.top = GameCore.screenHeight - 40;
         }

         if(this.midButton != null) {
            this.midButton.left = GameCore.screenWidth / 2 - 37;
            this.midButton.top = GameCore.screenHeight - 40;
         }
      }

      this.selectedIndex = -1;
      this.textMode = false;
      this.wrapped = false;
   }
}
