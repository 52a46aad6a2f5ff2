/*
 * Tests the server picker through the emulator. Before each test the setup starts the emulator,
 * closes any dialog and enters the picker. The tests then drive it with key presses, taps and
 * frame steps, and check the selection fields, painted pixels and camera position.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Before;
import org.junit.Test;

import app.game.code.main.AppState;

public class ServerMenuTest {

    @Before
    public void showPicker() throws Exception {
        // The emulator is started before AppState is touched, and the dialog is closed before
        // onEnter, so that the picker ends up as the current screen.
        Emulator.start();
        AppState.closeDialog();
        ServerMenu.getInstance().onEnter();
    }

    @Test
    public void startShowsShippedListAndKeysMoveTheHighlightWrapping() throws Exception {
        assertSame(ServerMenu.getInstance(), AppState.currentScreen);
        assertEquals("Máy chủ 1", ServerMenu.selectedName);
        assertEquals("127.0.0.1", ServerMenu.hosts[2]);
        assertEquals(19157, ServerMenu.ports[2]);

        // From index 0, KEY_NUM2 wraps up to the last row, 2. KEY_NUM8 then wraps from 2 back to
        // 0, and a second press moves to 1.
        Emulator.key(Canvas.KEY_NUM2);
        assertEquals(2, ServerMenu.selectedIndex);
        assertEquals("Máy chủ 3", ServerMenu.selectedName);
        Emulator.key(Canvas.KEY_NUM8);
        assertEquals(0, ServerMenu.selectedIndex);
        Emulator.key(Canvas.KEY_NUM8);
        assertEquals(1, ServerMenu.selectedIndex);

        Emulator.frames(20);
        // Row 1's highlight, inside its inner rectangle.
        int highlightY = AppState.centerY - 38 + 30 + 5 + 10;
        javax.microedition.lcdui.Image screen = Emulator.paint();
        assertEquals(12742927, Emulator.pixel(screen, AppState.centerX - 65, highlightY));
        // Counts white pixels in a 40-pixel-wide strip over the bottom 13 rows, where the centre
        // soft key's label is drawn.
        int label = 0;
        for (int x = AppState.centerX - 20; x < AppState.centerX + 20; x++) {
            for (int y = AppState.screenHeight - 13; y < AppState.screenHeight; y++) {
                label += Emulator.pixel(screen, x, y) == 0xFFFFFF ? 1 : 0;
            }
        }
        assertTrue("the centre soft key's label", label > 0);
    }

    @Test
    public void tapOnARowPicksIt() throws Exception {
        // The first row starts at centerY - 30, so adding one 30-pixel row and then 15 lands
        // mid-row on row 1.
        Emulator.tap(AppState.centerX, AppState.centerY - 30 + 30 + 15);
        assertEquals(1, ServerMenu.selectedIndex);
        assertEquals("Máy chủ 2", ServerMenu.selectedName);
    }

    @Test
    public void theBlankRowBelowTheListIsNeitherPickedNorConfirmed() throws Exception {
        // Three rows of 30 below the list's top, plus 10, falls just past the last row. Tapping
        // twice checks that a repeated tap neither selects it nor leaves the screen.
        int blank = AppState.centerY - 30 + 3 * 30 + 10;
        Emulator.tap(AppState.centerX, blank);
        Emulator.tap(AppState.centerX, blank);
        assertEquals(0, ServerMenu.selectedIndex);
        assertSame(ServerMenu.getInstance(), AppState.currentScreen);
    }

    @Test
    public void mapBehindPans() throws Exception {
        int x = Layout.cameraX;
        int y = Layout.cameraY;
        Emulator.frames(30);
        // Combines both camera coordinates into one number, so a single assertion catches movement
        // on either axis.
        assertNotEquals(x * 1000 + y, Layout.cameraX * 1000 + Layout.cameraY);
    }
}
