/*
 * Shows the server selection menu over a slowly panning map background and opens the connect
 * screen for the chosen entry. The list starts from the defaults set by cinitclone in the static
 * initializer, and the constructor replaces it when the resource loads. show resets the list and
 * camera. Each tick, update eases the scroll and pans the background, and handleInput moves the
 * selection by key or touch. paint draws the background, the framed list and the soft keys.
 * Selection and scroll state are static, shared by every instance, and reset by clears.
 */
package game4;

import java.io.IOException;
import game4.code.main.GameCore;

public final class ServerMenu extends Screen implements CommandHandler{
   /**
    * Created lazily by getInstance and dropped by clears, so the next getInstance rebuilds the
    * menu and reads the resource again.
    */
   private static ServerMenu instance;
   private int tick;
   private int offsetX;
   private int offsetY;
   private int clipWidth = 135;
   private int clipHeight = 91;
   /**
    * scrollTarget is where the list should settle and scrollPos is where it is now;
    * scrollRemainder carries the low four bits that update has not yet applied.
    */
   private static int scrollTarget;
   private static int scrollPos;
   private static int scrollRemainder;
   private static int scrollStep;
   private static int scrollMax;
   public static int selectedIndex;
   public static String selectedName;
   private static String[] serverNames;
   public static String[] serverHosts;
   public static short[] serverPorts;
   public static String selectedHost;
   public static short selectedPort;
   private ScrollList list;
   private short stepX;
   private short stepY;

   public ServerMenu() {
      list = new ScrollList();
      this.stepX = 1;
      stepY = 0;
      byte[] data;
      // If the resource is missing, the default arrays stay in place; otherwise a count byte is
      // followed by that many name, host and port records.
      if((data = ResourceLoader.load("ipnqsh")) != null) {
         DataReader reader = new DataReader(data, false);

         try {
            byte count = reader.readByte();
            // The arrays are replaced before reading, so an IOException partway through leaves the
            // later entries null or zero.
            serverNames = new String[count];
            serverHosts = new String[count];
            serverPorts = new short[count];

            for(int i = 0; i < count; ++i) {
               serverNames[i] = reader.readString();
               serverHosts[i] = reader.readString();
               serverPorts[i] = reader.readShort();
            }

            reader.close();
         } catch (IOException e) {
            e.printStackTrace();
         }
      }

      super.centerKey = new MenuItem(GameCore.isTouchScreen ? "" : "Ch\u1ecdn", this, 0, Config.centerKeyX, Config.centerKeyY);
      selectedHost = null;
      selectedPort = -1;
   }

   public static ServerMenu getInstance() {
      return instance == null?(instance = new ServerMenu()):instance;
   }

   public final void show() {
      super.show();
      // scrollBackground first advances the camera target, and resetScroll then snaps the camera
      // onto it so the pan starts without a jump.
      this.scrollBackground();
      this.resetScroll();
      list.reset();
      selectedIndex = 0;
      if(0 >= 0) {
         if(selectedIndex <= serverNames.length - 1) {
            selectedName = serverNames[selectedIndex];
         }
      }
   }

   public static void paintBackground(GameGraphics g) {
      GameCore.resetGraphics(g);
      g.translate(-Screen.cameraX, -Screen.cameraY);
      Background.paintBack(g);
      Background.paintFront(g);
   }

   public final void paint(GameGraphics g) {
      // fill background black
      g.setColor(0xFF000000);
      g.fillRect(0, 0, GameCore.screenWidth, GameCore.screenHeight);

      ServerMenu.paintBackground(g);
      GameCore.resetGraphics(g);
      g.drawImage(GameCore.getTitleImage(), GameCore.centerX, GameCore.centerY - 70, 3);
      BoxPainter.paint(g, GameCore.centerX - 80, GameCore.centerY - 80 + 40, 160, GameCore.screenHeight > 200?130:100, 60, 60, Assets.frameImages[2], true);
      g.setClip(GameCore.centerX - 100, GameCore.centerY - 36, clipWidth, clipHeight - 7);
      g.translate(0, -scrollPos);
      GameCore.resetGraphics(g);
      list.setup(serverNames.length + 1, 30, GameCore.centerX - 100, GameCore.centerY - 30, 200, GameCore.screenHeight > 200?140:110, true, 1);
      list.applyClip(g, GameCore.centerX - 100, GameCore.centerY - 33, 200, GameCore.screenHeight > 200?120:90);

      int i;
      // Rows are 30 pixels apart; the selected row gets a two-pixel border from an outer 151 by 30
      // fill drawn under an inner 147 by 26 fill.
      for(i = 0; i < serverNames.length; ++i) {
         if(selectedIndex == i) {
            g.setColor(3812871);
            g.fillRect(GameCore.centerX - 75, GameCore.centerY - 38 + selectedIndex * 30 + 5, 151, 30);
            g.setColor(12742927);
            g.fillRect(GameCore.centerX - 73, GameCore.centerY - 36 + selectedIndex * 30 + 5, 147, 26);
         }

         Fonts.listFonts[0].drawString(g, serverNames[i], GameCore.centerX, GameCore.centerY - 26 + i * 30, 2, false);
      }

      if(!GameCore.isTouchScreen) {
         if(leftKey != null) {
            Fonts.softKeyFont.drawString(g, leftKey.label, 5, GameCore.screenHeight - 13, 0, false);
         }

         if(centerKey != null) {
            Fonts.softKeyFont.drawString(g, centerKey.label, GameCore.centerX, GameCore.screenHeight - 13, 2, false);
         }

         if(rightKey != null) {
            Fonts.softKeyFont.drawString(g, rightKey.label, GameCore.screenWidth - 5, GameCore.screenHeight - 13, 1, false);
         }
      } else {
         Config.paintSoftKeys(g, leftKey, centerKey, rightKey);
      }

      if(!GameCore.isTouchScreen) {
         super.paint(g);
      }
      Fonts.smallFont.drawString(g, Assets.cornerText, GameCore.screenWidth - 4, 1, 1, false);
   }

   public static void clears() {
      instance = null;
      scrollTarget = 0;
      scrollPos = 0;
      scrollRemainder = 0;
      scrollStep = 0;
      scrollMax = 0;
      selectedIndex = 0;
      selectedName = null;
      serverNames = null;
      serverHosts = null;
      serverPorts = null;
      selectedHost = null;
      selectedPort = 0;
   }

   public final void resetScroll() {
      Screen.cameraX = Screen.cameraTargetX;
      Screen.cameraY = Screen.cameraTargetY;
      scrollTarget = 0;
      scrollPos = 0;
      selectedIndex = 0;
      // Allows 16 pixels per entry against the clip height less 10; four entries give 64 minus 81,
      // clamped to 0, and ten entries give 79.
      scrollMax = (serverNames.length << 4) - (clipHeight - 10);
      if(scrollMax < 0) {
         scrollMax = 0;
      }

      this.stepX = 1;
      this.stepY = 0;
   }

   // eases the list scroll position toward its target
   public final void update() {
      if(scrollPos != scrollTarget) {
         // Four times the gap, summed and shifted right by 4, moves a quarter of the gap per tick
         // and keeps the fraction. From 0 toward 40, the first tick moves 10 and the second moves
         // 7, keeping 8.
         scrollStep = scrollTarget - scrollPos << 2;
         scrollRemainder += scrollStep;
         scrollPos += scrollRemainder >> 4;
         scrollRemainder &= 0xf;
      }

      this.scrollBackground();
   }

   public final void handleInput() {
      boolean moved = false;
      // Key codes 2 and 8 step the selection back and forward, wrapping at both ends; with four
      // entries, stepping back from 0 lands on 3.
      if(GameCore.isKeyPressed(2)) {
         --selectedIndex;
         if(selectedIndex < 0) {
            selectedIndex = serverNames.length - 1;
         }

         selectedName = serverNames[selectedIndex];
         moved = true;
      } else if(GameCore.isKeyPressed(8)) {
         ++selectedIndex;
         if(selectedIndex >= serverNames.length) {
            selectedIndex = 0;
         }

         selectedName = serverNames[selectedIndex];
         moved = true;
      }

      if(moved) {
         // Centres the selection at 16 pixels per entry, where 40 is half of the clip height less
         // 10, then clamps it to the range set by resetScroll.
         scrollTarget = (selectedIndex << 4) - (clipHeight - 10) / 2;
         if(scrollTarget < 0) {
            scrollTarget = 0;
         }

         if(scrollTarget > scrollMax) {
            scrollTarget = scrollMax;
         }
      }

      if(moved) {
         list.offset = selectedIndex * 30 - (clipHeight - 10) / 2;
         if(list.offset < 0) {
            list.offset = 0;
         }

         if(list.offset > list.maxOffset) {
            list.offset = list.maxOffset;
         }
      }

      super.handleInput();
      TouchResult result;
      // A tap or confirm from the touch list picks its row; the name is updated only when that
      // index lies inside the server list.
      if(((result = list.handleTouch()).tapped || result.confirmed) && (selectedIndex = result.index) >= 0 && selectedIndex < serverNames.length) {
         selectedName = serverNames[selectedIndex];
      }

      // A confirm also fires the center key, which was built with this handler and id 0.
      if(result.confirmed && this.centerKey != null) {
         this.centerKey.perform();
      }

      list.update();
   }

   // moves the background camera around the edges of the map
   private void scrollBackground() {
      ++this.tick;
      if(this.tick > 360) {
         this.tick = 0;
      }

      // These checks turn the pan at each corner: right until cameraMaxX, down until cameraMaxY,
      // left to 0, then up to 0, each needing an exact hit on the limit.
      if(Screen.cameraX == Screen.cameraMaxX && this.stepX > 0) {
         this.stepX = 0;
         this.stepY = 1;
      }

      if(Screen.cameraY == Screen.cameraMaxY && this.stepY > 0) {
         this.stepX = -1;
         this.stepY = 0;
      }

      if(Screen.cameraX == 0 && this.stepX < 0) {
         this.stepX = 0;
         this.stepY = -1;
      }

      if(Screen.cameraY == 0 && this.stepY < 0) {
         this.stepX = 1;
         this.stepY = 0;
      }

      this.offsetX += this.stepX;
      this.offsetY += this.stepY;
      // The camera target is set to the background origin plus the accumulated offset before
      // GameCore.camera.update runs.
      Screen.cameraTargetX = this.offsetX + Background.originX;
      Screen.cameraTargetY = this.offsetY + Background.originY;
      GameCore.camera.update();
   }

   public final void paintItem(GameGraphics g, int x, int y, int index, Object item) {
   }

   public final void onCommand(int id, Object data) {
      switch(id) {
      case 0:
         // Id 0 comes from the center key and opens the connect screen; any other id does nothing.
         ConnectScreen.getInstance().show();
      default:
      }
   }

   static {
      Static.regClass(29);
      cinitclone();
   }

   public static void cinitclone() {
      selectedName = "";
      serverNames = new String[]{"test", "test", "test", "test"};
      serverHosts = new String[]{"192.168.1.90", "192.168.1.90", "192.168.1.90", "192.168.1.90"};
      serverPorts = new short[]{(short)19155, (short)19155, (short)19155, (short)19155};
      selectedHost = null;
      selectedPort = -1;
   }
}
