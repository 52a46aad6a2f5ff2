/*
 * Server picker menu drawn over a slowly panning game map. The constructor loads server names,
 * hosts and ports from record storage, or keeps four default entries, and the current selection
 * lives in static fields that other code reads. onEnter resets the scroll and the camera. Each
 * frame, update turns key presses and list taps into a wrapped selectedIndex and scroll targets,
 * and updateScroll eases the visible offset toward its target and advances the camera ticker.
 * paint draws the map, logo, panel, highlighted rows and soft keys, and confirming a row presses
 * the centre button, whose event id 0 opens ConnectScreen.
 */
package game;

import game.code.main.Game;
import java.io.IOException;

public final class ServerListScreen extends Layout implements Listener {
   private static ServerListScreen instance;
   private int tick;
   private int scrollX;
   private int scrollY;
   private int menuX = 135;
   private int menuY = 91;
   private static int targetScroll;
   private static int scrollOffset;
   private static int subScroll;
   private static int scrollDelta;
   private static int maxScroll;
   public static int selectedIndex = 0;
   public static String selectedItem = "";
   private static String[] items = new String[]{"test", "test", "test", "test"};
   public static String[] hosts = new String[]{"192.168.1.90", "192.168.1.90", "192.168.1.90", "192.168.1.90"};
   public static short[] ports = new short[]{19155, 19155, 19155, 19155};
   public static String pendingItem = null;
   public static short state = -1;
   private ListScroller menuList = new ListScroller();
   private short dirX = 1;
   private short dirY;

   /**
    * Puts the shared static menu data back to the four default entries; the static initializer
    * runs it, and it can rebuild the arrays after clears has nulled them.
    */
   public static void cinitclone() {
      selectedItem = "";
      items = new String[]{"test", "test", "test", "test"};
      hosts = new String[]{"192.168.1.90", "192.168.1.90", "192.168.1.90", "192.168.1.90"};
      ports = new short[]{19155, 19155, 19155, 19155};
      pendingItem = null;
      state = -1;
   }

   /**
    * The screen is created lazily; after clears nulls instance, the next call builds a fresh
    * screen, which reads storage again.
    */
   public static ServerListScreen getInstance() {
      return instance == null ? (instance = new ServerListScreen()) : instance;
   }

   public final void onEnter() {
      super.onEnter();
      // advanceTicker sets the camera targets first, so resetState can snap the camera straight
      // onto them.
      this.advanceTicker();
      this.resetState();
      this.menuList.reset();
      selectedIndex = 0;
      // True only when items is non-empty; with an empty list, selectedItem keeps its previous
      // value.
      if (0 >= 0 && selectedIndex <= items.length - 1) {
         selectedItem = items[selectedIndex];
      }
   }

   public ServerListScreen() {
      // Replace the default entries with the stored server list, if there is one
      byte[] data;
      // Stored layout is one signed byte count, then for each entry a name string, a host string
      // and a short port, read in that order.
      if ((data = RecordStorage.read("ipnqsh")) != null) {
         DataReader reader = new DataReader(data, false);

         try {
            byte count;
            items = new String[count = reader.readByte()];
            hosts = new String[count];
            ports = new short[count];

            for(int i = 0; i < count; ++i) {
               items[i] = reader.readString();
               hosts[i] = reader.readString();
               ports[i] = reader.readShort();
            }

            reader.close();
         } catch (IOException e) {
            IOException ex = e;
            e.printStackTrace();
         }
      }

      // Id 0 is the event that onEvent maps to ConnectScreen; in touch mode the button has an
      // empty label.
      this.centerButton = new Button(Game.touchMode ? "" : "Chọn", this, 0, Component.buttonWidth, Component.buttonHeight);
      pendingItem = null;
      state = -1;
   }

   public final void resetState() {
      // Copying the targets into the camera skips any pan, so the menu opens with the background
      // already in place.
      Layout.cameraX = Layout.targetCameraX;
      Layout.cameraY = Layout.targetCameraY;
      targetScroll = 0;
      scrollOffset = 0;
      selectedIndex = 0;
      // Scrollable span is 30 pixels per item minus the visible height menuY - 10. Four items with
      // menuY 91 give 120 - 81 = 39; a negative span is clamped to 0, so the list does not scroll.
      if ((maxScroll = items.length * 30 - (this.menuY - 10)) < 0) {
         maxScroll = 0;
      }

      this.dirX = 1;
      this.dirY = 0;
   }

   public final void updateScroll() {
      if (scrollOffset != targetScroll) {
         // Moves scrollOffset a quarter of the remaining gap per call, in 1/16-pixel steps. With
         // target 32 and offset 0, delta is 128 and subScroll becomes 128; the offset grows by 8
         // and subScroll keeps its low four bits, 0. The shift applies after the subtraction.
         scrollDelta = targetScroll - scrollOffset << 2;
         subScroll += scrollDelta;
         scrollOffset += subScroll >> 4;
         subScroll &= 15;
      }

      this.advanceTicker();
   }

   public final void update() {
      int changed = 0;
      // Key 2 steps the selection back and key 8 steps it forward, each wrapping around the ends
      // of items.
      if (Game.isKeyPressed(2)) {
         if (--selectedIndex < 0) {
            selectedIndex = items.length - 1;
         }

         selectedItem = items[selectedIndex];
         changed = 1;
      } else if (Game.isKeyPressed(8)) {
         if (++selectedIndex >= items.length) {
            selectedIndex = 0;
         }

         selectedItem = items[selectedIndex];
         changed = 1;
      }

      if (changed != 0) {
         // Centres the selected row: 30 pixels per row minus half of menuY - 10, which is 40.
         // Index 3 gives 90 - 40 = 50, which is then clamped to 0..maxScroll.
         if ((targetScroll = selectedIndex * 30 - (this.menuY - 10) / 2) < 0) {
            targetScroll = 0;
         }

         if (targetScroll > maxScroll) {
            targetScroll = maxScroll;
         }
      }

      if (changed != 0) {
         // The list widget uses 30-pixel rows, matching the row height passed to configure in
         // paint, with the same half-height offset and its own clamp.
         this.menuList.scrollPos = selectedIndex * 30 - (this.menuY - 10) / 2;
         if (this.menuList.scrollPos < 0) {
            this.menuList.scrollPos = 0;
         }

         if (this.menuList.scrollPos > this.menuList.maxScrollPos) {
            this.menuList.scrollPos = this.menuList.maxScrollPos;
         }
      }

      super.update();
      ListEvent event;
      // A tap or activation on a row also moves the selection; selectedIndex and selectedItem change
      // only when the reported index lies inside items.
      if (((event = this.menuList.pollEvent()).selected || event.activated) && event.index >= 0 && event.index < items.length) {
         selectedItem = items[selectedIndex = event.index];
      }

      // Activation goes through the centre button, so a touch confirmation takes the same route as
      // the soft key.
      if (event.activated && event.index >= 0 && event.index < items.length && this.centerButton != null) {
         this.centerButton.press();
      }

      this.menuList.endUpdate();
   }

   // Pans the background camera clockwise along the edges of the map
   private void advanceTicker() {
      ++this.tick;
      if (this.tick > 360) {
         this.tick = 0;
      }

      // The four checks turn right into down at the right edge, down into left at the bottom, left
      // into up at the left edge and up into right at the top. They test the current camera, not
      // scrollX/scrollY.
      if (Layout.cameraX == Layout.maxCameraX && this.dirX > 0) {
         this.dirX = 0;
         this.dirY = 1;
      }

      if (Layout.cameraY == Layout.maxCameraY && this.dirY > 0) {
         this.dirX = -1;
         this.dirY = 0;
      }

      if (Layout.cameraX == 0 && this.dirX < 0) {
         this.dirX = 0;
         this.dirY = -1;
      }

      if (Layout.cameraY == 0 && this.dirY < 0) {
         this.dirX = 1;
         this.dirY = 0;
      }

      this.scrollX += this.dirX;
      this.scrollY += this.dirY;
      // scrollX and scrollY change by at most one per call, so the camera target moves one pixel
      // per step, offset by the Assets2 origin.
      Layout.targetCameraX = this.scrollX + Assets2.offsetX;
      Layout.targetCameraY = this.scrollY + Assets2.offsetY;
      Game.scene.updateViewport();
   }

   public static void renderWorld(Canvas canvas) {
      Game.resetGraphics(canvas);
      // World layers are drawn in map coordinates shifted by the camera position.
      canvas.translate(-Layout.cameraX, -Layout.cameraY);
      Assets2.paintBackground(canvas);
      Assets2.paintForeground(canvas);
   }

   public final void paint(Canvas canvas) {
      canvas.setColor(-16777216);
      canvas.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
      renderWorld(canvas);
      Game.resetGraphics(canvas);
      canvas.drawImage(Game.getLogo(), Game.centerX, Game.centerY - 70, 3);
      ServerListScreen screen = this;
      // Screens taller than 200 pixels get the taller panel.
      Formatter.paintPanel(canvas, Game.centerX - 80, Game.centerY - 80 + 40, 160, Game.screenHeight > 200 ? 130 : 100, 60, 60, Images.frames[2], true);
      // Clips to the menu area and shifts by scrollOffset, so rows scrolled out of view are cut
      // off.
      canvas.setClip(Game.centerX - 100, Game.centerY - 36, screen.menuX, screen.menuY - 7);
      canvas.translate(0, -scrollOffset);
      Game.resetGraphics(canvas);
      // Configured with one more row than items and with 30-pixel rows, the same spacing the loop
      // below draws at.
      screen.menuList.configure(items.length + 1, 30, Game.centerX - 100, Game.centerY - 30, 200, Game.screenHeight > 200 ? 140 : 110, true, 1);
      screen.menuList.paintScrollBar(canvas, Game.centerX - 100, Game.centerY - 33, 200, Game.screenHeight > 200 ? 120 : 90);

      for(int i = 0; i < items.length; ++i) {
         if (selectedIndex == i) {
            canvas.setColor(3812871);
            // Two nested boxes frame the selected row: a 151x30 outer box and a 147x26 inner box
            // inset by two pixels.
            canvas.fillRect(Game.centerX - 75, Game.centerY - 38 + selectedIndex * 30 + 5, 151, 30);
            canvas.setColor(12742927);
            canvas.fillRect(Game.centerX - 73, Game.centerY - 36 + selectedIndex * 30 + 5, 147, 26);
         }

         FontUtil.fonts[0].drawString(canvas, items[i], Game.centerX, Game.centerY - 26 + i * 30, 2, false);
      }

      // Without touch, the soft-key labels go bottom-left, centre and bottom-right; with touch,
      // Component draws the buttons instead.
      if (!Game.touchMode) {
         if (screen.leftButton != null) {
            FontUtil.softKeyFont.drawString(canvas, screen.leftButton.label, 5, Game.screenHeight - 13, 0, false);
         }

         if (screen.centerButton != null) {
            FontUtil.softKeyFont.drawString(canvas, screen.centerButton.label, Game.centerX, Game.screenHeight - 13, 2, false);
         }

         if (screen.rightButton != null) {
            FontUtil.softKeyFont.drawString(canvas, screen.rightButton.label, Game.screenWidth - 5, Game.screenHeight - 13, 1, false);
         }
      } else {
         Component.paintButtons(canvas, screen.leftButton, screen.centerButton, screen.rightButton);
      }

      if (!Game.touchMode) {
         super.paint(canvas);
      }

      FontUtil.smallFont.drawString(canvas, Images.versionText, Game.screenWidth - 4, 1, 1, false);
   }

   public final void onEvent(int id, Object data) {
      // Only id 0, which the centre button carries, does anything: it enters ConnectScreen.
      switch (id) {
         case 0:
            ConnectScreen.getInstance().onEnter();
         default:
      }
   }

   public final void paintRegion(Canvas canvas, int x, int y, int index, Object data) {
   }

   /**
    * Drops the singleton and nulls all shared data, including the server arrays. state becomes 0
    * here, unlike -1 in cinitclone and the constructor.
    */
   public static void clears() {
      instance = null;
      targetScroll = 0;
      scrollOffset = 0;
      subScroll = 0;
      scrollDelta = 0;
      maxScroll = 0;
      selectedIndex = 0;
      selectedItem = null;
      items = null;
      hosts = null;
      ports = null;
      pendingItem = null;
      state = 0;
   }

   static {
      Static.regClass(29);
      cinitclone();
   }
}
