/*
 * Constructing it calls SysUtil.newGrid(4, 8) six times and keeps none of the results.
 */
package app.ui;

public final class ResourceInit {
    public ResourceInit() {
        SysUtil.newGrid(4, 8);
        SysUtil.newGrid(4, 8);
        SysUtil.newGrid(4, 8);
        SysUtil.newGrid(4, 8);
        SysUtil.newGrid(4, 8);
        SysUtil.newGrid(4, 8);
    }

}
