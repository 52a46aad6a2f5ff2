/*
 * An on-map entity that shows a name label, an optional category marker and an animated sprite,
 * and cycles between an idle state and a mature state on a timer. The constructor or reload stores
 * raw frame data; the first draw turns it into an Animation and drops the raw bytes, and only
 * later draws render anything. update advances the shared ticks, frame and state fields that draw
 * then uses to pick the frame to show. When the mature animation finishes one pass, state returns
 * to 0 and a new wait of stageDuration seconds starts.
 */
package game2;

import game2.code.main.AppMain;

public class Actor extends Entity {

    public byte tag = -1;
    private String name;
    private short kind;
    public short height = 0;
    public short timer = 0;
    public String title;
    public String subtitle;
    private short cost;
    private byte[] frameData;
    private Animation animation;
    private byte flags = 0;
    /**
     * State entered when the stage timer runs out; update compares against it to know when one
     * pass of that animation has ended.
     */
    private byte matureState = 2;
    private byte state;
    /**
     * Clock.now() value, in milliseconds, at which state 0 may switch to matureState.
     */
    private long nextStageTime;
    /**
     * Seconds to wait in state 0, fixed per load; for example 7 gives nextStageTime = now + 7000.
     */
    private byte stageDuration;
    private int extra = 0;
    private byte extraByte = 0;
    private byte frame;
    private byte ticks;

    public Actor() {
    }

    public Actor(int typeId, int posX, int posY, String name, int kind, byte[] frameData, short cost) {
        this.typeId = (short) typeId;
        this.posX = (short) posX;
        this.posY = (short) posY;
        this.name = name;
        this.layer = 2;
        this.kind = (short) kind;
        this.frameData = frameData;
        this.cost = cost;
        this.timer = 30;
        // -1 marks the height as unknown; draw replaces it with the animation height on the first
        // draw that has an animation.
        this.height = -1;
        this.state = 0;
        this.stageDuration = (byte) MathUtil.randomBetween(5, 10);
        this.nextStageTime = Clock.now() + this.stageDuration * 1000;
    }

    /**
     * Resets a reused instance to the same values the constructor sets; clearing animation forces
     * the next draw to rebuild it from the new frameData.
     */
    public final void reload(int typeId, int posX, int posY, String name, int kind, byte[] frameData, short cost) {
        this.animation = null;
        this.frameData = null;
        this.typeId = (short) typeId;
        this.posX = (short) posX;
        this.posY = (short) posY;
        this.name = name;
        this.layer = 2;
        this.kind = (short) kind;
        this.frameData = frameData;
        this.cost = cost;
        this.timer = 30;
        this.height = -1;
        this.state = 0;
        this.stageDuration = (byte) MathUtil.randomBetween(5, 10);
        this.nextStageTime = Clock.now() + this.stageDuration * 1000;
    }

    public final String getDescription() {
        return this.title;
    }

    public final String getTip() {
        return this.subtitle;
    }

    public final short getCost() {
        return this.cost;
    }

    public final int getTypeId() {
        return this.typeId;
    }

    public void draw(Graphics graphics) {
        ImageRef imageRef;
        // Holds at most the one animation, so an empty list means the animation was only just
        // built.
        ObjectList objectList = new ObjectList();
        // The animation is built lazily on the first draw; nothing is shown until the next one.
        if (this.animation == null) {
            this.animation = new Animation(this.frameData, this.kind);
            this.frameData = null;
        }
        else {
            objectList.add((Object) this.animation);
        }
        if (objectList.size() == 0) {
            return;
        }
        Animation animation2 = (Animation) objectList.get(0);
        // A shadow copy one pixel right and down, then the plain text over it, both 13 pixels
        // above the top of the animation.
        Fonts.shadow.drawText(graphics, this.name, this.posX + 1, this.posY + 1 - animation2.height() - 13, 2, false);
        Fonts.plain.drawText(graphics, this.name, this.posX, this.posY - animation2.height() - 13, 2, false);
        if (this.height == -1) {
            this.height = animation2.height();
        }
        final int kindOf;
        // kindOf 0, 1 or 2 picks a 28-pixel band at y 0, 28 or 56; on every fifth frame the second
        // 14-pixel cell of that band is used, and the marker bobs by frameCounter % 8 pixels. For
        // example kindOf 1 at frameCounter 10 reads from y 42 and draws 2 pixels lower than at a
        // multiple of 8.
        if ((kindOf = Colors.kindOf(this.typeId)) != -1) {
            int regionY = 0;
            if (kindOf == 1) {
                regionY = 28;
            }
            if (kindOf == 2) {
                regionY = 56;
            }
            graphics.drawRegion(Colors.sprites, 0, regionY + ((AppMain.frameCounter % 5 == 0) ? 1 : 0) * 14, 12, 14, 0, this.posX, this.posY - animation2.height() - 40 + AppMain.frameCounter % 8, 3);
        }
        if (animation2 != null) {
            // A zero timer or height is replaced by the animation's own defaults.
            if (this.timer == 0 || this.height == 0) {
                this.timer = animation2.defaultTimer();
                this.height = animation2.height();
            }
            // The frame is skipped until ImageCatalog has an image for this kind.
            if ((imageRef = ImageCatalog.imageFor(this.kind)) != null && imageRef.image != null) {
                animation2.drawFrame(graphics, animation2.frameIndex(this.frame, this.state, 0), this.posX, this.posY, 0, imageRef.image);
            }
        }
        super.draw(graphics);
    }

    public final boolean isSelectable() {
        return true;
    }

    public void update() {
        // Switch to the mature animation once the stage time has run out.
        if (this.nextStageTime - Clock.now() <= 0L && this.state == 0) {
            this.state = this.matureState;
            this.ticks = 0;
        }
        Object animationAt = null;
        final ObjectList list = new ObjectList();
        if (this.animation != null) {
            list.add((Object) this.animation);
        }
        if (list.size() > 0) {
            final Animation animation = (Animation) list.get(0);
            final Animation animation2 = animation;
            ++this.ticks;
            AnimationFrame frameFor;
            // A state with no frame falls back to state 0, so a missing mature animation never
            // halts the cycle.
            if ((frameFor = animation2.frameFor(this.state, 0)) == null) {
                frameFor = animation.frameFor(0, 0);
                this.state = 0;
            }
            // ticks runs from 1 up to the cell count and is reset once it exceeds it; with 4 cells
            // the frames go 1, 2, 3, 0, then 0 again after the reset. A reset in the mature state
            // returns to state 0 and starts a new wait.
            if (this.ticks > frameFor.cells.length) {
                this.ticks = 0;
                if (this.state == this.matureState) {
                    this.state = 0;
                    this.nextStageTime = Clock.now() + this.stageDuration * 1000;
                }
            }
            this.frame = (byte)(this.ticks % frameFor.cells.length);
        }
        if (this.effect != null) {
            // Keeps the attached bubble 10 pixels above the top of the sprite and detaches it once
            // it reports done.
            this.effect.moveTo(this.posX, this.posY - this.height - 10);
            if (this.effect.isDone()) {
                this.effect = null;
            }
        }
    }

    public boolean isAnimated() {
        return true;
    }

    /**
     * Maps kindOf 0, 1, 2 to slots 0, 2, 1, so categories 1 and 2 swap; any other value gives -1.
     */
    public final int getSlot() {
        final int kindOf = Colors.kindOf(this.typeId);
        if (kindOf == 0) {
            return 0;
        }
        if (kindOf == 1) {
            return 2;
        }
        if (kindOf == 2) {
            return 1;
        }
        return -1;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getTimerValue() {
        return this.timer;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isWithered() {
        return this.typeId == 53;
    }

    public final boolean isFrozen() {
        return this.typeId == 54;
    }

    /**
     * Picks the category color for kindOf 0 to 2 and the last entry when kindOf is -1; any other
     * kindOf would index outside the array.
     */
    public final int getColor() {
        final int[] array = { 16520709, 16499718, 396543, 14812156 };
        final int kindOf;
        if ((kindOf = Colors.kindOf(this.typeId)) == -1) {
            return array[3];
        }
        return array[kindOf];
    }
}
