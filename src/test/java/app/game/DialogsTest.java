/*
 * Drives the dialogs and menus that server packets open, using the emulator's keys, taps and
 * frames, and checks what each dialog holds or draws and what it writes back. Before each test the
 * scene is both the current screen and the world, and the network link gets a connection that
 * reads nothing and records every write in sent. replies parses those bytes back into typed
 * payloads, and onlyReply insists on exactly one. Counts of pixels of one colour in painted frames
 * measure how much text or which font shows, always compared between frames rather than against
 * fixed totals.
 */
package app.game;

import static app.game.Emulator.b;
import static app.game.Emulator.s;
import static app.game.Emulator.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.io.StreamConnection;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.app.ui.Message;

import app.game.code.main.AppState;

/**
 * The dialogs and menus as the server opens them (packets 10 to 17 through SceneManager.dispatch),
 * with the replies they send, then the rules they rest on.
 */
public class DialogsTest {

    /**
     * Soft key codes are the -6 and -7 that AppState.keyPressed puts in slots 12 and 13; the arrow
     * codes reach the game only through the device's getGameAction, which AppState turns into the
     * digit slots 2, 8, 4 and 6.
     */
    private static final int SOFT_LEFT = -6;
    private static final int SOFT_RIGHT = -7;
    private static final int UP = -1;
    private static final int DOWN = -2;
    private static final int RIGHT = -4;

    private SceneManager scene;
    /** What the client wrote to the server. */
    private final ByteArrayOutputStream sent = new ByteArrayOutputStream();

    /**
     * Key mode stays off here so that TextField.update never moves focus, and world is set so that
     * each step passes the scene its packets.
     */
    @Before
    public void showGameScreenWithALinkThatRecords() throws Exception {
        Emulator.start();
        AppState.closeDialog();
        AppState.touchScreen = false;
        scene = SceneManager.getInstance();
        AppState.currentScreen = scene;
        AppState.world = scene;
        scene.menu.hide();
        Network network = Network.getInstance();
        network.error = null;
        // The input side is empty, so only packets the tests send reach the scene. JUnit builds a
        // new test object for each test, so sent holds only the writes of the running test.
        network.connection = network.new Connection(new StreamConnection() {
            public InputStream openInputStream() {
                return new ByteArrayInputStream(new byte[0]);
            }

            public DataInputStream openDataInputStream() {
                return new DataInputStream(openInputStream());
            }

            public OutputStream openOutputStream() {
                return sent;
            }

            public DataOutputStream openDataOutputStream() {
                return new DataOutputStream(sent);
            }

            public void close() {
            }
        });
    }

    /**
     * Dialog, touch mode and menu are static or shared state, so they are reset here and the next
     * test starts from nothing open.
     */
    @After
    public void close() {
        AppState.closeDialog();
        AppState.touchScreen = false;
        scene.menu.hide();
    }



    /** The replies sent so far, each its type and payload. */
    private List<DataInputStream> replies(List<Byte> types) throws Exception {
        // Each reply is parsed as one type byte, an unsigned short length and that many payload
        // bytes. For example, a type -31 reply with a 5-byte payload takes 8 bytes of sent.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(sent.toByteArray()));
        List<DataInputStream> payloads = new ArrayList<>();
        while (in.available() > 0) {
            types.add(in.readByte());
            byte[] payload = new byte[in.readUnsignedShort()];
            in.readFully(payload);
            payloads.add(new DataInputStream(new ByteArrayInputStream(payload)));
        }
        return payloads;
    }

    /** The one reply sent, checked for its type. */
    private DataInputStream onlyReply(int type) throws Exception {
        List<Byte> types = new ArrayList<>();
        List<DataInputStream> payloads = replies(types);
        // The message lists every type seen, so a stray extra reply shows what it was.
        assertEquals("replies " + types, 1, types.size());
        // Unboxing then widening keeps a negative type such as -31 equal to the int -31.
        assertEquals(type, (int) types.get(0));
        return payloads.get(0);
    }

    private static int count(Image shot, int rgb) {
        int n = 0;
        for (int y = 0; y < shot.getHeight(); y++) {
            for (int x = 0; x < shot.getWidth(); x++) {
                if (Emulator.pixel(shot, x, y) == rgb) n++;
            }
        }
        return n;
    }

    /**
     * Each character goes in as its own key code, which is the form TextField.handleKey reads.
     */
    private static void type(String text) throws Exception {
        for (int i = 0; i < text.length(); i++) {
            Emulator.key(text.charAt(i));
        }
    }

    // ---- one test per job -------------------------------------------------------------------

    @Test
    public void messageBoxShowsUpToThreeButtonsAndEachClosesIt() throws Exception {
        send(SceneManager.MESSAGE_BOX, "Chào mừng!", b(3), "Một", "Hai", "Ba");
        MessageBox box = (MessageBox) AppState.dialog;
        assertEquals("Một", box.leftKey.label);
        assertEquals("Hai", box.centerKey.label);
        assertEquals("Ba", box.rightKey.label);

        Emulator.frames(5);
        // The right button closes the box and sends nothing.
        Emulator.key(SOFT_RIGHT);
        assertNull(AppState.dialog);
        assertEquals(0, sent.size());
    }

    @Test
    public void iconMessageTypesItsTextOut() throws Exception {
        send(SceneManager.ICON_MESSAGE, "Ta là thương nhân của làng, cần gì cứ nói.", s(5));
        assertTrue(AppState.dialog instanceof MessageBox);
        Emulator.frames(1);
        // After one frame little of the text is typed. Forty frames later there must be at least
        // 50 more pixels of 0xFFFFFF.
        int early = count(Emulator.paint(), 0xFFFFFF);
        Emulator.frames(40);
        int typed = count(Emulator.paint(), 0xFFFFFF);
        assertTrue(early + " then " + typed, typed > early + 50);

        Emulator.key(Canvas.KEY_NUM5);
        assertNull(AppState.dialog);
    }

    @Test
    public void inventoryRevealsItsSlotsOneByOneWithParticlesAndCloseEmptiesIt() throws Exception {
        // The sixth payload value after the count, 12, is the second value of the fourth pair, and
        // it becomes the count of item 3.
        send(SceneManager.INVENTORY, "Phần thưởng", b(6), s(1), s(1), s(2), s(5), s(3), s(1), s(4), s(12),
                s(5), s(1), s(6), s(99));
        MessageBox box = (MessageBox) AppState.dialog;
        assertTrue(box.inventoryMode);
        assertEquals(12, ((Unit) box.items.get(3)).count);

        // Slots appear over time: one after one frame, two after three frames, all six after
        // thirteen. childList is private, so reflection reads it.
        Emulator.frames(1);
        assertEquals(1, box.slotIndex);
        Emulator.frames(2);
        assertEquals(2, box.slotIndex);
        java.lang.reflect.Field particles = MessageBox.class.getDeclaredField("childList");
        particles.setAccessible(true);
        assertTrue(((ObjectList) particles.get(box)).size() > 0);
        Emulator.frames(10);
        assertEquals(6, box.slotIndex);

        // Closing empties the items and leaves inventory mode.
        Emulator.key(Canvas.KEY_NUM5);
        assertNull(AppState.dialog);
        assertEquals(0, box.items.size());
        assertFalse(box.inventoryMode);
    }

    @Test
    public void inputDialogTakesDigitsEvenFiveAndItsActionClosesIt() throws Exception {
        send(SceneManager.INPUT_DIALOG, "Nhập số lượng");
        ChoiceDialog dialog = (ChoiceDialog) AppState.dialog;
        // The character '5' has the same code as Canvas.KEY_NUM5, so this step checks that a
        // focused field takes it as a digit and does not treat it as the confirm key.
        type("305");
        assertEquals("305", dialog.inputField.getText());
        assertSame("key 5 typed, not confirmed", dialog, AppState.dialog);

        Emulator.key(SOFT_RIGHT);
        assertNull(AppState.dialog);
    }

    @Test
    public void formSendsEveryAnswerWithBothCodesAnEmptyOneAsEmpty() throws Exception {
        send(SceneManager.FORM_DIALOG, s(7), s(9), "Đăng ký", "Gửi", b(4), "Tên", b(0), "Tuổi", b(1),
                "Thành phố", b(0), "Ghi chú", b(0));
        assertTrue(AppState.dialog instanceof ChoiceDialog);
        type("An");
        Emulator.key(DOWN);
        type("47");
        Emulator.key(DOWN);
        Emulator.key(DOWN);
        type("x");
        Emulator.key(SOFT_RIGHT);

        assertNull(AppState.dialog);
        DataInputStream in = onlyReply(-31);
        // The two codes come back in the opposite order to how they were sent: 9 first, then 7.
        assertEquals(9, in.readShort());
        assertEquals(7, in.readShort());
        assertEquals(4, in.readByte());
        assertEquals("An", in.readUTF());
        assertEquals("47", in.readUTF());
        // The third field was skipped by the second DOWN, so its answer is an empty string.
        assertEquals("", in.readUTF());
        assertEquals("x", in.readUTF());
    }

    @Test
    public void scrollMenuSlidesUpAndSendsTheChosenItem() throws Exception {
        send(SceneManager.SCROLL_MENU, s(300), b(2), "Ngươi muốn làm gì?", s(-1), b(3), "Mua", 0, "Bán", 0,
                "Rời đi", 0);
        assertTrue(scene.menu.active);
        // Twenty frames let the menu slide in, and thirty frames after the pick let it close.
        Emulator.frames(20);
        Emulator.key(RIGHT);
        Emulator.key(RIGHT);
        int chosen = scene.menu.selectedIndex;
        Emulator.key(Canvas.KEY_NUM5);
        Emulator.frames(30);

        assertFalse(scene.menu.active);
        DataInputStream in = onlyReply(Network.MENU_SELECTION);
        assertEquals(300, in.readShort());
        assertEquals(2, in.readByte());
        assertEquals(chosen, in.readByte());
        // The two moves must have left the first item, so the index sent is above zero.
        assertTrue(chosen > 0);
    }

    @Test
    public void requestYesSendsIdAndLevelAndTheOtherButtonOnlyCloses() throws Exception {
        send(SceneManager.REQUEST, s(42), b(3), "Mời vào nhóm?");
        Emulator.frames(5);
        // Key 5 answers yes: 0, then the id and level from the packet.
        Emulator.key(Canvas.KEY_NUM5);
        assertNull(AppState.dialog);
        DataInputStream in = onlyReply(-64);
        assertEquals(0, in.readByte());
        assertEquals(42, in.readShort());
        assertEquals(3, in.readByte());

        send(SceneManager.REQUEST, s(43), b(1), "Mời vào nhóm?");
        Emulator.frames(5);
        Emulator.key(SOFT_RIGHT);
        assertNull(AppState.dialog);
        // sent was never reset, so one reply in total shows that the second request, closed with
        // the right button, wrote nothing.
        onlyReply(-64); // still only the first one
    }

    @Test
    public void linkIsHandedToTheDeviceAndTheGameLeaves() throws Exception {
        final List<String> shown = new ArrayList<>();
        Message.addListener((level, title, text, error) -> shown.add(text));
        send(SceneManager.OPEN_LINK, "http://127.0.0.1/tin-tuc");
        // Polls up to 100 times at 20 ms, about two seconds, for the device's message that carries
        // the link.
        for (int i = 0; i < 100 && shown.isEmpty(); i++) {
            Thread.sleep(20);
        }
        assertTrue(shown.toString(), shown.toString().contains("http://127.0.0.1/tin-tuc"));
        // GameMidlet.resume destroys the MIDlet, so it is no longer the current one.
        assertTrue("the game left", org.microemu.MIDletBridge.getCurrentMIDlet() != app.game.code.main.GameMidlet.instance);
    }

    // ---- the rules they rest on ---------------------------------------------------------------

    @Test
    public void messageBoxButtonsFollowTheListSize() throws Exception {
        send(SceneManager.MESSAGE_BOX, "Một nút", b(1), "OK");
        MessageBox box = (MessageBox) AppState.dialog;
        // One button goes to the middle. Two buttons go to left and right with no middle, and key
        // 5 then clicks the left one, which closes the box.
        assertNull(box.leftKey);
        assertEquals("OK", box.centerKey.label);

        send(SceneManager.MESSAGE_BOX, "Hai nút", b(2), "Có", "Không");
        box = (MessageBox) AppState.dialog;
        assertEquals("Có", box.leftKey.label);
        assertNull(box.centerKey);
        assertEquals("Không", box.rightKey.label);
        Emulator.key(Canvas.KEY_NUM5);
        assertNull("key 5 goes to the left button", AppState.dialog);
    }

    @Test
    public void key5ClicksOnlyTheMiddleButtonWhenThereIsOne() throws Exception {
        final List<Integer> clicked = new ArrayList<>();
        MenuHandler record = new MenuHandler() {
            public void handle(int action, Object data) {
                clicked.add(action);
            }

            public void paint(Graphics g, int action, int x, int y, Object extra) {
            }
        };
        // The box is built directly so its handler can record which action fired. Five frames let
        // it open before key 5.
        MessageBox box = new MessageBox();
        box.openWithButtons("Ba nút", new MenuItem("Trái", record, 1), new MenuItem("Giữa", record, 2),
                new MenuItem("Phải", record, 3));
        box.activate();
        Emulator.frames(5);
        Emulator.key(Canvas.KEY_NUM5);
        assertTrue(clicked.toString(), clicked.contains(2) && !clicked.contains(1));
    }

    @Test
    public void aTapCancelledByClosingTheMenuChoosesNothingInTheNextOne() throws Exception {
        send(SceneManager.SCROLL_MENU, s(300), b(2), "", s(-1), b(3), "Mua", 0, "Bán", 0, "Rời đi", 0);
        Emulator.frames(20);
        // A tap at the lower left of the first menu, with the menu then closed by the right
        // button, must leave no choice pending.
        Emulator.tap(32, AppState.screenHeight - 46);
        Emulator.key(SOFT_RIGHT);
        Emulator.frames(30);
        assertFalse(scene.menu.active);

        send(SceneManager.SCROLL_MENU, s(300), b(2), "", s(-1), b(3), "Mua", 0, "Bán", 0, "Rời đi", 0);
        Emulator.frames(9);
        Emulator.key(RIGHT);
        Emulator.frames(40);
        // In the second menu only the highlight moves, so it stays open and nothing is sent.
        assertTrue("moving the highlight does not choose", scene.menu.active);
        assertEquals(0, sent.size());
    }

    @Test
    public void plainTextShowsOnlyOnceTheBoxHasOpened() throws Exception {
        send(SceneManager.MESSAGE_BOX, "Chữ hiện khi hộp mở hết cỡ", b(1), "OK");
        Emulator.frames(1);
        Image opening = Emulator.paint();
        Emulator.frames(10);
        Image open = Emulator.paint();
        // After eleven frames there must be at least 50 more pixels of 0xFFFFFF than after one,
        // because the plain text only appears once the box is fully open.
        assertTrue(count(open, 0xFFFFFF) > count(opening, 0xFFFFFF) + 50);
    }

    @Test
    public void fieldsTakeKeysByTheirInputMode() throws Exception {
        send(SceneManager.FORM_DIALOG, s(1), s(2), "Mẫu", "Gửi", b(2), "Tên", b(0), "Số", b(1));
        type("a1");
        Emulator.key(DOWN);
        // The second field is numbers only. Of "b7c" only 7 is kept, -8 deletes it, and then 9 is
        // typed, so the field holds "9".
        type("b7c");
        Emulator.key(-8);
        type("9");
        Emulator.key(SOFT_RIGHT);
        DataInputStream in = onlyReply(-31);
        in.readShort();
        in.readShort();
        in.readByte();
        assertEquals("a1", in.readUTF());
        assertEquals("numbers only, clear deletes", "9", in.readUTF());
    }

    @Test
    public void formSelectionWrapsAndCancelOnlyCloses() throws Exception {
        send(SceneManager.FORM_DIALOG, s(1), s(2), "Mẫu", "Gửi", b(3), "A", b(0), "B", b(0), "C", b(0));
        // UP from the first field wraps to the third, so "z" lands there and the first field stays
        // empty.
        Emulator.key(UP);
        type("z");
        Emulator.key(SOFT_RIGHT);
        DataInputStream in = onlyReply(-31);
        in.readShort();
        in.readShort();
        in.readByte();
        assertEquals("", in.readUTF());
        in.readUTF();
        assertEquals("up from the first field wraps to the last", "z", in.readUTF());

        // The reset makes the zero-size check below see only what the cancelled form wrote.
        sent.reset();
        send(SceneManager.FORM_DIALOG, s(1), s(2), "Mẫu", "Gửi", b(1), "A", b(0));
        type("q");
        Emulator.key(SOFT_LEFT);
        assertNull(AppState.dialog);
        assertEquals(0, sent.size());
    }

    @Test
    public void onTouchAPressFocusesTheFieldUnderIt() throws Exception {
        AppState.touchScreen = true;
        send(SceneManager.FORM_DIALOG, s(1), s(2), "Mẫu", "Gửi", b(2), "A", b(0), "B", b(0));
        ChoiceDialog dialog = (ChoiceDialog) AppState.dialog;
        Emulator.frames(1);
        // In touch mode no field has focus until a press, so "no" lands nowhere. The private items
        // array is read by reflection to find where each field sits.
        type("no");
        java.lang.reflect.Field items = ChoiceDialog.class.getDeclaredField("items");
        items.setAccessible(true);
        TextField[] fields = (TextField[]) items.get(dialog);
        assertEquals("no field takes keys before a tap", "", fields[0].getText() + fields[1].getText());

        // Each press sets focused from isPointerInRect, so tapping the first field also takes
        // focus from the second.
        Emulator.tap(fields[1].x + 5, fields[1].y + 5);
        type("b");
        Emulator.tap(fields[0].x + 5, fields[0].y + 5);
        type("a");
        assertEquals("a", fields[0].getText());
        assertEquals("b", fields[1].getText());
    }

    @Test
    public void timedItemsRefuseUntilTheirTimeAndCountTheSecondsDown() throws Exception {
        final int[] fired = new int[1];
        MenuHandler handler = new MenuHandler() {
            public void handle(int action, Object data) { fired[0]++; }
            public void paint(Graphics g, int action, int x, int y, Object extra) { }
        };
        // An expiry 3.5 seconds ahead makes activate refuse, while an expiry already passed fires
        // the handler once.
        MenuItem waiting = new MenuItem("Chờ", handler, 1, SystemUtil.currentTimeMillis() + 3500);
        waiting.activate();
        assertEquals(0, fired[0]);
        new MenuItem("Xong", handler, 1, SystemUtil.currentTimeMillis() - 1).activate();
        assertEquals(1, fired[0]);

        send(SceneManager.SCROLL_MENU, s(300), b(2), "", s(-1), b(2), "Chờ", 5000, "Đi", 0);
        Emulator.frames(20);
        Image shot = Emulator.paint();
        // The countdown seconds for the 5000 item show as pixels in the caption font's colour.
        assertTrue("seconds drawn in the caption font", count(shot, Colors.captionFont.color) > 0);
        Emulator.key(RIGHT);
        Emulator.key(Canvas.KEY_NUM5);
        Emulator.frames(30);
        assertFalse(scene.menu.active);
        assertEquals("the timed item refused", 0, sent.size());
    }

    @Test
    public void scrollMenuClosesWithoutAChoiceOnTheRightSoftKeyOrAPressOutside() throws Exception {
        send(SceneManager.SCROLL_MENU, s(300), b(2), "", s(-1), b(2), "Mua", 0, "Bán", 0);
        Emulator.frames(20);
        Emulator.key(RIGHT);
        Emulator.key(SOFT_RIGHT);
        Emulator.frames(30);
        assertFalse(scene.menu.active);

        AppState.touchScreen = true;
        send(SceneManager.SCROLL_MENU, s(300), b(2), "", s(-1), b(2), "Mua", 0, "Bán", 0);
        Emulator.frames(20);
        // A tap near the top of the screen, away from the strip, closes the menu without a choice,
        // just as the right button does.
        Emulator.tap(AppState.centerX, 10);
        Emulator.frames(30);
        assertFalse(scene.menu.active);
        assertEquals(0, sent.size());
    }

    @Test
    public void onTouchATapPicksTheItemUnderItAndADragScrolls() throws Exception {
        AppState.touchScreen = true;
        send(SceneManager.SCROLL_MENU, s(300), b(2), "", s(-1), b(5), "A", 0, "B", 0, "C", 0, "D", 0, "E", 0);
        Emulator.frames(20);
        int y = AppState.screenHeight - 20;
        Emulator.pointer("pointerPressed", 150, y);
        Emulator.frames(1);
        // The first move is 10 pixels, past AppState's 5-pixel limit, so the gesture counts as
        // dragged and its release is not a tap.
        for (int x = 140; x >= 40; x -= 20) {
            Emulator.pointer("pointerDragged", x, y);
            Emulator.frames(1);
        }
        Emulator.pointer("pointerReleased", 40, y);
        Emulator.frames(40);
        assertTrue("a drag moves no item to a choice", scene.menu.active);

        // A tap at x 30 after the scroll picks an item whose index is above zero.
        Emulator.tap(30, y);
        Emulator.frames(40);
        DataInputStream in = onlyReply(Network.MENU_SELECTION);
        in.readShort();
        in.readByte();
        assertTrue("the strip scrolled, so the first item is no longer under x 30", in.readByte() > 0);
    }
}
