/*
 * Holds one public mutable int that callers can share by reference.
 */
package game3;

public final class Counter {

    public int count;
}
