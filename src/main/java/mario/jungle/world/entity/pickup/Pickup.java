/*
 * Base class for items that rise out of their block or sit on it. The constructor sets up the
 * motion once, and each frame hands control to the subclass's update() after the engine's own
 * step.
 */
package mario.jungle.world.entity.pickup;

import mario.jungle.world.game.GameContext;

/** An item shown at its block, rising out of it by rise px; subclasses test the pickup in update(), every frame. */
public abstract class Pickup extends org.andengine.c.e.a_2 {
	Pickup(float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbm, float rise) {
		super(pX, pY, region, vbm);
		if (ac() > 1) a(100L);
		// Only a positive rise adds the 0.5 s move from pY to pY + rise; a rise of 0 or less, such
		// as Diamond's 0, leaves the item still.
		if (rise > 0) a(new org.andengine.c.a.l(0.5f, pY, pY + rise));
	}

	@Override protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		update();
	}

	public abstract void update();

	/** Hides the item at once and detaches it on the next engine tick. */
	public void destroy() {
		b(false);
		c(true);
		GameContext.getInstance().engine.a((Runnable) this::N);
	}
}
