/*
 * A one-shot effect with no physics: a single timed modifier moves the coin, and that modifier's
 * finish listener ends the coin's life, so no other code has to remove it.
 */
package mario.jungle.world.entity.pickup;

import mario.jungle.world.game.GameContext;

/** The coin that pops out of a hit block: it spins, rises 64 px in 0.4 s and is removed. */
public class Coin extends org.andengine.c.e.a_2 {
	public Coin(float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbm) {
		super(pX, pY, region, vbm);
		if (ac() > 1) a(50L);
		a(new org.andengine.c.a.l(0.4f, pY, pY + 64f, new org.andengine.c.a.h.a_2() {
			@Override public void a(Object item) {}
			// Runs once the 0.4 s rise is over; b(false) applies at once, while N is posted to the
			// engine to run later.
			@Override public void a(org.andengine.g.g.g modifier, Object item) {
				b(false);
				GameContext.getInstance().engine.a((Runnable) Coin.this::N);
			}
		}));
	}
}
