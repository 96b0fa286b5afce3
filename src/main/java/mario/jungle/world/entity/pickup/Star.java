package mario.jungle.world.entity.pickup;

import mario.jungle.world.game.GameContext;

/** A star that rises 24 px out of its block; subclasses test the pickup in update(), every frame. */
public abstract class Star extends org.andengine.c.e.a_2 {
	public Star(float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbm) {
		super(pX, pY, region, vbm);
		if (ac() > 1) a(100L);
		a(new org.andengine.c.a.l(0.5f, pY, pY + 24f));
	}

	@Override protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		update();
	}

	public abstract void update();

	/** Hides the star at once and detaches it on the next engine tick. */
	public void destroy() {
		b(false);
		c(true);
		GameContext.getInstance().engine.a((Runnable) this::N);
	}
}
