/*
 * Attaches an effect sprite at the owner's mid-height and ends itself at once; once update sees it
 * finished, it shows a hit at the owner's position and marks casterDone for caster 0.
 */
package app.game;

public final class BurstEffect extends Entity
{
	public BurstEffect(GameObject owner, int type)
	{
		this.target = owner;
		Particle particle;
		(particle = new Particle(type, x, y, 0L)).x = this.target.x;
		particle.y = (short) (this.target.y + this.target.getHeight() / 2);
		this.target.emit(particle, this.target.x, this.target.y + this.target.getHeight() / 2);
		this.target.reset();
		end();
	}

	public final void update()
	{
		super.update();
		if (done)
		{
			if (target != null)
			{
				if (casterIndex == 0)
				{
					casterDone = true;
				}
				Entity.showHit(casterIndex, 0, target.x, target.y, 1);
			}
		}
	}
}
