/*
 * Connects the client to a loopback server that the test owns by pointing the first ServerMenu
 * entry at its port, then confirms the entry with a key. It checks traffic in both directions and
 * expects failures to appear as a MessageBox.
 */
package app.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import javax.microedition.lcdui.Canvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.game.code.main.AppState;

public class NetworkTest {

    private ServerSocket server;

    @Before
    public void pickLoopbackServer() throws Exception {
        Emulator.start();
        AppState.closeDialog();
        ServerMenu.getInstance().onEnter();
        // The list keeps ports as shorts, so the test's server takes one below 32768.
        server = new ServerSocket(19180, 1, InetAddress.getLoopbackAddress());
        ServerMenu.ports[0] = (short) server.getLocalPort();
    }

    @After
    public void close() throws Exception {
        server.close();
        AppState.closeDialog();
    }

    /** Confirms the first entry and waits, frame by frame, until the client has what it waits for. */
    private Socket confirm() throws Exception {
        // Key 5 confirms the entry and switches to the game screen.
        Emulator.key(Canvas.KEY_NUM5);
        assertSame(SceneManager.getInstance(), AppState.currentScreen);
        // accept waits up to 5 seconds for the client's connection.
        server.setSoTimeout(5000);
        return server.accept();
    }

    private static void waitForDialog() throws Exception {
        // Up to 100 tries of 20 ms each, running a frame each time so the client can react.
        for (int i = 0; i < 100 && AppState.dialog == null; i++) {
            Thread.sleep(20);
            Emulator.frames(1);
        }
    }

    @Test
    public void connectsAndShowsTheServersTextInAMessageBoxThatItsButtonCloses() throws Exception {
        Socket client = confirm();
        DataOutputStream out = new DataOutputStream(client.getOutputStream());
        out.writeByte(SceneManager.TEXT_MESSAGE);
        // The length is 7: the 2-byte UTF length plus 5 bytes of text.
        out.writeShort(7);
        out.writeUTF("Hello");
        out.flush();
        waitForDialog();
        assertTrue(AppState.dialog instanceof MessageBox);

        Emulator.frames(20);
        Emulator.key(Canvas.KEY_NUM5);
        assertNull(AppState.dialog);

        Network.getInstance().sendMenuSelection((short) 300, (byte) 2, (byte) -1);
        DataInputStream in = new DataInputStream(client.getInputStream());
        assertEquals(Network.MENU_SELECTION, in.readByte());
        // The length is 4: a short and two bytes.
        assertEquals(4, in.readUnsignedShort());
        assertEquals(300, in.readShort());
        assertEquals(2, in.readByte());
        assertEquals(-1, in.readByte());
        // Closing the server side drops the link, and the client is expected to report it.
        client.close();
        waitForDialog();
        assertTrue("a dropped link is shown", AppState.dialog instanceof MessageBox);
    }

    @Test
    public void aServerThatCannotBeReachedIsShownNotThrown() throws Exception {
        // With the server closed before confirming, the connection fails and is shown as a dialog.
        server.close();
        Emulator.key(Canvas.KEY_NUM5);
        waitForDialog();
        assertTrue(AppState.dialog instanceof MessageBox);
    }
}
