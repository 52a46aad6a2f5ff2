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
		EffectSprite particle;
		(particle = new EffectSprite(type, x, y, 0L)).x = this.target.posX;
		particle.y = (short) (this.target.posY + this.target.getHeight() / 2);
		this.target.addEffect(particle, this.target.posX, this.target.posY + this.target.getHeight() / 2);
		this.target.refresh();
		end();
	}

	public final void update()
	{
		super.update();
		if (finished)
		{
			if (target != null)
			{
				if (casterIndex == 0)
				{
					casterDone = true;
				}
				Entity.showHit(casterIndex, 0, target.posX, target.posY, 1);
			}
		}
	}
}
