/*
 * Popup that draws a string or icon at a point and lifts it toward a floor line before retiring.
 * The constructor puts the floor 30 pixels plus offset above the start y. Each update speeds up
 * the rise and pins the text to the floor once the next step would reach it. Every pinned frame
 * spends one of eight lives. The owner calls update and draw each frame and drops the object once
 * finished turns true.
 */
package game3;

public final class FloatingText {
    private int x;
    private int y;
    /**
     * Picks the font or icon used in draw; values outside 0 to 11 draw nothing.
     */
    private int kind;
    public boolean finished;
    private String text;
    private int speed;
    private int lives;
    private int floor;
    /**
     * Only affects kinds 0 to 5: when true, drawing goes through Images.drawTextWithFont with the
     * matching Alt font instead of the plain font's drawString.
     */
    private boolean bounded;

    public FloatingText(String text, int x, int y, int kind, boolean bounded, int offset) {
        this.x = x;
        this.text = text;
        this.kind = kind;
        this.y = y;
        this.bounded = bounded;
        this.floor = y - offset - 30;
        this.lives = 8;
        this.speed = 2;
    }

    public final void draw(Graphics gfx) {
        switch(this.kind) {
        case 0:
            if(this.bounded) {
                Images.drawTextWithFont(gfx, this.text, this.x, this.y, 2, Font.kind0AltFont);
            } else {
                Font.kind0Font.drawString(gfx, this.text, this.x, this.y, 2, false);
            }
            break;
        case 1:
            if(this.bounded) {
                Images.drawTextWithFont(gfx, this.text, this.x, this.y, 2, Font.kind1AltFont);
            } else {
                Font.kind1Font.drawString(gfx, this.text, this.x, this.y, 2, false);
            }
            break;
        case 2:
            if(this.bounded) {
                Images.drawTextWithFont(gfx, this.text, this.x, this.y, 2, Font.kind2AltFont);
            } else {
                Font.kind2Font.drawString(gfx, this.text, this.x, this.y, 2, false);
            }
            break;
        case 3:
            if(this.bounded) {
                Images.drawTextWithFont(gfx, this.text, this.x, this.y, 2, Font.kind3AltFont);
            } else {
                Font.kind3Font.drawString(gfx, this.text, this.x, this.y, 2, false);
            }
            break;
        case 4:
            if(this.bounded) {
                Images.drawTextWithFont(gfx, this.text, this.x, this.y, 2, Font.kind4AltFont);
            } else {
                Font.kind4Font.drawString(gfx, this.text, this.x, this.y, 2, false);
            }
            break;
        case 5:
            if(this.bounded) {
                Images.drawTextWithFont(gfx, this.text, this.x, this.y, 2, Font.kind5AltFont);
            } else {
                Font.kind5Font.drawString(gfx, this.text, this.x, this.y, 2, false);
            }
            break;
        case 6:
            Drawer.kind6Font.drawString(gfx, this.text, this.x, this.y, 2, false);
            break;
        case 7:
            Drawer.kind7Font.drawString(gfx, this.text, this.x, this.y, 2, false);
            break;
        case 8:
            gfx.drawImage(Images.iconImages[0], this.x, this.y, 3);
            break;
        case 9:
            gfx.drawImage(Images.iconImages[1], this.x, this.y, 3);
            break;
        case 10:
            gfx.drawImage(Images.iconImages[2], this.x, this.y, 3);
            break;
        case 11:
            gfx.drawImage(Images.iconImages[3], this.x, this.y, 3);
        }

    }

    /**
     * Speed grows by 2 before each move, so the steps are 4, 6, 8 and so on. Example with y 100
     * and offset 0, so the floor is 70: y goes 96, 90, 82. On the fourth call y is 72, and 72
     * minus 10 reaches 70, so y is pinned at 70 and lives drop to 7. Every later call pins again,
     * so finished is set on the eleventh call.
     */
    public final void update() {
        this.speed += 2;
        this.y -= this.speed;
        // Tests one more step ahead, so pinning starts a frame before y itself would pass the
        // floor.
        if(this.y - this.speed <= this.floor) {
            this.y = this.floor;
            --this.lives;
        }

        if(this.lives <= 0) {
            this.finished = true;
        }

    }
}
