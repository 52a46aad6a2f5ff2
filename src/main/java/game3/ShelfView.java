/*
 * Shows a row of menu buttons along the bottom of the screen, with an optional caption bubble, and
 * turns key or pointer input into a chosen item. openBubble or setItems lays the buttons out and
 * sets active. After that, handleInput reads input each frame, update animates the buttons sliding
 * in or out, the bubble growing and the scroll easing, and paint draws the result. An item reached
 * through the pending-tick path first slides the row away and only then has activate called on it.
 * The layout and scroll fields are static, so every instance shares one row.
 */
package game3;

import javax.microedition.lcdui.Image;
import game3.code.main.AnimationClock;

public final class ShelfView implements ActionListener {
   
    /**
     * Set by setItems and cleared when the row finishes sliding out or by hide; while it is true,
     * setItems ignores new lists.
     */
    public boolean active;
    private ObjectList items;
    /**
     * -1 means no item is selected; on a touch layout, selection starts at -1.
     */
    public int selectedIndex;
     private MenuItem chooseButton;
    private MenuItem closeButton;

    private int iconId;

    private int startX, bottomY, itemWidth, itemHeight;
    /**
     * Current top y of each button, animated between screenHeight (hidden) and bottomY (shown).
     */
    private static int[] itemOffsets;
    /**
     * scrollX is the scroll target and scrollPos the offset actually drawn; update eases scrollPos
     * toward scrollX, and a drag can push scrollPos past either end.
     */
    private static int scrollX, scrollPos, maxScroll, flingDecay;
    private static Image buttonImage, buttonImageSelected;
    private boolean pressed;

    static {
        // Registers the class with Static under id 18, then loads the two button images.
        Static.regClass(18);
        cinitclone();
    }

    public ShelfView(){
    chooseButton=new MenuItem("Chọn",0);
    closeButton=new MenuItem("Đóng",0,AnimationClock.screenWidth-71,AnimationClock.screenHeight-MenuItem.defaultWidth+1);
    closeButton=null;
    closing=false;
    caption="";
    growStep=1;
    // Holds the last three pointer x samples, newest first, for drag deltas and fling speed.
    pointerHistory=new int[3];
    }
   
    public static void cinitclone() {
        buttonImage = AnimationClock.loadImage("/mainImage/btB_0.png");
        buttonImageSelected = AnimationClock.loadImage("/mainImage/btB_1.png");
    }
   private boolean closing;
    /**
     * Both values are sent to the server by handleAction together with the selected index.
     */
    private int actionCode, actionArg;
    public final void openBubble(ObjectList items, int actionArg,int actionCode,String title,int iconId){
    closing=false;
    this.actionArg=actionArg;
    this.iconId=iconId;
    this.actionCode=actionCode;
    caption=title;
    // Runs before the caption is measured; if the row is already active, setItems returns at once
    // and only the caption changes.
    setItems(items);
    if(!caption.equals("")){
    captionShown=false;
    // The bubble is the text width plus 20 px, limited to screenWidth-30 when wider than
    // screenWidth-20, and raised to leftEdge+20 when narrower than leftEdge.
    bubbleW=Drawer.textDrawer.measure(caption)+20;
    if(bubbleW>AnimationClock.screenWidth-20){
    bubbleW=AnimationClock.screenWidth-30;
    }
    if(bubbleW<AnimationClock.leftEdge){
    bubbleW=AnimationClock.leftEdge+20;
    }
    bubblePad=10;
      // Lines wrap 40 px inside the bubble; the height stays 80 unless there are five or more
      // lines, which then set it from the line height plus 20.
      captionLines= Drawer.textDrawer.wrap(caption,bubbleW-40);
      bubbleH=80;
      if(captionLines.length>=5){
      bubbleH=captionLines.length*Drawer.textDrawer.lineHeight()+20;
      }
   }
      
    }
   private String caption;
    private String[] captionLines;
    private int bubbleH, bubblePad, bubbleW;
    /**
     * Amount bubblePad grows per update until it reaches bubbleW.
     */
    private int growStep;
    private boolean captionShown;
    /**
     * Counts update calls since a slide started; button i moves only once this exceeds i, which
     * staggers the buttons by one frame each.
     */
    private int settleFrames;

    public final void setItems(ObjectList items) {

        // An active row keeps its items, offsets and scroll state until it closes or hide is
        // called.
        if (active) {
            return;
        }
        scrolling = false;

        pendingSelect = false;
        this.hasMoved = false;

        this.settleFrames = 0;
        Effects.clear();
        // Every entry starts false, so the pending-tick path in update always closes the row
        // before it activates the item.
        selectable = new boolean[items.size()];
        for (int i = 0; i < selectable.length; i++) {
            selectable[i] = false;
        }

        pressed = false;
        // An empty list leaves the previous items and offsets in place and does not activate the
        // view.
        if (items.size() == 0) {
            return;
        }
        this.items = items;
         int w = 62;
        itemWidth = w;
        int h = 60;
        itemHeight = h;
        // labels too wide for a button are wrapped into several lines
        for (int i = 0; i < items.size(); i++) {
            MenuItem item = (MenuItem) items.get(i);
            int labelWidth;
            // Only labels wider than 54 px are wrapped, at 47 px; other items keep lines null, and
            // paint then draws the label alone.
            if ((labelWidth = (Font.menuFont.measure(item.label))) > w - 8) {

                item.lines = Font.menuFont.wrap(item.label, w - 15);

            }

        }
        itemOffsets = new int[items.size()];

        // Centres the row; for example, with screenWidth 240 and 3 items startX is (240-186)/2 =
        // 27, and a row wider than the screen starts at x 1.
        startX = (AnimationClock.screenWidth - w * items.size()) / 2;
        if (startX < 1) {
            startX = 1;
        }
        // Netting the -76 and +17 gives screenHeight-59, so with screenHeight 320 the buttons
        // settle at y 261, or 258 on a touch layout.
        bottomY = (AnimationClock.screenHeight - h - 15) - 1;


        if ((AnimationClock.touchLayout)) {
           bottomY -= 3;
        }
        bottomY += 17;
        // all buttons start below the screen and slide up
        int cY = 0;
        while (cY < itemOffsets.length) {
            itemOffsets[cY] = AnimationClock.screenHeight;
            cY++;
        }
        this.active = true;
        this.selectedIndex = 0;

        // Farthest scroll; for example, 5 items on a 240 px screen give 310-240 = 70, and a row
        // that fits gives 0.
        maxScroll = (w * this.items.size()) - AnimationClock.screenWidth;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        scrollX = 0;
        scrollPos = 0;
        flingDecay = 50;
        // Width of the touch region for the row: the row width less one, capped at screenWidth-2.
        maxScrollX = items.size() * w - 1;
        if (maxScrollX > AnimationClock.screenWidth - 2) {
            maxScrollX = AnimationClock.screenWidth - 2;
        }
        if (AnimationClock.touchLayout) {
            selectedIndex = -1;
        }

    }

    private boolean isOffscreen() {
        // True while the last button is still sliding in, or while closing and it is still on
        // screen; input and pending actions wait until the row is settled.
        if (!scrolling && itemOffsets[itemOffsets.length - 1] > bottomY || scrolling && itemOffsets[itemOffsets.length - 1] < AnimationClock.screenHeight) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * True while the row is sliding out; when the slide ends, update deactivates the view.
     */
    private boolean scrolling;
    private boolean[] selectable;
    /**
     * fraction carries the sub-pixel remainder of the scroll easing in sixteenths; deltaX is its
     * scratch value.
     */
    private int fraction, deltaX;

    /**
     * Must run once per frame along with update; it returns early when inactive or animating, and
     * then skips the two AnimationClock tick calls at its end.
     */
    public final void handleInput() {
        boolean selectChanged = false;
        if (!active) {
            return;
        }


        if (isOffscreen()) {
            return;
        }

        // Keys 2/4 and 8/6 move the selection left or right, wrapping at both ends; key 5 asks
        // update to act on the selection two frames later.
        if (AnimationClock.keys[2] || AnimationClock.keys[4]) {
            selectChanged = true;
            selectedIndex--;
            if (selectedIndex < 0) {
                selectedIndex = items.size() - 1;
            }
        } else
            if (AnimationClock.keys[8] || AnimationClock.keys[6]) {
            selectChanged = true;
            selectedIndex++;
            if (selectedIndex > items.size() - 1) {
                selectedIndex = 0;
            }
        } else
            if (AnimationClock.keys[5]) {
            pendingTicks = 2;
        } else
        if (AnimationClock.keys[12]) {
            if (isOffscreen()) {
                return;
            }
            // A positive kind on chooseButton goes straight to handleAction; otherwise the
            // selected item is chosen through the pending-tick path.
            if (chooseButton.kind > 0) {
                handleAction(chooseButton.kind, chooseButton.payload);
            } else {
                pendingTicks = 2;
            }
            Effects.clear();
        } else if (AnimationClock.keys[13]) {
            if (isOffscreen()) {
                return;
            }

            if ((!hasMoved)) {
                hasMoved = true;
            }
            // Key 13 starts the slide-out without setting pendingSelect, so no item is activated.
            scrolling = true;
            Effects.clear();

        }
        if (selectChanged) {
            // Centres the selected button; for example, index 3 on a 240 px screen gives
            // 186+62-120 = 128, which is then clamped to maxScroll.
            scrollX = (selectedIndex * itemWidth) + itemWidth - AnimationClock.screenWidth / 2;
            if (scrollX > maxScroll) {
                scrollX = maxScroll;
            }
            if (scrollX < 0) {
                scrollX = 0;
            }
            // For the first or last item, the drawn position jumps straight to the target instead
            // of easing.
            if (selectedIndex == items.size() - 1 || selectedIndex == 0) {
                scrollPos = scrollX;
            }
        }

        //pointer events    
        if (AnimationClock.pointerReleased[0] && (!AnimationClock.hitTest(startX, bottomY, maxScrollX, itemHeight, 0)) && !dragging) {
            if (isOffscreen()) {
                return;
            }
            dragStartX = 0;
            lastPointerX = 0;
            dragging = false;
            AnimationClock.releasePointer();
            scrolling = true;
            hasMoved = true;
            Effects.clear();
            return;

        }

        if (AnimationClock.pointerDown[0]) {

            // A press inside the row starts a drag: the history is filled with the current x, and
            // any running fling is stopped; wasMoving records that one was stopped.
            if ( (!dragging) && AnimationClock.hitTest(startX, bottomY, maxScrollX, itemHeight, 0)) {
                int nTH = 0;
                while (nTH < pointerHistory.length) {
                    pointerHistory[nTH] = AnimationClock.pointerX[0];
                    ++nTH;
                }
                lastPointerX = AnimationClock.pointerX[0];
                dragging = true;
                wasMoving = velocity != 0;
                velocity = 0;
            } else if (dragging) {
                // dragStartX counts frames the pointer has been held during this drag.
                ++dragStartX;
                // A long press is more than 5 held frames with the pointer still at its press x,
                // without having stopped a fling. It selects the button under the pointer, and
                // setting lastPointerX to -1000 stops it from repeating.
                if (dragStartX > 5 && lastPointerX == AnimationClock.pointerX[0] && !this.wasMoving) {
                    lastPointerX = -1000;
                    // Converts screen x to an item index; for example, scrollX 70, pointer 100 and
                    // startX 1 give 169/62 = 2.
                    selectedIndex = (scrollX + AnimationClock.pointerX[0] - this.startX) / itemWidth;
                }
                // Pointer motion since the previous sample; this local is separate from the deltaX
                // field used by update.
                int deltaX=AnimationClock.pointerX[0] - pointerHistory[0];
                if (deltaX!=0 && selectedIndex != -1) {
                      selectedIndex=-1;
                }
                int ndx = pointerHistory.length - 1;
                while (ndx > 0) {
                    pointerHistory[ndx] = pointerHistory[ndx - 1];
                    --ndx;
                }
                pointerHistory[0] = AnimationClock.pointerX[0];
                // The content moves with the finger, so the target scroll decreases as the pointer
                // moves right.
                scrollX -= deltaX;
                if (scrollX < 0) {
                    scrollX = 0;
                }
                if (scrollX > maxScroll) {
                    scrollX = maxScroll;
                }
                // dragging past either end moves at half speed
                if ((scrollPos < 0 || scrollPos > maxScroll) && ( deltaX !=0) ) {
                      deltaX /= 2;
                }

                // scrollPos is not clamped, so the drawn row can be dragged past its ends; on
                // release scrollX is pinned to the nearer end and update eases it back.
                scrollPos -= deltaX;

            }
        }

        if (AnimationClock.pointerReleased[0] && dragging) {
            int deltaX = AnimationClock.pointerX[0] - pointerHistory[0];
            AnimationClock.pointerReleased[0] = false;
            int abDeltaX = Geometry.absValue(deltaX),
                    abDeltaX2 = Geometry.absValue(AnimationClock.pointerX[0] - lastPointerX);
            if (abDeltaX < 20 && abDeltaX2 < 20 && !this.wasMoving) {// a short tap selects the item under the pointer
                this.velocity = 0;
                this.scrollX = this.scrollPos;
                this.lastPointerX = -1000;
                // A tap under 20 px of movement selects the button under the pointer and acts on
                // it after 10 update calls.
                this.selectedIndex = (scrollX + AnimationClock.pointerX[0] - this.startX) / itemWidth;
                dragStartX = 0;
                pendingTicks = 10;

            } else if (selectedIndex != -1 && dragStartX > 5) {
                dragStartX = 0;
                pendingTicks = 1;
            } else if (selectedIndex == -1 && !wasMoving) {
                // With nothing selected, a release past an end pins the target to that end;
                // otherwise the swipe may start a fling.
                if (scrollPos < 0) {
                    scrollX = 0;
                } else if (scrollPos > maxScroll) {
                    scrollX = maxScroll;
                } else {
                    // fling speed from the last three pointer moves
                    int dragSpd = (-(AnimationClock.pointerX[0] - pointerHistory[0] + pointerHistory[0] - pointerHistory[1] + pointerHistory[1] - pointerHistory[2]));
                    // The sums reduce to pointerHistory[2] minus the current x. Only moves beyond
                    // 10 px fling, always at ±10; for example, a 25 px leftward move gives 10,
                    // then velocity 1000, which is 10 px per frame.
                    if (dragSpd > 10) {
                        dragSpd = 10;
                    } else if (dragSpd < -10) {
                        dragSpd = -10;
                    } else {
                        dragSpd = 0;
                    }

                    velocity = dragSpd * 100;
                }


            }
            dragging = false;
            dragStartX = 0;
            AnimationClock.pointerReleased[0] = false;
        }

        AnimationClock.tickInput();
        AnimationClock.tickFrame();
    }

    private int pendingTicks, velocity;
    private boolean pendingSelect, hasMoved;

    public final void paint(Graphics g) {
        // Resets the origin to the screen corner, then shifts by -scrollPos so the buttons can be
        // placed in row coordinates.
        g.translate(-g.originX(), -g.originY());
        g.translate(-scrollPos, 0);
        for (int i = 0; i < items.size(); i++) {

            if (i == selectedIndex) {
                g.drawImage(buttonImageSelected, startX + i * itemWidth + 1, (itemOffsets[i] + 1), 0);
            } else {
                g.drawImage(buttonImage, startX + i * itemWidth + 1, (itemOffsets[i] + 1), 0);
            }
            MenuItem item = (MenuItem) items.get(i);
            String[] lines = (((MenuItem) items.get(i))).lines;
            if (lines == null) {
                lines = new String[]{((MenuItem) items.get(i)).label};
            }
            // Centres the text block vertically. For one line at button top T: originY = T+1+23+10
            // = T+34, and textY = T+34-5-2 = T+27.
            int lineBlock = 14* lines.length;
            int originY = itemOffsets[i] + 1 + (itemHeight - lineBlock) / 2;
            originY += (lines.length == 3 ? (lines.length << 2) : 10);
            int yOffset = 4;
            if (lines.length == 1) {
                yOffset = 5;
            }
            int textY, textX;
            boolean selected;
            int leftRemain = 0;
                // Whole seconds until expiresAt; while this is positive, the label uses
                // captionFont and the count is appended to its last line.
                if (item.expiresAt-GameTime.now()>0) {
                leftRemain = (int)( (item.expiresAt-GameTime.now())/1000);
            }
            for (int lIndex = 0; lIndex < lines.length; lIndex++) {

                selected = i == selectedIndex;

                textY = originY + (lIndex) * 14 - yOffset - (lines.length << 1);
                textX = startX + i * itemWidth + itemWidth / 2;
                // The selected button's text is drawn one pixel right and down.
                int shift = selected ? 1 : 0;
                if (leftRemain>0) {
                    // the remaining seconds follow the last line
                    if (lIndex == lines.length - 1) {
                        Font.captionFont.draw(g, lines[lIndex] + " " +leftRemain , textX + shift, textY + shift, 2, false);
                    }else{
                    Font.captionFont.draw(g, lines[lIndex] , textX + shift, textY + shift, 2, false);

                    }
                } else {
                    Drawer.labelDrawer.draw(g, lines[lIndex], textX + shift, textY + shift, 2, false);
                }
            }
        }

        g.translate(-g.originX(), -g.originY());


        // The bubble is drawn after the origin reset, so it does not scroll with the row.
        if(!caption.equals(""))paintBubble(g);
    }


private void paintBubble(Graphics g){
AnimationClock.applyClip(g);
g.setClip(0,0,AnimationClock.screenWidth,AnimationClock.screenHeight);
// The bubble's bottom edge sits 58 px above the bottom of the screen.
int bubbleY=AnimationClock.screenHeight-bubbleH-58;

// An iconId of -1 means no icon, and an icon whose image has not loaded is also skipped.
if(iconId!=-1){
Icon ic;
if((ic=Catalog.getIcon(( short)iconId))!=null&&ic.image!=null){

g.drawImage(ic.image, AnimationClock.leftEdge + bubblePad / 2 + 10, bubbleY, 40);

}
}
// The panel is bubblePad wide, so it widens as update grows bubblePad toward bubbleW.
Panel.draw(g, AnimationClock.leftEdge - bubblePad / 2, bubbleY - 5, bubblePad, bubbleH);

if(captionLines!=null){
int cliyphi=Drawer.textDrawer.lineHeight();
int caplinelength=captionLines.length;
// Centres the caption block inside the bubble height, shifted up 5 px; the text is drawn only once
// the panel has reached full width.
bubbleY+=bubbleH/2-caplinelength*cliyphi/2-5;

if(captionShown){

for(int i=0;i<caplinelength;i++){
Drawer.textDrawer.draw(g,captionLines[i],AnimationClock.leftEdge,bubbleY,2,false);
bubbleY+=cliyphi;
}
}
}
AnimationClock.applyClip(g);

    }


private int dragStartX;
   private int maxScrollX;
   private boolean dragging,wasMoving; 
  /**
   * x where the drag started, or -1000 once a long press has selected an item.
   */
  private int lastPointerX;
    private int[] pointerHistory;

     /**
      * Closes at once without the slide-out and without activating any item.
      */
     public final void hide(){
    scrolling = false;
    pendingTicks = 0;
    pendingSelect = false;
        active = false;
    caption="";
	}

   /**
    * Advances the animation by one frame and fires any pending action; it must run every frame,
    * including while the row slides out, since that is what finally deactivates it.
    */
   public final void update() {
        if (velocity != 0 && !dragging) {
            // velocity is in hundredths of a pixel, so 1000 moves 10 px per frame; scrollPos
            // follows directly unless the target hit an end.
            scrollX += velocity / 100;
            if (scrollX < 0) {
                scrollX = 0;
            } else if (scrollX > maxScroll) {
                scrollX = maxScroll;
            } else {
                scrollPos = scrollX;
            }
            // Decays by a tenth each frame: 1000, 900, 810, 729 and so on, snapping to 0 once
            // under 100.
            velocity = velocity * 9 / 10;
            if (velocity < 100 && velocity > -100) {
                velocity = 0;
            }
        }
      

        // ease the drawn position toward the scroll target in 1/16 steps
        if (scrollPos != scrollX && !dragging) {
            // Moves a quarter of the gap per frame; for example, a 70 px gap gives 280 sixteenths,
            // so scrollPos moves 17 and 8 carry over.
            deltaX = (scrollX - scrollPos) << 2;
            fraction += deltaX;
            scrollPos += (fraction >> 4);
            fraction &= 0xf;
        }

if (!caption.equals("")) {
            if (bubblePad < bubbleW) {
                // growStep also grows by 25 per frame up to 100; starting at pad 10 with step 1,
                // the pad goes 11, 37, 88, 164, then rises by 100 until capped at bubbleW.
                bubblePad += growStep;
                if (bubblePad >= bubbleW) {
                    bubblePad = bubbleW;
                    captionShown = true;
                    growStep = 20;
                }
                if (growStep <= 100) {
                    growStep += 25;
                    if (growStep > 100) {
                        growStep = 100;
                    }
                }
            }

        }
        
        int dirStep;
        if (!scrolling) {
            // slide the buttons up one after another
            ++this.settleFrames;
            int valY = 0;
            while (valY < itemOffsets.length) {
                if (itemOffsets[valY] > bottomY) {

                    // Each step halves the remaining gap, at least 1 px; from 320 to 261 a button
                    // passes 291, 276, 269, 265, 263, 262, 261.
                    if ((dirStep = (itemOffsets[valY] - bottomY) >> 1) < 1) {
                        dirStep = 1;
                    }
                    if (this.settleFrames > valY) {
                        itemOffsets[valY] -= dirStep;
                    }
                }
                ++valY;
            }
            // The slide-in counts as finished only when the last button arrives; the counter then
            // restarts for the next slide.
            if (itemOffsets[itemOffsets.length - 1] <= bottomY) {
                this.settleFrames = 0;
            }
        } else {
            // slide the buttons down and close when the last one is off screen
            ++this.settleFrames;
            int valY = 0;
            while (valY < itemOffsets.length) {

                if (itemOffsets[valY] < AnimationClock.screenHeight) {

                    // The step is half the gap to the screen bottom plus 2, so a button leaving y
                    // 261 on a 320 px screen passes 292, 308, 316, 320.
                    if ((dirStep = (AnimationClock.screenHeight - itemOffsets[valY] >> 1) + 2) < 1) {
                        dirStep = 1;
                    }
                    if (this.settleFrames > valY) {
                        itemOffsets[valY] += dirStep;
                    }
                }
                ++valY;
            }
            if (itemOffsets[itemOffsets.length - 1] >= AnimationClock.screenHeight) {
                this.settleFrames = 0;
                scrolling = false;
                this.active = false;
                caption="";
                // A pending item is activated only after the row has fully left the screen, and
                // only if its expiresAt is not still ahead.
                if (this.pendingSelect) {
                    if (selectedIndex >= 0) {
                        MenuItem item = (MenuItem) items.get(selectedIndex);
                        if (item != null) {
                            if(item.expiresAt-GameTime.now()<=0)item.activate();
                        }
                    }
                }
            }
        }

        if (flingDecay != 0) {
            // Halves each frame: 50, 25, 12, 6, 3, 1, 0.
            flingDecay >>= 1;
            if (flingDecay < 0) {
                flingDecay = 0;
            }
        }


        if (isOffscreen()) {
            return;
        }
        // Counts down the delay set by handleInput; the action fires on the update where it
        // reaches zero.
        if (pendingTicks > 0) {
            pendingTicks--;
            if (pendingTicks == 0) {
                // An out-of-range index, including -1 when nothing is chosen, drops the pending
                // action.
                if (selectedIndex >= selectable.length || selectedIndex < 0) {
                    return;
                }
                if (!selectable[selectedIndex]) {
                    // close first, the item is activated once the buttons are gone
                    scrolling = true;
                   pendingSelect=true;
                    return;
                } else {
                    // A selectable item is activated at once while the row stays on screen.
                    if (selectedIndex >= 0) {
                        MenuItem item = (MenuItem) items.get(selectedIndex);
                        if (item != null) {
                            item.activate();
                        }
                    }

                }
            }
        }
    }

    /**
     * Only action -1 does anything; it reports the current selection to the server.
     */
    public final void handleAction(int action, Object payload) {

        switch (action) {

            case -1:
                if (this.actionCode == 53) {
                    Images.hud.show(156,Images.hud.hudX, Images.hud.hudY);
                }
                NetManager manager = NetManager.getInstance();
                // The casts keep the low bits, so a code above 32767 or an argument or index above
                // 127 arrives wrapped.
                manager.sendAction((short) actionCode, (byte) actionArg, (byte) this.selectedIndex);
                break;
            default:
                break;
        }
    }


    /**
     * Draws nothing.
     */
    public final void paintOverlay(Graphics g, int vpX, int vpY, int vpW, Object obj) {
  }



/**
 * Drops the shared offsets, scroll state and button images; setItems rebuilds the offsets, but the
 * images come back only through cinitclone.
 */
public static void clears(){


itemOffsets=null;


scrollX=0;
scrollPos=0;
maxScroll=0;
flingDecay=0;

ShelfView.buttonImage=null;
ShelfView.buttonImageSelected=null;

  }
}
