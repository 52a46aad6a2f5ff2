/*
 * Singleton server-picker screen: a scrollable list of server names drawn over a stage background
 * whose camera target slowly circles the stage edges. Names, hosts and ports are parallel static
 * arrays, filled with four defaults and replaced by the constructor when the stored resource
 * exists. update turns key presses and ItemMenu input into selectedIndex, selectedName and two
 * scroll targets, and paint draws the list shifted by scrollPos. clears resets all statics so the
 * next getInstance rebuilds everything.
 */
package app.game;

import java.io.IOException;
import app.game.code.main.AppState;

public final class ServerMenu extends Layout implements MenuHandler {

    private static ServerMenu instance;

    private ItemMenu menu = new ItemMenu();

    private int frameCounter;
    private int offsetX;
    private int offsetY;
    private int viewWidth = 135;
    private int viewHeight = 91;
    private static int targetScroll;
    private static int scrollPos;
    private static int scrollFrac;
    private static int scrollDelta;
    private static int maxScroll;
    public static int selectedIndex;
    public static String selectedName;
    private static String[] names;
    public static String[] hosts;
    public static short[] ports;
    public static String pendingHost;
    public static short pendingPort;
    private short dirX = 1;
    private short dirY = 0;

    static {
        Static.regClass(29);
        cinitclone();
    }

    /**
     * Restores the four default entries and clears the pending host and port; the static
     * initializer also runs it once.
     */
    public static void cinitclone() {
        selectedName = "";
        names = new String[] { "test", "test", "test", "test" };
        hosts = new String[] { "192.168.1.90", "192.168.1.90", "192.168.1.90", "192.168.1.90" };
        ports = new short[] { 19155, 19155, 19155, 19155 };
        pendingHost = null;
        pendingPort = -1;
    }

    public static ServerMenu getInstance() {
        if (instance == null) {
            instance = new ServerMenu();
        }
        return instance;
    }

    public void onEnter() {
        super.onEnter();
        // updateScroll runs before resetState so the camera starts exactly on the newly advanced
        // target, since resetState copies the target into the camera.
        updateScroll();
        resetState();
        menu.reset();
        selectedIndex = 0;
        if (selectedIndex >= 0 && selectedIndex <= names.length - 1) {
            selectedName = names[selectedIndex];
        }
    }

    /**
     * Reads the list as one count byte followed by count records of name string, host string and
     * short port. On an IOException the arrays keep the count slots already allocated, and unread
     * entries stay null or 0.
     */
    public ServerMenu() {
        byte[] data = ResourceStore.load("ipnqsh");
        if (data != null) {
            DataReader reader = new DataReader(data, false);
            try {
                byte count = reader.readByte();
                names = new String[count];
                hosts = new String[count];
                ports = new short[count];
                for (int i = 0; i < count; i++) {
                    names[i] = reader.readString();
                    hosts[i] = reader.readString();
                    ports[i] = reader.readShort();
                }
                reader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The center key label is empty in touch mode; event id 0 given here is the case handle
        // handles.
        centerKey = new MenuItem(AppState.touchScreen ? "" : "Chọn", this, 0, Layout.centerKeyX, Layout.centerKeyY);
        pendingHost = null;
        pendingPort = -1;
    }

    public void resetState() {
        cameraX = targetCameraX;
        cameraY = targetCameraY;
        targetScroll = 0;
        scrollPos = 0;
        selectedIndex = 0;
        // maxScroll counts 30 pixels per row, the spacing paint uses, against a visible height of
        // viewHeight - 10 = 81; with the four defaults 120 - 81 gives 39.
        maxScroll = names.length * 30 - (viewHeight - 10);
        if (maxScroll < 0)
            maxScroll = 0;
        dirX = 1;
        dirY = 0;
    }

    /**
     * Eases scrollPos toward targetScroll by a quarter of the gap per call, keeping the remainder
     * in 4-bit fixed point. Example: gap 40 adds 160, moves 10, keeps 0; gap 3 adds 12, moves 0,
     * keeps 12, and the next gap of 3 reaches 24, moves 1 and keeps 8.
     */
    public void smoothScroll() {
        if (scrollPos != targetScroll) {
            scrollDelta = targetScroll - scrollPos;
            scrollFrac += scrollDelta << 2;
            scrollPos += scrollFrac >> 4;
            scrollFrac &= 0xF;
        }
        updateScroll();
    }

    public void update() {
        smoothScroll();
        boolean changed = false;
        // Key 2 steps back and key 8 steps forward, each wrapping around the ends of the list.
        if (names.length > 0 && AppState.isKeyPressed(2)) {
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = names.length - 1;
            }
            selectedName = names[selectedIndex];
            changed = true;
        } else if (names.length > 0 && AppState.isKeyPressed(8)) {
            selectedIndex++;
            if (selectedIndex >= names.length) {
                selectedIndex = 0;
            }
            selectedName = names[selectedIndex];
            changed = true;
        }
        if (changed) {
            // Centers the selected row in the 81-pixel view using 30-pixel rows: index 3 gives 90
            // - 40 = 50, which is then clamped to 0..maxScroll.
            targetScroll = selectedIndex * 30 - (viewHeight - 10) / 2;
            if (targetScroll < 0)
                targetScroll = 0;
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }
        if (changed) {
            // The ItemMenu keeps its own scroll with 30-pixel rows, the spacing paint uses; index
            // 3 gives 90 - 40 = 50, clamped to its maxScrollY.
            menu.scrollY = selectedIndex * 30 - (viewHeight - 10) / 2;
            if (menu.scrollY < 0)
                menu.scrollY = 0;
            if (menu.scrollY > menu.maxScrollY)
                menu.scrollY = menu.maxScrollY;
        }
        super.update();
        // A press or activation on the ItemMenu overrides the key selection; the bounds check
        // leaves out the extra row, because paint sets the menu up with names.length + 1 items.
        MenuResult result = menu.poll();
        if ((result.pressed || result.activated) && result.index >= 0 && result.index < names.length) {
            selectedIndex = result.index;
            selectedName = names[selectedIndex];
        }
        if (result.activated && result.index >= 0 && result.index < names.length && centerKey != null) {
            centerKey.activate();
        }
        menu.endFrame();
    }

    // Moves the camera target clockwise along the edges of the stage.
    private void updateScroll() {
        frameCounter++;
        if (frameCounter > 360) {
            frameCounter = 0;
        }
        // A turn happens only when the camera sits exactly on a bound while heading toward it,
        // giving the order right, down, left, up.
        if (cameraX == maxCameraX && dirX > 0) {
            dirX = 0;
            dirY = 1;
        }
        if (cameraY == maxCameraY && dirY > 0) {
            dirX = -1;
            dirY = 0;
        }
        if (cameraX == 0 && dirX < 0) {
            dirX = 0;
            dirY = -1;
        }
        if (cameraY == 0 && dirY < 0) {
            dirX = 1;
            dirY = 0;
        }
        offsetX += dirX;
        offsetY += dirY;

        targetCameraX = offsetX + Stage.originX;
        targetCameraY = offsetY + Stage.originY;
        AppState.view.refresh();
    }

    public static void drawBackground(Graphics g) {
        AppState.prepareGraphics(g);
        g.translate(-cameraX, -cameraY);
        Stage.paintBackground(g);
        Stage.paintForeground(g);
    }

    public void paint(Graphics g) {
        g.setColor(-16777216);
        g.fillRect(0, 0, AppState.screenWidth, AppState.screenHeight);
        drawBackground(g);
        AppState.prepareGraphics(g);
        g.drawImage(AppState.getTitleImage(), AppState.centerX, AppState.centerY - 70, 3);

        int panelW = 160;
        int panelH = AppState.screenHeight > 200 ? 130 : 100;
        int panelX = AppState.centerX - 80;
        int panelY = AppState.centerY - 80 + 40;
        Painter.drawPanel(g, panelX, panelY, panelW, panelH, 60, 60, Assets.panelFrames[2], true);
        int frameX = AppState.centerX - 100;
        int frameY = AppState.centerY - 30 - 6;
        g.setClip(frameX, frameY, viewWidth, viewHeight - 7);
        // The clip keeps the list inside the panel window, and the translate shifts every row
        // drawn after it by the smooth scroll offset.
        g.translate(0, -scrollPos);
        AppState.prepareGraphics(g);
        menu.setup(names.length + 1, 30, AppState.centerX - 100, AppState.centerY - 30, 200, AppState.screenHeight > 200 ? 140 : 110, true, 1);
        menu.beginPaint(g, AppState.centerX - 100, AppState.centerY - 33, 200, AppState.screenHeight > 200 ? 120 : 90);
        for (int i = 0; i < names.length; i++) {
            int itemCenterY = AppState.centerY - 26 + i * 30;
            if (selectedIndex == i) {
                // The highlight starts 7 pixels above the text line (centerY - 33 + i*30): a
                // 151x30 outer rectangle with a 147x26 inner one inset 2 pixels on each side.
                int highlightY = AppState.centerY - 38 + selectedIndex * 30 + 5;
                g.setColor(3812871);
                g.fillRect(AppState.centerX - 75, highlightY, 151, 30);
                g.setColor(12742927);
                g.fillRect(AppState.centerX - 73, highlightY + 2, 147, 26);
            }
            Fonts.menuFonts[0].drawString(g, names[i], AppState.centerX, itemCenterY, 2, false);
        }
        // Without touch, the three soft-key labels are drawn left, center and right aligned along
        // the bottom; in touch mode Layout draws them.
        if (!AppState.touchScreen) {
            if (leftKey != null)
                Fonts.softKeyFont.drawString(g, leftKey.label, 5, AppState.screenHeight - 13, 0, false);
            if (centerKey != null)
                Fonts.softKeyFont.drawString(g, centerKey.label, AppState.centerX, AppState.screenHeight - 13, 2, false);
            if (rightKey != null)
                Fonts.softKeyFont.drawString(g, rightKey.label, AppState.screenWidth - 5, AppState.screenHeight - 13, 1, false);
        } else {
            Layout.drawSoftKeys(g, leftKey, centerKey, rightKey);
        }
        if (!AppState.touchScreen)
            super.paint(g);
        Fonts.smallFont.drawString(g, Assets.cornerLabel, AppState.screenWidth - 4, 1, 1, false);
    }

    /**
     * Only event 0, the center key's id, does anything: it calls onEnter on the SceneManager
     * instance.
     */
    public void handle(int evt, Object param) {
        switch (evt) {
            case 0:
                SceneManager.getInstance().onEnter();
                break;
            default:
                break;
        }
    }

    public void paint(Graphics g, int action, int x, int y, Object extra) {
    }

    /**
     * Drops the singleton so the next getInstance runs the constructor again; names stays null
     * afterwards unless that constructor finds the resource or cinitclone runs.
     */
    public static void clears() {
        instance = null;
        targetScroll = 0;
        scrollPos = 0;
        scrollFrac = 0;
        scrollDelta = 0;
        maxScroll = 0;
        selectedIndex = 0;
        selectedName = null;
        names = null;
        hosts = null;
        ports = null;
        pendingHost = null;
        pendingPort = 0;
    }
}
