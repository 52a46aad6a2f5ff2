/*
 * Shows a countdown toward a deadline: the constructor records the full span from now, tick
 * recomputes the elapsed percentage and sets expired once the deadline passes, and drawBar paints
 * the track, the fill, the label and the percentage.
 */
package game;

public final class TimerBar
{

    public TimerBar(long l, String s)
    {
        label = "";
        label = s;
        deadline = l;
        barWidth = 60;
        remaining = (int)(deadline - Clock.now());
    }

    public final void drawBar(Canvas g, int i, int j)
    {
        // Fill width grows as time runs out; with a 10000 ms span and 2500 ms left it is 60 - 2500
        // * 60 / 10000 = 45.
        int currCompletion = (int)(60L - ((deadline - Clock.now()) * (long)barWidth) / (long)remaining);
        g.drawRegion(Images.bars[2], 0, 9, 62, 9, 0, i, j, 0);
        g.drawRegion(Images.bars[1], 0, 7, currCompletion, 7, 0, i, j + 1, 0);
        FontStyle.barShadow.drawString(g, label, ((i + (barWidth / 2)) + 1), ((j - 10) + 1) - 3, 2, false);
        FontStyle.plainAlt.drawString(g, label, (i + (barWidth / 2)), (j - 10) - 3, 2, false);
        FontUtil.percentFont.drawString(g, percent + "%", i + (barWidth / 2),j, 2, false);
    }

    public final void tick()
    {
        percent = (int)(100L - (((deadline - Clock.now()) * 100L) / (long)remaining));
        if (deadline - Clock.now() <= 0L)
        {
            expired = true;
        }
    }

    private long deadline;
    public boolean expired;
    private String label;
    private int remaining;
    private int percent;
    private int barWidth;
}
