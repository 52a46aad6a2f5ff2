/*
 * Holds one mutable public int, count, with no behaviour of its own.
 */
package app.ui;

public final class Counter {
    public int count;
}
