/*
 * Shows a captioned progress bar that fills as a fixed end time approaches, measuring the span
 * from construction.
 */
package game4;

public final class CountdownBar {
    private int totalTicks;
    private int percent;
    private long endTime;
    public boolean expired;
    private int barWidth;
    private String caption = "";

    public CountdownBar(long endTime, String text) {
        caption = text;
        this.endTime = endTime;
        this.barWidth = 60;
        // Span from construction to the end time; progress is the share of it already elapsed.
        this.totalTicks = Math.max(1, (int) ((long) this.endTime - Utils.currentTime()));
    }

    public final void drawBar(Graphics g, int sx, int sy) {
        int loadedSize = 0;
        loadedSize = (int) (60L - Math.max(0L, (long) this.endTime - Utils.currentTime()) * (long) this.barWidth / (long) this.totalTicks);

        g.drawRegion(Assets.barImages[2], 0, 9, 62, 9, 0, sx, sy, 0);
        g.drawRegion(Assets.barImages[1], 0, 7, loadedSize, 7, 0, sx, sy + 1, 0);
        Fonts shadowFont = Fonts.smallShadow;
        Fonts textFont = Fonts.smallTier0;
        shadowFont.drawString(g, this.caption, sx + this.barWidth / 2 + 1, (sy - 10 + 1) - 3, 2, false);
        textFont.drawString(g, this.caption, sx + this.barWidth / 2, (sy - 10) - 3, 2, false);
        Strings.percentFont.drawString(g, new StringBuffer().append(this.percent).append("%").toString(), sx + this.barWidth / 2, sy, 2, false);
    }

    public final void updateProgress() {
        // With 10000 total and 2500 left this gives 100 - 25 = 75; drawBar scales the same share
        // to 60 pixels, giving 45.
        this.percent = (int) (100L - Math.max(0L, (long) this.endTime - Utils.currentTime()) * 100L / (long) this.totalTicks);
        if ((long) this.endTime - Utils.currentTime() <= 0L) {
            this.expired = true;
        }
    }
}
