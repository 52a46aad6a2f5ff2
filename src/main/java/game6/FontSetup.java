/*
 * Building one calls Platform.createGrid(4, 8) six times and keeps nothing.
 */
package game6;

public final class FontSetup {

    public FontSetup() {
        Platform.createGrid(4, 8);
        Platform.createGrid(4, 8);
        Platform.createGrid(4, 8);
        Platform.createGrid(4, 8);
        Platform.createGrid(4, 8);
        Platform.createGrid(4, 8);
    }
}
