/*
 * Flies an arrow sprite along a precomputed straight path, one point per update, and resolves the
 * hit on arrival. The constructor builds the path and picks the sprite orientation from the flight
 * angle; update advances the step that draw reads and, at the end, pins the arrow to the target,
 * marks it finished and applies the hit.
 */
package app.game;

import javax.microedition.lcdui.Image;

public final class ArrowShot extends Entity
{
	private int       angle;
	private int       targetX;
	private int       targetY;
	private int       step;
	private int transform = 0;

	private int[]     pathX;
	private int[]     pathY;
    private int deltaX;
    private int deltaY;
    private byte flag = 0;
	private byte      half;

	public ArrowShot(short x, short y, short targetX, short targetY, int direction)
	{
		this.x = x;
		this.y = y;
        this.targetX = targetX;
        this.targetY = targetY;
        kind = 4;
        this.deltaX = this.targetX - this.x;
        this.deltaY = this.targetY - this.y;
        this.angle = Geometry.angle(this.deltaX, this.deltaY);
        int pathPoints;
        // One point per 30 units of Manhattan distance, at least 2. Example: delta (90, -30) gives
        // 120 / 30 = 4 points; with integer division the pathX offsets are 0, 22, 45, 67, so the
        // last point falls short of the target until update replaces it.
        if( (pathPoints = (Math.abs(this.deltaX) + Math.abs(this.deltaY)) / 30) < 2 ) {
            pathPoints = 2;
        }
        this.pathX = new int[pathPoints];
        this.pathY = new int[pathPoints];
        for( int i = 0 ; i < pathPoints ; ++i ) {
            this.pathX[i] = this.x + i * this.deltaX / pathPoints;
            this.pathY[i] = this.y + i * this.deltaY / pathPoints;
        }
        // sprite transform and half of the image chosen from the flight angle
        if( (this.angle >= 0 && this.angle < 30) || (this.angle >= 330 && this.angle <= 360) ) { this.transform = 0; this.half = 0; }
        if( this.angle >= 30 && this.angle < 60 ) { this.transform = 0; this.half = 1; }
        if( this.angle >= 60 && this.angle < 120 ) { this.transform = 5; this.half = 0; }
        if( this.angle >= 120 && this.angle < 150 ) { this.transform = 5; this.half = 1; }
        if( this.angle >= 150 && this.angle < 210 ) { this.transform = 3; this.half = 0; }
        if( this.angle >= 210 && this.angle < 240 ) { this.transform = 3; this.half = 1; }
        if( this.angle >= 240 && this.angle < 300 ) { this.transform = 6; this.half = 0; }
        if( this.angle >= 300 && this.angle < 330 ) { this.transform = 6; this.half = 1; }
        imageId = 65;
	}

	public final void draw(Graphics graphics)
	{
		Image image;
		if ((image = ImageLoader.getImage(imageId)) != null)
		{
			graphics.drawRegion(image, 0, half * Graphics.imageHeight(image) / 2, Graphics.imageWidth(image), Graphics.imageHeight(image) / 2, transform,
					pathX[step], pathY[step], 3);
		}
	}

	public final void update()
	{
		if (step < pathX.length)
		{
			step++;
		}
		// Reached on the n-th update for a path of n points, because the step is clamped back to
		// the last index instead of running past it.
		if (step >= pathX.length)
		{
			step = pathX.length - 1;
            pathX[step] = targetX;
            pathY[step] = targetY;
			done = true;
			if (casterIndex == 0)
			{
				casterDone = true;
			}
			
			// The hit faces -1 when the shooter stands right of the target, else 1; a target
			// already at 0 HP or less is killed, credited to the shooter's id, instead of being
			// hit again.
			Entity.showHit(casterIndex, 0, targetX, targetY, (attacker.x > targetX) ? -1
					: 1);

			if (target.getRange() <= 0)
			{
				Entity.killUnit(target, attacker.id);
			}
			else
			{
				target.linkTo(attacker);
			}
			EntityList.addSpark(59, targetX, targetY);

		}
	}
}
