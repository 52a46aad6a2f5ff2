/*
 * Calls SystemUtil.createGrid(4, 8) six times and keeps none of the results.
 */
package app.game;

public final class DefaultsInit {

	public DefaultsInit() {
		SystemUtil.createGrid(4, 8);
		SystemUtil.createGrid(4, 8);
		SystemUtil.createGrid(4, 8);
		SystemUtil.createGrid(4, 8);
		SystemUtil.createGrid(4, 8);
		SystemUtil.createGrid(4, 8);
	}
}
