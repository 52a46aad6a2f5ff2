/*
 * Empty abstract base type with no members.
 */
package game3;

public abstract class Actor {
}
