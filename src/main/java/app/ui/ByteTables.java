/*
 * Holds two public arrays of byte arrays, frameData and frameMasks, with no behaviour.
 */
package app.ui;

public final class ByteTables {
    public byte[][] frameData;
    public byte[][] frameMasks;
}
