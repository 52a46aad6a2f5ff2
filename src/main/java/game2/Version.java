/*
 * Plain holder of a code with major, minor and patch bytes.
 */
package game2;

public final class Version {

    public short code;
    public byte major;
    public byte minor;
    public byte patch;
}
