/*
 * Runnable carrying a package-visible index that starts at -1.
 */
package game4;

public final class IdleTask implements Runnable {
  int index = -1;

  public final void run() {}
}
