/*
 * Empty abstract base class; declares no fields or methods.
 */
package game2;

public abstract class BaseTask {
}
