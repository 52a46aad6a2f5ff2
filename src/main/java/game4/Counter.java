/*
 * Mutable box for one int, shared by reference between holders.
 */
package game4;

public final class Counter {
    public int value;
}
