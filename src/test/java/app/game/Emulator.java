package app.game;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Method;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

import app.game.code.main.AppState;

/**
 * Starts the program once per test JVM the way the README does (MicroEmulator's headless device,
 * GameMidlet), then stops its game loop so that a test drives the frames itself with step(), and
 * paints the canvas into an image.
 */
public final class Emulator {

    public static synchronized void start() throws Exception {
        if (AppState.view == null) {
            System.setProperty("java.awt.headless", "true");
            Thread t = new Thread(() -> Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system",
                    "app.game.code.main.GameMidlet" }));
            t.setDaemon(true);
            t.start();
            // The MIDlet builds the canvas, then starts its loop: wait for the loop, stop it, and
            // wait until it has ended, so that only the test runs frames.
            for (int i = 0; i < 400 && !loopRuns(); i++) {
                Thread.sleep(25);
            }
            AppState.view.stop();
            for (int i = 0; i < 400 && loopRuns(); i++) {
                Thread.sleep(25);
            }
        }
    }

    /** The game screen, current and empty: no dialog, objects, effects or tiles, the camera at 0. */
    public static SceneManager gameScreen() throws Exception {
        start();
        AppState.closeDialog();
        SceneManager scene = SceneManager.getInstance();
        AppState.currentScreen = scene;
        AppState.world = scene;
        scene.objects.clear();
        scene.countdowns.clear();
        scene.popups.clear();
        scene.focusObject = null;
        EntityList.effects.clear();
        EntityList.overlays.clear();
        Stage.background.clear();
        Stage.foreground.clear();
        Layout.cameraX = Layout.targetCameraX = 0;
        Layout.cameraY = Layout.targetCameraY = 0;
        return scene;
    }

    private static boolean loopRuns() {
        for (StackTraceElement[] stack : Thread.getAllStackTraces().values()) {
            for (StackTraceElement frame : stack) {
                if (frame.getClassName().equals(AppState.class.getName()) && frame.getMethodName().equals("run")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Runs n frames of the game loop. */
    public static void frames(int n) {
        for (int i = 0; i < n; i++) {
            AppState.view.step();
        }
    }

    /** Paints one frame of the canvas as the device would. */
    public static Image paint() throws Exception {
        Image image = Image.createImage(AppState.screenWidth, AppState.screenHeight);
        Method paint = AppState.class.getDeclaredMethod("paint", javax.microedition.lcdui.Graphics.class);
        paint.setAccessible(true);
        paint.invoke(AppState.view, image.getGraphics());
        return image;
    }

    public static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    /** Presses a key for one frame: Canvas key codes, e.g. Canvas.KEY_NUM8. */
    public static void key(int keyCode) throws Exception {
        Method pressed = Canvas.class.getDeclaredMethod("keyPressed", int.class);
        pressed.setAccessible(true);
        pressed.invoke(AppState.view, keyCode);
        frames(1);
    }

    /** A tap at x, y: press in one frame, release in the next. */
    public static void tap(int x, int y) throws Exception {
        pointer("pointerPressed", x, y);
        frames(1);
        pointer("pointerReleased", x, y);
        frames(1);
    }

    public static void pointer(String event, int x, int y) throws Exception {
        Method m = AppState.class.getDeclaredMethod(event, int.class, int.class);
        m.setAccessible(true);
        m.invoke(AppState.view, x, y);
    }

    /** A packet as the server sends it: fields written in order as DataOutput types, then dispatched. */
    public static void send(int type, Object... fields) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (Object f : fields) {
            if (f instanceof Byte) out.writeByte((Byte) f);
            else if (f instanceof Short) out.writeShort((Short) f);
            else if (f instanceof Integer) out.writeInt((Integer) f);
            else if (f instanceof Boolean) out.writeBoolean((Boolean) f);
            else if (f instanceof String) out.writeUTF((String) f);
            else if (f instanceof byte[]) { out.writeByte(((byte[]) f).length); out.write((byte[]) f); }
        }
        SceneManager.getInstance().dispatch(new Packet((byte) type, bytes.toByteArray()));
    }

    public static byte b(int v) { return (byte) v; }

    public static short s(int v) { return (short) v; }
}
