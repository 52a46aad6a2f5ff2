/*
 * Empty abstract base type with no state or behaviour of its own.
 */
package game;

public abstract class GameObject {
}
