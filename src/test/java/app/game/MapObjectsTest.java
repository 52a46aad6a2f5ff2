/*
 * Places map tiles, crops, units, countdowns and score popups by sending their packets through
 * SceneManager.dispatch on an emptied game screen. It then checks the result either in painted
 * pixels or in the scene's lists after frames. Pixel checks paint a fresh image each time and
 * compare single pixels against two ground colours and two drawn colours. The later tests call
 * Unit, Crop and FrameAnimator directly to check tooltip comparison, lifetime, flight steps and
 * animation states. Some of them push the clock or the tick by hand, with Thread.sleep, reflection
 * or AppState.tick, because those objects act on time, not only on frames.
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

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

import app.game.code.main.AppState;

/**
 * The map and its objects as the server places them (packets 20 to 29 through
 * SceneManager.dispatch), then the rules they rest on.
 */
public class MapObjectsTest {

    /**
     * The two colours of the bare map that isGround accepts.
     */
    private static final int GROUND_A = 0x1E3A24;
    private static final int GROUND_B = 0x26472C;
    /**
     * Colours the tests expect inside and on the corner of a drawn image.
     */
    private static final int PLATE = 0x303848;
    private static final int EDGE = 0x8890A0;
    /** Frame data: cells 20 by 24; state 0 plays cells 0 1 2 3, end state 2 plays 3 2 1. */
    private static final byte[] FRAMES = { 20, 24, 2, 0, 0, 4, 0, 1, 2, 3, 2, 0, 3, 3, 2, 1 };

    /**
     * The emptied game screen, fetched anew before each test.
     */
    private SceneManager scene;

    @Before
    public void showEmptyGameScreen() throws Exception {
        scene = Emulator.gameScreen();
    }

    /**
     * True when nothing is drawn over the map at that pixel.
     */
    private static boolean isGround(Image shot, int x, int y) {
        int rgb = Emulator.pixel(shot, x, y);
        return rgb == GROUND_A || rgb == GROUND_B;
    }

    /**
     * Paints a new frame on each call, which the crop test relies on when it compares its first
     * and second paint.
     */
    private static int pixel(int x, int y) throws Exception {
        return Emulator.pixel(Emulator.paint(), x, y);
    }

    private void placeCrop(int id, int mode, int x, int y) throws Exception {
        // Icon 400 is sent before every placement that names it.
        send(SceneManager.ICON, s(400), s(20), s(96));
        send(SceneManager.PLACE_CROP, s(id), b(mode), s(7), s(x), s(y), "Lúa", s(400), FRAMES, s(0));
    }

    private void defineStats() throws Exception {
        // '#' in each text is filled with the stat's value, as the tooltip lines show.
        send(SceneManager.STAT_DEFINITION, s(0), b(0), "Tấn công +#");
        send(SceneManager.STAT_DEFINITION, s(1), b(0), "Phòng thủ +#");
        send(SceneManager.STAT_DEFINITION, s(2), b(0), "Tốc độ +#");
    }

    /** Unit id at x, y with icon id + 600, life in ms, and stats given as id, value pairs. */
    private void placeUnit(int id, int x, int y, int lifeMs, int... stats) throws Exception {
        // 13 head fields plus 4 per stat pair: three pairs give 25 fields. An odd trailing value
        // is ignored.
        Object[] fields = new Object[13 + stats.length / 2 * 4];
        // Unit 10 names icon 610, which the flight test sends later.
        Object[] head = { s(id), s(x), s(y), s(id + 600), "Kiếm", b(2), b(3), 25, b(1), b(0), s(1), lifeMs,
                b(stats.length / 2) };
        System.arraycopy(head, 0, fields, 0, head.length);
        for (int i = 0; i < stats.length / 2; i++) {
            // Each stat is a short id, an int value, then an int 0 and a byte 0.
            Object[] stat = { s(stats[2 * i]), stats[2 * i + 1], 0, b(0) };
            System.arraycopy(stat, 0, fields, head.length + 4 * i, 4);
        }
        send(SceneManager.PLACE_UNIT, fields);
    }

    // ---- one test per job ----

    @Test
    public void mapTilesAreDrawnOnTheGridAtTheirCachedOffset() throws Exception {
        send(SceneManager.ICON, s(300), s(16), s(16));
        // Tile on grid cell 2, 3 with image offset 4, -4.
        send(SceneManager.MAP_TILE, s(300), false, b(2), b(3), b(4), b(-4));
        Emulator.frames(1);
        // Tile 2, 3 is at 32, 48; its image, offset 4, -4, has its corner at 36, 44.
        Image shot = Emulator.paint();
        assertEquals(EDGE, Emulator.pixel(shot, 36, 44));
        assertEquals(PLATE, Emulator.pixel(shot, 40, 50));
        // x 35 is one pixel left of the image's corner, so the map shows there.
        assertTrue(isGround(shot, 35, 50));
    }

    @Test
    public void cropsStandOnTheMapWithTheirNameAndAFrameAnimatorDrawsNothing() throws Exception {
        // Mode -1 is expected to make a Crop and mode 1 a FrameAnimator.
        placeCrop(1, -1, 60, 100);
        placeCrop(2, 1, 120, 100);
        Emulator.frames(2);
        assertTrue(scene.find(1) instanceof Crop);
        assertTrue(scene.find(2) instanceof FrameAnimator);
        assertEquals(2, scene.find(2).layer);
        // The first paint builds the animation; from the next on the crop's 20 by 24 cell stands
        // on its bottom centre.
        assertTrue(isGround(Emulator.paint(), 60, 90));
        Image shot = Emulator.paint();
        assertEquals(PLATE, Emulator.pixel(shot, 60, 90));
        assertTrue(isGround(shot, 45, 90));
        // The animator at x 120 leaves the map bare.
        assertTrue(isGround(shot, 120, 90));
    }

    @Test
    public void unitShowsTheSpinnerUntilItsIconArrivesThenFliesToItsTargetAndIsRemoved() throws Exception {
        placeUnit(10, 80, 120, 60000);
        Emulator.frames(1);
        // The 16-pixel spinner is centred on the unit, then the 24-pixel icon that arrives.
        assertEquals(PLATE, pixel(80, 120));
        // The 16-pixel spinner at 80 covers x 72 to 87, so x 70 is still map.
        assertTrue(isGround(Emulator.paint(), 70, 120));
        send(SceneManager.ICON, s(610), s(24), s(24));
        // The 24-pixel icon covers x 68 to 91, so x 70 is now drawn, right after the icon packet
        // and with no frame in between.
        assertEquals(PLATE, pixel(70, 120));

        send(SceneManager.UNIT_TARGET, s(10), s(140), s(120));
        Emulator.frames(2);
        // After two frames the unit has moved right toward x 140; four more frames remove it.
        assertTrue(scene.find(10).x > 80);
        Emulator.frames(4);
        assertNull(scene.find(10));
    }

    @Test
    public void countdownBarFillsTowardItsDeadlineAndIsDroppedWhenItExpires() throws Exception {
        // The deadline is 400 ms away, measured on the clock rather than in frames.
        send(SceneManager.COUNTDOWN, 400, "Thu hoạch");
        Emulator.frames(1);
        assertEquals(1, scene.countdowns.size());
        // The bar's frame at the right of the top edge.
        assertEquals(EDGE, pixel(AppState.screenWidth - 66, 18));
        // Sleeping past 400 ms lets the next frame find the countdown expired.
        Thread.sleep(450);
        Emulator.frames(1);
        assertEquals(0, scene.countdowns.size());
    }

    @Test
    public void aCountdownSentAlreadyDueIsDroppedWithoutStoppingTheScreen() throws Exception {
        send(SceneManager.COUNTDOWN, 0, "Xong");
        // The frame still returns, and it drops the countdown at once.
        Emulator.frames(1);
        assertEquals(0, scene.countdowns.size());
    }

    @Test
    public void scorePopupShootsUpStopsAtItsCeilingAndIsDropped() throws Exception {
        send(SceneManager.SCORE_POPUP, "", s(80), s(120), b(8), false);
        ScorePopup popup = (ScorePopup) scene.popups.get(0);
        Emulator.frames(1);
        // Icon type 8 draws a 16-pixel sprite centred on its point, 4 pixels up after one tick.
        assertEquals(PLATE, pixel(80, 116));
        // Eleven frames leave the popup running; the twelfth finishes it, and the scene removes it
        // in that same frame.
        Emulator.frames(10);
        assertFalse(popup.finished);
        Emulator.frames(1);
        assertTrue(popup.finished);
        assertEquals(0, scene.popups.size());
    }

    // ---- the rules they rest on ----

    @Test
    public void tooltipComparesEachStatWithTheOtherUnitAndAppendsWhatOnlyTheOtherHas() throws Exception {
        defineStats();
        // Unit 10 has stats 0, 1 and 2 with values 12, 5 and 3, and unit 11 has 15 and 4.
        placeUnit(10, 40, 150, 60000, 0, 12, 1, 5, 2, 3);
        placeUnit(11, 120, 150, 60000, 0, 15, 1, 4);
        // The tooltip for 11 is compared with 10, and the packet also focuses 11.
        send(SceneManager.UNIT_TOOLTIP, s(11), s(10));
        assertSame(scene.find(11), scene.focusObject);

        String[] texts = new String[scene.tooltip.size()];
        int[] compare = new int[texts.length];
        for (int i = 0; i < texts.length; i++) {
            TooltipLine line = (TooltipLine) scene.tooltip.get(i);
            texts[i] = line.text == null ? null : line.text[0];
            compare[i] = line.compareState;
        }
        // Title, class, level; the stats in text order; a separator; the other's own stat.
        assertEquals("Kiếm", texts[0]);
        assertEquals("Phòng thủ +4", texts[3]);
        // Defence 4 against 5 gives 0; attack 15 against 12 gives 1.
        assertEquals(0, compare[3]);
        assertEquals("Tấn công +15", texts[4]);
        assertEquals(1, compare[4]);
        assertNull(texts[5]);
        assertEquals("Tốc độ +3", texts[6]);
        // A stat only the other unit has gets state 3.
        assertEquals(3, compare[6]);
        assertEquals(7, texts.length);

        // With nothing to compare, the state is -1 and the separator and extra lines are gone,
        // leaving 5 lines.
        ObjectList alone = ((Unit) scene.find(11)).buildTooltip(null, false);
        assertEquals(-1, ((TooltipLine) alone.get(3)).compareState);
        assertEquals(5, alone.size());
    }

    @Test
    public void unitIsRemovedWhenItsLifeRunsOutAndTakesTheFocusWithIt() throws Exception {
        placeUnit(10, 40, 150, 100);
        placeUnit(11, 80, 150, 60000);
        // -1 as the other id gives a tooltip with no comparison, but still focuses unit 10.
        send(SceneManager.UNIT_TOOLTIP, s(10), s(-1));
        Emulator.frames(1);
        assertSame(scene.find(10), scene.focusObject);
        // 150 ms passes its 100 ms life, so the next frame removes it and clears the focus; unit
        // 11 stays.
        Thread.sleep(150);
        Emulator.frames(1);
        assertNull(scene.find(10));
        assertNull(scene.focusObject);
        assertTrue(scene.find(11) != null);
    }

    @Test
    public void flightStepsAFullStepPerAxisAndArrivesBySnapping() throws Exception {
        Unit unit = new Unit();
        unit.x = 100;
        unit.y = 100;
        // A distant deadline keeps the unit from expiring during the test.
        unit.setDeadline(System.currentTimeMillis() + 60000);
        unit.setTarget((short) 130, (short) 100);
        unit.update();
        // 30 apart: the first update moves 15, and the second lands on 130.
        assertEquals(115, unit.x);
        unit.update();
        assertEquals(130, unit.x);
        // It is inactive in the update that arrives and active again in the next.
        assertFalse(unit.active);
        unit.update();
        assertTrue(unit.active);

        // Far away the step grows: 120 pixels apart move 19 at once, on both axes.
        unit = new Unit();
        unit.setDeadline(System.currentTimeMillis() + 60000);
        unit.setTarget((short) 120, (short) 120);
        unit.update();
        assertEquals(19, unit.x);
        assertEquals(19, unit.y);
    }

    @Test
    public void cropIdlesThenPlaysItsEndStateOnceAndIdlesAgain() throws Exception {
        placeCrop(1, -1, 60, 100);
        Crop crop = (Crop) scene.find(1);
        Graphics g = new Graphics(Image.createImage(10, 10).getGraphics());
        // The first render builds the animation before any update.
        crop.render(g);
        crop.update();
        assertEquals(0, crop.state);

        Field next = Crop.class.getDeclaredField("nextStateTime");
        next.setAccessible(true);
        // A nextStateTime of 0 is already past, so the next update switches to end state 2.
        next.setLong(crop, 0L);
        crop.update();
        assertEquals(2, crop.state);
        // The frame counter starts again at the switch and wraps once past the end state's
        // three cells, which returns the crop to idle.
        crop.update();
        assertEquals(2, crop.state);
        crop.update();
        assertEquals(2, crop.state);
        crop.update();
        // The third update after the switch returns the crop to idle state 0.
        assertEquals(0, crop.state);
        long wait = next.getLong(crop) - System.currentTimeMillis();
        // The next switch is accepted anywhere from 4000 ms (exclusive) to 10000 ms after now.
        assertTrue(wait > 4000 && wait <= 10000);
    }

    @Test
    public void frameAnimatorInMode1OnlyTogglesItsFlipEveryFourthTick() throws Exception {
        placeCrop(2, 1, 120, 100);
        FrameAnimator animator = (FrameAnimator) scene.find(2);
        Field flip = FrameAnimator.class.getDeclaredField("flip");
        flip.setAccessible(true);
        int changes = 0;
        byte last = flip.getByte(animator);
        for (int i = 0; i < 8; i++) {
            // No frames run here, so the tick is advanced by hand before each update.
            AppState.tick++;
            animator.update();
            if (flip.getByte(animator) != last) {
                changes++;
                last = flip.getByte(animator);
            }
        }
        // Eight ticks give two flip changes, and the state stays 1.
        assertEquals(2, changes);
        assertEquals(1, animator.state);
    }
}
