/*
 * Sends each effect packet between two placed objects through SceneManager.dispatch, then steps
 * the game one frame at a time. After each step it checks where the effect's entities are, which
 * layer holds them and how many frames they live, and what the hit does to the target object.
 * Before every test the game screen is emptied and an icon and two crops are sent, so objects 1
 * and 2 exist before any effect names them. The helpers read the two shared layers,
 * EntityList.effects and EntityList.overlays, between frames. The last tests call Geometry,
 * ArrowShot, Missile and an EntityList directly, without packets.
 */
package app.game;

import static app.game.Emulator.b;
import static app.game.Emulator.s;
import static app.game.Emulator.send;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

import app.game.code.main.AppState;

/**
 * Each effect as the server starts it between two objects (packets 40 to 50 through
 * SceneManager.dispatch) and run by the game screen's frames, then the rules they rest on.
 */
public class EffectsTest {

    /**
     * The colour the arrow test expects at the second point of the arrow's path.
     */
    private static final int PLATE = 0x303848;
    /**
     * Frame data for both crops; send writes a one-byte length before these bytes.
     */
    private static final byte[] FRAMES = { 20, 24, 2, 0, 0, 4, 0, 1, 2, 3, 2, 0, 3, 3, 2, 1 };

    private SceneManager scene;
    /**
     * Object 1 at 40, 130: the source in every packet that names two objects.
     */
    private GameObject from;
    /**
     * Object 2 at 130, 60: the target, which several tests expect the hit to remove.
     */
    private GameObject to;

    @Before
    public void twoObjects() throws Exception {
        // gameScreen clears objects, layers and camera, so ids 1 and 2 are the only objects and
        // each layer starts empty at index 0.
        scene = Emulator.gameScreen();
        send(SceneManager.ICON, s(400), s(20), s(96));
        from = place(1, 40, 130);
        to = place(2, 130, 60);
    }

    private GameObject place(int id, int x, int y) throws Exception {
        // The fields go out in packet order: id, mode, then position, name and the frame table.
        send(SceneManager.PLACE_CROP, s(id), b(-1), s(7), s(x), s(y), "Lúa", s(400), FRAMES, s(0));
        // The tests keep this instance, and the effects read its x and y as it is moved.
        return scene.find(id);
    }



    /** The entities of a class in a layer, in list order. */
    private static <T> List<T> in(EntityList list, Class<T> type) {
        List<T> found = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // isInstance is false for null, so the null slots a layer may keep are left out.
            if (type.isInstance(list.get(i))) found.add(type.cast(list.get(i)));
        }
        return found;
    }

    /** Runs frames until the entity has left both layers; the number of frames it took. */
    private static int framesUntilGone(Entity e, int limit) {
        // The count starts at 1 and both layers are checked after each frame: a result of 4 means
        // the entity was still present after frames 1 to 3.
        for (int n = 1; n <= limit; n++) {
            Emulator.frames(1);
            if (!EntityList.effects.contains(e) && !EntityList.overlays.contains(e)) return n;
        }
        // Throwing here makes an effect that never ends fail the test instead of looping.
        throw new AssertionError("still running after " + limit + " frames");
    }

    /** The frames (0 = before the first) at which new entities of a class appeared in the overlays. */
    private static List<Integer> appearances(Class<?> type, int frames) {
        // Keyed by identity, so two entities that compare equal still count as separate
        // appearances.
        Map<Object, Integer> seen = new IdentityHashMap<>();
        List<Integer> at = new ArrayList<>();
        for (int n = 0; n <= frames; n++) {
            // Frame 0 looks at the layers straight after dispatch, before any frame runs, so
            // entities made by the packet itself appear at 0.
            if (n > 0) Emulator.frames(1);
            for (Object o : in(EntityList.overlays, type)) {
                // Each entity is recorded at the first frame it is seen, and each frame number is
                // kept once and in ascending order, as in [0, 3, 6].
                if (!seen.containsKey(o)) { seen.put(o, n); if (!at.contains(n)) at.add(n); }
            }
        }
        return at;
    }

    @Test
    public void animatedSpriteBouncesToRestUnderTheObjects() throws Exception {
        send(SceneManager.ANIMATED_SPRITE, s(1), s(30));
        AnimatedSprite drop = in(EntityList.effects, AnimatedSprite.class).get(0);
        List<Integer> xs = new ArrayList<>();
        // x is recorded after each frame until the sprite leaves the effects layer; the assertion
        // caps the loop at 100 frames.
        while (EntityList.effects.contains(drop)) {
            Emulator.frames(1);
            xs.add(drop.x);
            assertTrue(xs.size() < 100);
        }
        int last = xs.get(xs.size() - 1);
        // Only two values are compared: the last x and the x nine frames earlier. At least ten
        // frames are needed, or the index is negative.
        assertEquals("at rest for its last ten steps", last, (int) xs.get(xs.size() - 10));
    }

    @Test
    public void arrowShotFliesItsPathAndAppliesTheHit() throws Exception {
        send(SceneManager.ARROW_SHOT, s(1), s(2), s(30));
        ArrowShot arrow = in(EntityList.overlays, ArrowShot.class).get(0);
        Emulator.frames(1);
        // 160 units of path make 5 points; the second is 90/5 right of and 70/5 above the start
        assertEquals(PLATE, Emulator.pixel(Emulator.paint(), 58, 116));
        // Together with the frame above, the arrow is gone after the fifth frame.
        assertEquals(4, framesUntilGone(arrow, 10));
        assertFalse("the hit removes the object", scene.objects.contains(to));
        // The hit leaves a particle of kind 59 and a frame effect 8 right of the target's x.
        assertEquals(59, in(EntityList.overlays, Particle.class).get(0).kind);
        assertEquals(to.x + 8, in(EntityList.overlays, FrameEffect.class).get(0).x);
    }

    @Test
    public void burstEffectAttachesAndShowsTheHit() throws Exception {
        send(SceneManager.BURST_EFFECT, s(2), s(20), s(15));
        BurstEffect burst = in(EntityList.overlays, BurstEffect.class).get(0);
        // The burst lasts a single frame. Unlike the arrow, its hit leaves object 2 in the scene.
        assertEquals(1, framesUntilGone(burst, 1));
        FrameEffect hit = in(EntityList.overlays, FrameEffect.class).get(0);
        assertEquals(to.x + 8, hit.x);
        assertTrue(scene.objects.contains(to));
    }

    @Test
    public void burstEffect2PushesItsPointsOutUntilTheForceIsSpent() throws Exception {
        send(SceneManager.BURST_EFFECT2, s(1), b(6), b(40));
        BurstEffect2 burst = in(EntityList.overlays, BurstEffect2.class).get(0);
        Emulator.frames(1);
        assertEquals("an image at each of the 12 points", 12, in(EntityList.overlays, ImageLoader.class).size());
        // 40 halves to 20, 10, 5, 2, 1, 0
        assertEquals(6, 1 + framesUntilGone(burst, 10));
    }

    @Test
    public void frameEffectRisesThroughItsFrames() throws Exception {
        send(SceneManager.FRAME_EFFECT, s(1), s(5));
        FrameEffect rise = in(EntityList.overlays, FrameEffect.class).get(0);
        Emulator.frames(1);
        // One frame after the packet, the effect is 5 above object 1, which the same packet named.
        assertEquals(from.y - 5, rise.y);
        // The remaining life is tied to the length of frameTable[5], indexed with the 5 the packet
        // carried.
        assertEquals(ImageLoader.frameTable[5].length - 2, framesUntilGone(rise, 10));
    }

    @Test
    public void missileHomesOnAMovingTargetAndHitsAfterArrival() throws Exception {
        send(SceneManager.MISSILE, s(1), s(2), s(40));
        Missile missile = in(EntityList.overlays, Missile.class).get(0);
        Emulator.frames(2);
        // The target is moved after two frames, and the loop below waits for the missile to reach
        // the new place, not the old one.
        to.x = 150;
        to.y = 30;
        int frames = 0;
        while (missile.x != 150 || missile.y != 30) {
            Emulator.frames(1);
            assertTrue(++frames < 40);
        }
        assertTrue("its trail lies under the objects", in(EntityList.effects, ImageLoader.class).size() > 0);
        // Four frames after arrival the missile is gone and object 2 has been removed.
        assertEquals(4, framesUntilGone(missile, 10));
        assertFalse(scene.objects.contains(to));
    }

    @Test
    public void particleBurstAddsItsWavesAtTicks5To20() throws Exception {
        send(SceneManager.PARTICLE_BURST, b(2), s(1), s(2));
        ParticleBurst burst = in(EntityList.overlays, ParticleBurst.class).get(0);
        // One wave from the dispatch itself, then one every five frames up to 20; watching to
        // frame 25 shows that no more come.
        assertEquals(java.util.Arrays.asList(0, 5, 10, 15, 20), appearances(Particle.class, 25));
        assertFalse(EntityList.overlays.contains(burst));
    }

    @Test
    public void projectileLauncherFiresItsThreeBullets() throws Exception {
        send(SceneManager.PROJECTILE_LAUNCHER, s(1), s(2), s(12));
        ProjectileLauncher launcher = in(EntityList.overlays, ProjectileLauncher.class).get(0);
        // Bullets appear at frames 0, 3 and 6, and the launcher is gone by frame 6. Ten more
        // frames let the bullets finish and hit.
        assertEquals(java.util.Arrays.asList(0, 3, 6), appearances(Bullet.class, 6));
        assertFalse(EntityList.overlays.contains(launcher));
        Emulator.frames(10);
        assertEquals(0, in(EntityList.overlays, Bullet.class).size());
        assertFalse(scene.objects.contains(to));
    }

    @Test
    public void skillCasterStaysOverItsTargetAndLaunchesWhenTriggered() throws Exception {
        // With the flag false the caster only waits; this packet also places target 8, which find
        // returns as a Target.
        send(SceneManager.SKILL_CASTER, s(8), false, s(1), s(2), s(25));
        SkillCaster caster = in(EntityList.overlays, SkillCaster.class).get(0);
        Target target = (Target) scene.find(8);
        target.x = 60;
        Emulator.frames(10);
        // After ten frames the caster's first point has followed the target to x 60.
        assertEquals(60, caster.pointsX[0]);
        assertTrue(EntityList.overlays.contains(caster));
        // The trigger packet carries only the target id and true; one frame later the caster has
        // handed over to a Missile2.
        send(SceneManager.SKILL_CASTER, s(8), true);
        Emulator.frames(1);
        assertFalse(EntityList.overlays.contains(caster));
        Missile2 shot = in(EntityList.overlays, Missile2.class).get(0);
        // The Missile2 keeps the 25 from the first packet.
        assertEquals(25, shot.casterIndex);
        // The frame count is not used; the flight only has to end within 20 frames.
        framesUntilGone(shot, 20);
        assertFalse(scene.objects.contains(to));
    }

    @Test
    public void spriteFlickerFlickersDownForSixSteps() throws Exception {
        send(SceneManager.SPRITE_FLICKER, s(2));
        SpriteFlicker flicker = in(EntityList.overlays, SpriteFlicker.class).get(0);
        Emulator.frames(5);
        // After five frames the flicker is 5 below object 2, and the sixth frame ends it.
        assertEquals(to.y + 5, flicker.y);
        assertEquals(1, framesUntilGone(flicker, 1));
    }

    @Test
    public void particleEmitterMovesAndAgesWithItsCounters() throws Exception {
        send(SceneManager.PARTICLE_EMITTER, s(1), s(2), b(6), b(12), s(20), s(-8));
        ParticleEmitter emitter = in(EntityList.overlays, ParticleEmitter.class).get(0);
        Emulator.frames(7);
        assertEquals(1, emitter.counters.size());
        Emulator.frames(1);
        assertEquals(0, emitter.counters.size());
        // 90 is the x gap between the objects (130 - 40) and 20 was sent in the packet: 90 / 20 =
        // 4 in integer division, so 40 + 8 * 4 = 72 after eight frames.
        assertEquals(from.x + 8 * (90 / 20), emitter.posX);
        assertEquals(8, emitter.age);
        // Twelve more frames after those eight remove the emitter.
        assertEquals(12, framesUntilGone(emitter, 20));
    }

    @Test
    public void fixedPointTrig() {
        // Results are scaled so that 1024 stands for 1.0, with angles in degrees.
        assertEquals(1024, Geometry.sin(90));
        assertEquals(-1024, Geometry.cos(180));
        assertEquals(-512, Geometry.sin(-30));
        // 420 wraps to 60, whose cosine is 512.
        assertEquals(512, Geometry.cos(420));
        assertEquals(0, Geometry.angle(10, 0));
        assertEquals(90, Geometry.angle(0, 10));
        assertEquals(180, Geometry.angle(-10, 0));
        assertEquals(270, Geometry.angle(0, -10));
        assertEquals(45, Geometry.angle(10, 10));
        assertEquals(225, Geometry.angle(-7, -7));
        // The arrow test's delta (90, -70) gives -37.9 degrees, reported as 322 in the range 0 to
        // 359.
        assertEquals(322, Geometry.angle(90, -70));
        // A zero vector gives 0 rather than failing.
        assertEquals(0, Geometry.angle(0, 0));
    }

    @Test
    public void arrowPathEndsOnTheTarget() {
        // delta (90, -30): 4 points short of the target; the 4th update pins it there
        ArrowShot arrow = new ArrowShot(s(0), s(0), s(90), s(-30), 0);
        // Target and attacker are set by hand because no packet builds this arrow.
        arrow.target = to;
        arrow.attacker = from;
        for (int i = 0; i < 3; i++) {
            arrow.update();
        }
        assertFalse(arrow.done);
        arrow.update();
        assertTrue(arrow.done);
    }

    @Test
    public void missileSnapsOnArrivalAndHitsOnTheFifthUpdateThere() {
        Missile missile = new Missile(s(100), s(100), to);
        missile.attacker = from;
        int updates = 0;
        // Arrival is tested by exact equality, so the loop ends only if the missile lands on the
        // target's coordinates.
        while (missile.x != to.x || missile.y != to.y) {
            missile.update();
            assertTrue(++updates < 20);
        }
        // Four more updates at the target leave it running; the next one finishes it.
        for (int i = 0; i < 4; i++) {
            assertFalse(missile.done);
            missile.update();
        }
        assertTrue(missile.done);
        assertTrue("a hit of 0 is a miss", missile.casterDone);

        // Starting level with the target (dy = 0) must still lead to arrival within 20 updates.
        Missile level = new Missile(s(60), to.y, to);
        level.attacker = from;
        for (int i = 0; i < 20 && !level.done; i++) {
            level.update();
        }
        assertTrue("level with its target, it arrives too", level.done);
    }

    @Test
    public void aType53BurstEndsWhenItsForceIsSpent() throws Exception {
        send(SceneManager.BURST_EFFECT2, s(1), b(53), b(40));
        BurstEffect2 burst = in(EntityList.overlays, BurstEffect2.class).get(0);
        // With the same force of 40, type 53 also ends after six frames.
        assertEquals(6, framesUntilGone(burst, 10));
    }

    @Test
    public void layersDropFinishedEntitiesAndSkipUnseenScreenSpaceOnes() throws Exception {
        final List<String> drawn = new ArrayList<>();
        class Probe extends Entity {
            final String name;
            /**
             * done is set in the constructor so that the first update already sees the finished
             * probes.
             */
            Probe(String name, int x, boolean ends) { this.name = name; this.x = x; this.y = 10; done = ends; }
            public void draw(Graphics g) { drawn.add(name); }
        }
        EntityList list = new EntityList();
        list.add(new Probe("a", 10, false));
        list.add(new Probe("b", 10, true));
        // A null slot checks that update and render step over empty entries.
        list.add(null);
        list.add(new Probe("c", 10, true));
        // Screen-space probes: d lies at x 5000, e at x 10.
        Probe far = new Probe("d", 5000, false);
        far.screenSpace = true;
        list.add(far);
        Probe near = new Probe("e", 10, false);
        near.screenSpace = true;
        list.add(near);
        list.update();
        // b and c are dropped, but the null stays in its slot: a, null, d, e.
        assertEquals(4, list.size());
        assertEquals(null, list.get(1));
        list.render(new Graphics(Emulator.paint().getGraphics()));
        // render draws a and e only, skipping the null and screen-space d at x 5000.
        assertEquals(java.util.Arrays.asList("a", "e"), drawn);
    }
}
