/*
 * Shows a short-lived score label or icon that shoots upward with growing speed and then stops at
 * a ceiling above its start. The caller calls update once per tick and render to draw it. Once
 * finished becomes true the popup can be discarded.
 */
package app.game;

public final class ScorePopup {

    public boolean finished;

    private int originX;
    private String text;
    private int speed;
    private int lives;
    private int type;
    private int posY;
    private int ceilingY;
    private boolean useAltFont;

    public ScorePopup(final String label, final int x, final int y,
	    final int fontType, final boolean altFont, final int fontHeight) {
	originX = x;
	text = label;
	type = fontType;
	posY = y;
	useAltFont = altFont;
	// Screen y grows downward, so the ceiling sits fontHeight + 30 pixels above the start. For
	// example, y 100 and fontHeight 10 give a ceiling of 60.
	ceilingY = posY - fontHeight - 30;
	// Ticks spent pinned at the ceiling before the popup is finished.
	lives = 8;
	speed = 2;
    }

    public final void render(final Graphics g) {
	// Types 0–5 use a colour font, or a different colour through Assets.drawString when useAltFont
	// is set. Types 6–7 use the small or large font, and 8–11 draw sprites 0–3. Any other type
	// draws nothing.
	switch (type) {
	case 0:
	    // White
	    if (useAltFont == true) {
		Assets.drawString(g, text, originX, posY, 2,
			Colors.fontYellow);
	    } else {
		Colors.fontWhite.drawString(g, text, originX, posY, 2,
			false);
	    }
	    break;
	case 1:
	    // Blue
	    if (useAltFont == true) {
		Assets.drawString(g, text, originX, posY, 2, Colors.fontRed);
	    } else {
		Colors.fontBlue.drawString(g, text, originX, posY, 2,
			false);
	    }
	    break;
	case 2:
	    if (useAltFont == true) {
		Assets.drawString(g, text, originX, posY, 2,
			Colors.fontGreen);
	    } else {
		Colors.fontGray.drawString(g, text, originX, posY, 2,
			false);
	    }
	    break;
	case 3:
	    // Purple
	    if (useAltFont == true) {
		Assets.drawString(g, text, originX, posY, 2,
			Colors.fontOrange);
	    } else {
		Colors.fontPurple.drawString(g, text, originX, posY, 2,
			false);
	    }
	    break;
	case 4:
	    // Cyan
	    if (useAltFont == true) {
		Assets.drawString(g, text, originX, posY, 2,
			Colors.fontBrown);
	    } else {
		Colors.fontCyan.drawString(g, text, originX, posY, 2,
			false);
	    }
	    break;
	case 5:
	    if (useAltFont == true) {
		Assets.drawString(g, text, originX, posY, 2,
			Colors.fontBlack);
	    } else {
		Colors.fontSilver.drawString(g, text, originX, posY, 2,
			false);
	    }
	    break;
	case 6:
	    // Small
	    Fonts.smallFont.drawString(g, text, originX, posY, 2,
		    false);
	    break;
	case 7:
	    // Large
	    Fonts.largeFont.drawString(g, text, originX, posY, 2,
		    false);
	    break;
	case 8:
	    g.drawImage(Assets.sprites[0], originX, posY, 3);
	    break;
	case 9:
	    g.drawImage(Assets.sprites[1], originX, posY, 3);
	    break;
	case 10:
	    g.drawImage(Assets.sprites[2], originX, posY, 3);
	    break;
	case 11:
	    g.drawImage(Assets.sprites[3], originX, posY, 3);
	    break;
	default:
	    break;
	}
    }

    public final void update() {
	// Speed grows by 2 each tick before moving, so the steps are 4, 6, 8 and so on. From 100 with
	// a ceiling of 60 the y values run 96, 90, 82, 72, then clamp at 60.
	speed += 2;
	posY -= speed;
	// The test looks one further step ahead, so the popup snaps to the ceiling early. Every later
	// tick overshoots, snaps back and uses up one life. In the example the popup finishes on tick
	// 12.
	if (posY - speed <= ceilingY) {
	    posY = ceilingY;
	    --lives;
	}
	if (lives <= 0) {
	    finished = true;
	}
    }
}
