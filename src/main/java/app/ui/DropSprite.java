/*
 * Shows a label or icon that moves toward smaller y, faster on each update, until it reaches a
 * stop line set in the constructor. It then stays on that line for eight more updates and marks
 * itself expired. update moves it and counts those updates, and draw chooses a colour style, font
 * or icon from type. The public expired flag is the only state it exposes.
 */
package app.ui;

public final class DropSprite {
    private int posX;
    private int posY;
    private int type;
    /**
     * Becomes true in update once lives reaches zero; nothing in this class clears it again.
     */
    public boolean expired;
    private String text;
    private int speed;
    private int lives;
    /**
     * The y value the sprite stops at; it is always smaller than the start y, because _floor and
     * 30 are subtracted from it.
     */
    private int floor;
    private boolean large;

    public DropSprite(String label, int _x, int _y, int _type, boolean _large, int _floor) {
        this.posX = _x;
        this.text = label;
        this.type = _type;
        this.posY = _y;
        this.large = _large;
        // Example: _y 200 and _floor 20 give a stop line at 150, 50 pixels toward smaller y from
        // the start.
        this.floor = (this.posY - _floor) - 30;
        // lives counts the updates spent on the stop line, and speed grows by 2 on every update,
        // starting from 2.
        this.lives = 8;
        this.speed = 2;
    }

    public final void draw(Painter g) {
        // Types 0 to 5 draw the text in a numbered colour style, using the large or small variant
        // by the large flag. Types 6 and 7 use the title and subtitle fonts, 8 to 11 draw icons 0
        // to 3, and any other type draws nothing.
        switch (this.type) {
            case 0:
                if (this.large) {
                    Assets.drawText(g, this.text, this.posX, this.posY, 2, Colors.largeText0);
                    return;
                } else {
                    Colors.smallText0.drawText(g, this.text, this.posX, this.posY, 2, false);
                    return;
                }
            case 1:
                if (this.large) {
                    Assets.drawText(g, this.text, this.posX, this.posY, 2, Colors.largeText1);
                    return;
                } else {
                    Colors.smallText1.drawText(g, this.text, this.posX, this.posY, 2, false);
                    return;
                }
            case 2:
                if (this.large) {
                    Assets.drawText(g, this.text, this.posX, this.posY, 2, Colors.largeText2);
                    return;
                } else {
                    Colors.smallText2.drawText(g, this.text, this.posX, this.posY, 2, false);
                    return;
                }
            case 3:
                if (this.large) {
                    Assets.drawText(g, this.text, this.posX, this.posY, 2, Colors.largeText3);
                    return;
                } else {
                    Colors.smallText3.drawText(g, this.text, this.posX, this.posY, 2, false);
                    return;
                }
            case 4:
                if (this.large) {
                    Assets.drawText(g, this.text, this.posX, this.posY, 2, Colors.largeText4);
                    return;
                } else {
                    Colors.smallText4.drawText(g, this.text, this.posX, this.posY, 2, false);
                    return;
                }
            case 5:
                if (this.large) {
                    Assets.drawText(g, this.text, this.posX, this.posY, 2, Colors.largeText5);
                    return;
                } else {
                    Colors.smallText5.drawText(g, this.text, this.posX, this.posY, 2, false);
                    return;
                }
            case 6:
                Fonts.titleFont.drawText(g, this.text, this.posX, this.posY, 2, false);
                return;
            case 7:
                Fonts.subtitleFont.drawText(g, this.text, this.posX, this.posY, 2, false);
                return;
            case 8:
                g.drawImage(Assets.icons[0], this.posX, this.posY, 3);
                return;
            case 9:
                g.drawImage(Assets.icons[1], this.posX, this.posY, 3);
                return;
            case 10:
                g.drawImage(Assets.icons[2], this.posX, this.posY, 3);
                return;
            case 11:
                g.drawImage(Assets.icons[3], this.posX, this.posY, 3);
                return;
            default:
                return;
        }
    }

    public final void update() {
        this.speed += 2;
        this.posY -= this.speed;
        // The test subtracts speed once more, so the sprite snaps to the line one step before
        // reaching it. Once it is on the line, every later update passes this test and costs one
        // life, since speed keeps growing.
        if (this.posY - this.speed <= this.floor) {
            this.posY = this.floor;
            this.lives--;
        }
        // With lives starting at 8, expiry comes on the eighth update that hits the stop line.
        if (this.lives <= 0) {
            this.expired = true;
        }
    }
}
