/*
 * Shows a server list over a slowly panning world backdrop and opens the connect screen when the
 * centre action fires. One shared instance is built lazily. The constructor fills the static name,
 * host and port arrays from a packed resource, replacing the placeholder arrays set at class load.
 * Each frame, updateInput moves the selection with keys 2 and 8 or from the list box's poll
 * result, tickScroll eases the scroll offset and steps the camera path, and render draws the
 * backdrop, panel, highlight and soft-key labels. clears drops the instance and all static
 * selection state.
 */
package app.ui;

import app.ui.code.main.Game;
import java.io.IOException;

public final class MenuScreen extends Layout implements Listener {
    /**
     * Parallel arrays: the name, host and port at the same index describe one server.
     */
    private static String[]   serverNames;
    public static String[]    serverHosts;
    public static short[]     serverPorts;
    private static MenuScreen instance;
    private int          labelpos;
    private int          tick;
    private int          mappos;
    private int          mapTick;
    private int          posbutton;
    /**
     * Scroll state is static, so it outlives the instance until clears resets it; scrollFrac
     * carries the sixteenths left over between ticks.
     */
    private static int   targetScroll;
    private static int   scrollPos;
    private static int   scrollFrac;
    private static int   scrollDelta;
    private static int   maxScroll;
    public static String selectedName;
    public static int    selectedIndex;
    public static String selectedHost;
    public static short  selectedPort;
    private MenuBox      list;
    /**
     * Per-tick camera steps on x and y; updateScroll only ever leaves one of them non-zero.
     */
    private short        direction;
    private short        axisSpeed;

    public static MenuScreen getInstance() {
        if (instance == null) {
            instance = new MenuScreen();
        }
        return instance;
    }

    /**
     * Takes one camera step before resetState snaps the camera to the new target. When the list is
     * empty the bounds check fails and selectedName keeps its old value.
     */
    public final void onEnter() {
        super.onEnter();
        updateScroll();
        resetState();
        list.update();
        MenuScreen.selectedIndex = 0;
        if (MenuScreen.selectedIndex >= 0 && MenuScreen.selectedIndex <= serverNames.length - 1) {
            selectedName = serverNames[MenuScreen.selectedIndex];
        }
        return;
    }

    public MenuScreen() {
        list = new MenuBox();
        labelpos = 135;
        posbutton = 91;
        direction = 1;
        // Read in order: a count, then name, host and port for each entry. If the resource is
        // absent, the placeholder arrays stay in place.
        byte[] data = Loader.readResource("ipnqsh");
        if (data != null) {
            ByteReader data2 = new ByteReader(data, false);
            try {
                int i = data2.readByte();
                serverNames = new String[i];
                serverHosts = new String[i];
                serverPorts = new short[i];
                for (int i2 = 0; i2 < i; i2++) {
                    serverNames[i2] = data2.readString();
                    serverHosts[i2] = data2.readString();
                    serverPorts[i2] = data2.readShort();
                }
                data2.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The centre item gets this screen and code 0, the one case onMessage handles; with the
        // HUD hidden its label is empty.
        centerItem = new MenuItem2(Game.hideHud ? "" : "Chọn", this, 0, Config.buttonX, Config.buttonY);
        selectedHost = null;
        selectedPort = -1;
        return;
    }

    public final void resetState() {
        cameraX = targetX;
        cameraY = targetY;
        targetScroll = scrollPos = selectedIndex = 0;
        // Rows take 16 pixels against a visible band of posbutton - 10. With four servers that is
        // 64 - 81 = -17, clamped to 0, so short lists never scroll.
        if ((maxScroll = (serverNames.length << 4) - (posbutton - 10)) < 0) {
            maxScroll = 0;
        }
        direction = 1;
        axisSpeed = 0;
        return;
    }

    public final void tickScroll() {
        // ease the scroll position towards the target in 1/16 steps
        if (scrollPos != targetScroll) {
            // Moves a quarter of the gap per tick in sixteenths: a gap of 40 gives 160, so
            // scrollPos advances 10 with nothing carried over. The low four bits carry forward so
            // small gaps still close.
            scrollDelta = targetScroll - scrollPos << 2;
            scrollFrac += scrollDelta;
            scrollPos += scrollFrac >> 4;
            scrollFrac = (scrollFrac & 15);
        }
        // Runs on every tick, even when the list is still, so the backdrop keeps panning.
        updateScroll();
        return;
    }

    public final void updateInput() {
        boolean dirty = false;
        // Both keys wrap around, so stepping up from row 0 selects the last server.
        if (serverNames.length > 0 && Game.isKeyPressed(2)) {
            if (--selectedIndex < 0) {
                selectedIndex = serverNames.length - 1;
            }
            selectedName = serverNames[selectedIndex];
            dirty = true;
        } else if (serverNames.length > 0 && Game.isKeyPressed(8)) {
            if (++selectedIndex >= serverNames.length) {
                selectedIndex = 0;
            }
            selectedName = serverNames[selectedIndex];
            dirty = true;
        }
        if (dirty) {
            // Aims to centre the selected row in the band: index 5 gives 80 - 40 = 40, then it is
            // clamped to 0..maxScroll.
            if ((targetScroll = (selectedIndex << 4) - (posbutton - 10) / 2) < 0) {
                targetScroll = 0;
            }
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }
        if (dirty) {
            // The list box uses a 30-pixel row pitch, not the 16 used for targetScroll, and is
            // bounded by its own maxOffset.
            list.offsetX = selectedIndex * 30 - (posbutton - 10) / 2;
            if (list.offsetX < 0) {
                list.offsetX = 0;
            }
            if (list.offsetX > list.maxOffset) {
                list.offsetX = list.maxOffset;
            }
        }
        super.updateInput();
        ActionResult result;
        // A selection made through the list box overrides the key-driven index; a changed result
        // also activates the centre item.
        if ((result = list.poll()).done || result.changed) {
            selectedIndex = result.index;
            if (selectedIndex >= 0 && selectedIndex < serverNames.length) {
                selectedName = serverNames[selectedIndex];
            }
        }
        if (result.changed && centerItem != null) {
            centerItem.activate();
        }
        list.reset();
        return;
    }

    // pans the background camera clockwise along the map edges
    private void updateScroll() {
        tick++;
        if (tick > 360) {
            tick = 0;
        }
        // Each turn fires only while moving in the matching direction, so it cannot fire again on
        // the next tick. Because the turns compare cameraX and cameraY rather than the targets, a
        // turn happens only once the camera has reached the edge.
        if (cameraX == maxCameraX && direction > 0) {
            direction = 0;
            axisSpeed = 1;
        }
        if (cameraY == maxCameraY && axisSpeed > 0) {
            direction = -1;
            axisSpeed = 0;
        }
        if (cameraX == 0 && direction < 0) {
            direction = 0;
            axisSpeed = -1;
        }
        if (cameraY == 0 && axisSpeed < 0) {
            direction = 1;
            axisSpeed = 0;
        }
        mappos += direction;
        mapTick += axisSpeed;
        // Only the targets move here, offset by the world origin.
        targetX = mappos + World.x;
        targetY = mapTick + World.y;
        Game.scene.update();
        return;
    }

    public static void drawWorld(GameGraphics gfx) {
        Game.applyCamera(gfx);
        // Shifts by the camera position after applying the game camera, so both world layers draw
        // in world coordinates.
        gfx.translate(-cameraX, -cameraY);
        World.drawBack(gfx);
        World.drawFront(gfx);
        return;
    }

    public final void render(GameGraphics g) {
        g.setColor(-16777216);
        g.fillRect(0, 0, Game.width, Game.height);
        drawWorld(g);
        // Reapplies the camera after the world pass, so the panel and list are drawn with that
        // transform rather than the world shift.
        Game.applyCamera(g);
        g.setAnchor(Game.getViewX(), Game.centerX, Game.centerY - 70, 3);

        Panel.drawPanel(g, Game.centerX - 80, Game.centerY - 80 + 40, 160, Game.height > 200 ? 130 : 100, 60, 60, Assets.frames[2], true);

        g.drawRect(Game.centerX - 100, Game.centerY - 36, labelpos, posbutton - 7);
        g.translate(0, -scrollPos);
        Game.applyCamera(g);
        // The list box is configured with one more row than there are servers.
        list.configure(serverNames.length + 1, 30, Game.centerX - 100, Game.centerY - 30, 200, (Game.height > 200) ? 140 : 110, true, 1);
        list.draw(g, Game.centerX - 100, Game.centerY - 33, 200, (Game.height > 200) ? 120 : 90);
        for (int i = 0; i < serverNames.length; i++) {
            // The highlight is drawn before the selected row's label, so the label appears over
            // it: an outer 151x30 box with an inner 147x26 box two pixels in.
            if (selectedIndex == i) {
                g.setColor(3812871);
                g.fillRect(Game.centerX - 75, Game.centerY - 38 + selectedIndex * 30 + 5, 151, 30);
                g.setColor(12742927);
                g.fillRect(Game.centerX - 73, Game.centerY - 36 + selectedIndex * 30 + 5, 147, 26);
            }
            Fonts.fonts[0].drawText(g, serverNames[i], Game.centerX, Game.centerY - 26 + i * 30, 2,false);
        }

// With the HUD shown, labels are written along the bottom edge and the base layer renders. With it
// hidden, Config.drawButtons draws the items instead.
if (!Game.hideHud) {
if (leftItem != null) {
Fonts.labelFont.drawText(g, leftItem.label, 5, Game.height - 13, 0,false);
}
if (centerItem != null) {
Fonts.labelFont.drawText(g, centerItem.label, Game.centerX, Game.height - 13, 2,false);
}
if (rightItem != null) {
Fonts.labelFont.drawText(g, rightItem.label, Game.width - 5, Game.height - 13, 1,false);
}
} else {
Config.drawButtons(g, leftItem, centerItem, rightItem);
			}
if(!Game.hideHud)
super.render(g);
// Drawn last, so the footer icon sits above everything else.
Fonts.footerFont.drawIcon(g, Assets.footer, Game.width - 4, 1, 1, false);

    }

    public final void onMessage(int code, Object data) {
        switch (code) {
        case 0:
            ConnectScreen.getInstance().onEnter();
            return;
        default:
            return;
        }
    }

    public final void onEvent(GameGraphics g, int eventType, int x, int y, Object data) {}

    /**
     * Clears the instance and all static state, so the next getInstance rebuilds the screen and
     * rereads the resource.
     */
    public static void clears() {
        instance = null;
        maxScroll = targetScroll = scrollPos = scrollFrac = scrollDelta = 0;
        selectedIndex = 0;
        selectedPort = 0;
        selectedName = (null);
        selectedHost = (null);
        serverHosts = (null);
        serverPorts = (null);
        serverNames = (null);
        return;
    }

    /**
     * Runs at class load, so the arrays exist before any instance reads the resource.
     */
    public static void cinitclone() {
        MenuScreen.selectedName = "";
        serverNames = new String[]{"test", "test", "test", "test"};
        serverHosts = new String[]{"192.168.1.90", "192.168.1.90", "192.168.1.90", "192.168.1.90"};
        serverPorts = new short[]{19155, 19155, 19155, 19155};
        selectedHost = null;
        selectedPort = -1;
        return;
    }

    static {
        Static.regClass(29);
        cinitclone();
    }
}
