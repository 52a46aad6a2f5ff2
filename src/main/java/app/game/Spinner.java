/*
 * Size of one frame of the loading spinner (Assets.loadingIcon: twelve frames stacked downward)
 * that stands in for an icon that has not arrived yet.
 */
package app.game;

public final class Spinner {
	public static int frameWidth = 16;
	public static int frameHeight = 16;
}
