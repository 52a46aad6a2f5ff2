/*
 * A clickable menu button. Each item holds a label, a type code and optional data, and on
 * activation passes type and data to its own Command handler or, when none is set, to
 * Game.currentScreen. Screens size an item with setState or layoutHeader and place it with
 * setPosition. Each frame they call checkTouch to track the pointer and one of the paint methods
 * to draw it. Items built with an expiry time refuse activation until that moment, and paintTimed
 * shows the seconds left.
 */
package game6;

import game6.code.main.Game;

public final class MenuItem {

     public String label;

     /**
      * Command code handed to execute and paintCommand; clearText sets it to 1000.
      */
     public int type;

     /**
      * When null, activate and paintOverlay fall back to Game.currentScreen.
      */
     public Command handler;

     /**
      * Top-left corner, used both for drawing and for checkTouch's hit box.
      */
     public int x;

     public int y;

     /**
      * Hit-box size for checkTouch; it starts from the Config button size and is replaced by
      * setState or layoutHeader.
      */
     public int width;

     public int height;

     /**
      * Set to 30 and 80 on class load and zeroed by clears.
      */
     public static int itemWidth;

     public static int itemHeight;

     /**
      * Rewritten by every checkTouch call; the paint methods use it to pick the pressed half of
      * the frame and to shift the text one pixel.
      */
     public boolean selected;

     public Object data;

     /**
      * Passed only to paintCommand, by paintOverlay.
      */
     private Object extra;

     /**
      * Index into Images.buttonFrames, so it must stay within that array's bounds.
      */
     private byte state;

     /**
      * Once layoutHeader sets this, the paint methods draw shadowed text only, and paint and
      * paintHighlighted skip the frame.
      */
     private boolean header;

     /**
      * True only when the expiry constructor saw a future expiry; paintTimed then shows a count of
      * at least 1.
      */
     private boolean timed;

     /**
      * Milliseconds on the Platform.currentTime clock. It stays zero unless the expiry constructor
      * sets it, so other items are never blocked.
      */
     public long expireTime;

     /**
      * Wrapped label rows, filled only by setState(2); paint and paintHighlighted read them for
      * state 2 without a null check.
      */
     public String[] lines;

     static {
          // Registers class number 47 before cinitclone sets the static sizes.
          Static.regClass(47);
          cinitclone();
     }

     public static void cinitclone() {
          MenuItem.itemWidth = 30;
          MenuItem.itemHeight = 80;
     }

     /**
      * Leaves the label empty and type 0, and parks the item at -100,-100 until setPosition moves
      * it.
      */
     public MenuItem(Command handler) {
          this.label = "";
          this.x = -1;
          this.y = -1;
          this.width = Config.buttonWidth;
          this.height = Config.buttonHeight;
          this.selected = false;
          this.state = 0;
          this.x = -100;
          this.y = -100;
          this.handler = handler;
     }

     public MenuItem(String text, Command handler, int kind, int x, int y) {
          this.label = "";
          this.x = -1;
          this.y = -1;
          this.width = Config.buttonWidth;
          this.height = Config.buttonHeight;
          this.selected = false;
          this.state = 0;
          this.label = text;
          this.type = kind;
          this.handler = handler;
          this.x = x;
          this.y = y;
     }

     public MenuItem(String text, Command handler, int kind) {
          this.label = "";
          this.x = -1;
          this.y = -1;
          this.width = Config.buttonWidth;
          this.height = Config.buttonHeight;
          this.selected = false;
          this.state = 0;
          this.label = text;
          this.type = kind;
          this.handler = handler;
     }

     /**
      * timed is decided once, here: an expiry already in the past leaves it false, and the item
      * then behaves as untimed.
      */
     public MenuItem(String text, Command handler, int kind, long when) {
          this.label = "";
          this.x = -1;
          this.y = -1;
          this.width = Config.buttonWidth;
          this.height = Config.buttonHeight;
          this.selected = false;
          this.state = 0;
          this.label = text;
          this.type = kind;
          this.handler = handler;
          this.expireTime = when;
          if (this.expireTime - Platform.currentTime() > 0L) {
               this.timed = true;
          }
     }

     /**
      * Sets type to 1000 and empties the label; state, size and handler are kept.
      */
     public final void clearText() {
          this.type = 1000;

          this.label = "";
     }

     public MenuItem(String text, int kind, Object data) {
          this.label = "";
          this.x = -1;
          this.y = -1;
          this.width = Config.buttonWidth;
          this.height = Config.buttonHeight;
          this.selected = false;
          this.state = 0;
          this.label = text;
          this.type = kind;
          this.data = data;
     }

     public MenuItem(String text, int kind) {
          this.label = "";
          this.x = -1;
          this.y = -1;
          this.width = Config.buttonWidth;
          this.height = Config.buttonHeight;
          this.selected = false;
          this.state = 0;
          this.label = text;
          this.type = kind;
     }

     /**
      * The kind argument is not stored; type is fixed at 0 and no handler is set, so activation
      * goes to the current screen.
      */
     public MenuItem(String text, int kind, int x, int y) {
          this.label = "";
          this.x = -1;
          this.y = -1;
          this.width = Config.buttonWidth;
          this.height = Config.buttonHeight;
          this.selected = false;
          this.state = 0;
          this.label = text;
          this.type = 0;
          this.x = x;
          this.y = y;
     }

     public MenuItem(String text, Command handler, int kind, Object data) {
          this.label = "";
          this.x = -1;
          this.y = -1;
          this.width = Config.buttonWidth;
          this.height = Config.buttonHeight;
          this.selected = false;
          this.state = 0;
          this.label = text;
          this.type = kind;
          this.handler = handler;
          this.data = data;
     }

     public MenuItem(String text, Command handler, int kind, Object data, Object extra) {
          this.label = "";
          this.x = -1;
          this.y = -1;
          this.width = Config.buttonWidth;
          this.height = Config.buttonHeight;
          this.selected = false;
          this.state = 0;
          this.label = text;
          this.type = kind;
          this.handler = handler;
          this.data = data;
          this.extra = extra;
     }

     /**
      * Type is fixed at 9 whatever kind is passed.
      */
     public MenuItem(String text, Command handler, int kind, Object data, int x, int y) {
          this.label = "";
          this.x = -1;
          this.y = -1;
          this.width = Config.buttonWidth;
          this.height = Config.buttonHeight;
          this.selected = false;
          this.state = 0;
          this.label = text;
          this.type = 9;
          this.handler = handler;
          this.data = data;
          this.x = x;
          this.y = y;
     }

     /**
      * Same effect as setOrigin.
      */
     public final void setPosition(int i, int j) {
          this.x = i;
          this.y = j;
     }

     public final void setOrigin(int x, int y) {
          this.x = x;
          this.y = y;
     }

     /**
      * Game.onButtonAction runs on every call, even while the item is still locked; the command is
      * dispatched only after expireTime has passed.
      */
     public final void activate() {
          Game.onButtonAction();
          if (this.expireTime - Platform.currentTime() > 0L) {
               return;
          }
          if (handler != null) {
               handler.execute(type, data);
          } else {
               Game.currentScreen.execute(type, data);
          }
     }

     /**
      * Delegates drawing of extra content to the same target activate would use, passing extra and
      * the given point.
      */
     public final void paintOverlay(Graphics g, int i, int j) {
          if (handler != null) {
               handler.paintCommand(g, type, i, j, extra);
          } else {
               Game.currentScreen.paintCommand(g, type, i, j, extra);
          }
     }

     /**
      * States 1 and 3 to 6 only set a fixed size; state 0 or any other value keeps the current
      * size. State 2 (60x59) also wraps the label with Font.kind0 at 45 pixels, which the state-2
      * paint branches need.
      */
     public final void setState(int state) {
          this.state = (byte) state;
          if (this.state == 1) {
               this.width = 32;
               this.height = 32;
          } else if (this.state == 2) {
               this.width = 60;
               this.height = 59;
               this.lines = Font.kind0.wrap(this.label, this.width - 15);
          } else if (this.state == 3) {
               this.width = 50;
               this.height = 22;
          } else if (this.state == 4) {
               this.width = 21;
               this.height = 21;
          } else if (this.state == 5) {
               this.width = 19;
               this.height = 16;
          } else if (this.state == 6) {
               this.width = 20;
               this.height = 20;
          }
     }

     public final void layoutHeader() {
          this.header = true;

          this.width = TextDrawer.menuFont.stringWidth(this.label);
          // The shift binds after the addition, so height is twice the font height plus a third: a
          // 12-pixel font gives (12+4)*2 = 32.
          this.height = TextDrawer.menuFont.getHeight() + TextDrawer.menuFont.getHeight() / 3 << 1;
     }

     /**
      * Each frame image holds normal and pressed halves stacked, so the drawn height is half the
      * image and selected moves the source down by one half. Text is anchored at half width minus
      * 1 and half height minus 5: a 60x118 image gives 29 and 24.
      */
     public final void paint(Graphics g) {
          int stateWidth = Graphics.imageWidth(Images.buttonFrames[state]);
          int stateHeight = Graphics.imageHeight(Images.buttonFrames[state]) / 2;
          if ((label != "" || state != 0) && (Game.showButtonFrames && !header)) {
               g.drawRegion(Images.buttonFrames[state], 0, stateHeight * (selected ? 1 : 0), stateWidth, stateHeight, 0, x, y, 0);
          }
          int dx = stateWidth / 2 - 1;
          int dy = stateHeight / 2 - 5;
          // Headers draw the shadow one pixel right and down first, so the label lands on top, and
          // they skip the pressed offset.
          if (header) {
               int step = dy / 2;
               Font.shadow.drawString(g, label, x + 1, y + step + 1, 0, false);
               TextDrawer.menuFont.drawString(g, label, x, y + step, 0, false);
               return;
          }
          int px = 0;
          int py = 0;
          if (selected) {
               ++px;
               ++py;
          }
          // Rows are 15 pixels apart and, when there are several, lifted by 5 per row; three rows
          // sit at dy-15, dy and dy+15.
          if (state == 2) {
               int yoff = 0;
               if (lines.length > 1) {
                    yoff = 5 * lines.length;
               }
               for (int s = 0; s < lines.length; ++s) {
                    TextDrawer.menuFont.drawString(g, lines[s], x + dx + px + 1, y + dy + py + s * 15 - yoff, 2,
                              false);
               }
               return;
          }
          TextDrawer.menuFont.drawString(g, label, x + dx + px, y + dy + py, 2, false);
     }

     /**
      * Uses the same layout and frame rules as paint and differs only in passing true as the last
      * drawString argument.
      */
     public final void paintHighlighted(Graphics g, boolean flag) {
          int btnWidth = Graphics.imageWidth(Images.buttonFrames[state]);
          int btnHeight = Graphics.imageHeight(Images.buttonFrames[state]) / 2;
          if ((label != "" || state != 0) && (Game.showButtonFrames && !header)) {
               g.drawRegion(Images.buttonFrames[state], 0, btnHeight * (selected ? 1 : 0), btnWidth, btnHeight, 0, x, y, 0);
          }
          int stateWidth = btnWidth / 2 - 1;
          int stateHeight = btnHeight / 2 - 5;
          if (header) {
               int step = stateHeight / 2;
               Font.shadow.drawString(g, label, x + 1, y + step + 1, 0, true);
               TextDrawer.menuFont.drawString(g, label, x, y + step, 0, true);
               return;
          }
          int adj = 0;
          int offsetY = 0;
          if (selected) {
               ++adj;
               ++offsetY;
          }
          if (state == 2) {
               int nlines = 0;
               if (lines.length > 1) {
                    nlines = 5 * lines.length;
               }
               for (int s = 0; s < lines.length; ++s) {
                    TextDrawer.menuFont.drawString(g, lines[s], x + stateWidth + adj + 1, y + stateHeight + offsetY + s * 15 - nlines, 2,
                              true);
               }
               return;
          }
          TextDrawer.menuFont.drawString(g, label, x + stateWidth + adj, y + stateHeight + offsetY, 2, true);
     }

     /**
      * Unlike paint, this draws the frame whatever Game.showButtonFrames or header say.
      */
     public final void paintTimed(Graphics g) {
          int w = Graphics.imageWidth(Images.buttonFrames[state]);
          int h = Graphics.imageHeight(Images.buttonFrames[state]) / 2;
          if (label != "" || state != 0) {
               g.drawRegion(Images.buttonFrames[state], 0, h * (selected ? 1 : 0), w, h, 0, x, y, 0);
          }
          int cx = w / 2 - 1;
          int cy = h / 2 - 5;
          if (header) {
               int hoff = cy / 2;
               Font.shadow.drawString(g, label, x + 1, y + hoff + 1, 0, false);
               TextDrawer.menuFont.drawString(g, label, x, y + hoff, 0, false);
               return;
          }
          int rx = 0;
          int ry = 0;
          if (selected) {
               ++rx;
               ++ry;
          }
          // Whole seconds left, rounded down: 2500 ms gives 2 and 400 ms gives 0. A timed item is
          // then raised to 1, and because timed is never cleared it keeps showing 1 after expiry.
          int remaining = 0;
          if (expireTime - Platform.currentTime() > 0L) {
               remaining = (int) ((expireTime - Platform.currentTime()) / 1000L);
          }
          if (remaining <= 0 && timed) {
               remaining = 1;
          }
          // lines is checked for null here, unlike in paint. Odd row counts lift by 5 per row and
          // even counts by 3, so two rows lift 6 and three lift 15.
          if (state == 2 && lines != null) {
               int writeY = 0;
               if (lines.length > 1) {
                    int gap = lines.length % 2 == 0 ? 3 : 5;
                    writeY = gap * lines.length;
               }
               for (int i = 0; i < lines.length; ++i) {
                    // While counting, rows use Font.borderKind0 and the last row has the seconds
                    // appended; that row steps 16 pixels (i<<4) while the others step 17. Without
                    // a count, menuFont rows step 15.
                    if (remaining > 0) {
                         if (i == lines.length - 1) {
                              Font.borderKind0.drawString(g, new StringBuffer(String.valueOf(lines[i])).append(remaining)
                                        .toString(), x + cx + rx + 1, y + cy + ry + (i << 4) - writeY, 2, false);
                         } else {
                              Font.borderKind0.drawString(g, lines[i], x + cx + rx + 1, y + cy + ry + i * 17 - writeY, 2,
                                        false);
                         }
                    } else {
                         TextDrawer.menuFont.drawString(g, lines[i], x + cx + rx + 1, y + cy + ry + i * 15 - writeY, 2, false);
                    }
               }
               return;
          }
          TextDrawer.menuFont.drawString(g, label, x + cx + rx, y + cy + ry, 2, false);
     }

     /**
      * selected is cleared first so it reflects only this call's pointer state. A click needs both
      * the pressed and released flags for pointer 0 inside the box. Game.takeClick sits last, so
      * it is called only when everything else already matches.
      */
     public final boolean checkTouch() {
          selected = false;
          if (Game.isPointerIn(x, y, width, height, 0)) {
               if (Game.pointerHeld[0]) {
                    selected = true;
               }
               if (Game.pointerPressed[0] && Game.pointerReleased[0]
                         && Game.takeClick()) {
                    return true;
               }
          }
          return false;
     }

     /**
      * Undoes the sizes cinitclone set.
      */
     public static void clears() {
          MenuItem.itemWidth = 0;
          MenuItem.itemHeight = 0;
     }
}
