/*
 * Wraps one mutable public int in an object, with no behaviour.
 */
package game;

public final class IntHolder {
   public int value;
}
