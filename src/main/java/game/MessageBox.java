/*
 * Modal message panel with up to three buttons, drawn as a plain text box, as a typewriter dialog
 * with an icon, or as a grid of reward cards. Each show method sets the buttons, measures and
 * wraps the text to fit the screen, sizes the panel and, on touch screens, places the buttons
 * along the bottom; activate then makes this the current screen. update grows the panel width
 * frame by frame, steps the typewriter, reveals reward cards and routes key 5 and taps to the
 * buttons, while draw renders whichever mode is set. onAction 0 closes the rewards view and resets
 * the game.
 */
package game;

import game.code.main.Game;

public final class MessageBox extends BaseScreen {
   /**
    * Text wrapped to targetWidth - 40; it sets the panel height and is what the plain text box
    * draws.
    */
   private String[] lines;
   private boolean finished;
   public boolean active;
   /**
    * 80 for up to four lines; otherwise the line count times the line height plus 20.
    */
   private int panelHeight;
   /**
    * -1 means no icon; in typewriter mode the panel is drawn only when this is set.
    */
   private int iconId;
   private Typewriter typewriter;
   private boolean useTypewriter;
   private int panelWidth;
   /**
    * Width the panel grows toward; the plain modes start panelWidth at 10, the typewriter modes
    * start it at this value.
    */
   private int targetWidth;
   /**
    * Added to panelWidth on each update and ramped upward; no show method resets it, so it carries
    * over from one dialog to the next.
    */
   private int growStep;
   /**
    * Becomes true only when the growing panel reaches targetWidth; it gates drawing of the plain
    * text lines.
    */
   private boolean textVisible;
   public String title;
   public ObjectList items;
   /**
    * Switches draw and update to the reward grid; nothing here sets it true, and every show method
    * except showWithButtonList clears it.
    */
   public boolean showRewards;
   public int posX;
   public int posY;
   public int width;
   public int height;
   /**
    * Number of reward cards revealed so far; this class never resets it.
    */
   public int cardIndex;
   /**
    * Updates left before the next card; at 0 the first card appears on the first update.
    */
   private int cardDelay;
   /**
    * X of each reward slot; it must have at least as many entries as items.
    */
   public int[] slotX;
   public MenuItem confirmButton;
   private ObjectList cardEffects;

   public MessageBox() {
      this.iconId = -1;
      this.growStep = 1;
      this.items = new ObjectList();
      this.showRewards = false;
      this.cardEffects = new ObjectList();
   }

   public final void paintItem(GameGraphics graphics, int x, int y, int index, Object item) {
   }

   public final void activate() {
      Game.currentScreen = this;
   }

   /**
    * Typewriter dialog whose panel starts at full width; on touch screens right must be non-null,
    * because it is positioned without a check.
    */
   public final void showTitled(String header, String text, MenuItem left, MenuItem right, boolean option, int iconId) {
      this.active = false;
      this.showRewards = false;
      this.leftButton = left;
      this.rightButton = right;
      this.useTypewriter = true;
      this.iconId = iconId;
      this.centerButton = null;
      this.textVisible = false;
      // Width clamp, e.g. with screenWidth 240 and centerX 120: text 300 wide gives 320, capped to
      // 210; text 50 wide gives 70, raised to 140.
      this.targetWidth = Fonts.body.measure(text) + 20;
      if(this.targetWidth > Game.screenWidth - 20) {
         this.targetWidth = Game.screenWidth - 30;
      }

      if(this.targetWidth < Game.centerX) {
         this.targetWidth = Game.centerX + 20;
      }

      this.lines = Fonts.body.wrap(text, this.targetWidth - 40);
      this.panelWidth = 10;
      this.panelHeight = 80;
      if(this.lines.length >= 5) {
         // For example, 6 lines at line height 14 give 104.
         this.panelHeight = this.lines.length * Fonts.body.lineHeight() + 20;
      }

      if(Game.touch) {
         if(this.leftButton != null) {
            // The left button starts 83 pixels left of the screen middle, and the right one starts
            // 5 pixels right of it.
            this.leftButton.x = Game.screenWidth / 2 - 78 - 5;
            this.leftButton.y = Game.screenHeight - 40;
         }

         this.rightButton.x = Game.screenWidth / 2 + 5;
         this.rightButton.y = Game.screenHeight - 40;
      }

      this.finished = false;
      this.panelWidth = this.targetWidth;
      this.typewriter = new Typewriter();
      // Text starts 10 pixels inside the panel's left edge; y rises 6 pixels per wrapped line and
      // sits 3 pixels higher than in showWithItem.
      this.typewriter.start(text, 0, Game.centerX - this.panelWidth / 2 + 10, Game.screenHeight - this.panelHeight - 6 * this.lines.length - 10 + Game.bottomMargin - 3, this.targetWidth - 40, TextStyles.dialog);
   }

   /**
    * Plain text box: the panel grows from width 10, and the lines appear once it reaches
    * targetWidth.
    */
   public final void showWithButtons(String text, MenuItem left, MenuItem right) {
      this.active = false;
      this.showRewards = false;
      this.leftButton = left;
      this.rightButton = right;
      this.centerButton = null;
      this.useTypewriter = false;
      this.textVisible = false;
      this.targetWidth = Fonts.body.measure(text) + 20;
      if(this.targetWidth > Game.screenWidth - 20) {
         this.targetWidth = Game.screenWidth - 30;
      }

      // Here the lower bound is checked against screenWidth / 2, but the width is still raised to
      // centerX + 20.
      if(this.targetWidth < Game.screenWidth / 2) {
         this.targetWidth = Game.centerX + 20;
      }

      this.lines = Fonts.body.wrap(text, this.targetWidth - 40);
      this.panelWidth = 10;
      this.panelHeight = 80;
      if(this.lines.length >= 5) {
         this.panelHeight = this.lines.length * Fonts.body.lineHeight() + 20;
      }

      if(Game.touch) {
         if(this.leftButton != null) {
            this.leftButton.x = Game.screenWidth / 2 - 78 - 5;
            this.leftButton.y = Game.screenHeight - 40;
         }

         if(this.rightButton != null) {
            this.rightButton.x = Game.screenWidth / 2 + 5;
            this.rightButton.y = Game.screenHeight - 40;
         }
      }

      this.finished = false;
   }

   /**
    * Plain text box with a third, centered button; the icon is cleared.
    */
   public final void showButtons(String text, MenuItem left, MenuItem center, MenuItem right) {
      this.active = false;
      this.showRewards = false;
      this.leftButton = left;
      this.rightButton = right;
      this.centerButton = center;
      this.useTypewriter = false;
      this.textVisible = false;
      this.targetWidth = Fonts.body.measure(text) + 20;
      if(this.targetWidth > Game.screenWidth - 20) {
         this.targetWidth = Game.screenWidth - 30;
      }

      if(this.targetWidth < Game.centerX) {
         this.targetWidth = Game.centerX + 20;
      }

      this.lines = Fonts.body.wrap(text, this.targetWidth - 40);
      this.panelWidth = 10;
      this.panelHeight = 80;
      if(this.lines.length >= 5) {
         this.panelHeight = this.lines.length * Fonts.body.lineHeight() + 20;
      }

      if(Game.touch) {
         if(this.leftButton != null) {
            this.leftButton.x = Game.screenWidth / 2 - 78 - 5;
            this.leftButton.y = Game.screenHeight - 40;
         }

         if(this.rightButton != null) {
            this.rightButton.x = Game.screenWidth / 2 + 5;
            this.rightButton.y = Game.screenHeight - 40;
         }

         if(this.centerButton != null) {
            // The center button starts 37 pixels left of the screen middle.
            this.centerButton.x = Game.screenWidth / 2 - 37;
            this.centerButton.y = Game.screenHeight - 40;
         }
      }

      this.iconId = -1;
      this.finished = false;
   }

   /**
    * Typewriter dialog with one center button and an icon; left and right are cleared, so the
    * touch placement of them below never runs.
    */
   public final void showWithItem(String text, MenuItem center, int iconId) {
      this.active = false;
      this.showRewards = false;
      this.leftButton = null;
      this.rightButton = null;
      this.centerButton = center;
      this.textVisible = false;
      this.iconId = iconId;
      this.targetWidth = Fonts.body.measure(text) + 20;
      if(this.targetWidth > Game.screenWidth - 20) {
         this.targetWidth = Game.screenWidth - 30;
      }

      if(this.targetWidth < Game.centerX) {
         this.targetWidth = Game.centerX + 20;
      }

      this.lines = Fonts.body.wrap(text, this.targetWidth - 40);
      this.panelWidth = 10;
      this.panelHeight = 80;
      if(this.lines.length >= 5) {
         this.panelHeight = this.lines.length * Fonts.body.lineHeight() + 20;
      }

      if(Game.touch) {
         if(this.leftButton != null) {
            this.leftButton.x = Game.screenWidth / 2 - 78 - 5;
            this.leftButton.y = Game.screenHeight - 40;
         }

         if(this.rightButton != null) {
            this.rightButton.x = Game.screenWidth / 2 + 5;
            this.rightButton.y = Game.screenHeight - 40;
         }

         if(this.centerButton != null) {
            this.centerButton.x = Game.screenWidth / 2 - 37;
            this.centerButton.y = Game.screenHeight - 40;
         }
      }

      this.useTypewriter = true;
      this.panelWidth = this.targetWidth;
      this.typewriter = new Typewriter();
      this.typewriter.start(text, 0, Game.centerX - this.panelWidth / 2 + 10, Game.screenHeight - this.panelHeight - 6 * this.lines.length - 10 + Game.bottomMargin, this.targetWidth - 40, TextStyles.dialog);
      this.finished = false;
   }

   public final void draw(GameGraphics graphics) {
      Game.drawOverlay(graphics);
      // Reward view: a framed box with a 28-pixel header bar above posY, a three-shade border,
      // corner pieces, a banner of seven 12-pixel tiles with end caps, and the title.
      if(this.showRewards) {
         Format.drawFrame(graphics, this.posX, this.posY, this.width, this.height, 60, 60, Assets.frameImages[0], false);
         graphics.setColor(-9751532);
         graphics.fillRect(this.posX, this.posY - 28, this.width, 28);

         for(int i = 0; i < 3; ++i) {
            graphics.setColor(Format.shades[i]);
            graphics.drawRect(this.posX + i, this.posY - 28 + i, this.width - (i << 1), 28 - (i << 1));
         }

         graphics.drawRegion(Assets.partImages[1], 0, 0, 8, 8, 7, this.posX + this.width + 1, this.posY + 1, 40);
         graphics.drawRegion(Assets.partImages[1], 0, 0, 8, 8, 1, this.posX, this.posY + 1, 36);
         graphics.drawRegion(Assets.partImages[1], 0, 0, 8, 8, 0, this.posX, this.posY - 28, 20);
         graphics.drawRegion(Assets.partImages[1], 0, 0, 8, 8, 2, this.posX + this.width + 1, this.posY - 28, 24);

         for(int i = 0; i < 7; ++i) {
            graphics.drawRegion(Assets.partImages[5], 0, 25, 12, 25, 0, this.posX + this.width / 2 - 42 + i * 12, this.posY - 14, 6);
         }

         graphics.drawRegion(Assets.partImages[5], 0, 0, 12, 25, 0, this.posX + this.width / 2 - 44, this.posY - 14, 6);
         int blinkOffset = 0;
         // The right end cap rises 1 pixel while Clock.blink is false.
         if(!Clock.blink) {
            blinkOffset = -1;
         }

         graphics.drawRegion(Assets.partImages[5], 0, 0, 12, 25, 2, this.posX + this.width / 2 + 44, this.posY - 14 + 1 + blinkOffset, 10);
         Fonts.titleFont.drawText(graphics, this.title, this.posX + this.width / 2, this.posY - 19, 2, false);
         // more than four items are laid out in two rows
         int twoRows = 0;
         if(this.items.size() > 4) {
            twoRows = 1;
         }

         // One row sits 12 pixels above the box middle; with two rows the first sits 24 above it
         // and the second 26 below that.
         int rowY = this.posY + this.height / 2 - 12;
         if(twoRows == 1) {
            rowY = this.posY + this.height / 2 - 12 - 12;
         }

         for(int i = 0; i < this.items.size(); ++i) {
            SlotItem item;
            if((item = (SlotItem)this.items.get(i)) != null) {
               if(i < 4) {
                  item.drawSmall(graphics, this.slotX[i], rowY);
               } else {
                  item.drawSmall(graphics, this.slotX[i], rowY + 26);
               }
            }

            // A second-row frame sits 3 pixels below its item; twoRows is always 1 when i reaches
            // 4.
            if(i < 4) {
               graphics.drawImage(Assets.iconImages[3], this.slotX[i], rowY, 0);
            } else {
               graphics.drawImage(Assets.iconImages[3], this.slotX[i], rowY + twoRows * 26 + 3, 0);
            }
         }

         // Keypad screens get the soft buttons from the base screen, and touch screens draw only
         // confirmButton.
         if(!Game.touch) {
            super.draw(graphics);
         }

         if(this.confirmButton != null && Game.touch) {
            this.confirmButton.draw(graphics);
         }

         for(int i = 0; i < this.cardEffects.size(); ++i) {
            Effect effect;
            if((effect = (Effect)this.cardEffects.get(i)) != null) {
               effect.draw(graphics);
            }
         }
      } else {
         // Inside this branch useTypewriter is true, so the ternaries below resolve to 24 and 30;
         // without an icon id nothing of the panel is drawn.
         if(this.useTypewriter) {
            if(this.iconId != -1) {
               if(Game.touch) {
                  if(this.leftButton != null) {
                     this.leftButton.y = Game.screenHeight - 33;
                  }

                  if(this.rightButton != null) {
                     this.rightButton.y = Game.screenHeight - 33;
                  }

                  if(this.centerButton != null) {
                     this.centerButton.y = Game.screenHeight - 33;
                  }
               }

               ImageRef icon;
               if((icon = Catalog.findIcon((short)this.iconId)) != null && icon.image != null) {
                  // The icon is drawn against the panel's right edge, just above its top.
                  graphics.drawImage(icon.image, Game.centerX + this.panelWidth / 2, Game.screenHeight - this.panelHeight - (this.useTypewriter?24:34), 40);
               }

               graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
               int top = Game.screenHeight - this.panelHeight;
               int offset = this.useTypewriter?30:38;
               UiDrawing.drawPanel(graphics, Game.centerX - this.panelWidth / 2, top - offset, this.panelWidth, this.panelHeight);
               if(this.typewriter != null) {
                  this.typewriter.draw(graphics, 0);
               }
            }
         } else {
            graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
            int top = Game.screenHeight - this.panelHeight - (this.useTypewriter?30:38);
            UiDrawing.drawPanel(graphics, Game.centerX - this.panelWidth / 2, top, this.panelWidth, this.panelHeight);
            int lineHeight = Fonts.body.lineHeight();
            int count = this.lines.length;
            // Centers the text block vertically: an 80-pixel panel with 3 lines of height 14
            // starts 40 - 21 = 19 pixels below the panel top.
            top = top + this.panelHeight / 2 - count * lineHeight / 2;
            if(this.textVisible) {
               for(int i = 0; i < this.lines.length; ++i) {
                  Fonts.body.drawText(graphics, this.lines[i], Game.centerX, top, 2, false);
                  top += lineHeight;
               }
            }
         }

         // The overlay is drawn again over the panel, then the base screen draws the buttons.
         Game.drawOverlay(graphics);
         super.draw(graphics);
      }
   }

   public final void update() {
      // Key 5 triggers the center button in every mode; in the reward view it also triggers
      // confirmButton, which must then be non-null, and in the other modes it triggers the left
      // button when there is no center button.
      if(this.centerButton != null && Game.isPressed(5)) {
         this.centerButton.trigger();
      }

      if(this.showRewards) {
         if(Game.isPressed(5)) {
            this.confirmButton.trigger();
         }

         // reveal one card at a time
         if(this.cardIndex < this.items.size()) {
            // Trace: cardDelay 0 reveals card 0 on the first update and is set to 2; the next two
            // updates count it down to 0, so later cards appear on every second update.
            if(this.cardDelay >= 0) {
               --this.cardDelay;
            }

            if(this.cardDelay <= 0) {
               // The card is placed 5 pixels inside its slot, at the single-row rowY.
               CardFx card = new CardFx(0, this.slotX[this.cardIndex] + 5, this.posY + this.height / 2 - 17 + 5);
               this.cardEffects.add(card);
               ++this.cardIndex;
               this.cardDelay = 2;
            }
         }

         if(this.confirmButton != null && Game.touch && wasTapped(this.confirmButton)) {
            Game.keyHeld[0] = false;
            this.confirmButton.trigger();
         }

         // A removal shifts the later effects down one place, so the effect right after a removed
         // one is skipped until the next call.
         for(int i = 0; i < this.cardEffects.size(); ++i) {
            Effect effect;
            if((effect = (Effect)this.cardEffects.get(i)) != null) {
               effect.update();
               if(effect.done) {
                  this.cardEffects.remove(effect);
               }
            }
         }

         if(!Game.touch) {
            super.update();
         }
      } else {
         if(this.centerButton == null && this.leftButton != null && Game.isPressed(5)) {
            this.leftButton.trigger();
         }

         // widen the panel until it reaches its target width
         if(this.panelWidth < this.targetWidth) {
            this.panelWidth += this.growStep;
            if(this.panelWidth >= this.targetWidth) {
               this.panelWidth = this.targetWidth;
               this.textVisible = true;
               this.growStep = 20;
            }

            if(this.growStep <= 100) {
               this.growStep += 25;
               if(this.growStep > 100) {
                  this.growStep = 100;
               }
            }
         }

         super.update();
         if(this.useTypewriter) {
            Typewriter writer;
            // Reveals two characters per update; past the end of a page it moves to the next page
            // at character 0.
            if(this.typewriter != null && (writer = this.typewriter).active && writer.pageIndex < writer.pages.length) {
               writer.charPos += 2;
               if(writer.charPos >= writer.pages[writer.pageIndex].length()) {
                  writer.charPos = 0;
                  writer.pageIndex++;
               }
            }

            if(Game.touch) {
               if(this.leftButton != null) {
                  this.leftButton.y = Game.screenHeight - 35;
               }

               if(this.rightButton != null) {
                  this.rightButton.y = Game.screenHeight - 35;
               }

               if(this.centerButton != null) {
                  this.centerButton.y = Game.screenHeight - 35;
               }
            }
         }
      }

   }

   /**
    * One button becomes center and clears left and right, two become left and right and clear
    * center, three become left, center and right; other sizes and unnamed slots keep the earlier
    * buttons, and active and showRewards stay as they were.
    */
   public final void showWithButtonList(String text, ObjectList buttons) {
      if(buttons.size() == 1) {
         this.centerButton = (MenuItem)buttons.get(0);
         this.leftButton = null;
         this.rightButton = null;
      } else if(buttons.size() == 2) {
         this.leftButton = (MenuItem)buttons.get(0);
         this.rightButton = (MenuItem)buttons.get(1);
         this.centerButton = null;
      } else if(buttons.size() == 3) {
         this.leftButton = (MenuItem)buttons.get(0);
         this.centerButton = (MenuItem)buttons.get(1);
         this.rightButton = (MenuItem)buttons.get(2);
      }

      this.textVisible = false;
      this.targetWidth = Fonts.body.measure(text) + 20;
      if(this.targetWidth > Game.screenWidth - 20) {
         this.targetWidth = Game.screenWidth - 30;
      }

      if(this.targetWidth < Game.centerX) {
         this.targetWidth = Game.centerX + 20;
      }

      this.panelWidth = 10;
      this.lines = Fonts.body.wrap(text, this.targetWidth - 40);
      this.panelHeight = 80;
      if(this.lines.length >= 5) {
         this.panelHeight = this.lines.length * Fonts.body.lineHeight() + 20;
      }

      if(Game.touch) {
         if(this.leftButton != null) {
            this.leftButton.x = Game.screenWidth / 2 - 78 - 5;
            this.leftButton.y = Game.screenHeight - 40;
         }

         if(this.rightButton != null) {
            this.rightButton.x = Game.screenWidth / 2 + 5;
            this.rightButton.y = Game.screenHeight - 40;
         }

         if(this.centerButton != null) {
            this.centerButton.x = Game.screenWidth / 2 - 37;
            this.centerButton.y = Game.screenHeight - 40;
         }
      }

      this.iconId = -1;
      this.useTypewriter = false;
      this.finished = false;
   }

   /**
    * Action 0 leaves the reward view, empties items, deactivates and resets the game; other
    * actions are ignored.
    */
   public final void onAction(int action, Object data) {
      switch(action) {
      case 0:
         this.showRewards = false;
         this.items.clear();
         this.active = false;
         Game.reset();
         break;
      default:
         break;
      }
   }
}
