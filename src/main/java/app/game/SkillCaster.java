/*
 * Keeps a looping animation anchored at the top of a target unit and ends when the target leaves
 * state 3. When the target is triggered, it ends and launches one Missile2 from the target's top
 * toward each object in targets, tagged with the caster index at the same position, so
 * casterIndices must cover every target.
 */
package app.game;

public final class SkillCaster extends SkillBase
{
	public Target       target;
	public ObjectList   targets = new ObjectList();

	public SkillCaster()
	{
		pointsX = new int[1];
		pointsY = new int[1];
	}

	public final void onStart()
	{
	}

	public final void update()
	{
		this.frame++;
		if(this.frame >= ImageLoader.getFrameCount(this.animId)) {
			this.frame = 0;
		}
		if(this.target != null) {
			this.pointsX[0] = this.target.x;
			this.pointsY[0] = this.target.y - this.target.getHeight();
			if(this.target.state != 3) {
				this.end();
				return;
			}
			if(this.target.triggered) {
				this.end();
				for(int i = 0, total = this.targets.size() ; i < total ; ++i) {
					GameObject obj = (GameObject)this.targets.get(i);
					Missile2 missile = new Missile2(this.target.x, (short)(this.target.y - this.target.getHeight()), obj, (byte)119, (byte)45, (byte)-2, (byte)32, (obj.getHeight() << 1) / 3 * -1);
					missile.casterIndex = this.casterIndices[i];
					missile.setOwner(this.target);
					missile.effectId = 233;
					EntityList.addOverlay(missile);
				}
				return;
			}
		}
	}
}
