/*
 * Represents a named, animated map object that idles in state 0 and, after a random delay of 5 to
 * 10 seconds, plays its end-state animation once before returning to idle. update advances the
 * frame counter and runs that state cycle. render builds the Animation from the raw frame data on
 * first use, then draws the name, a category marker and the current frame. The two methods share
 * frameIndex, state, height and timer, so update must run between renders for the animation to
 * move. reset gives an existing instance the same starting values the full constructor sets.
 */
package app.game;

import app.game.code.main.AppState;

public class Crop extends GameObject {
    private String name;
    public byte slot = -1;
    private Animation animation;
    private short iconId;
    /**
     * Starts at -1, meaning not yet measured; render copies the animation height into it, and
     * update uses it to place the popup above the object.
     */
    public short height = 0;
    /**
     * render refreshes this from the animation width whenever it, or height, is zero.
     */
    public short timer = 0;
    private short value;
    private byte phase =0;
    /**
     * Index into the current state's frame list, recomputed by update from frameCounter.
     */
    private byte frameIndex;
    /**
     * Counts updates within the current state's frame list; update wraps it back to 0 once it
     * passes the list length.
     */
    private byte frameCounter;
    /**
     * State played when the idle delay expires; update falls back to state 0 if the animation has
     * no frame set for it.
     */
    private byte endState = 2;
    byte state;
    /**
     * Absolute time in milliseconds at which the idle state gives way to endState.
     */
    private long nextStateTime;
    /**
     * Chosen once, from 5 to 10 seconds, and reused for every later idle period.
     */
    private byte delaySeconds;
    public String label;
    public String hint;
    private int extra = 0;
    /**
     * Raw animation data, held only until render builds the Animation from it.
     */
    private byte[] frameData;
    private byte flags = 0;

    public Crop() {
    }

    /**
     * Sets height to -1 so render measures it, and schedules the first switch to endState
     * delaySeconds from now; for a delay of 7 that is the current time plus 7000 ms.
     */
    public Crop(int type, int x, int y, String name, int iconId, byte[] frameData, short value) {
        this.type = (short) type;
        this.x = (short) x;
        this.y = (short) y;
        this.name = name;
        this.layer = 2;
        this.iconId = (short) iconId;
        this.frameData = frameData;
        this.value = value;
        this.timer = 30;
        this.height = -1;
        this.state = 0;

        this.delaySeconds = (byte) Painter.randomBetween(5, 10);
        this.nextStateTime = SystemUtil.currentTimeMillis() + delaySeconds * 1000;
    }
    public final void reset(int type, int x, int y, String name, int iconId, byte[] frameData, short value) {
		// Clearing the built animation makes the next render rebuild it from the new frame data.
		this.animation = null;
            this.frameData = null;
      this.type = (short) type;
        this.x = (short) x;
        this.y = (short) y;
        this.name = name;
        this.layer = 2;
        this.iconId = (short) iconId;
        this.frameData = frameData;
        this.value = value;
        this.timer = 30;
        this.height = -1;
        this.state = 0;
        this.delaySeconds = (byte) Painter.randomBetween(5, 10);
        this.nextStateTime = SystemUtil.currentTimeMillis() + delaySeconds * 1000;
    }


    public final String getLabel() {
        return this.label;
    }

    public final String getHint() {
        return this.hint;
    }

    public final short getValue() {
        return this.value;
    }


    public final int getType() {
        return this.type;
    }

    public void render(Graphics g) {
        ObjectList objectList = new ObjectList();
	        
		
            // the animation is built lazily on the first draw, which itself draws nothing
            if (this.animation == null) {
                this.animation = new Animation(this.frameData, this.iconId);
                // With the raw data dropped, the animation can only be rebuilt after reset
                // supplies new data.
                this.frameData = null;
		}
                else {
                    objectList.add(this.animation);
                }
            
            // Returns on the call that builds the animation, so the first render after
            // construction or reset draws nothing, not even the name.
            if (objectList.size() == 0) return;

            Animation anim = (Animation) objectList.get(0);
		

		// The name is drawn twice, first in the shadow font one pixel down and right, then in the
		// regular font, 13 pixels above the animation's top.
		Fonts.shadow.drawString(g, this.name, this.x + 1, 1 + this.y - anim.getHeight() - 13, 2, false);
		Fonts.regular.drawString(g, this.name, this.x, this.y - anim.getHeight() - 13, 2, false);
			

            if (this.height == -1) {
                this.height = (short) anim.getHeight();
            }

            int category;
            // Category -1 gets no marker; otherwise the sheet row follows the category, 0 starting
            // at row 0, 1 at 28 and 2 at 56, each with two 14-pixel frames.
            if ((category = Assets.getCategory(this.type)) != -1) {
                int rowIndex = 0;
                if (category == 1) {
                    rowIndex = 28;
                }

                if (category == 2) {
                    rowIndex = 56;
                }
                // Every fifth tick shows the second marker frame, and the marker bobs through tick
                // % 8; tick 10 picks frame 1 drawn 2 pixels lower than tick 8, which picks frame
                // 0.
                int markerFrame = AppState.tick % 5 == 0 ? 1 : 0;
                int markerHeight = 14;
                g.drawRegion(Assets.sheet,0, rowIndex + markerFrame * markerHeight, 12, 14, 0, this.x, this.y - anim.getHeight() - 40 + AppState.tick % 8, 3);
            }

           
                        if (anim != null) {
                        // A zero timer or height is refilled from the animation, so a height that
                        // drops to zero is measured again.
                        if (this.timer == 0 || this.height == 0) {
                            this.timer = (short) anim.getWidth();
                            this.height = (short) anim.getHeight();
                        }

                        Icon icon;
			// The frame is drawn only when the icon for iconId exists and its image is loaded.
			if ((icon = Icons.getIcon(this.iconId)) != null && icon.image != null) {
                            
                            // frameFor maps the frame index set by update, together with the
                            // current state, to the frame to draw.
                            int cell = anim.frameFor(this.frameIndex, this.state, 0);		
			    anim.draw(g, cell, this.x , this.y, 0, icon.image);

                   }
                        }
            
           
            // The GameObject part is drawn last, on top of the crop.
            super.render(g);
        }

	

    public final boolean isSelectable() {
        return true;
    }

    public void update() {
        // once the delay has passed, play the end-state animation
        if (this.nextStateTime - SystemUtil.currentTimeMillis() <= 0L && this.state == 0) {
            this.state = this.endState;
            this.frameCounter = 0;
        }

        Animation animation = null;
        ObjectList objectList = new ObjectList();
       
            if (this.animation != null) {
                objectList.add(this.animation);
            }
        
        if (objectList.size() > 0) {
            animation = (Animation) objectList.get(0);
            this.frameCounter++;
            Frame frameSet;
            // If the animation has no frame set for the current state, the idle set is used and
            // state drops back to 0.
            if ((frameSet = animation.getFrame(this.state, 0)) == null) {
                frameSet = animation.getFrame(0, 0);
                this.state = 0;
            }
            int totalFrames = frameSet.indices.length;

            // Runs at most once because it sets the counter to 0; with 4 frames the counter goes
            // 1, 2, 3, 4 giving indices 1, 2, 3, 0, then 5 resets it. Finishing the end state
            // returns to idle and schedules the next switch delaySeconds later.
            while (this.frameCounter > totalFrames) {
                this.frameCounter = 0;
                if (this.state == this.endState) {
                    this.state = 0;
                    this.nextStateTime = SystemUtil.currentTimeMillis() + this.delaySeconds * 1000;
                }
            }

            this.frameIndex = (byte) (this.frameCounter % frameSet.indices.length);
        }


        // The popup follows the crop, 10 pixels above its measured height, and is dropped once it
        // reports finished.
        if (this.popup != null) {
            this.popup.setPosition(this.x, this.y - this.height - 10);
            if (this.popup.isFinished()) {
                this.popup = null;
            }
        }
    }

    public boolean isBlocking() {
        return true;
    }

  
    /**
     * Maps category 0 to 0, 1 to 2, 2 to 1, and any other value, including -1, to -1.
     */
    public final int getSide() {
        int category = Assets.getCategory(this.type);
        if (category != 0) {
            if (category != 1) {
                return category == 2 ? 1 : -1;
            } else {
                return 2;
            }
        } else {
            return 0;
        }
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getTimer() {
        return this.timer;
    }

    public final String getName() {
        return this.name;
    }

  

    public final boolean isSpecialA() {
        return this.type == 53;
    }

    public final boolean isSpecialB() {
        return this.type == 54;
    }

    public final int getColor() {
        int category;
        int[] colorArray = new int[]{16520709, 16499718, 396543, 14812156};
        // Category -1 takes the fourth entry; other categories index the array directly.
        if ((category = Assets.getCategory(this.type)) == -1) {
            return colorArray[3];
        }
        else {
            return colorArray[category];
        }
    }
}
