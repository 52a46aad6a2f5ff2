/*
 * Constructing this calls Utils.newGrid(4, 8) six times and keeps none of the results.
 */
package game4;

public final class Bootstrap {
    public Bootstrap() {
        Utils.newGrid(4, 8);
        Utils.newGrid(4, 8);
        Utils.newGrid(4, 8);
        Utils.newGrid(4, 8);
        Utils.newGrid(4, 8);
        Utils.newGrid(4, 8);
    }
}
