/*
 * A moving object that keeps a position, velocity, age and a list of ValueBox counters. Each
 * update moves it one velocity step and advances every counter. Callers read and set the public
 * fields directly. The four-argument constructor also records the spawn x and picks a random flip.
 * In an EntityList it is drawn as frame age % frames of animation variant, and it finishes once
 * its age reaches lifetime.
 */
package app.game;

import app.game.code.main.AppState;

public final class ParticleEmitter extends Entity {

    public int posX;
    public int posY;
    public int velocityX;
    public int spawnX;
    public int spawnY;
    public int velocityY;
    public int lifetime;
    public int radius;
    public int age;
    public int frames;
    public byte variant;
    public int score;
    public int startX;
    public int hitWidth;
    public byte flip;
    public int delay = 0;
    public byte layer;
    public ObjectList counters = new ObjectList();
    private AnimSprite sprite;

    static {
	Static.regClass(48);
	cinitclone();
    }

    public ParticleEmitter(final int x, final int y) {
	this.posX = x;
	this.posY = y;
    }

    public ParticleEmitter() {
    }
    
    public ParticleEmitter(final int x, final int y, final int frames, final int animId) {
	this.posX = x;
	this.posY = y;
	this.frames = frames;
	variant = (byte) animId;
	startX = x;
	// nextInt(2) gives 0 or 1, so about half of the emitters are mirrored.
	flip = (byte) AppState.random.nextInt(2);
    }

    public static void clears() {
    }

    public static void cinitclone() {
    }

    public final void update() {
	++age;
	posX += velocityX;
	posY += velocityY;
	// size() is re-read each pass, so removing an item inside the loop cannot run past the end.
	for (int i = 0; i < counters.size(); i++) {
	    final ValueBox counter = (ValueBox) counters.get(i);
	    ++counter.value;
	    // Counters are incremented and dropped when they reach zero, so they work as countdowns. A
	    // value of -3 is removed on its third update.
	    if (counter.value == 0) {
		counters.remove(counter);
		i--;
	    }
	}
	if (age >= lifetime) {
	    done = true;
	}
    }

    public final void draw(final Graphics g) {
	if (sprite == null) {
	    sprite = new AnimSprite(variant);
	}
	sprite.draw(age % frames, posX, posY, variant, 3, g);
    }
}
