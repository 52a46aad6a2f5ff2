/*
 * The base of skill effects: frame `frame` of animation animId drawn at each of the points pointsX,
 * pointsY, standing on it. casterIndices holds the hit value of each shot the skill launches.
 */
package app.game;

public abstract class SkillBase extends Entity {

	public int[] pointsX;
	public int[] pointsY;
	public int frame;
	public int animId;
	public int[] casterIndices;

	public void draw(Graphics g) {
		for (int i = 0; i < pointsX.length; i++) {
			g.drawRegion(ImageLoader.getImage(animId), 0, frame * ImageLoader.frameHeight(animId),
					ImageLoader.frameWidth(animId), ImageLoader.frameHeight(animId), 0, pointsX[i], pointsY[i], 33);
		}
	}
}
