/*
 * Runs a menu screen that lists entries read from a packed resource and lets the user pick one
 * while the map behind it pans on its own. Static fields hold the parallel name, address and port
 * arrays plus the current selection, so other code can read the pick without the instance. Each
 * frame, update handles keys and list input, animate eases the scroll and advances the pan, and
 * draw paints the background, the list and the soft keys. Activating a row presses the center
 * button, which was built with this screen as its listener.
 */
package game2;

import game2.code.main.AppMain;
import java.io.IOException;

public final class MenuScreen extends GameScreen implements Listener {

    /**
     * Single shared instance; clears sets it back to null so the next getInstance call builds a
     * new one and loads the resource again.
     */
    private static MenuScreen instance;

    public static MenuScreen getInstance() {
        if (instance == null) {
            instance = new MenuScreen();
        }
        return instance;
    }

    private int tick = 0;
    private int dx = 0;
    private int dy = 0;
    private int logoWidth = 135;
    private int logoHeight = 91;


    private MenuList list = new MenuList();

    private static int scrollTarget = 0;
    private static int scrollCurrent = 0;

    /**
     * Carries the low four bits of each easing step between frames, so small gaps still close over
     * several calls.
     */
    private static int scrollFraction = 0;
    private static int scrollDelta = 0;

    private static int maxScroll = 0;

    private short dirx = 1;
    private short diry = 0;

    public static int selectedIndex = 0;
    public static String selectedName;
    private static String[] names;
    /**
     * Parallel to names: entry i is read as name, address, port in that order, so all three arrays
     * share one length and one index.
     */
    public static String[] serverAddresses;
    public static short[] serverPorts;
    public static String pendingError;
    public static short selectedId;

    public MenuScreen() {
        byte[] data = ResourceLoader.load("ipnqsh");
        // When the resource is missing, the arrays already held by the static fields stay in
        // place.
        if (data != null) {
            DataReader dataReader = new DataReader(data, false);
            try {
                // The count is a signed byte, so there are at most 127 entries; if a read fails
                // partway, the new arrays keep null or zero in the unread slots.
                byte count = dataReader.readByte();
                names = new String[count];
                serverAddresses = new String[count];
                serverPorts = new short[count];
                for (int i = 0; i < count; i++) {
                    names[i] = dataReader.readString();
                    serverAddresses[i] = dataReader.readString();
                    serverPorts[i] = dataReader.readShort();
                }
                dataReader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // On touch screens the center button gets an empty label; this screen is passed as its
        // listener.
        centerButton = new Button(AppMain.isTouchScreen ? "" : "Ch\u1ecdn", this, 0, Config.centerButtonX, Config.centerButtonY);
        pendingError = null;
        selectedId = -1;
    }

    public final void resetState() {
        // Snaps the view straight to the target instead of easing toward it.
        GameScreen.viewX = GameScreen.targetX;
        GameScreen.viewY = GameScreen.targetY;
        scrollTarget = 0;
        scrollCurrent = 0;
        selectedIndex = 0;
        // The scroll limit is content height at 16 per row minus an 81-pixel window: 10 names give
        // 160 - 81 = 79, while 4 names give -17, which clamps to 0.
        maxScroll = names.length * 16 - (logoHeight - 10);
        if (maxScroll < 0) maxScroll = 0;
        dirx = 1;
        diry = 0;
    }

    public void onEnter() {
        super.onEnter();
        // Advances the pan once before resetState, so the view snap lands on a freshly computed
        // target.
        advanceAnimation();
        resetState();
        list.reset();
        selectedIndex = 0;
        if (0 >= 0 && selectedIndex <= names.length - 1) {
            selectedName = names[selectedIndex];
        }
    }

    public final void animate() {
        // Ease the list scroll toward its target in 1/16 steps.
        if (scrollCurrent != scrollTarget) {
            // Worked case: target 40 and current 0 give a delta of 160, and current moves 10 with
            // no remainder; next frame the delta is 120, current moves 7 and 8 stays in
            // scrollFraction, so each call closes about a quarter of the gap.
            scrollDelta = (scrollTarget - scrollCurrent) << 2;
            scrollFraction += scrollDelta;
            scrollCurrent += scrollFraction >> 4;
            // The arithmetic shift rounds negative sums down and the mask keeps a non-negative
            // remainder, so upward scrolls ease the same way.
            scrollFraction &= 0xf;
        }
        advanceAnimation();
    }

    private void advanceAnimation() {
        tick++;
        // tick cycles through 0 to 360.
        if (tick > 360) {
            tick = 0;
        }
        // Pan the background view clockwise along the map edges.
        if (GameScreen.viewX == GameScreen.maxViewX && dirx > 0) {
            dirx = 0;
            diry = 1;
        }
        if (GameScreen.viewY == GameScreen.maxViewY && diry > 0) {
            dirx = -1;
            diry = 0;
        }
        if (GameScreen.viewX == 0 && dirx < 0) {
            dirx = 0;
            diry = -1;
        }
        if (GameScreen.viewY == 0 && diry < 0) {
            dirx = 1;
            diry = 0;
        }
        dx += dirx;
        dy += diry;
        // The pan is kept relative to the camera offset.
        GameScreen.targetX = dx + Camera.offsetX;
        GameScreen.targetY = dy + Camera.offsetY;
        AppMain.world.updateView();
    }

    public final void update() {
        boolean changed = false;
        if (AppMain.isKeyPressed(2)) {
            selectedIndex--;
            // Wraps from the first row to the last; names must be non-empty here, since an empty
            // array would be indexed at -1.
            if (selectedIndex < 0) selectedIndex = names.length - 1;
            selectedName = names[selectedIndex];
            changed = true;
        } else if (AppMain.isKeyPressed(8)) {
            selectedIndex++;
            if (selectedIndex >= names.length) selectedIndex = 0;
            selectedName = names[selectedIndex];
            changed = true;
        }
        if (changed) {
            // Centres the selection in the 81-pixel window: (91 - 10) / 2 is 40, so index 5 gives
            // 80 - 40 = 40, which is then clamped to the range 0 to maxScroll.
            scrollTarget = selectedIndex * 16 - (logoHeight - 10) / 2;
            if (scrollTarget < 0) scrollTarget = 0;
            if (scrollTarget > maxScroll) scrollTarget = maxScroll;
        }
        if (changed) {
            // The list widget uses 30-pixel rows, so index 5 gives 150 - 40 = 110 before clamping
            // to its own maxScrollY.
            list.scrollY = selectedIndex * 30 - (logoHeight - 10) / 2;
            if (list.scrollY < 0) list.scrollY = 0;
            if (list.scrollY > list.maxScrollY) list.scrollY = list.maxScrollY;
        }
        super.update();
        MenuResult result = list.handleInput();
        // List input can also move the selection; the bounds check ignores indexes outside names.
        if (result.selected || result.activated) {
            selectedIndex = result.index;
            if (selectedIndex >= 0 && selectedIndex < names.length) {
                selectedName = names[selectedIndex];
            }
        }
        // Activating a row fires the same button as the center soft key.
        if (result.activated && centerButton != null) {
            centerButton.press();
        }
        // Ends the list's input handling for this frame after its result has been read.
        list.finishInput();
    }

    public static void drawBackground(Graphics g) {
        AppMain.resetClip(g);
        // Shifts drawing by the negative view position so that the camera's world coordinates land
        // on screen.
        g.translate(-GameScreen.viewX, -GameScreen.viewY);
        Camera.drawBack(g);
        Camera.drawFront(g);
    }

    public final void draw(Graphics g) {
        int cx = AppMain.screenCenterX;
        int cy = AppMain.screenCenterY;

        // Clears the whole screen first, so any area the camera leaves uncovered is filled.
        g.setColor(-16777216);
        g.fillRect(0, 0, AppMain.screenWidth, AppMain.screenHeight);
        drawBackground(g);
        AppMain.resetClip(g);
        g.drawImage(AppMain.getLogo(), cx, cy - 70, 3);
        MathUtil.drawPanel(g, cx - 80, cy - 80 + 40, 160, AppMain.screenHeight > 200 ? 130 : 100, 60, 60, Assets.panelStyles[2], true);
        g.setClip(cx - 100, cy - 36, logoWidth, logoHeight - 7);
        g.translate(0, -scrollCurrent);
        AppMain.resetClip(g);
        // Lays out one row more than there are names, each 30 pixels tall, in a box whose height
        // depends on whether the screen is taller than 200 pixels.
        list.layout(names.length + 1, 30, cx - 100, cy - 30, 200, AppMain.screenHeight > 200 ? 140 : 110, true, 1);
        list.beginPaint(g, cx - 100, cy - 33, 200, AppMain.screenHeight > 200 ? 120 : 90);
        for (int i = 0; i < names.length; i++) {
            if (selectedIndex == i) {
                g.setColor(3812871);
                // The highlight is two rectangles: a 151 by 30 frame and a 147 by 26 fill, inset
                // by 2 pixels on every side.
                g.fillRect(cx - 75, cy - 38 + selectedIndex * 30 + 5, 151, 30);
                g.setColor(12742927);
                g.fillRect(cx - 73, cy - 36 + selectedIndex * 30 + 5, 147, 26);
            }
            // Each name is drawn at a 30-pixel pitch starting 26 pixels above centre, in step with
            // the highlight rows.
            Fonts2.menuFonts[0].drawString(g, names[i], cx, cy - 26 + i * 30, 2, false);
        }
        // Without touch input the soft-key labels are drawn as text along the bottom edge; with
        // touch, Config draws the buttons.
        if (!AppMain.isTouchScreen) {
            if (leftButton != null) {
                Fonts2.softKeyFont.drawString(g, leftButton.label, 5, AppMain.screenHeight - 13, 0, false);
            }
            if (centerButton != null) {
                Fonts2.softKeyFont.drawString(g, centerButton.label, AppMain.screenCenterX, AppMain.screenHeight - 13, 2, false);
            }
            if (rightButton != null) {
                Fonts2.softKeyFont.drawString(g, rightButton.label, AppMain.screenWidth - 5, AppMain.screenHeight - 13, 1, false);
            }
        } else {
            Config.drawButtons(g, leftButton, centerButton, rightButton);
        }
        if (!AppMain.isTouchScreen) {
            super.draw(g);
        }
        Fonts2.smallFont.drawString(g, Assets.versionText, AppMain.screenWidth - 4, 1, 1, false);
    }

    public final void onEvent(int type, Object source) {
        switch (type) {
            case 0:
                // Type 0 hands control to the game screen; every other event type is ignored.
                Game.getInstance().onEnter();
                break;
            default:
                break;
        }
    }

    public final void paintOverlay(Graphics g, int type, int index, int drawn, Object obj) {
    }

    public static void clears() {
        // Resets every static field, so a later getInstance starts over from a fresh constructor.
        instance = null;
        scrollTarget = 0;
        scrollCurrent = 0;
        scrollFraction = 0;
        scrollDelta = 0;
        maxScroll = 0;
        selectedIndex = 0;
        selectedName = null;
        names = null;
        serverAddresses = null;
        serverPorts = null;
        pendingError = null;
        selectedId = (short) 0;
    }

    static {
        // Registers the class with Static, then installs default values for the static fields.
        Static.regClass(29);
        cinitclone();
    }

    /**
     * Fills the shared arrays with four default entries, so the menu has rows even when the
     * resource does not load.
     */
    public static void cinitclone() {
        selectedName = "";
        names = new String[]{"test", "test", "test", "test"};
        serverAddresses = new String[]{"192.168.1.90", "192.168.1.90", "192.168.1.90", "192.168.1.90"};
        serverPorts = new short[]{19155, 19155, 19155, 19155};
        pendingError = null;
        selectedId = (short) -1;
    }
}
