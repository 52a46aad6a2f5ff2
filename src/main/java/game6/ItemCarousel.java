/*
 * Shows a row of MenuItem buttons that slides up from the bottom of the screen, scrolls sideways
 * by keys, drag or fling, and activates the chosen item, with an optional message panel that
 * widens above it. show() or setItems() lays out the row. tick() runs each frame to animate
 * sliding, scroll easing, momentum, panel growth and delayed activation. handleInput() turns keys
 * and touches into selection and scroll targets, and paint() draws the result. The scroll state
 * and per-button heights are static, so all instances share one row; setItems() must allocate
 * itemY before tick() or paint() run, and clears() drops it along with the images.
 */
package game6;

import game6.code.main.Game;
import javax.microedition.lcdui.Image;

public final class ItemCarousel implements Command {

   /**
    * Set by setItems() once a non-empty list is laid out, and cleared when the slide-out finishes
    * or close() runs; setItems() ignores new lists while it is set.
    */
   public boolean active;
   private ObjectList items;
   /**
    * Index of the highlighted button, or -1 for none; dragging clears it, and with a bottom bar
    * the row opens with nothing selected.
    */
   public int selected;
   private int iconId;
   private int startX;
   private int baseY;
   private int itemWidth;
   private int itemHeight;
   // current vertical position of each button while sliding in or out
   private static int[] itemY;
   /**
    * Scroll offset the row is moving toward, kept within 0..maxScroll; scrollX follows it in
    * tick() and may overshoot either end while dragging.
    */
   private static int targetScroll;
   private static int scrollX;
   /**
    * Row width minus screen width, or 0 when the row fits.
    */
   private static int maxScroll;
   private static int settleCounter;
   private MenuItem selectItem = new MenuItem("Chọn", 0);
   private MenuItem lastItem;
   private static Image buttonImage;
   private static Image buttonSelectedImage;
   private boolean initialized;
   private boolean busy;
   /**
    * actionId and actionArg are sent to the server by onAction() together with the selected index.
    */
   private int actionId;
   private int actionArg;
   private String message;
   private String[] messageLines;
   private int panelHeight;
   private int panelWidth;
   /**
    * panelWidth grows toward targetPanelWidth by panelGrowStep, and the step itself grows by 25
    * per tick up to 100.
    */
   private int targetPanelWidth;
   private int panelGrowStep;
   private boolean messageVisible;
   private int animTick;
   private int touchWidth;
   private int holdTicks;
   private int touchStartX;
   /**
    * Last three touch x positions, newest first; their differences give the swipe speed on
    * release.
    */
   private int[] touchHistory;
   private boolean dragging;
   /**
    * True when the current touch began while a fling was still moving, so that touch only stops
    * the fling and never selects.
    */
   private boolean wasFlinging;
   /**
    * Ticks left before the selected item is activated; 0 means nothing is pending.
    */
   private int activateDelay;
   /**
    * Fling speed in hundredths of a pixel per tick; the sign follows the scroll direction.
    */
   private int velocity;
   /**
    * Set when activation must wait until the row has slid fully off screen.
    */
   private boolean activateOnClose;
   private boolean closeRequested;
   private int scrollDelta;
   /**
    * Fractional part of the eased scroll, in sixteenths of a pixel, carried between ticks.
    */
   private int scrollRemainder;
   private boolean hiding;
   /**
    * One flag per item; an activation whose flag is false first hides the row and activates on
    * close.
    */
   private boolean[] unlocked;


   /**
    * Loads the normal and selected button images into the shared statics; the static initializer
    * runs it, and it is needed again after clears().
    */
   public static void cinitclone() {
      buttonImage = Game.loadImage("/mainImage/btB_0.png");
      buttonSelectedImage = Game.loadImage("/mainImage/btB_1.png");
   }

   public ItemCarousel() {
      new MenuItem("Đóng", 0, Game.screenWidth - 71, Game.screenHeight - MenuItem.itemWidth + 1);
      this.lastItem = null;
      this.busy = false;
      this.message = "";
      this.panelGrowStep = 1;
      this.touchHistory = new int[3];
   }

   /**
    * Records the server action parameters and the message, lays out the items, then sizes the
    * message panel; an empty message skips the panel. The panel starts 10 pixels wide with its
    * text hidden until tick() grows it to targetPanelWidth.
    */
   public final void show(ObjectList items, int actionArg, int actionId, String message, int iconId) {
      this.busy = false;
      this.actionArg = actionArg;
      this.iconId = iconId;
      this.actionId = actionId;
      this.message = message;
      this.setItems(items);
      if(!this.message.equals("")) {
         this.messageVisible = false;
         // Width is text width plus 20, set to screenWidth - 30 once it would exceed screenWidth -
         // 20, and raised to leftMargin + 20 when below leftMargin; e.g. a 300-pixel message on a
         // 240-pixel screen gets 210 and wraps at 170.
         this.targetPanelWidth = TextDrawer.regular.width(this.message) + 20;
         if(this.targetPanelWidth > Game.screenWidth - 20) {
            this.targetPanelWidth = Game.screenWidth - 30;
         }

         if(this.targetPanelWidth < Game.leftMargin) {
            this.targetPanelWidth = Game.leftMargin + 20;
         }

         this.panelWidth = 10;
         this.messageLines = TextDrawer.regular.wrap(this.message, this.targetPanelWidth - 40);
         // Height stays 80 for up to four lines; five or more lines make it lines times lineHeight
         // plus 20.
         this.panelHeight = 80;
         if(this.messageLines.length >= 5) {
            this.panelHeight = this.messageLines.length * TextDrawer.regular.lineHeight() + 20;
         }
      }

   }

   /**
    * Does nothing while the row is showing, so a new list takes effect only after the old one has
    * slid out or close() ran. An empty list leaves active false and itemY as it was.
    */
   public final void setItems(ObjectList items) {
      if(this.active) {
         return;
      }

      this.hiding = false;
      this.activateOnClose = false;
      this.closeRequested = false;
      this.activateDelay = 0;
      this.animTick = 0;
      MenuController.refresh();
      this.unlocked = new boolean[items.size()];

      for(int i = 0; i < this.unlocked.length; ++i) {
         this.unlocked[i] = false;
      }

      this.initialized = false;
      if(items.size() == 0) {
         return;
      }

      this.items = items;
      this.itemWidth = 62;
      this.itemHeight = 60;

      for(int i = 0; i < items.size(); ++i) {
         MenuItem item = (MenuItem)items.get(i);
         // Labels wider than the button less 8 pixels are wrapped to the button less 15; paint()
         // uses lines when set and the label otherwise.
         if(Font.itemFont.width(item.label) > this.itemWidth - 8) {
            item.lines = Font.itemFont.wrap(item.label, this.itemWidth - 15);
         }
      }

      itemY = new int[items.size()];
      // Centers the row: 3 buttons on a 240-pixel screen give (240 - 186) / 2 = 27, while a row
      // wider than the screen starts at 1 and relies on scrolling.
      this.startX = (Game.screenWidth - items.size() * this.itemWidth) / 2;
      if(this.startX < 1) {
         this.startX = 1;
      }

      // With the +17 below, the resting y ends up screenHeight - 59, or screenHeight - 62 with a
      // bottom bar.
      this.baseY = Game.screenHeight - this.itemHeight - 15 - 1;
      if(Game.hasBottomBar) {
         this.baseY -= 3;
      }

      this.baseY += 17;

      // Every button starts at the bottom edge, off screen, so tick() can slide it up.
      for(int i = 0; i < itemY.length; ++i) {
         itemY[i] = Game.screenHeight;
      }

      this.active = true;
      this.selected = 0;
      maxScroll = this.items.size() * this.itemWidth - Game.screenWidth;
      if(maxScroll < 0) {
         maxScroll = 0;
      }

      targetScroll = 0;
      scrollX = 0;
      settleCounter = 50;
      // The touch strip covers the row but never more than the screen width less 2.
      this.touchWidth = items.size() * this.itemWidth - 1;
      if(this.touchWidth > Game.screenWidth - 2) {
         this.touchWidth = Game.screenWidth - 2;
      }

      if(Game.hasBottomBar) {
         this.selected = -1;
      }

   }

   // true while the buttons are still sliding in or out
   private boolean outOfRange() {
      // Checks only the last button because tick() starts each button one tick after the one
      // before, so the last one finishes last.
      return !this.hiding && itemY[itemY.length - 1] > this.baseY || this.hiding && itemY[itemY.length - 1] < Game.screenHeight;
   }

   /**
    * Ignored while inactive or sliding; early returns also skip the Game.endFrame() and
    * Game.updateFrame() calls at the end.
    */
   public final void handleInput() {
      if(!this.active) {
         return;
      }

      if(this.outOfRange()) {
         return;
      }

      boolean moved = false;
      // Keys 2 or 4 step the selection back and keys 8 or 6 step it forward, wrapping at both
      // ends; key 5 queues activation, key 12 runs selectItem's action or queues activation, and
      // key 13 starts the slide-out.
      if(!Game.keys[2] && !Game.keys[4]) {
         if(!Game.keys[8] && !Game.keys[6]) {
            if(Game.keys[5]) {
               this.activateDelay = 2;
            } else if(Game.keys[12]) {
               if(this.outOfRange()) {
                  return;
               }

               if(this.selectItem.type > 0) {
                  this.onAction(this.selectItem.type, this.selectItem.data);
               } else {
                  this.activateDelay = 2;
               }

               MenuController.refresh();
            } else if(Game.keys[13]) {
               if(this.outOfRange()) {
                  return;
               }

               if(!this.closeRequested) {
                  this.closeRequested = true;
               }

               this.hiding = true;
               MenuController.refresh();
            }
         } else {
            moved = true;
            ++this.selected;
            if(this.selected > this.items.size() - 1) {
               this.selected = 0;
            }
         }
      } else {
         moved = true;
         --this.selected;
         if(this.selected < 0) {
            this.selected = this.items.size() - 1;
         }
      }

      if(moved) {
         // Aims to center the selected button: selected 3 with 62-pixel buttons on a 240-pixel
         // screen gives 3*62 + 62 - 120 = 128, then clamped to 0..maxScroll.
         targetScroll = this.selected * this.itemWidth + this.itemWidth - Game.screenWidth / 2;
         if(targetScroll > maxScroll) {
            targetScroll = maxScroll;
         }

         if(targetScroll < 0) {
            targetScroll = 0;
         }

         // At the first or last button, where wrapping lands, the row jumps at once instead of
         // easing across its whole length.
         if(this.selected == this.items.size() - 1 || this.selected == 0) {
            scrollX = targetScroll;
         }
      }

      // a release outside the button strip closes the carousel
      if(Game.pressed[0] && !Game.hitTest(this.startX, this.baseY, this.touchWidth, this.itemHeight, 0) && !this.dragging) {
         if(this.outOfRange()) {
            return;
         }

         this.touchStartX = 0;
         this.holdTicks = 0;
         this.dragging = false;
         Game.clearPressed();
         this.hiding = true;
         this.closeRequested = true;
         MenuController.refresh();
         return;
      }

      if(Game.held[0]) {
         // First frame of a touch inside the strip: seeds the history with the current x and stops
         // any fling, remembering that one was running.
         if(!this.dragging && Game.hitTest(this.startX, this.baseY, this.touchWidth, this.itemHeight, 0)) {
            for(int i = 0; i < this.touchHistory.length; ++i) {
               this.touchHistory[i] = Game.touchX[0];
            }

            this.touchStartX = Game.touchX[0];
            this.dragging = true;
            this.wasFlinging = this.velocity != 0;
            this.velocity = 0;
         } else if(this.dragging) {
            ++this.holdTicks;
            // A touch held still for more than 5 ticks selects the button under the finger, and
            // touchStartX becomes -1000 so this fires once; e.g. targetScroll 0, touch x 100 and
            // startX 27 give (0 + 73) / 62 = 1.
            if(this.holdTicks > 5 && this.touchStartX == Game.touchX[0] && !this.wasFlinging) {
               this.touchStartX = -1000;
               this.selected = (targetScroll + Game.touchX[0] - this.startX) / this.itemWidth;
            }

            int delta;
            // Any movement since the last frame drops the selection.
            if((delta = Game.touchX[0] - this.touchHistory[0]) != 0 && this.selected != -1) {
               this.selected = -1;
            }

            for(int i = this.touchHistory.length - 1; i > 0; --i) {
               this.touchHistory[i] = this.touchHistory[i - 1];
            }

            this.touchHistory[0] = Game.touchX[0];
            // targetScroll stays clamped while scrollX follows the finger past the ends, so tick()
            // eases it back after release.
            targetScroll -= delta;
            if(targetScroll < 0) {
               targetScroll = 0;
            }

            if(targetScroll > maxScroll) {
               targetScroll = maxScroll;
            }

            // dragging past either end moves at half speed
            if(scrollX < 0 || scrollX > maxScroll) {
               delta /= 2;
            }

            scrollX -= delta;
         }
      }

      // Release after a drag. A touch that moved under 20 pixels both overall and in its last
      // frame counts as a tap: it selects the button under the finger and activates it after 10
      // ticks.
      if(Game.pressed[0] && this.dragging) {
         int delta = Game.touchX[0] - this.touchHistory[0];
         Game.pressed[0] = false;
         if(Strings.abs(delta) < 20 && Strings.abs(Game.touchX[0] - this.touchStartX) < 20 && !this.wasFlinging) {
            this.velocity = 0;
            targetScroll = scrollX;
            this.touchStartX = -1000;
            this.selected = (targetScroll + Game.touchX[0] - this.startX) / this.itemWidth;
            this.holdTicks = 0;
            this.activateDelay = 10;
         } else if(this.selected != -1 && this.holdTicks > 5) {
            this.holdTicks = 0;
            this.activateDelay = 1;
         } else if(this.selected == -1 && !this.wasFlinging) {
            if(scrollX < 0) {
               targetScroll = 0;
            } else if(scrollX > maxScroll) {
               targetScroll = maxScroll;
            } else {
               int swipe;
               int step;
               // The three differences add up to the x change over the last three frames; more
               // than 10 pixels either way starts a fling of 10 pixels per tick against the
               // finger's motion, so velocity becomes 1000 or -1000.
               if((swipe = Game.touchX[0] - this.touchHistory[0] + (this.touchHistory[0] - this.touchHistory[1]) + (this.touchHistory[1] - this.touchHistory[2])) > 10) {
                  step = 10;
               } else if(swipe < -10) {
                  step = -10;
               } else {
                  step = 0;
               }

               this.velocity = -step * 100;
            }
         }

         this.dragging = false;
         this.holdTicks = 0;
         Game.pressed[0] = false;
      }

      Game.endFrame();
      Game.updateFrame();
   }

   /**
    * Resets the translation to the origin and shifts left by scrollX, so button i appears at
    * startX + i*itemWidth - scrollX; the origin is restored afterward for the message panel.
    */
   public final void paint(Graphics g) {
      Graphics g2 = g;
      ItemCarousel self = this;
      g2.translate(-g2.getTranslateX(), -g2.getTranslateY());
      g2.translate(-scrollX, 0);

      for(int i = 0; i < self.items.size(); ++i) {
         if(i == self.selected) {
            g2.drawImage(buttonSelectedImage, self.startX + i * self.itemWidth + 1, itemY[i] + 1, 0);
         } else {
            g2.drawImage(buttonImage, self.startX + i * self.itemWidth + 1, itemY[i] + 1, 0);
         }

         MenuItem item = (MenuItem)self.items.get(i);
         String[] textLines;
         if((textLines = ((MenuItem)self.items.get(i)).lines) == null) {
            textLines = new String[]{((MenuItem)self.items.get(i)).label};
         }

         // Centers the text block vertically: one line gives (60 - 14) / 2 + 1 + 10 = 34, and
         // after the offset and the 2-pixel-per-line lift below, that line is drawn at itemY + 27.
         int textY = itemY[i] + (self.itemHeight - textLines.length * 14) / 2 + 1 + (textLines.length == 3?textLines.length << 2:10);
         int offset = 4;
         if(textLines.length == 1) {
            offset = 5;
         }

         // The selected button draws its text one pixel right and down.
         boolean highlight = false;
         int secs = 0;
         // Items with an expireTime still ahead show the whole seconds left after their last line,
         // in bold; 4500 ms left shows 4, and under one second falls back to plain text.
         if(item.expireTime - Platform.currentTime() > 0L) {
            secs = (int)((item.expireTime - Platform.currentTime()) / 1000L);
         }

         for(int ln = 0; ln < textLines.length; ++ln) {
            if(i == self.selected) {
               highlight = true;
            }

            if(secs > 0) {
               if(ln == textLines.length - 1) {
                  Font.bold.draw(g2, new StringBuffer(String.valueOf(textLines[ln])).append(" ").append(secs).toString(), self.startX + i * self.itemWidth + self.itemWidth / 2 + (highlight?1:0), textY + ln * 14 - offset - (textLines.length << 1) + (highlight?1:0), 2, false);
               } else {
                  Font.bold.draw(g2, textLines[ln], self.startX + i * self.itemWidth + self.itemWidth / 2 + (highlight?1:0), textY + ln * 14 - offset - (textLines.length << 1) + (highlight?1:0), 2, false);
               }
            } else {
               TextDrawer.plain.draw(g2, textLines[ln], self.startX + i * self.itemWidth + self.itemWidth / 2 + (highlight?1:0), textY + ln * 14 - offset - (textLines.length << 1) + (highlight?1:0), 2, false);
            }
         }
      }

      g2.translate(-g2.getTranslateX(), -g2.getTranslateY());
      if(!self.message.equals("")) {
         self.paintMessage(g2);
      }

   }

   /**
    * Draws the panel centered on Game.leftMargin, with its top panelHeight + 58 pixels above the
    * screen bottom, an optional item icon near its right edge, and the wrapped lines centered
    * vertically, but only once the panel has finished growing.
    */
   private void paintMessage(Graphics g) {
      Game.resetClip(g);
      g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
      int top = Game.screenHeight - this.panelHeight - 58;
      Icon icon;
      if(this.iconId != -1 && (icon = ItemDb.icon((short)this.iconId)) != null && icon.image != null) {
         g.drawImage(icon.image, Game.leftMargin + this.panelWidth / 2 + 10, top, 40);
      }

      UiDrawing.drawPanel(g, Game.leftMargin - this.panelWidth / 2, top - 5, this.panelWidth, this.panelHeight);
      if(this.messageLines != null) {
         int lineH = TextDrawer.regular.lineHeight();
         int count = this.messageLines.length;
         int ty = top + this.panelHeight / 2 - count * lineH / 2 - 5;
         if(this.messageVisible) {
            for(int i = 0; i < count; ++i) {
               TextDrawer.regular.draw(g, this.messageLines[i], Game.leftMargin, ty, 2, false);
               ty += lineH;
            }
         }
      }

      Game.resetClip(g);
   }

   /**
    * Hides the row at once, with no slide-out and no pending activation.
    */
   public final void close() {
      this.hiding = false;
      this.active = false;
      this.message = "";
      this.activateDelay = 0;
   }

   /**
    * Scroll and panel animations run even while the row slides, but the activation step at the end
    * waits until the row is at rest.
    */
   public final void tick() {
      // momentum after a fling
      if(this.velocity != 0 && !this.dragging) {
         // A fling moves targetScroll by velocity/100 and carries scrollX along; at an end scrollX
         // stops following and the easing below settles it. Velocity 1000 loses a tenth each tick
         // (1000, 900, 810 and so on) and stops below 100, after about 22 ticks.
         if((targetScroll += this.velocity / 100) < 0) {
            targetScroll = 0;
         } else if(targetScroll > maxScroll) {
            targetScroll = maxScroll;
         } else {
            scrollX = targetScroll;
         }

         this.velocity = this.velocity * 9 / 10;
         if(this.velocity < 100 && this.velocity > -100) {
            this.velocity = 0;
         }
      }

      // ease the scroll position toward the target in 1/16 steps
      if(scrollX != targetScroll && !this.dragging) {
         // Multiplying by 4 and then dividing the running sum by 16 moves a quarter of the gap per
         // tick while carrying the low four bits: a gap of 100 moves 25, and a gap of 3 moves 0,
         // then 1 with 8 carried.
         this.scrollDelta = targetScroll - scrollX << 2;
         this.scrollRemainder += this.scrollDelta;
         scrollX += this.scrollRemainder >> 4;
         this.scrollRemainder &= 15;
      }

      if(!this.message.equals("")) {
         // For a 200-pixel target the width goes 10, 11, 37, 88, 164, then is clamped to 200, when
         // the text appears and the step drops back to 20 before the next +25.
         if(this.panelWidth < this.targetPanelWidth) {
            this.panelWidth += this.panelGrowStep;
            if(this.panelWidth >= this.targetPanelWidth) {
               this.panelWidth = this.targetPanelWidth;
               this.messageVisible = true;
               this.panelGrowStep = 20;
            }

            if(this.panelGrowStep <= 100) {
               this.panelGrowStep += 25;
               if(this.panelGrowStep > 100) {
                  this.panelGrowStep = 100;
               }
            }
         }
      }

      if(!this.hiding) {
         ++this.animTick;

         for(int i = 0; i < itemY.length; ++i) {
            // Each button moves up half its remaining gap, at least 1 pixel, but only once
            // animTick passes its index, which staggers the starts; a 59-pixel gap closes in steps
            // of 29, 15, 7, 4, 2, 1, 1.
            if(itemY[i] > this.baseY) {
               int step;
               if((step = itemY[i] - this.baseY >> 1) < 1) {
                  step = 1;
               }

               if(this.animTick > i) {
                  itemY[i] -= step;
               }
            }
         }

         if(itemY[itemY.length - 1] <= this.baseY) {
            this.animTick = 0;
         }
      } else {
         ++this.animTick;

         for(int i = 0; i < itemY.length; ++i) {
            if(itemY[i] < Game.screenHeight) {
               int step;
               // Sliding out moves half the distance left to the bottom plus 2 pixels, so 59
               // pixels go by 31, 16, 8 and 4.
               if((step = (Game.screenHeight - itemY[i] >> 1) + 2) < 1) {
                  step = 1;
               }

               if(this.animTick > i) {
                  itemY[i] += step;
               }
            }
         }

         // Once the last button is off screen the row deactivates; a queued activation then runs
         // only if the item's expireTime has passed.
         if(itemY[itemY.length - 1] >= Game.screenHeight) {
            this.animTick = 0;
            this.hiding = false;
            this.active = false;
            this.message = "";
            MenuItem item;
            if(this.activateOnClose && this.selected >= 0 && (item = (MenuItem)this.items.get(this.selected)) != null && item.expireTime - Platform.currentTime() <= 0L) {
               item.activate();
            }
         }
      }

      // Halves each tick, from 50 down to 0 in six ticks.
      if(settleCounter != 0 && (settleCounter >>= 1) < 0) {
         settleCounter = 0;
      }

      if(this.outOfRange()) {
         return;
      }

      // A queued activation fires when the delay reaches 0 and selected is a real index; an item
      // whose unlocked flag is false first slides the row out and is then activated from the
      // hiding branch above.
      if(this.activateDelay > 0) {
         --this.activateDelay;
         if(this.activateDelay == 0 && this.selected < this.unlocked.length && this.selected >= 0) {
            if(!this.unlocked[this.selected]) {
               this.hiding = true;
               this.activateOnClose = true;
               return;
            }

            MenuItem item;
            if(this.selected >= 0 && (item = (MenuItem)this.items.get(this.selected)) != null) {
               item.activate();
            }
         }
      }
   }

   /**
    * Action -1 sends actionId, actionArg and the selected index to the server, narrowed to short,
    * byte and byte; actionId 53 also calls Images.cursor.select first. Other actions are ignored.
    */
   public final void onAction(int action, Object data) {
      switch(action) {
      case -1:
         if(this.actionId == 53) {
            Images.cursor.select(156, Images.cursor.x, Images.cursor.y);
         }

         Network.instance().sendAction((short)this.actionId, (byte)this.actionArg, (byte)this.selected);
         return;
      default:
      }
   }

   public final void onPaintEvent(Graphics g, int x, int y, int flags, Object data) {}

   static {
      // Registers the class with Static and loads the shared button images when the class is first
      // used.
      Static.regClass(18);
      cinitclone();
   }

   /**
    * Drops the shared images and scroll state; cinitclone() and setItems() must run again before
    * paint() or tick().
    */
   public static void clears() {
      itemY = null;
      targetScroll = 0;
      scrollX = 0;
      maxScroll = 0;
      settleCounter = 0;
      buttonImage = null;
      buttonSelectedImage = null;
   }
}
