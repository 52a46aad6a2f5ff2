/*
 * Keeps a moving object with position, velocity, age, hit points and a list of Child entries. Each
 * update advances the age and position by one step and moves every child counter up by one,
 * dropping a child whose counter reaches zero.
 */
package game4;

public final class Sprite {
    public int x;
    public int y;
    public int width;
    public int height;
    public int frame;
    public int pad = 0;
    public int w;
    public int age;
    public int vx;
    public int vy;
    public int hp;
    public int startX;
    public byte kind;
    public int param;
    public ObjectList children = new ObjectList();
    public int colour;
    public byte layer;
    public byte seed;

    static {
        Static.regClass(48);
        cinitclone();
    }

    public static void cinitclone() {}

    public Sprite() {}

    public Sprite(int px, int py) {
        x = px;
        y = py;
    }

    /**
     * startX keeps the spawn x for later reference; seed takes a value from
     * Assets.random.randomBelow(2).
     */
    public Sprite(int px, int py, int prm, int lay) {
        x = px;
        y = py;
        param = prm;
        layer = (byte) lay;
        startX = px;
        seed = (byte) Assets.random.randomBelow(2);
    }

    public final void update() {
        age++;
        x += vx;
        y += vy;

        // Children are dropped once their counter reaches zero
        for (int i = 0; i < children.size(); i++) {
            Child child = (Child) children.get(i);
            // A child that starts at -3 is removed on the third update; one that starts at zero or
            // above only reaches zero again after int overflow.
            child.value += 1;
            if (child.value == 0) {
                children.remove(child);
                i--;
            }
        }
    }

    public static void clears() {}
}
