/*
 * A mutable holder for one int points value, with no logic of its own.
 */
package game5;

public final class ScoreHolder
{
    public int points;
}
