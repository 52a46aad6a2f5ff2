/*
 * Shows a 60-pixel countdown bar with a label above it; tick updates the shown percent and sets
 * expired, and draw fills the bar in proportion to elapsed time. Both measure against the span
 * from construction to the deadline.
 */
package game6;

/**
 * A progress bar with a fill percentage.
 */
public final class TimerBar {

    private long deadline;
    private int totalTicks;
    private int barWidth;
    private int percent;
    private String label = "";    public boolean expired;

    public TimerBar(long deadline, String label) {
        this.label = label;
        this.deadline = deadline;
        this.barWidth = 60;
        // The span is fixed here, and every later fraction is relative to it.
        this.totalTicks = (int) (this.deadline - Platform.currentTime());
    }

    public final void draw(Graphics g, int x, int y) {
        // With a 1000 ms span and 250 ms left, the fill is 60 - 250*60/1000 = 45 pixels.
        int filled = (int) (this.barWidth - ((this.deadline - Platform.currentTime()) * this.barWidth) / this.totalTicks);

        // Draw background
        g.drawRegion(Images.bars[2], 0, 9, this.barWidth + 2, 9, 0, x, y, 0);

        // Draw fill
        g.drawRegion(Images.bars[1], 0, 7, filled, 7, 0, x, y + 1, 0);

        // Draw label
        Font.darkShadow.drawString(g, this.label, (x + (this.barWidth / 2)) + 1, (y - 10) + 1 - 3, 2, false);
        Font.altTier0.drawString(g, this.label, x + (this.barWidth / 2), (y - 10) - 3, 2, false);

        // Draw percentage
        TextDrawer.percentFont.drawString(g, new StringBuffer().append(this.percent).append("%").toString(), x + (this.barWidth / 2), y, 2, false);
    }

    public final void tick() {
        // With the same 250 ms left, the percent is 100 - 25000/1000 = 75; expired turns true once
        // no time is left.
        this.percent = (int) (100L - ((this.deadline - Platform.currentTime()) * 100L) / this.totalTicks);

        if ((this.deadline - Platform.currentTime()) <= 0L) {
            this.expired = true;
        }
    }
}
