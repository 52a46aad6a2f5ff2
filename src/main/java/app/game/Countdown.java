/*
 * Shows a labelled bar that fills as a deadline approaches, measured against the time left at
 * construction. update refreshes the percentage and sets expired once the deadline passes, while
 * draw computes the fill from the clock on each call.
 */
package app.game;

public final class Countdown {

    private String label = "";
    public boolean expired;
    private long deadline;
    private int totalMillis;
    private int percent;
    private int width;

    public Countdown(long deadline, String timerName) {
        label = timerName;

        this.deadline = deadline;
        width = 60;
        // Milliseconds left at construction, at least 1, the divisor for both fill and percent;
        // e.g. 10,000 total with 2,500 left gives 75% and a 45-pixel fill.
        totalMillis = Math.max(1, (int) ((this.deadline - SystemUtil.currentTimeMillis())));

    }

    public final void draw(Graphics g, int x, int y) {

        int fill = (int) (width
                - ((Math.max(0L, deadline - SystemUtil.currentTimeMillis()) * width) / totalMillis));
        g.drawRegion(Assets.barImages[2], 0, 9, 62, 9, 0, x, y, 0);
        g.drawRegion(Assets.barImages[1], 0, 7, fill, 7, 0, x, y + 1, 0);
        Colors.altShadow.drawString(g, label, (x + width / 2) + 1, ((y - 10) + 1) - 3, 2, false);
        Colors.normalAlt.drawString(g, label, x + width / 2, (y - 10) - 3, 2, false);
        Fonts.percentFont.drawString(g, (new StringBuffer()).append(percent).append("%").toString(), x + width / 2, y, 2, false);
    }

    public final void update() {
        percent = (int) (100L - ((Math.max(0L, deadline - SystemUtil.currentTimeMillis()) * 100L) / totalMillis));

        if ((deadline - SystemUtil.currentTimeMillis()) <= 0L) {
            expired = true;
        }
    }
}
