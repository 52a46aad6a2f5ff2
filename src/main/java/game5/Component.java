/*
 * Empty abstract base type with no state or behaviour of its own.
 */
package game5;

public abstract class Component
{
}
