/*
 * Holds one int that several holders can share and change through the same object.
 */
package game2;

public final class Counter
{
    public int count;
}
