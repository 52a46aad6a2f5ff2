/*
 * Shows a modal message box, or in list mode a titled panel of actors, as the current screen. Each
 * setup method sizes the box from the text width, clamped between about half and nearly all of the
 * screen, and wraps the text to that width less 40. It also places touch buttons along the bottom.
 * Plain variants start the box 10 pixels wide; tick widens it to targetWidth and sets finished,
 * after which paint draws the wrapped lines. Picker variants open at full width and hand the text
 * to a TextPager that tick types out.
 */
package game6;

public final class DialogBox extends BaseScreen {
   /**
    * Width drawn this frame; in plain dialogs tick grows it toward targetWidth.
    */
   private int boxWidth;
   private String[] lines;
   private int targetWidth;
   private int boxHeight;
   private int growSpeed = 1;
   public boolean active;
   /**
    * Set once boxWidth reaches targetWidth; the wrapped lines are drawn only after that.
    */
   private boolean finished;
   private TextPager textPager;
   private boolean scrolling;
   /**
    * Item id looked up in ItemDb for the icon. -1 means none, and a picker dialog with -1 draws no
    * box or text.
    */
   private int optionIndex = -1;
   private boolean hasPicker;
   public String title;
   public MenuItem footerButton;
   public ObjectList items = new ObjectList();
   public boolean isList = false;
   public int posX;
   public int posY;
   public int width;
   public int height;
   public int revealed;
   private int revealDelay;
   /**
    * X of each list item slot, indexed like items, so it needs at least items.size() entries.
    */
   public int[] itemX;
   /**
    * Reveal effects spawned in list mode; tick updates them and drops finished ones, and paint
    * draws them on top.
    */
   private ObjectList effects = new ObjectList();

   public final void drawExtra(Graphics g, int x, int y, int anchor, Object data) {
   }

   /**
    * Installs this dialog as Game.currentScreen. A setup method should run first, since lines
    * starts null.
    */
   public final void activate() {
      game6.code.main.Game.currentScreen = this;
   }

   /**
    * Width clamp example with width 240 and halfWidth 120: text 300 wide gives 320, which is above
    * 220, so 210; text 50 wide gives 70, which is below 120, so 140. Box height stays 80 up to
    * four lines, and beyond that is lines times line height plus 20.
    */
   public final void setup(String text, MenuItem left, MenuItem center, MenuItem right) {
      this.active = false;
      this.isList = false;
      this.leftButton = left;
      this.centerButton = center;
      this.rightButton = right;
      this.finished = false;
      this.targetWidth = TextDrawer.body.stringWidth(text) + 20;
      if(this.targetWidth > game6.code.main.Game.width - 20) {
         this.targetWidth = game6.code.main.Game.width - 30;
      }

      if(this.targetWidth < game6.code.main.Game.halfWidth) {
         this.targetWidth = game6.code.main.Game.halfWidth + 20;
      }

      // Starting narrow makes tick play the widening animation before the text appears.
      this.boxWidth = 10;
      this.lines = TextDrawer.body.wrap(text, this.targetWidth - 40);
      this.boxHeight = 80;
      if(this.lines.length >= 5) {
         this.boxHeight = this.lines.length * TextDrawer.body.lineHeight() + 20;
      }

      // In touch mode the buttons sit 40 pixels above the bottom: left at width/2 - 83, right at
      // width/2 + 5 and centre at width/2 - 37.
      if(game6.code.main.Game.touchMode) {
         if(left != null) {
            this.leftButton.x = game6.code.main.Game.width / 2 - 78 - 5;
            this.leftButton.y = game6.code.main.Game.height - 40;
         }

         if(right != null) {
            this.rightButton.x = game6.code.main.Game.width / 2 + 5;
            this.rightButton.y = game6.code.main.Game.height - 40;
         }

         if(center != null) {
            this.centerButton.x = game6.code.main.Game.width / 2 - 37;
            this.centerButton.y = game6.code.main.Game.height - 40;
         }
      }

      this.optionIndex = -1;
      this.hasPicker = false;
      this.scrolling = false;
   }

   /**
    * Picker variant. option is the ItemDb id of the icon drawn beside the box, and no centre
    * button is used.
    */
   public final void setupWithIcon(String caption, String text, MenuItem left, MenuItem right, boolean flag, int option) {
      this.active = false;
      this.isList = false;
      this.leftButton = left;
      this.rightButton = right;
      this.hasPicker = true;
      this.optionIndex = option;
      this.centerButton = null;
      this.finished = false;
      this.targetWidth = TextDrawer.body.stringWidth(text) + 20;
      if(this.targetWidth > game6.code.main.Game.width - 20) {
         this.targetWidth = game6.code.main.Game.width - 30;
      }

      if(this.targetWidth < game6.code.main.Game.halfWidth) {
         this.targetWidth = game6.code.main.Game.halfWidth + 20;
      }

      this.lines = TextDrawer.body.wrap(text, this.targetWidth - 40);
      this.boxWidth = 10;
      this.boxHeight = 80;
      if(this.lines.length >= 5) {
         this.boxHeight = this.lines.length * TextDrawer.body.lineHeight() + 20;
      }

      if(game6.code.main.Game.touchMode) {
         if(left != null) {
            this.leftButton.x = game6.code.main.Game.width / 2 - 78 - 5;
            this.leftButton.y = game6.code.main.Game.height - 40;
         }

         // right is positioned without a null check, so it must be non-null when touchMode is on.
         this.rightButton.x = game6.code.main.Game.width / 2 + 5;
         this.rightButton.y = game6.code.main.Game.height - 40;
      }

      this.scrolling = false;
      // The box opens at full width at once, but finished stays false, so only the TextPager text
      // is shown.
      this.boxWidth = this.targetWidth;
      this.textPager = new TextPager();
      // The pager text starts 10 pixels inside the box's left edge and wraps at targetWidth - 40.
      // Its y is height - boxHeight - 10, moved up 6 pixels per line and shifted by offsetY - 3.
      // For example, height 320, boxHeight 80, 3 lines and offsetY 0 give 209, against a box top
      // of 210 in paint.
      this.textPager.setText(text, 0, game6.code.main.Game.halfWidth - this.boxWidth / 2 + 10, game6.code.main.Game.height - this.boxHeight - 6 * this.lines.length - 10 + game6.code.main.Game.offsetY - 3, this.targetWidth - 40, Font.plain);
   }

   public final void setupTwoButtons(String text, MenuItem left, MenuItem right) {
      this.active = false;
      this.isList = false;
      this.leftButton = left;
      this.rightButton = right;
      this.centerButton = null;
      this.finished = false;
      this.targetWidth = TextDrawer.body.stringWidth(text) + 20;
      if(this.targetWidth > game6.code.main.Game.width - 20) {
         this.targetWidth = game6.code.main.Game.width - 30;
      }

      if(this.targetWidth < game6.code.main.Game.width / 2) {
         this.targetWidth = game6.code.main.Game.halfWidth + 20;
      }

      this.lines = TextDrawer.body.wrap(text, this.targetWidth - 40);
      this.boxWidth = 10;
      this.boxHeight = 80;
      if(this.lines.length >= 5) {
         this.boxHeight = this.lines.length * TextDrawer.body.lineHeight() + 20;
      }

      if(game6.code.main.Game.touchMode) {
         if(left != null) {
            this.leftButton.x = game6.code.main.Game.width / 2 - 78 - 5;
            this.leftButton.y = game6.code.main.Game.height - 40;
         }

         if(right != null) {
            this.rightButton.x = game6.code.main.Game.width / 2 + 5;
            this.rightButton.y = game6.code.main.Game.height - 40;
         }
      }

      this.hasPicker = false;
      this.scrolling = false;
   }

   /**
    * Picker dialog with only a centre button. option is the ItemDb icon id, and -1 leaves paint
    * drawing nothing but the base screen.
    */
   public final void setupOneButton(String text, MenuItem center, int option) {
      this.active = false;
      this.isList = false;
      this.leftButton = null;
      this.rightButton = null;
      this.centerButton = center;
      this.finished = false;
      this.optionIndex = option;
      this.targetWidth = TextDrawer.body.stringWidth(text) + 20;
      if(this.targetWidth > game6.code.main.Game.width - 20) {
         this.targetWidth = game6.code.main.Game.width - 30;
      }

      if(this.targetWidth < game6.code.main.Game.halfWidth) {
         this.targetWidth = game6.code.main.Game.halfWidth + 20;
      }

      this.lines = TextDrawer.body.wrap(text, this.targetWidth - 40);
      this.boxWidth = 10;
      this.boxHeight = 80;
      if(this.lines.length >= 5) {
         this.boxHeight = this.lines.length * TextDrawer.body.lineHeight() + 20;
      }

      // left and right were just set to null, so neither branch runs here, and the centre button
      // keeps whatever position it already had.
      if(game6.code.main.Game.touchMode) {
         if(this.leftButton != null) {
            this.leftButton.x = game6.code.main.Game.width / 2 - 78 - 5;
            this.leftButton.y = game6.code.main.Game.height - 40;
         }

         if(this.rightButton != null) {
            this.rightButton.x = game6.code.main.Game.width / 2 + 5;
            this.rightButton.y = game6.code.main.Game.height - 40;
         }
      }

      this.hasPicker = true;
      this.boxWidth = this.targetWidth;
      this.textPager = new TextPager();
      // Same pager placement as setupWithIcon, but 3 pixels lower.
      this.textPager.setText(text, 0, game6.code.main.Game.halfWidth - this.boxWidth / 2 + 10, game6.code.main.Game.height - this.boxHeight - 6 * this.lines.length - 10 + game6.code.main.Game.offsetY, this.targetWidth - 40, Font.plain);
      this.scrolling = false;
   }

   /**
    * List mode draws its own panel and returns early. Otherwise the picker box or plain box is
    * drawn, then the clip is reset and super.paint runs last.
    */
   public final void paint(Graphics g) {
      game6.code.main.Game.resetClip(g);
      if(this.isList) {
         Format.drawPanel(g, this.posX, this.posY, this.width, this.height, 60, 60, Images.panels[0], false);
         g.setColor(-9751532);
         // A 28-pixel title strip above posY, outlined by three rectangles that are each inset one
         // more pixel.
         g.fillRect(this.posX, this.posY - 28, this.width, 28);

         for(int border = 0; border < 3; ++border) {
            g.setColor(Format.borderColors[border]);
            g.drawRect(this.posX + border, this.posY - 28 + border, this.width - (border << 1), 28 - (border << 1));
         }

         g.drawRegion(Images.frames[1], 0, 0, 8, 8, 7, this.posX + this.width + 1, this.posY + 1, 40);
         g.drawRegion(Images.frames[1], 0, 0, 8, 8, 1, this.posX, this.posY + 1, 36);
         g.drawRegion(Images.frames[1], 0, 0, 8, 8, 0, this.posX, this.posY - 28, 20);
         g.drawRegion(Images.frames[1], 0, 0, 8, 8, 2, this.posX + this.width + 1, this.posY - 28, 24);

         // Seven 12-pixel tiles span 84 pixels centred on the panel, starting at width/2 - 42. The
         // end caps sit at width/2 - 44 and width/2 + 44.
         for(int tile = 0; tile < 7; ++tile) {
            g.drawRegion(Images.frames[5], 0, 25, 12, 25, 0, this.posX + this.width / 2 - 42 + tile * 12, this.posY - 14, 6);
         }

         g.drawRegion(Images.frames[5], 0, 0, 12, 25, 0, this.posX + this.width / 2 - 44, this.posY - 14, 6);
         int capOffset = 0;
         // The right cap is drawn one pixel higher when Platform.visible is false.
         if(!Platform.visible) {
            capOffset = -1;
         }

         g.drawRegion(Images.frames[5], 0, 0, 12, 25, 2, this.posX + this.width / 2 + 44, this.posY - 14 + 1 + capOffset, 10);
         TextDrawer.header.draw(g, this.title, this.posX + this.width / 2, this.posY - 19, 2, false);
         // more than four items are laid out in two rows
         int secondRow = 0;
         if(this.items.size() > 4) {
            secondRow = 1;
         }

         // Rows are centred 12 pixels above mid-panel, or another 12 higher when a second row
         // exists. Second-row actors are drawn 26 pixels below the first row.
         int rowY = this.posY + this.height / 2 - 12;
         if(secondRow == 1) {
            rowY = this.posY + this.height / 2 - 12 - 12;
         }

         for(int index = 0; index < this.items.size(); ++index) {
            Actor actor;
            if((actor = (Actor)this.items.get(index)) != null) {
               if(index < 4) {
                  actor.drawSmall(g, this.itemX[index], rowY);
               } else {
                  actor.drawSmall(g, this.itemX[index], rowY + 26);
               }
            }

            if(index < 4) {
               g.drawImage(Images.slots[3], this.itemX[index], rowY, 0);
            } else {
               // Second-row frames sit 26 + 3 pixels below the first row, since secondRow is 1
               // whenever an index reaches 4.
               g.drawImage(Images.slots[3], this.itemX[index], rowY + secondRow * 26 + 3, 0);
            }
         }

         // In touch mode the base screen is not painted; only footerButton is drawn.
         if(!game6.code.main.Game.touchMode) {
            this.paintBase(g);
         }

         if(this.footerButton != null && game6.code.main.Game.touchMode) {
            this.footerButton.paint(g);
         }

         for(int index = 0; index < this.effects.size(); ++index) {
            Effect effect;
            if((effect = (Effect)this.effects.get(index)) != null) {
               effect.render(g);
            }
         }

         return;
      }

      if(this.hasPicker) {
         // Nothing of a picker dialog is drawn while optionIndex is -1.
         if(this.optionIndex != -1) {
            if(game6.code.main.Game.touchMode) {
               if(this.leftButton != null) {
                  this.leftButton.y = game6.code.main.Game.height - 33;
               }

               if(this.rightButton != null) {
                  this.rightButton.y = game6.code.main.Game.height - 33;
               }

               if(this.centerButton != null) {
                  this.centerButton.y = game6.code.main.Game.height - 33;
               }
            }

            Icon icon;
            if((icon = ItemDb.find((short)this.optionIndex)) != null && icon.image != null) {
               // The icon is placed at the box's right edge, 24 pixels above height - boxHeight;
               // hasPicker is always true here.
               g.drawImage(icon.image, game6.code.main.Game.halfWidth + this.boxWidth / 2, game6.code.main.Game.height - this.boxHeight - (this.hasPicker?24:34), 40);
            }

            g.setClip(0, 0, game6.code.main.Game.width, game6.code.main.Game.height);
            int top = game6.code.main.Game.height - this.boxHeight;
            int margin = this.hasPicker?30:38;
            UiDrawing.drawBox(g, game6.code.main.Game.halfWidth - this.boxWidth / 2, top - margin, this.boxWidth, this.boxHeight);
            if(this.textPager != null) {
               this.textPager.paint(g, 0);
            }
         }
      } else {
         g.setClip(0, 0, game6.code.main.Game.width, game6.code.main.Game.height);
         int top = game6.code.main.Game.height - this.boxHeight - (this.hasPicker?30:38);
         UiDrawing.drawBox(g, game6.code.main.Game.halfWidth - this.boxWidth / 2, top, this.boxWidth, this.boxHeight);
         int lineHeight = TextDrawer.body.lineHeight();
         int lineCount = this.lines.length;
         // Lines are centred vertically in the box. For example, boxHeight 80 and 3 lines of 14
         // pixels put the first line at top + 40 - 21 = top + 19.
         int lineY = top + this.boxHeight / 2 - lineCount * lineHeight / 2;
         // Text waits for finished, so it never shows in a box that is still widening.
         if(this.finished) {
            for(int index = 0; index < this.lines.length; ++index) {
               TextDrawer.body.draw(g, this.lines[index], game6.code.main.Game.halfWidth, lineY, 2, false);
               lineY += lineHeight;
            }
         }
      }

      game6.code.main.Game.resetClip(g);
      super.paint(g);
   }

   /**
    * In list mode, tick handles key 5, reveals and updates the effects, and returns. Otherwise it
    * grows the box, lets the base screen tick and, for picker dialogs, advances the typewriter
    * text.
    */
   public final void tick() {
      boolean centerPressed = this.centerButton != null && game6.code.main.Game.isKeyPressed(5);
      if(centerPressed) {
         this.centerButton.activate();
      }

      if(this.isList) {
         // footerButton must be set in list mode, since key 5 activates it without a check.
         if(game6.code.main.Game.isKeyPressed(5)) {
            this.footerButton.activate();
         }

         // reveal one item every few ticks
         if(this.revealed < this.items.size()) {
            // Trace from revealDelay 0: the first tick drops it to -1 and reveals item 0 with
            // delay 2. The next tick leaves 1, and the third reaches 0 and reveals item 1, so
            // items appear every two ticks.
            if(this.revealDelay >= 0) {
               --this.revealDelay;
            }

            if(this.revealDelay <= 0) {
               RevealEffect reveal = new RevealEffect(0, this.itemX[this.revealed] + 5, this.posY + this.height / 2 - 17 + 5);
               this.effects.add(reveal);
               ++this.revealed;
               this.revealDelay = 2;
            }
         }

         if(this.footerButton != null && game6.code.main.Game.touchMode && isTouched(this.footerButton)) {
            // The first pointer's down flag is cleared before activating, so the same press is not
            // acted on again.
            game6.code.main.Game.pointerDown[0] = false;
            this.footerButton.activate();
         }

         for(int index = 0; index < this.effects.size(); ++index) {
            Effect effect;
            if((effect = (Effect)this.effects.get(index)) != null) {
               effect.update();
               if(effect.done) {
                  this.effects.remove(effect);
                  --index;
               }
            }
         }

         if(!game6.code.main.Game.touchMode) {
            super.tick();
         }

         return;
      }

      if(!centerPressed && this.leftButton != null && game6.code.main.Game.isKeyPressed(5)) {
         this.leftButton.activate();
      }

      // widen the box until it reaches its target width
      if(this.boxWidth < this.targetWidth) {
         // growSpeed ramps 1, 26, 51, 76, 100. From width 10 the box goes 11, 37, 88, 164, then
         // grows 100 a tick until it is clamped.
         this.boxWidth += this.growSpeed;
         if(this.boxWidth >= this.targetWidth) {
            this.boxWidth = this.targetWidth;
            this.finished = true;
            // After the target is reached, growSpeed becomes 20 and is raised to 45 just below,
            // which is where the next dialog's growth starts.
            this.growSpeed = 20;
         }

         if(this.growSpeed <= 100) {
            this.growSpeed += 25;
            if(this.growSpeed > 100) {
               this.growSpeed = 100;
            }
         }
      }

      super.tick();
      if(this.hasPicker) {
         TextPager pager;
         // Typing advances two characters per tick and moves to the next line at each line's end,
         // until lineIndex passes the last line.
         if(this.textPager != null && (pager = this.textPager).typing && pager.lineIndex < pager.lines.length) {
            pager.charIndex += 2;
            if(pager.charIndex >= pager.lines[pager.lineIndex].length()) {
               pager.charIndex = 0;
               ++pager.lineIndex;
            }
         }

         if(game6.code.main.Game.touchMode) {
            if(this.leftButton != null) {
               this.leftButton.y = game6.code.main.Game.height - 35;
            }

            if(this.rightButton != null) {
               this.rightButton.y = game6.code.main.Game.height - 35;
            }

            if(this.centerButton != null) {
               this.centerButton.y = game6.code.main.Game.height - 35;
            }
         }
      }
   }

   /**
    * Maps one, two or three buttons to centre, left and right, or left, centre and right. Other
    * counts leave the previous buttons in place. Sizing and touch placement then follow setup.
    */
   public final void setupButtons(String text, ObjectList buttons) {
      if(buttons.size() == 1) {
         this.centerButton = (MenuItem)buttons.get(0);
      } else if(buttons.size() == 2) {
         this.leftButton = (MenuItem)buttons.get(0);
         this.rightButton = (MenuItem)buttons.get(1);
      } else if(buttons.size() == 3) {
         this.leftButton = (MenuItem)buttons.get(0);
         this.centerButton = (MenuItem)buttons.get(1);
         this.rightButton = (MenuItem)buttons.get(2);
      }

      this.finished = false;
      this.targetWidth = TextDrawer.body.stringWidth(text) + 20;
      if(this.targetWidth > game6.code.main.Game.width - 20) {
         this.targetWidth = game6.code.main.Game.width - 30;
      }

      if(this.targetWidth < game6.code.main.Game.halfWidth) {
         this.targetWidth = game6.code.main.Game.halfWidth + 20;
      }

      this.boxWidth = 10;
      this.lines = TextDrawer.body.wrap(text, this.targetWidth - 40);
      this.boxHeight = 80;
      if(this.lines.length >= 5) {
         this.boxHeight = this.lines.length * TextDrawer.body.lineHeight() + 20;
      }

      if(game6.code.main.Game.touchMode) {
         if(this.leftButton != null) {
            this.leftButton.x = game6.code.main.Game.width / 2 - 78 - 5;
            this.leftButton.y = game6.code.main.Game.height - 40;
         }

         if(this.rightButton != null) {
            this.rightButton.x = game6.code.main.Game.width / 2 + 5;
            this.rightButton.y = game6.code.main.Game.height - 40;
         }

         if(this.centerButton != null) {
            this.centerButton.x = game6.code.main.Game.width / 2 - 37;
            this.centerButton.y = game6.code.main.Game.height - 40;
         }
      }

      this.optionIndex = -1;
      this.hasPicker = false;
      this.scrolling = false;
   }

   /**
    * Action 0 leaves list mode, empties items and closes the dialog through Game; other actions
    * are ignored.
    */
   public final void onAction(int action, Object data) {
      switch(action) {
      case 0:
         this.isList = false;
         this.items.clear();
         this.active = false;
         game6.code.main.Game.closeDialog();
         return;
      default:
      }
   }

   /**
    * Lets the list branch of paint reach the base screen's paint, since that branch returns before
    * the closing super.paint.
    */
   private void paintBase(Graphics g) {
      super.paint(g);
   }
}
