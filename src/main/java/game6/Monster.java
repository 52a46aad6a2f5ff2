/*
 * Map object that shows its name, an optional bobbing colour marker and an animated sprite at its
 * position, and plays a one-shot action at random intervals. A frame array is handed in through
 * the constructor or load, and the first draw turns it into an Animation. After that, draw renders
 * it and update steps through its frames. When the expiry time passes while the object is idle
 * (state 0), update switches to state maxPhase (2) and plays that action once. It then returns to
 * idle and sets a fresh expiry from the same lifeSeconds. The column value doubles as the type and
 * colour key, and row is passed as the horizontal drawing coordinate.
 */
package game6;

import game6.code.main.Game;

// map object drawn with its name above an animated sprite
public class Monster extends Drawable {

    public byte index;
    private String name;    // title of object
    private short spriteSet;  // used for identify animation in ItemDb
    public short durationLeft;
    public short timer;
    public String label;
    public String hint;
    private short level;
    private byte[] frameData;

    private Animation animation;

    private byte phase;
    private byte maxPhase;
    private byte state;

    private long expireTime;
    private byte lifeSeconds;
    private int counter;

    private byte flag;
    private byte frameIndex, frameCounter;

    /**
     * Only zeroes the counters and marks no slot; name, position, frame data and expiry stay unset
     * until load supplies them.
     */
    public Monster()
    {
        this.index = -1;
        phase = 0;
        maxPhase = 2;
        counter = 0;
        flag = 0;
        durationLeft = 0;
        timer = 0;
    }

    public Monster(int column, int row, int baseY,
                   String name, int animationId, byte[] params, short level)
    {
        index = -1;
        phase = 0;
        maxPhase = 2;
        counter = 0;
        flag = 0;
        durationLeft = 0;
        timer = 0;
        // initialize object with params
        this.column = (short) column;
        this.row = (short) row;
        this.baseY = (short) baseY;
        this.name = name;
        layer = 2;
        spriteSet = (short) animationId;
        frameData = params;
        this.level = level;
        // durationLeft -1 marks the sprite height as still unknown, and draw replaces it with the
        // animation height once one exists.
        timer = 30;
        durationLeft = -1;
        state = 0;
        // The life span is drawn from Format.randomRange(5, 10) and turned into milliseconds, so 7
        // gives an expiry 7000 ms from now.
        lifeSeconds = (byte) Format.randomRange(5, 10);
        expireTime = Platform.currentTime() + lifeSeconds * 1000;
    }

    /**
     * Reinitialises a reused instance exactly like the full constructor and drops any built
     * animation, so the next draw rebuilds it from the new params.
     */
    public final void load(int column, int row, int baseY,
                           String name, int animationId, byte[] params, short level)
    {
        animation = null;
        frameData = null;
        // initialize object with params
        this.column = (short) column;
        this.row = (short) row;
        this.baseY = (short) baseY;
        this.name = name;
        layer = 2;
        spriteSet = (short) animationId;
        frameData = params;
        this.level = level;
        timer = 30;
        durationLeft = -1;
        state = 0;
        lifeSeconds = (byte) Format.randomRange(5, 10);
        expireTime = Platform.currentTime() + lifeSeconds * 1000;
    }

    @Override
    public final String getLabel()
    {
        return label;
    }

    @Override
    public final String getHint()
    {
        return hint;
    }

    @Override
    public final short getLevel()
    {
        return level;
    }

    @Override
    public final int getType()
    {
        return column;
    }

    @Override
    public void draw(Graphics g)
    {
        // The list is empty on the first call, so that call returns before drawing the name, the
        // marker, the sprite or super.draw.
        ObjectList anims = new ObjectList();

        // the animation is built on the first call and drawn from the next one on
        if (animation == null)
        {
            animation = new Animation(frameData, spriteSet);
            // The raw frames are released once consumed, so new frame data can only come from a
            // later load.
            frameData = null;
        }
        else
            anims.add(animation);

        if (anims.size() == 0)
            return;
        else
        {
            Animation anim;
            int index = -1;
            anim = (Animation) anims.get(0);
            //draw name
            Font.shadow.drawString(g, name, row + 1, baseY - anim.getHeight() - 13 + 1, 2, false);
            Font.regular.drawString(g, name, row, baseY - anim.getHeight() - 13, 2, false);


            // The first frame actually drawn records the animation height, which update later uses
            // to place the overlay above the sprite.
            if (durationLeft == -1)
                durationLeft = anim.getHeight();

            // colorIndex 0, 1 and 2 select source rows 0, 28 and 56 of the marker strip. On every
            // fifth tick the source moves down one 14-px cell, so index 1 at tick 10 reads y 42.
            // The marker also bobs by tick % 8 pixels, 40 px above the sprite top.
            if ((index = Images.colorIndex(column)) != -1)
            {
                int a = 0;
                if (index == 1) a = 28;
                if (index == 2) a = 56;
                index = a;
                g.drawRegion(Images.markers, 0, index + (Game.tick % 5 == 0 ? 1 : 0) * 14, 12, 14, 0, row, baseY - anim.getHeight() - 40 + (Game.tick % 8), 3);
            }

            if (anim != null)
            {

                // take the size from the animation while it is unset
                if (timer == 0 || durationLeft == 0)
                {
                    timer = anim.getWidth();
                    durationLeft = anim.getHeight();
                }
                // get tile
                Icon tile;
                // The sprite is drawn only when ItemDb has an icon with an image for this
                // spriteSet, using the frame for the current frameIndex and state.
                if ((tile = ItemDb.getIcon(spriteSet)) != null && tile.image != null)
                    anim.draw(g,
                            anim.getFrameId(frameIndex, state, 0),
                            row, baseY,
                            0,
                            tile.image);
            }
        }
        super.draw(g);
    }


    @Override
    public final boolean isActive()
    {
        return true;
    }

    @Override
    public void update()
    {
        // The expiry is checked only while idle, so a running action is never restarted.
        if (expireTime - Platform.currentTime() <= 0 && state == 0)
            state = maxPhase;
        Animation anim = null;

        ObjectList a = new ObjectList();

        if (animation != null)
            a.add(animation);

        if (a.size() > 0)
        {
            anim = (Animation) a.get(0);
            frameCounter++;
            // If the animation has no action for the current state, it falls back to the idle
            // action and resets the state to 0.
            Frame frame = anim.getAction(state, 0);
            if (frame == null)
            {
                frame = anim.getAction(0, 0);
                state = 0;
            }
            // The counter runs one past the last frame before wrapping. With 4 frames it goes 1,
            // 2, 3, 4, 5→0, giving frameIndex 1, 2, 3, 0, 0. The end of the maxPhase action
            // returns to idle and rearms the expiry.
            if (frameCounter > frame.frames.length)
            {
                frameCounter = 0;
                if (state == maxPhase)
                {
                    state = 0;
                    expireTime = Platform.currentTime() + lifeSeconds * 1000;
                }
            }
            frameIndex = (byte) (frameCounter % frame.frames.length);
        }

        //update effect
        if (overlay != null)
        {
            // The overlay is kept 10 px above the sprite top, using durationLeft as the height,
            // and is dropped once finished.
            overlay.setPosition(row, baseY - durationLeft - 10);
            if (overlay.isFinished())
                overlay = null;
        }
    }

    @Override
    public boolean canInteract()
    {
        return true;
    }

    /**
     * Swaps colour indices 1 and 2, keeps 0, and maps every other value, including -1, to -1.
     */
    @Override
    public final int getSpriteIndex()
    {
        int i = 0;
        if ((i = Images.colorIndex(column)) != 0)
        {
            if (i == 1) i = 2;
            else if (i == 2) i = 1;
            else i = -1;
        }
        return i;
    }

    public final int getDuration()
    {
        return durationLeft;
    }

    public final int getTimer()
    {
        return timer;
    }

    public final String getName()
    {
        return name;
    }

    public final boolean isSpecial()
    {
        if (column == 53)
            return true;
        return false;
    }

    public final boolean isExit()
    {
        if (column == 54)
            return true;
        return false;
    }

    /**
     * A colorIndex of -1 selects the last entry; any other value indexes the table directly, so it
     * must lie in 0..3.
     */
    public final int getColor()
    {
        final int[] color = new int[]{
                0xFC1605, 0xFBC406, 0x060CFF, 0xE203FC
        };

        int i = 0;

        if ((i = Images.colorIndex(column)) == -1)
            return color[3];

        return color[i];
    }
}
