/*
 * Sparkle burst built from a list of map nodes. The constructor drops effect 394 on every node and
 * anchors the effect at the first node. move then spawns further waves on frames 5, 10 and 15,
 * plus a final wave once frame reaches 20, which also sets finished. Each wave spreads farther
 * around the anchor than the one before.
 */
package game3;

public final class SparkleEffect extends Effect {

    private ObjectList sparks = new ObjectList();
    private int frame;

    public SparkleEffect(ObjectList sparks) {
        this.sparks = sparks;
        for (int i = 0; i < this.sparks.size(); i++) {
            MapNode node;
            if ((node = (MapNode) this.sparks.get(i)) != null) {
                // The value is the index times a random number, so the first spark always gets 0
                // and later ones spread over wider ranges.
                EffectManager.addEffectWithValue(394, node.posX, node.posY, i * Numbers.randomBelow(5));
            }
        }
        MapNode gm;
        if ((gm = (MapNode) this.sparks.get(0)) != null) {
            this.x = gm.posX;
            this.y = gm.posY;
        }
    }

    public final void move() {

        this.frame++;
        // Frame 5 repeats the per-node sparks with random offsets.
        if (frame == 5) {
            for (int i = 0; i < this.sparks.size(); i++) {
                MapNode node;
                if ((node = (MapNode) this.sparks.get(i)) != null) {
                    EffectManager.addEffectWithValue(394,
                            node.posX + Numbers.randomIn(10, 30),
                            node.posY + Numbers.randomIn(10, 30),
                            i * Numbers.randomBelow(5));
                }
            }
        }
        if (this.frame == 10) {
            // Frames 10 and 15 add 4 to 7 and then 5 to 10 sparks around the anchor, in widening
            // ranges.
            int times = Numbers.randomBetween(4, 7);
            for (int i = 0; i < times; i++) {
                EffectManager.addEffectWithValue(394,
                        this.x + Numbers.randomIn(30, 50),
                        this.y + Numbers.randomIn(20, 40),
                        i * Numbers.randomBelow(5));
            }

        }
        if (this.frame == 15) {
            int times = Numbers.randomBetween(5, 10);
            for (int i = 0; i < times; i++) {
                EffectManager.addEffectWithValue(394,
                        this.x + Numbers.randomSpan(50),
                        this.y + Numbers.randomSpan(100),
                        i * Numbers.randomBelow(5));
            }

        }
        // The last wave adds 7 to 12 sparks; finished is set on the same call, so it runs once.
        if (this.frame >= 20) {
            int times = Numbers.randomBetween(7, 12);
            for (int i = 0; i < times; i++) {
                EffectManager.addEffectWithValue(394,
                        this.x + Numbers.randomSpan(100),
                        this.y + Numbers.randomSpan(150),
                        i * Numbers.randomBelow(5));
            }
            this.finished = true;
        }
    }
}
