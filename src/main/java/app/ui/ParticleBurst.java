/*
 * Plays a burst of effect 394 over a list of MapNodes. The constructor adds one spark at every
 * non-null node and takes the first node's position as the centre. update adds wider waves at
 * ticks 5, 10 and 15, around the nodes or the centre, and from tick 20 a final, widest wave before
 * setting finished. Each spark's last argument is its index times a small random value, which
 * staggers the sparks.
 */
package app.ui;

public final class ParticleBurst extends Sprite {
    private ObjectList nodes;
    private int ticks;

    public ParticleBurst(final ObjectList nodes) {
        this.nodes = new ObjectList();
        this.nodes = nodes;
        for (int i = 0; i < this.nodes.size(); ++i) {
            final MapNode mapNode;
            if ((mapNode = (MapNode)this.nodes.get(i)) != null) {
                Effects.addSpark(394, mapNode.posX, mapNode.posY, i * Panel.randomBelow(5));
            }
        }
        MapNode first;
        // The list must hold at least one entry; a null first node leaves x and y unchanged.
        if ((first = (MapNode)this.nodes.get(0)) != null) {
            this.x = first.posX;
            this.y = first.posY;
        }
    }

    @Override
    public final void update() {
        ++this.ticks;
        if (this.ticks == 5) {
            for (int i = 0; i < this.nodes.size(); ++i) {
                final MapNode mapNode;
                if ((mapNode = (MapNode)this.nodes.get(i)) != null) {
                    Effects.addSpark(394, mapNode.posX + Panel.randomOffset(10, 30), mapNode.posY + Panel.randomOffset(10, 30), i * Panel.randomBelow(5));
                }
            }
        }
        if (this.ticks == 10) {
            for (int count = Panel.randomInRange(4, 7), j = 0; j < count; ++j) {
                Effects.addSpark(394, this.x + Panel.randomOffset(30, 50), this.y + Panel.randomOffset(20, 40), j * Panel.randomBelow(5));
            }
        }
        if (this.ticks == 15) {
            for (int count = Panel.randomInRange(5, 10), k = 0; k < count; ++k) {
                Effects.addSpark(394, this.x + Panel.randomSigned(50), this.y + Panel.randomSigned(100), k * Panel.randomBelow(5));
            }
        }
        if (this.ticks >= 20) {
            for (int count = Panel.randomInRange(7, 12), l = 0; l < count; ++l) {
                Effects.addSpark(394, this.x + Panel.randomSigned(100), this.y + Panel.randomSigned(150), l * Panel.randomBelow(5));
            }
            this.finished = true;
        }
    }
}
