/*
 * Menu entry or button that keeps a label, screen rectangle, kind code and payload. It hands
 * activation and custom painting to its ActionListener, or to AnimationClock.defaultListener when
 * none is set. Callers size it with setState or measure, and call checkTouch each frame to refresh
 * the pressed highlight and detect taps. On a tap they call activate, and they draw it with one of
 * the paint methods, which take a frame from Images.buttonImages by state and centre the label on
 * it. A timed item refuses activation until expiresAt and can show the seconds left.
 */
package game3;

import g.code.main.AnimationClock;

public final class MenuItem {

   public static int defaultWidth;
   public static int defaultHeight;
   public String label = "";
   /**
    * Filled only by setState(2); paint and paintSelected read it whenever state is 2.
    */
   public String []lines;
   public int kind;
   public int x = -1;
   public int y = -1;
   public int width;
   public int height;
   public boolean highlighted;
   /**
    * When null, activate and paintAt fall back to AnimationClock.defaultListener.
    */
   public ActionListener listener;
   public Object payload;
   private Object extra;
   /**
    * Indexes Images.buttonImages in every paint method and chooses the size in setState; 0 keeps
    * the constructor's button size.
    */
   private byte state;
   /**
    * Set by measure; paint and paintSelected then skip the button frame and draw the label at x
    * with a shadow copy one pixel right and down.
    */
   private boolean header;
   /**
    * True only when the expiring constructor saw expiresAt still ahead; paintWithCountdown then
    * shows at least 1 whenever the whole-second count is 0 before expiresAt.
    */
   private boolean timed;
   /**
    * Activation is ignored while this lies in the future; the default 0 never blocks.
    */
   public long expiresAt;


   public MenuItem(String text, ActionListener listener, int ignored, Object payload, int x, int y) {
      this.width = Widget.buttonWidth;
      this.height = Widget.buttonHeight;
      this.highlighted = false;
      this.state = 0;
      this.label = text;
      this.kind = 9;
      this.listener = listener;
      this.payload = payload;
      this.x = x;
      this.y = y;
   }

   /**
    * Sizes the item for one of the styles 1 to 6; other values only change the image index. State
    * 2 also wraps the label to width 45 (60 minus 15) with kind0Font, so the label must be set
    * first.
    */
   public final void setState( int value ) {
      state = (byte)value;

      if (state == 1) {
         width = 32;
         height = 32;
      } else if (state == 2) {
         width = 60;
         height = 59;
         lines = Font.kind0Font.wrap(label, width - 15);
      } else if (state == 3) {
         width = 50;
         height = 22;
      } else if (state == 4) {
         width = 21;
         height = 21;
      } else if (state == 5) {
         width = 19;
         height = 16;
      } else if (state == 6) {
         width = 20;
         height = 20;
      }

   }

   /**
    * Turns the item into a header sized to its label: the height is twice the font height plus a
    * third of it, so a 12-pixel font gives (12 + 4) << 1 = 32.
    */
   public final void measure() {
      header = true;
      width = Drawer.labelFont.stringWidth(label);
      height = (Drawer.labelFont.height() + Drawer.labelFont.height() / 3) << 1;
   }

   public MenuItem(ActionListener listener) {
      this.width = Widget.buttonWidth;
      this.height = Widget.buttonHeight;
      this.highlighted = false;
      this.state = 0;
      this.x = -100;
      this.y = -100;
      this.listener = listener;
   }

   public MenuItem(String text, ActionListener listener, int kind, int x, int y) {
      this.width = Widget.buttonWidth;
      this.height = Widget.buttonHeight;
      this.highlighted = false;
      this.state = 0;
      this.label = text;
      this.kind = kind;
      this.listener = listener;
      this.x = x;
      this.y = y;
   }

   public MenuItem(String text, ActionListener listener, int kind, Object payload) {
      this.width = Widget.buttonWidth;
      this.height = Widget.buttonHeight;
      this.highlighted = false;
      this.state = 0;
      this.label = text;
      this.kind = kind;
      this.listener = listener;
      this.payload = payload;
   }

   public MenuItem(String text, ActionListener listener, int kind, Object payload, Object extra) {
      this.width = Widget.buttonWidth;
      this.height = Widget.buttonHeight;
      this.highlighted = false;
      this.state = 0;
      this.label = text;
      this.kind = kind;
      this.listener = listener;
      this.payload = payload;
      this.extra = extra;
   }

   public MenuItem(String text, ActionListener listener, int kind) {
      this.width = Widget.buttonWidth;
      this.height = Widget.buttonHeight;
      this.highlighted = false;
      this.state = 0;
      this.label = text;
      this.kind = kind;
      this.listener = listener;
   }

   /**
    * timed is decided once here from the clock, so an expiresAt already past leaves it false.
    */
   public MenuItem(String text, ActionListener listener, int kind, long expiresAt) {
      this.width = Widget.buttonWidth;
      this.height = Widget.buttonHeight;
      this.highlighted = false;
      this.state = 0;
      this.label = text;
      this.kind = kind;
      this.listener = listener;
      this.expiresAt = expiresAt;
      if(this.expiresAt - GameUtil.nowMillis() > 0L) {
         this.timed = true;
      }

   }

   /**
    * Blanks the label and sets kind 1000, so later activations report that kind.
    */
   public final void reset() {
      this.kind = 1000;
      this.label = "";
   }

   public MenuItem(String text, int kind, Object payload) {
      this.width = Widget.buttonWidth;
      this.height = Widget.buttonHeight;
      this.highlighted = false;
      this.state = 0;
      this.label = text;
      this.kind = kind;
      this.payload = payload;
   }

   public MenuItem(String text, int kind) {
      this.width = Widget.buttonWidth;
      this.height = Widget.buttonHeight;
      this.highlighted = false;
      this.state = 0;
      this.label = text;
      this.kind = kind;
   }

   public MenuItem(String text, int ignored, int x, int y) {
      this.width = Widget.buttonWidth;
      this.height = Widget.buttonHeight;
      this.highlighted = false;
      this.state = 0;
      this.label = text;
      this.kind = 0;
      this.x = x;
      this.y = y;
   }

   public final void setPosition(int x, int y) {
      this.x = x;
      this.y = y;
   }

   public final void moveTo(int x, int y) {
      this.x = x;
      this.y = y;
   }

   /**
    * beforeAction runs first even when the call is then ignored; for example, with expiresAt 3000
    * ms ahead it returns without notifying any listener.
    */
   public final void activate() {
      AnimationClock.beforeAction();
      if(this.expiresAt - GameUtil.nowMillis() > 0L) {
         return;
      }

      if(this.listener != null) {
         this.listener.onAction(this.kind, this.payload);
      } else {
         AnimationClock.defaultListener.onAction(this.kind, this.payload);
      }

   }

   /**
    * Passes extra along, which only the five-argument constructor sets.
    */
   public final void paintAt(Graphics gfx, int px, int py) {
      if(this.listener != null) {
         this.listener.paintItem(gfx, this.kind, px, py, this.extra);
      } else {
         AnimationClock.defaultListener.paintItem(gfx, this.kind, px, py, this.extra);
      }

   }

   public final void paint(Graphics gfx) {
      // The image holds two frames stacked vertically, normal on top and highlighted below, so h
      // is one frame's height and the highlighted frame starts at row h.
      int w = Graphics.imageWidth(Images.buttonImages[this.state]);
      int h = Graphics.imageHeight(Images.buttonImages[this.state]) / 2;
      if((this.label != "" || this.state != 0) && AnimationClock.showButtons && !this.header) {
         gfx.drawRegion(Images.buttonImages[this.state], 0, h * (this.highlighted?1:0), w, h, 0, this.x, this.y, 0);
      }

      // From here w and h are text offsets: half the frame width minus 1 and half the frame height
      // minus 5. For example, a 60 by 59 frame gives 29 and 24.
      w = w / 2 - 1;
      h = h / 2 - 5;
      if(this.header) {
         h /= 2;
         Font.shadowFont.drawString(gfx, this.label, this.x + 1, this.y + h + 1, 0, false);
         Drawer.labelFont.drawString(gfx, this.label, this.x, this.y + h, 0, false);
      } else {
         int pressX = 0;
         int pressY = 0;
         if(this.highlighted) {
            pressX = 1;
            pressY = 1;
         }

         if(this.state == 2) {
            int lift = 0;
            // Lines sit 15 pixels apart, lifted by 5 per line, so three lines land at h - 15, h
            // and h + 15, and a highlighted item shifts them one pixel right and down.
            if(this.lines.length > 1) {
               lift = 5 * this.lines.length;
            }

            for(int line = 0; line < this.lines.length; ++line) {
               Drawer.labelFont.drawString(gfx, this.lines[line], this.x + w + pressX + 1, this.y + h + pressY + line * 15 - lift, 2, false);
            }
         } else {
            Drawer.labelFont.drawString(gfx, this.label, this.x + w + pressX, this.y + h + pressY, 2, false);
         }
      }

   }

   /**
    * Same layout as paint, but passes selected through to every drawString call.
    */
   public final void paintSelected(Graphics gfx, boolean selected) {
      int w = Graphics.imageWidth(Images.buttonImages[this.state]);
      int h = Graphics.imageHeight(Images.buttonImages[this.state]) / 2;
      if((this.label != "" || this.state != 0) && AnimationClock.showButtons && !this.header) {
         gfx.drawRegion(Images.buttonImages[this.state], 0, h * (this.highlighted?1:0), w, h, 0, this.x, this.y, 0);
      }

      w = w / 2 - 1;
      h = h / 2 - 5;
      if(this.header) {
         h /= 2;
         Font.shadowFont.drawString(gfx, this.label, this.x + 1, this.y + h + 1, 0, selected);
         Drawer.labelFont.drawString(gfx, this.label, this.x, this.y + h, 0, selected);
      } else {
         int pressX = 0;
         int pressY = 0;
         if(this.highlighted) {
            pressX = 1;
            pressY = 1;
         }

         if(this.state == 2) {
            int lift = 0;
            if(this.lines.length > 1) {
               lift = 5 * this.lines.length;
            }

            for(int line = 0; line < this.lines.length; ++line) {
               Drawer.labelFont.drawString(gfx, this.lines[line], this.x + w + pressX + 1, this.y + h + pressY + line * 15 - lift, 2, selected);
            }
         } else {
            Drawer.labelFont.drawString(gfx, this.label, this.x + w + pressX, this.y + h + pressY, 2, selected);
         }
      }

   }

   /**
    * Unlike paint, always draws the frame, even for headers or when buttons are hidden. For a
    * state 2 item with wrapped lines it appends the remaining seconds to the last line in
    * kind0AltFont.
    */
   public final void paintWithCountdown(Graphics gfx) {
      int w = Graphics.imageWidth(Images.buttonImages[this.state]);
      int h = Graphics.imageHeight(Images.buttonImages[this.state]) / 2;
      if(this.label != "" || this.state != 0) {
         gfx.drawRegion(Images.buttonImages[this.state], 0, h * (this.highlighted?1:0), w, h, 0, this.x, this.y, 0);
      }

      w = w / 2 - 1;
      h = h / 2 - 5;
      if(this.header) {
         h /= 2;
         Font.shadowFont.drawString(gfx, this.label, this.x + 1, this.y + h + 1, 0, false);
         Drawer.labelFont.drawString(gfx, this.label, this.x, this.y + h, 0, false);
      } else {
         int pressX = 0;
         int pressY = 0;
         if(this.highlighted) {
            pressX = 1;
            pressY = 1;
         }

         // remaining whole seconds until the item can be activated
         int secondsLeft = 0;
         if(this.expiresAt - GameUtil.nowMillis() > 0L) {
            // Truncates to whole seconds: 2500 ms left gives 2, and 800 ms gives 0, which the next
            // check raises to 1 for timed items.
            secondsLeft = (int)((this.expiresAt - GameUtil.nowMillis()) / 1000L);
         }

         if(secondsLeft <= 0 && this.timed && this.expiresAt - GameUtil.nowMillis() > 0L) {
            secondsLeft = 1;
         }

         // A null lines array falls back to drawing the single label.
         if(this.state == 2 && this.lines != null) {
            int lift = 0;
            if(this.lines.length > 1) {
               // Even line counts lift by 3 per line and odd counts by 5, for example 6 for two
               // lines and 15 for three.
               lift = this.lines.length % 2 == 0? 3 * this.lines.length: 5 * this.lines.length;
            }

            for(int line = 0; line < this.lines.length; ++line) {
               if(secondsLeft > 0) {
                  // During a countdown the last line is placed line * 16 down and earlier lines
                  // line * 17; without one, lines use 15-pixel spacing in labelFont.
                  if(line == this.lines.length - 1) {
                     Font.kind0AltFont.drawString(gfx, this.lines[line] + secondsLeft, this.x + w + pressX + 1, this.y + h + pressY + (line << 4) - lift, 2, false);
                  } else {
                     Font.kind0AltFont.drawString(gfx, this.lines[line], this.x + w + pressX + 1, this.y + h + pressY + line * 17 - lift, 2, false);
                  }
               } else {
                  Drawer.labelFont.drawString(gfx, this.lines[line], this.x + w + pressX + 1, this.y + h + pressY + line * 15 - lift, 2, false);
               }
            }
         } else {
            Drawer.labelFont.drawString(gfx, this.label, this.x + w + pressX, this.y + h + pressY, 2, false);
         }
      }

   }

   /**
    * Clears the highlight on every call and sets it again only while pointer 0 is held inside the
    * rectangle, so it must run each frame. A tap counts only when pressed and released are both
    * flagged, and its result comes from AnimationClock.takeTap.
    */
   public final boolean checkTouch() {
      this.highlighted = false;
      if(AnimationClock.isPointerInRect(this.x, this.y, this.width, this.height, 0)) {
         if(AnimationClock.pointerHeld[0]) {
            this.highlighted = true;
         }

         if(AnimationClock.pointerPressed[0] && AnimationClock.pointerReleased[0]) {
            return AnimationClock.takeTap();
         }
      }

      return false;
   }

   /**
    * Zeroes the default size; cinitclone sets 30 and 80 and runs from the static initializer after
    * Static.regClass(47).
    */
   public static void clears() {
      defaultWidth = 0;
      defaultHeight = 0;
   }

   static {
      Static.regClass(47);
      cinitclone();
   }

   public static void cinitclone() {
      defaultWidth = 30;
      defaultHeight = 80;
   }
}
