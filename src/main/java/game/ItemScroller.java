/*
 * Shows a row of buttons along the bottom of the screen that slides up, scrolls sideways by keys,
 * drag or fling, and slides back down before the chosen button is pressed, with an optional
 * message panel above it. setMessage or setItems prepares the row. Each frame, handleInput reads
 * keys and pointer and changes selectedIndex, scrollTarget, scrollPos, velocity and cooldown. tick
 * animates the slide, fling, easing and panel, and acts on the selection once cooldown runs out.
 * The scroll values and itemY are static, so all instances share them; draw and drawMessage only
 * render this state, and onCommand sends the chosen index to the network.
 */
package game;

import game.code.main.Game;
import javax.microedition.lcdui.Image;

public final class ItemScroller implements Listener {
   
   /**
    * Offset the row is heading for, shared by all instances; handleInput and tick keep it within
    * 0..maxScroll.
    */
   private static int scrollTarget;
   /**
    * Offset draw actually uses; tick eases it toward scrollTarget, while a drag moves it directly
    * and may push it past either end.
    */
   private static int scrollPos;
   /**
    * Row width minus screen width, floored at 0; e.g. 5 buttons of 62 px on a 240 px screen give
    * 310 - 240 = 70.
    */
   private static int maxScroll;
   /**
    * Set to 50 by setItems and halved on every tick until it reaches 0.
    */
   private static int scrollDamping;
   private Button selectButton = new Button("Chọn", 0);
   private Button pendingButton;
   private static Image normalImage;
   private static Image selectedImage;
   private ItemList items;
   private boolean dirty;
   /**
    * -1 means nothing is highlighted; a drag or the compact layout sets it.
    */
   public int selectedIndex;
   /**
    * Top y of each button for the slide animation; static, so it always belongs to the latest
    * setItems call.
    */
   private static int[] itemY;
   private int startX;
   private int bottomY;
   private int itemHeight;
   private int itemSpacing;
   public boolean active;
   private int actionId;
   private int slot;
   private String message;
   private String[] lines;
   private int boxHeight;
   private int padding;
   private int boxWidth;
   private int animStep;
   private boolean textVisible;
   private int frameCounter;
   /**
    * Width of the touch area used in the hit tests, at most screenWidth - 2.
    */
   private int scrollLimit;
   /**
    * Counts frames since the current press began; more than 5 marks a long press.
    */
   private int dragStartX;
   /**
    * Pointer x where the press began, or -1000 once the press has chosen a button, so the hold
    * check cannot fire again.
    */
   private int dragStartPos;
   /**
    * Pointer x over the last three frames, index 0 the newest.
    */
   private int[] dragHistory;
   private boolean dragging;
   /**
    * True when a fling was still moving as the press began; such a press only stops the fling and
    * never selects.
    */
   private boolean hadFling;
   /**
    * Frames left before tick acts on selectedIndex.
    */
   private int cooldown;
   /**
    * Fling speed in hundredths of a pixel per frame.
    */
   private int velocity;
   /**
    * Set when the row slides out to carry out the selection, so tick presses the button once it is
    * off screen.
    */
   private boolean pendingSelect;
   private boolean autoScroll;
   private int velDelta;
   /**
    * Remainder of the scroll easing, kept in its low 4 bits between frames.
    */
   private int velAccum;
   /**
    * True while the row slides back down; tick closes the scroller once the last button is gone.
    */
   private boolean scrollingBack;
   /**
    * Read when the cooldown ends: false slides the row out and presses afterwards, true presses at
    * once; setItems fills it with false.
    */
   private boolean[] itemLocked;
   private int iconId;
   private boolean locked = false;

   public ItemScroller() {
      new Button("Đóng", 0, Game.screenWidth - 71, Game.screenHeight - Button.rowHeight + 1);
      this.pendingButton = null;
      this.locked = false;
      this.message = "";
      this.animStep = 1;
      this.dragHistory = new int[3];
   }

   /**
    * The message is stored even when setItems ignores the list because the row is already showing.
    * Panel width is the text width plus 20, cut to screenWidth - 30 when wider than screenWidth -
    * 20, and raised to centerX + 20 when narrower than centerX; e.g. text 300 px wide on a 240 px
    * screen gives 320, cut to 210.
    */
   public final void setMessage(ItemList list, int slot, int actionId, String message, int iconId) {
      this.locked = false;
      this.slot = slot;
      this.iconId = iconId;
      this.actionId = actionId;
      this.message = message;
      this.setItems(list);
      if (!this.message.equals("")) {
         this.textVisible = false;
         this.boxWidth = FontUtil.textFont.width(this.message) + 20;
         if (this.boxWidth > Game.screenWidth - 20) {
            this.boxWidth = Game.screenWidth - 30;
         }

         if (this.boxWidth < Game.centerX) {
            this.boxWidth = Game.centerX + 20;
         }

         // padding is the panel's current drawn width: it starts at 10 and tick grows it up to
         // boxWidth.
         this.padding = 10;
         this.lines = FontUtil.textFont.wrap(this.message, this.boxWidth - 40);
         // Fixed height for up to four lines; five or more lines size the box to fit, plus 20.
         this.boxHeight = 80;
         if (this.lines.length >= 5) {
            this.boxHeight = this.lines.length * FontUtil.textFont.lineHeight() + 20;
         }
      }

   }

   /**
    * Does nothing while the row is showing. An empty list keeps the previous items and leaves
    * active false.
    */
   public final void setItems(ItemList items) {
      if (!this.active) {
         this.pendingSelect = false;
         this.autoScroll = false;
         this.scrollingBack = false;
         this.frameCounter = 0;
         this.cooldown = 0;
         MenuController.clear();
         this.itemLocked = new boolean[items.size()];

         for(int index = 0; index < this.itemLocked.length; ++index) {
            this.itemLocked[index] = false;
         }

         this.dirty = false;
         if (items.size() != 0) {
            this.items = items;
            this.itemSpacing = 62;
            this.itemHeight = 60;

            // labels too wide for a button are split over several lines
            for(int index = 0; index < items.size(); ++index) {
               Button button = (Button)items.get(index);
               if (FontStyle.menuFont.width(button.label) > this.itemSpacing - 8) {
                  button.wrapLines = FontStyle.menuFont.splitLines(button.label, this.itemSpacing - 15);
               }
            }

            itemY = new int[items.size()];
            // Centres the row: 3 buttons on a 240 px screen start at (240 - 186) / 2 = 27, while a
            // row wider than the screen starts at 1 and relies on scrolling.
            this.startX = (Game.screenWidth - items.size() * this.itemSpacing) / 2;
            if (this.startX < 1) {
               this.startX = 1;
            }

            // Resting top of the buttons: screenHeight - 76, 3 px higher in compact layout, then
            // lowered by 17, so screenHeight - 59 normally.
            this.bottomY = Game.screenHeight - this.itemHeight - 15 - 1;
            if (Game.compactLayout) {
               this.bottomY -= 3;
            }

            this.bottomY += 17;

            // buttons start below the screen and slide up in tick()
            for(int index = 0; index < itemY.length; ++index) {
               itemY[index] = Game.screenHeight;
            }

            this.active = true;
            this.selectedIndex = 0;
            if ((maxScroll = this.items.size() * this.itemSpacing - Game.screenWidth) < 0) {
               maxScroll = 0;
            }

            scrollTarget = 0;
            scrollPos = 0;
            scrollDamping = 50;
            this.scrollLimit = items.size() * this.itemSpacing - 1;
            if (this.scrollLimit > Game.screenWidth - 2) {
               this.scrollLimit = Game.screenWidth - 2;
            }

            if (Game.compactLayout) {
               // Compact layout starts with no button highlighted.
               this.selectedIndex = -1;
            }
         }
      }
   }

   // true while the buttons are still sliding in or out
   private boolean isAtEdge() {
      // Only the last button is checked because the stagger in tick makes it arrive and leave
      // last.
      return !this.scrollingBack && itemY[itemY.length - 1] > this.bottomY || this.scrollingBack && itemY[itemY.length - 1] < Game.screenHeight;
   }

   /**
    * Called once per frame and ignored while the row slides in or out. Keys 2 and 4 move the
    * highlight left and 8 and 6 move it right, both wrapping around. Key 5 arms activation two
    * ticks later, 12 passes selectButton's positive action to onCommand or else arms activation,
    * and 13 slides the row out without selecting.
    */
   public final void handleInput() {
      if (this.active) {
         if (!this.isAtEdge()) {
            boolean moved = false;
            if (!Game.keys[2] && !Game.keys[4]) {
               if (!Game.keys[8] && !Game.keys[6]) {
                  if (Game.keys[5]) {
                     this.cooldown = 2;
                  } else if (Game.keys[12]) {
                     if (this.isAtEdge()) {
                        return;
                     }

                     if (this.selectButton.action > 0) {
                        this.onCommand(this.selectButton.action, this.selectButton.actionArg);
                     } else {
                        this.cooldown = 2;
                     }

                     MenuController.clear();
                  } else if (Game.keys[13]) {
                     if (this.isAtEdge()) {
                        return;
                     }

                     if (!this.autoScroll) {
                        this.autoScroll = true;
                     }

                     this.scrollingBack = true;
                     MenuController.clear();
                  }
               } else {
                  moved = true;
                  ++this.selectedIndex;
                  if (this.selectedIndex > this.items.size() - 1) {
                     this.selectedIndex = 0;
                  }
               }
            } else {
               moved = true;
               --this.selectedIndex;
               if (this.selectedIndex < 0) {
                  this.selectedIndex = this.items.size() - 1;
               }
            }

            if (moved) {
               // Centres the highlighted button: index 3 on a 240 px screen gives 186 + 62 - 120 =
               // 128, clamped to maxScroll.
               if ((scrollTarget = this.selectedIndex * this.itemSpacing + this.itemSpacing - Game.screenWidth / 2) > maxScroll) {
                  scrollTarget = maxScroll;
               }

               if (scrollTarget < 0) {
                  scrollTarget = 0;
               }

               // At either end scrollPos jumps straight to the target, so wrapping from last to
               // first does not ease across the whole row.
               if (this.selectedIndex == this.items.size() - 1 || this.selectedIndex == 0) {
                  scrollPos = scrollTarget;
               }
            }

            // a tap outside the button row closes the scroller
            if (Game.tapped[0] && !Game.hitTest(this.startX, this.bottomY, this.scrollLimit, this.itemHeight, 0) && !this.dragging) {
               if (this.isAtEdge()) {
                  return;
               }

               this.dragStartPos = 0;
               this.dragStartX = 0;
               this.dragging = false;
               Game.clearTap();
               this.scrollingBack = true;
               this.autoScroll = true;
               MenuController.clear();
            } else {
               if (Game.held[0]) {
                  // A press inside the row starts a drag and stops any fling.
                  if (!this.dragging && Game.hitTest(this.startX, this.bottomY, this.scrollLimit, this.itemHeight, 0)) {
                     for(int index = 0; index < this.dragHistory.length; ++index) {
                        this.dragHistory[index] = Game.pointerX[0];
                     }

                     this.dragStartPos = Game.pointerX[0];
                     this.dragging = true;
                     this.hadFling = this.velocity != 0;
                     this.velocity = 0;
                  } else if (this.dragging) {
                     ++this.dragStartX;
                     // Holding still for more than 5 frames selects the button under the pointer:
                     // (scrollTarget + x - startX) / 62, e.g. (70 + 100 - 1) / 62 = 2.
                     if (this.dragStartX > 5) {
                        if (this.dragStartPos == Game.pointerX[0] && !this.hadFling) {
                           this.dragStartPos = -1000;
                           this.selectedIndex = (scrollTarget + Game.pointerX[0] - this.startX) / this.itemSpacing;
                        }
                     }

                     int delta;
                     // Any movement drops the highlight, so a moving drag never selects.
                     if ((delta = Game.pointerX[0] - this.dragHistory[0]) != 0 && this.selectedIndex != -1) {
                        this.selectedIndex = -1;
                     }

                     for(int index = this.dragHistory.length - 1; index > 0; --index) {
                        this.dragHistory[index] = this.dragHistory[index - 1];
                     }

                     this.dragHistory[0] = Game.pointerX[0];
                     // scrollTarget stays clamped while scrollPos follows the finger unclamped,
                     // which lets the row overshoot until tick eases it back after release.
                     if ((scrollTarget -= delta) < 0) {
                        scrollTarget = 0;
                     }

                     if (scrollTarget > maxScroll) {
                        scrollTarget = maxScroll;
                     }

                     // dragging past either end moves at half speed
                     if (scrollPos < 0 || scrollPos > maxScroll) {
                        delta /= 2;
                     }

                     scrollPos -= delta;
                  }
               }

               if (Game.tapped[0] && this.dragging) {
                  int delta = Game.pointerX[0] - this.dragHistory[0];
                  Game.tapped[0] = false;
                  // A release within 20 px of both the last frame and the start, with no fling
                  // under way, is a tap: it selects the button under the pointer and activates it
                  // after 10 ticks.
                  if (Strings.abs(delta) < 20 && Strings.abs(Game.pointerX[0] - this.dragStartPos) < 20 && !this.hadFling) {
                     this.velocity = 0;
                     scrollTarget = scrollPos;
                     this.dragStartPos = -1000;
                     this.selectedIndex = (scrollTarget + Game.pointerX[0] - this.startX) / this.itemSpacing;
                     this.dragStartX = 0;
                     this.cooldown = 10;
                  } else if (this.selectedIndex != -1 && this.dragStartX > 5) {
                     this.dragStartX = 0;
                     this.cooldown = 1;
                  } else if (this.selectedIndex == -1 && !this.hadFling) {
                     // After a real drag, an overshoot eases back to the nearest end; otherwise a
                     // fling starts.
                     if (scrollPos < 0) {
                        scrollTarget = 0;
                     } else if (scrollPos > maxScroll) {
                        scrollTarget = maxScroll;
                     } else {
                        // fling speed from the movement over the last frames
                        int recentMove = Game.pointerX[0] - this.dragHistory[0] + (this.dragHistory[0] - this.dragHistory[1]) + (this.dragHistory[1] - this.dragHistory[2]);
                        byte step;
                        // The sum telescopes to pointerX - dragHistory[2]. Any move over 10 px
                        // gives a fixed speed in the opposite direction: a 15 px swipe right sets
                        // velocity -1000, scrolling left 10 px on the next tick.
                        if (recentMove > 10) {
                           step = 10;
                        } else if (recentMove < -10) {
                           step = -10;
                        } else {
                           step = 0;
                        }

                        this.velocity = -step * 100;
                     }
                  }

                  this.dragging = false;
                  this.dragStartX = 0;
                  Game.tapped[0] = false;
               }

               Game.pollInput();
               Game.endFrame();
            }
         }
      }
   }

   /**
    * Resets translation to the origin, then shifts it by -scrollPos so buttons land at their row
    * positions. It resets again before the panel, so the panel is not scrolled.
    */
   public final void draw(Canvas canvas) {
      canvas.translate(-canvas.getOffsetX(), -canvas.getOffsetY());
      canvas.translate(-scrollPos, 0);

      for(int index = 0; index < this.items.size(); ++index) {
         if (index == this.selectedIndex) {
            canvas.drawImage(selectedImage, this.startX + index * this.itemSpacing + 1, itemY[index] + 1, 0);
         } else {
            canvas.drawImage(normalImage, this.startX + index * this.itemSpacing + 1, itemY[index] + 1, 0);
         }

         Button button = (Button)this.items.get(index);
         String[] labelLines;
         if ((labelLines = ((Button)this.items.get(index)).wrapLines) == null) {
            labelLines = new String[]{((Button)this.items.get(index)).label};
         }

         // Centres the label vertically: for one line, itemY + 23 + 1 + 10, minus lift 5 and 2 per
         // line, puts the text at itemY + 27.
         int textY = itemY[index] + (this.itemHeight - labelLines.length * 14) / 2 + 1 + (labelLines.length == 3 ? labelLines.length << 2 : 10);
         int lift = labelLines.length == 1 ? 5 : 4;
         int pressOffset = 0;
         int secondsLeft = 0;
         // expireTime is in milliseconds: 2500 ms left shows 2, and under one second shows no
         // count.
         if (button.expireTime - Clock.now() > 0L) {
            secondsLeft = (int)((button.expireTime - Clock.now()) / 1000L);
         }

         for(int line = 0; line < labelLines.length; ++line) {
            if (index == this.selectedIndex) {
               // A highlighted label is drawn 1 px right and 1 px down.
               pressOffset = 1;
            }

            // buttons on cooldown show the remaining seconds after the label
            if (secondsLeft > 0) {
               if (line == labelLines.length - 1) {
                  FontStyle.outlined.draw(canvas, (new StringBuffer(String.valueOf(labelLines[line]))).append(" ").append(secondsLeft).toString(), this.startX + index * this.itemSpacing + this.itemSpacing / 2 + pressOffset, textY + line * 14 - lift - (labelLines.length << 1) + pressOffset, 2, false);
               } else {
                  FontStyle.outlined.draw(canvas, labelLines[line], this.startX + index * this.itemSpacing + this.itemSpacing / 2 + pressOffset, textY + line * 14 - lift - (labelLines.length << 1) + pressOffset, 2, false);
               }
            } else {
               FontUtil.plainText.draw(canvas, labelLines[line], this.startX + index * this.itemSpacing + this.itemSpacing / 2 + pressOffset, textY + line * 14 - lift - (labelLines.length << 1) + pressOffset, 2, false);
            }
         }
      }

      canvas.translate(-canvas.getOffsetX(), -canvas.getOffsetY());
      if (!this.message.equals("")) {
         this.drawMessage(canvas);
      }

   }

   /**
    * Draws the panel centred on centerX at its current width padding, with its top boxHeight + 58
    * px above the screen bottom. The icon sits 10 px past the panel's right edge, so it moves
    * outward as the panel grows. Text appears only after tick marks the panel fully grown, centred
    * vertically within boxHeight.
    */
   private void drawMessage(Canvas canvas) {
      Game.applyClip(canvas);
      canvas.clipRect(0, 0, Game.screenWidth, Game.screenHeight);
      int top = Game.screenHeight - this.boxHeight - 58;
      SpriteSlot icon;
      if (this.iconId != -1 && (icon = SpriteCache.get((short)this.iconId)) != null && icon.image != null) {
         canvas.drawImage(icon.image, Game.centerX + this.padding / 2 + 10, top, 40);
      }

      UiDrawing.panel(canvas, Game.centerX - this.padding / 2, top - 5, this.padding, this.boxHeight);
      if (this.lines != null) {
         int lineHeight = FontUtil.textFont.lineHeight();
         int count = this.lines.length;
         int lineY = top + this.boxHeight / 2 - count * lineHeight / 2 - 5;
         if (this.textVisible) {
            for(int index = 0; index < count; ++index) {
               FontUtil.textFont.draw(canvas, this.lines[index], Game.centerX, lineY, 2, false);
               lineY += lineHeight;
            }
         }
      }

      Game.applyClip(canvas);
   }

   /**
    * Hides the row at once, with no slide-out and without pressing any pending button.
    */
   public final void reset() {
      this.scrollingBack = false;
      this.active = false;
      this.message = "";
   }

   /**
    * Advances one frame of animation in this order: fling, scroll easing, panel growth, slide in
    * or out, then cooldown activation.
    */
   public final void tick() {
      if (this.velocity != 0 && !this.dragging) {
         // A fling moves the target by velocity / 100 px per frame, and scrollPos follows directly
         // while inside the range. Speed keeps 9/10 each frame and stops below 100, so 1000 moves
         // 10, 9, 8, 7 px and so on.
         if ((scrollTarget += this.velocity / 100) < 0) {
            scrollTarget = 0;
         } else if (scrollTarget > maxScroll) {
            scrollTarget = maxScroll;
         } else {
            scrollPos = scrollTarget;
         }

         this.velocity = this.velocity * 9 / 10;
         if (this.velocity < 100 && this.velocity > -100) {
            this.velocity = 0;
         }
      }

      // ease the scroll position towards the target in 1/16 steps
      if (scrollPos != scrollTarget && !this.dragging) {
         // Moves a quarter of the distance per frame and keeps the remainder: distance 10 gives
         // 40, so +2 px with 8 left over; next distance 8 gives 32 + 8 = 40, +2 px again.
         this.velDelta = scrollTarget - scrollPos << 2;
         this.velAccum += this.velDelta;
         scrollPos += this.velAccum >> 4;
         this.velAccum &= 15;
      }

      // the message box widens until it reaches its full width
      if (!this.message.equals("") && this.padding < this.boxWidth) {
         // Growth speeds up from 1 to 26, 51, 76 and then 100 px per frame; the text shows once
         // full width is reached.
         this.padding += this.animStep;
         if (this.padding >= this.boxWidth) {
            this.padding = this.boxWidth;
            this.textVisible = true;
            this.animStep = 20;
         }

         if (this.animStep <= 100) {
            this.animStep += 25;
            if (this.animStep > 100) {
               this.animStep = 100;
            }
         }
      }

      int step;
      if (!this.scrollingBack) {
         ++this.frameCounter;

         // Each button moves half its distance to bottomY per frame, at least 1 px. Button i
         // starts only once frameCounter passes i, so buttons start one frame apart.
         for(int index = 0; index < itemY.length; ++index) {
            if (itemY[index] > this.bottomY) {
               if ((step = itemY[index] - this.bottomY >> 1) < 1) {
                  step = 1;
               }

               if (this.frameCounter > index) {
                  itemY[index] -= step;
               }
            }
         }

         if (itemY[itemY.length - 1] <= this.bottomY) {
            this.frameCounter = 0;
         }
      } else {
         ++this.frameCounter;

         for(int index = 0; index < itemY.length; ++index) {
            if (itemY[index] < Game.screenHeight) {
               // Sliding out moves half the distance to the screen bottom plus 2 px, with the same
               // stagger.
               if ((step = (Game.screenHeight - itemY[index] >> 1) + 2) < 1) {
                  step = 1;
               }

               if (this.frameCounter > index) {
                  itemY[index] += step;
               }
            }
         }

         // Once the last button is off screen the scroller closes; a pending selection is pressed
         // only if that button's timer has run out.
         if (itemY[itemY.length - 1] >= Game.screenHeight) {
            this.frameCounter = 0;
            this.scrollingBack = false;
            this.active = false;
            this.message = "";
            Button button;
            if (this.pendingSelect && this.selectedIndex >= 0 && (button = (Button)this.items.get(this.selectedIndex)) != null && button.expireTime - Clock.now() <= 0L) {
               button.press();
            }
         }
      }

      if (scrollDamping != 0) {
         scrollDamping >>= 1;
         if (scrollDamping < 0) {
            scrollDamping = 0;
         }
      }

      if (!this.isAtEdge()) {
         if (this.cooldown > 0) {
            --this.cooldown;
            // Activation waits until the row has settled; a selectedIndex outside the list, such
            // as -1, cancels it.
            if (this.cooldown == 0 && this.selectedIndex < this.itemLocked.length && this.selectedIndex >= 0) {
               if (!this.itemLocked[this.selectedIndex]) {
                  this.scrollingBack = true;
                  this.pendingSelect = true;
               } else {
                  Button button;
                  if (this.selectedIndex >= 0 && (button = (Button)this.items.get(this.selectedIndex)) != null) {
                     button.press();
                  }
               }
            }
         }

      }
   }

   /**
    * Only command -1 is handled: it sends actionId, slot and selectedIndex, cast to short and
    * bytes, to the network. For actionId 53 it first calls show on the player at the player's
    * position.
    */
   public final void onCommand(int command, Object argument) {
      switch (command) {
         case -1:
            if (this.actionId == 53) {
               Images.player.show(156, Images.player.posX, Images.player.posY);
            }

            Network.get().sendAction((short)this.actionId, (byte)this.slot, (byte)this.selectedIndex);
      }

   }

   public final void onRender(Canvas canvas, int x, int y, int width, Object data) {
   }

   /**
    * Drops all static state and both images; cinitclone must run again before draw can show the
    * buttons.
    */
   public static void clears() {
      itemY = null;
      scrollTarget = 0;
      scrollPos = 0;
      maxScroll = 0;
      scrollDamping = 0;
      normalImage = null;
      selectedImage = null;
   }

   static {
      // On class load, registers this class under 18 and loads the two button images.
      Static.regClass(18);
      cinitclone();
   }

   public static void cinitclone() {
      normalImage = Game.loadImage("/mainImage/btB_0.png");
      selectedImage = Game.loadImage("/mainImage/btB_1.png");
   }
}
