/*
 * Holds a level byte and a label string, both set once by the constructor.
 */
package game4;

public final class Badge {
  private byte level;
  private String label;

  public Badge(byte kind, byte level, String label) {
    this.level = level;
    this.label = label;
  }

  public final byte getLevel() {
    return this.level;
  }

  public final String getLabel() {
    return this.label;
  }
}
