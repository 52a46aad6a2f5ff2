/*
 * Declares an empty abstract base type with no members.
 */
package game4;

public abstract class Component {
}
