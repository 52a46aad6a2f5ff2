/*
 * Singleton screen that lists servers, lets the player move a highlight with keys or by touching
 * the list, and enters the game screen on confirmation. The names, hosts and ports live in static
 * arrays. They start as defaults and are replaced from a packed resource when the first instance
 * is built. Selection, scroll state and the pending host and port are also static, so they outlive
 * the instance until clears wipes them. Each frame, updateScroll drifts the background camera,
 * animateScroll eases the list toward scrollTarget, and paint draws the scene, panel, rows and
 * soft keys.
 */
package game6;

import game6.code.main.Game;
import java.io.IOException;

public final class ServerMenu extends BaseScreen implements Command {

    private static ServerMenu instance;

    private int angle;

    private int scrollX;

    private int scrollY;

    private int menuX = 135;

    private int menuY = 91;

    private static int scrollTarget;

    private static int scrollOffset;

    /**
     * Fractional part of the eased scroll, in sixteenths, carried between animateScroll calls so
     * that small steps still add up.
     */
    private static int scrollRemainder;

    private static int scrollDelta;

    private static int scrollMax;

    public static int selectedIndex;

    public static String selectedName;

    private static String[] names;

    public static String[] hosts;

    public static short[] ports;

    public static String pendingHost;

    public static short pendingPort;

    private ListBox serverList = new ListBox();

    /**
     * Camera drift per tick on x (scrollDir) and y (scrollDirPending). After each corner turn only
     * one of the two is non-zero.
     */
    private short scrollDir = 1;

    private short scrollDirPending;

    static {
        Static.regClass(29);
        cinitclone();
    }

    /**
     * Sets the defaults: four identical entries, an empty selected name, no pending host, and a
     * pendingPort of -1.
     */
    public static void cinitclone() {
        selectedName = "";
        names = new String[]{"test", "test", "test", "test"};
        hosts = new String[]{"192.168.1.90", "192.168.1.90", "192.168.1.90", "192.168.1.90"};
        ports = new short[]{19155, 19155, 19155, 19155};
        pendingHost = null;
        pendingPort = -1;
    }

    public static ServerMenu getInstance() {
        if (instance == null) {
            instance = new ServerMenu();
            return instance;
        }
        return instance;
    }

    public final void onEnter() {
        super.onEnter();
        // Advances the drift once, so that resetState below snaps the view straight to the fresh
        // target.
        this.updateScroll();
        int start = 0;
        this.resetState();
        this.serverList.reset();
        ServerMenu.selectedIndex = start;
        if ((start >= 0) && (ServerMenu.selectedIndex <= names.length - 1)) {
            ServerMenu.selectedName = names[ServerMenu.selectedIndex];
        }
    }

    public ServerMenu() {
        super();
        byte[] data = ResourceLoader.load("ipnqsh");
        if (data != null) {
            DataReader reader = new DataReader(data, false);
            try {
                // Server list: name, host and port per entry
                byte count = reader.readByte();
                // The count is a signed byte, so the list holds at most 127 entries. The three
                // arrays are replaced together so that index i names one server.
                ServerMenu.names = new String[count];
                ServerMenu.hosts = new String[count];
                ServerMenu.ports = new short[count];
                int i = 0;
                while(i < count) {
                    ServerMenu.names[i] = reader.readString();
                    ServerMenu.hosts[i] = reader.readString();
                    ServerMenu.ports[i] = reader.readShort();
                    i++;
                }
                reader.close();
            }
            catch(IOException e) {
                e.printStackTrace();
            }
        }
        // The centre key carries command id 0, which onEvent handles by entering the game screen.
        // Its label is empty in touch mode, where Config.drawSoftKeys draws the keys.
        this.centerKey = new MenuItem(Game.touchMode ? "" : "Chọn", ((Command)this), 0, Config.softKeyX, Config.softKeyY);
        ServerMenu.pendingHost = null;
        ServerMenu.pendingPort = -1;
    }

    /**
     * scrollMax is the list height at 16 pixels per row minus the 81-pixel viewport (menuY - 10).
     * For the four default entries, 64 - 81 is negative and clamps to 0, so the list does not
     * scroll. This also restarts the camera drift heading right.
     */
    public final void resetState() {
        BaseScreen.viewX = BaseScreen.targetX;
        BaseScreen.viewY = BaseScreen.targetY;
        ServerMenu.scrollTarget = 0;
        ServerMenu.scrollOffset = 0;
        ServerMenu.selectedIndex = 0;
        ServerMenu.scrollMax = (names.length << 4) - (this.menuY - 10);
        if (ServerMenu.scrollMax < 0) {
            ServerMenu.scrollMax = 0;
        }
        this.scrollDir = 1;
        this.scrollDirPending = 0;
    }

    /**
     * Eases scrollOffset toward scrollTarget in 1/16 fixed point, covering a quarter of the gap
     * per call. Example: with offset 0, target 40 and remainder 0, delta is 160, so offset becomes
     * 10 and remainder 0. On the next call delta is 120, so offset becomes 17 and remainder 8.
     * Negative gaps work the same way, because >> floors and & 15 keeps the fraction non-negative.
     */
    public final void animateScroll() {
        if (ServerMenu.scrollOffset != ServerMenu.scrollTarget) {
            ServerMenu.scrollDelta = ServerMenu.scrollTarget - ServerMenu.scrollOffset << 2;
            ServerMenu.scrollRemainder += ServerMenu.scrollDelta;
            ServerMenu.scrollOffset += ServerMenu.scrollRemainder >> 4;
            ServerMenu.scrollRemainder &= 15;
        }
        this.updateScroll();
    }

    /**
     * Key code 2 moves the selection back and key code 8 moves it forward, both wrapping at the
     * ends. A move recentres both the eased scroll and the list box offset, and touch input from
     * the list box can then override the selection.
     */
    public final void handleInput() {
        int moved = 0;
        if (Game.isKeyPressed(2)) {
            --ServerMenu.selectedIndex;
            if (ServerMenu.selectedIndex < 0) {
                ServerMenu.selectedIndex = names.length - 1;
            }
            ServerMenu.selectedName = names[ServerMenu.selectedIndex];
            moved = 1;
        }
        else if(Game.isKeyPressed(8)) {
            ++ServerMenu.selectedIndex;
            if (ServerMenu.selectedIndex >= names.length) {
                ServerMenu.selectedIndex = 0;
            }
            ServerMenu.selectedName = names[ServerMenu.selectedIndex];
            moved = 1;
        }
        if (moved != 0) {
            // Centres the selected row: 16 pixels per row minus half the 81-pixel viewport, which
            // is 40. Index 5 gives 80 - 40 = 40 before clamping to 0..scrollMax.
            ServerMenu.scrollTarget = (ServerMenu.selectedIndex << 4) - (this.menuY - 10) / 2;
            if (ServerMenu.scrollTarget < 0) {
                ServerMenu.scrollTarget = 0;
            }
            if (ServerMenu.scrollTarget > ServerMenu.scrollMax) {
                ServerMenu.scrollTarget = ServerMenu.scrollMax;
            }
        }
        if (moved != 0) {
            // The same centring for the list box, using its 30-pixel rows. Index 3 gives 90 - 40 =
            // 50, which is then clamped to 0..maxOffsetX.
            this.serverList.offsetX = ServerMenu.selectedIndex * 30 - (this.menuY - 10) / 2;
            if (this.serverList.offsetX < 0) {
                this.serverList.offsetX = 0;
            }
            if (this.serverList.offsetX > this.serverList.maxOffsetX) {
                this.serverList.offsetX = this.serverList.maxOffsetX;
            }
        }
        super.handleInput();
        // A touch change or activation replaces the selection only when its index lies inside
        // names, so the extra row below the list is ignored. An activation also fires the centre
        // key.
        ListSelection selection = this.serverList.poll();
        if (((selection.changed) || (selection.activated)) && (selection.index >= 0) && (selection.index < names.length)) {
            ServerMenu.selectedIndex = selection.index;
            ServerMenu.selectedName = names[ServerMenu.selectedIndex];
        }
        if ((selection.activated) && (selection.index >= 0) && (selection.index < names.length) && (this.centerKey != null)) {
            this.centerKey.activate();
        }
        this.serverList.update();
    }

    /**
     * Moves the camera clockwise around the view bounds: right until viewX hits maxX, then down to
     * maxY, left to 0, up to 0, and right again. Each turn needs the view to land exactly on the
     * bound while the current leg is still moving. The drift plus the Assets2 origin forms the
     * target the camera follows.
     */
    private void updateScroll() {
        ++this.angle;
        if (this.angle > 360) {
            this.angle = 0;
        }
        if (BaseScreen.viewX == BaseScreen.maxX) {
            if (this.scrollDir > 0) {
                this.scrollDir = 0;
                this.scrollDirPending = 1;
            }
        }
        if (BaseScreen.viewY == BaseScreen.maxY) {
            if (this.scrollDirPending > 0) {
                this.scrollDir = -1;
                this.scrollDirPending = 0;
            }
        }
        if (BaseScreen.viewX == 0) {
            if (this.scrollDir < 0) {
                this.scrollDir = 0;
                this.scrollDirPending = -1;
            }
        }
        if (BaseScreen.viewY == 0) {
            if (this.scrollDirPending < 0) {
                this.scrollDir = 1;
                this.scrollDirPending = 0;
            }
        }
        this.scrollX += this.scrollDir;
        this.scrollY += this.scrollDirPending;
        BaseScreen.targetX = this.scrollX + Assets2.originX;
        BaseScreen.targetY = this.scrollY + Assets2.originY;
        Game.camera.update();
    }

    public static void drawScene(Graphics graphics) {
        Game.resetClip(graphics);
        graphics.translate(-BaseScreen.viewX, -BaseScreen.viewY);
        Assets2.drawBack(graphics);
        Assets2.drawFront(graphics);
    }

    public final void paint(Graphics graphics) {
        graphics.setColor(-16777216);
        graphics.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        ServerMenu.drawScene(graphics);
        Game.resetClip(graphics);
        graphics.drawTitle(Game.getTitle(), Game.centerX, Game.centerY - 70, 3);
        Format.drawPanel(graphics, (Game.centerX - 80), (Game.centerY - 80 + 40), 160, Game.screenHeight > 200 ? 130 : 100, 60, 60, Assets.panels[2], true);
        graphics.drawRect(Game.centerX - 100, Game.centerY - 36, this.menuX, this.menuY - 7);
        graphics.translate(0, -ServerMenu.scrollOffset);
        Game.resetClip(graphics);
        int listX = Game.centerX - 100;
        int listY = Game.centerY - 30;
        int listWidth = 200;
        int listHeight = Game.screenHeight > 200 ? 140 : 110;
        this.serverList.setup(names.length + 1, 30, listX, listY, listWidth, listHeight, true, 1);
        this.serverList.draw(graphics, Game.centerX - 100, Game.centerY - 33, listWidth, Game.screenHeight > 200 ? 120 : 90);
        int i = 0;
        while(true) {
            if (i >= names.length) {
                break;
            }
            // The selected row gets a 151x30 box with a 147x26 box inset by 2 pixels on top, which
            // forms a border.
            if (ServerMenu.selectedIndex == i) {
                graphics.setColor(3812871);
                graphics.fillRect(((Game.centerX - 75)), ((Game.centerY - 38 + ServerMenu.selectedIndex * 30 + 5)), 151, 30);
                graphics.setColor(12742927);
                graphics.fillRect(((Game.centerX - 73)), ((Game.centerY - 36 + ServerMenu.selectedIndex * 30 + 5)), 147, 26);
            }
            TextDrawer.fonts[0].drawText(graphics, names[i], Game.centerX, Game.centerY - 26 + i * 30, 2, false);
            ++i;
        }
        // Without touch, the labels are drawn at the left, centre and right of the bottom edge.
        // With touch, Config.drawSoftKeys draws them and the base paint is skipped.
        if (!Game.touchMode) {
            if (this.leftKey != null) {
                TextDrawer.smallFont.drawText(graphics, this.leftKey.label, 5, Game.screenHeight - 13, 0, false);
            }
            if (this.centerKey != null) {
                TextDrawer.smallFont.drawText(graphics, this.centerKey.label, Game.centerX, Game.screenHeight - 13, 2, false);
            }
            if (this.rightKey != null) {
                TextDrawer.smallFont.drawText(graphics, this.rightKey.label, Game.screenWidth - 5, Game.screenHeight - 13, 1, false);
            }
        }
        else {
            Config.drawSoftKeys(graphics, this.leftKey, this.centerKey, this.rightKey);
        }
        if (!Game.touchMode) {
            super.paint(graphics);
        }
        TextDrawer.iconDrawer.drawText(graphics, Assets.cursor, Game.screenWidth - 4, 1, 1, false);
    }

    /**
     * Only id 0, the centre key's command, does anything: it enters the game screen.
     */
    public final void onEvent(int id, Object data) {
        switch(id) {
            case 0: {
                GameScreen.getInstance().onEnter();
                break;
            }
            default:
                break;
        }
    }

    public final void onCustom(Graphics graphics, int x, int y, int anchor, Object data) {
    }

    /**
     * Drops the singleton and wipes every static list and scroll value. The next getInstance
     * builds a fresh screen, whose constructor reloads the list.
     */
    public static void clears() {
        ServerMenu.instance = null;
        ServerMenu.scrollTarget = 0;
        ServerMenu.scrollOffset = 0;
        ServerMenu.scrollRemainder = 0;
        ServerMenu.scrollDelta = 0;
        ServerMenu.scrollMax = 0;
        ServerMenu.selectedIndex = 0;
        ServerMenu.selectedName = null;
        ServerMenu.names = null;
        ServerMenu.hosts = null;
        ServerMenu.ports = null;
        ServerMenu.pendingHost = null;
        ServerMenu.pendingPort = 0;
    }


}
