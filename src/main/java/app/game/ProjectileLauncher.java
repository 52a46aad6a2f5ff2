/*
 * Fires a short burst of Bullets at a target: one in the constructor, then one more on steps 3 and
 * 6, after which the launcher marks itself finished. Every bullet goes both into children and into
 * EntityList's overlays.
 */
package app.game;

public final class ProjectileLauncher extends Entity {

    private ObjectList children = new ObjectList();
    private byte frameCount = 0;

    public ProjectileLauncher(short x, short y, GameObject target, GameObject owner) {
        this.target = target;
        this.x = x;
        this.y = y;
        this.attacker = owner;
        Bullet b = new Bullet(x, y, target, (byte) 71, (byte) -2, (byte) 0, (byte) 30);
        b.setOwner(owner);
        children.add(b);
        EntityList.addOverlay(b);
    }

    public ProjectileLauncher(short x, short y, GameObject target, GameObject owner, int damage) {
        this.target = target;
        this.damage = damage;
        this.x = x;
        this.y = y;
        this.attacker = owner;
        Bullet b = new Bullet(x, y, target, (byte) 71, (byte) -2, (byte) 0, (byte) 30);
        // A damage of zero or less marks the launcher harmless.
        if (damage <= 0) {
            harmless = true;
        }
        b.setOwner(owner);
        b.setDamage(damage);
        children.add(b);
        EntityList.addOverlay(b);
    }

    public final void update() {
        frameCount++;

        // frameCount starts at 0, so this fires on steps 3 and 6, three bullets in all counting
        // the constructor's.
        if (frameCount % 3 == 0) {
            Bullet b = new Bullet((short) x, (short) y, target, (byte) 71, (byte) -2, (byte) 0, (byte) 30);
            b.setOwner(attacker);
            if (damage <= 0) {
                harmless = true;
            }
            b.setDamage(damage);
            children.add(b);
            EntityList.addOverlay(b);
        }

        if (frameCount >= 6) {
            done = true;
        }
    }

    /**
     * Gives each child bullet a third of its matching damages entry, and changes nothing while
     * damages is null.
     */
    public final void setDamage(int value) {
        int i = 0;
        for (; i < children.size(); i++) {
            Bullet bullet = (Bullet) children.get(i);
            if (bullet != null) {
                if (damages != null)
                    bullet.setDamage(damages[i] / 3);
            }
        }
    }
}
