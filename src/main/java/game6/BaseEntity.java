/*
 * Empty abstract base type with no fields or methods of its own.
 */
package game6;

public abstract class BaseEntity {
}
