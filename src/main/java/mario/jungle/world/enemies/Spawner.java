/*
 * A sprite whose movement cycle can start only once, guarded by spawned, while onSpawn is called
 * on every update whether the cycle has started or not. Each cycle has two 1.3f
 * org.andengine.c.a.l steps between a captured height and 600, followed by a c(1) step. d(0.0f)
 * and d(180.0f) come from the first step's callbacks.
 */
package mario.jungle.world.enemies;

import mario.jungle.world.game.GameContext;

import java.util.Random;

public abstract class Spawner extends org.andengine.c.e.a_2
{
	private org.andengine.b.a.a_2 target;
	private boolean spawned;
	Random random;
	private boolean hidden = false;
	private boolean disabled = false;

	public Spawner(float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e spriteVbom, org.andengine.b.a.a_2 camera)
	{
		super(x, y, textureRegion, spriteVbom);
		v();
		g(1.1f);
		this.target = camera;
		c(y - 150);
		spawned = false;
		random = new Random();
	}

	@Override
	final protected void a(float secondsElapsed)
	{
		super.a(secondsElapsed);
		// Runs once, after the level has started and when z() - target.m() is under 1200.
		if(GameContext.getInstance().gameScene.running && !spawned && z() - target.m() < 1200)
		{
			a(100L);
			spawned = true;
			// f comes from the shared GameContext random and lies in [0, 1), so separate spawners
			// usually start at different times.
			float f = GameContext.getInstance().random.nextFloat();
			// after a random delay, jump up to y 600 and back, repeating forever
			a(new org.andengine.b.b.b.b((f), new org.andengine.b.b.b.a_2()
			{
				@Override
				public void a(org.andengine.b.b.b.b parameter)
				{
					// A() is read once, when this callback runs, so every repeat returns to that
					// same height.
					Spawner.this.a(new org.andengine.c.a.i(new org.andengine.c.a.p(new org.andengine.c.a.l(1.3f, A(), 600, new org.andengine.c.a.h.a_2()
					{
						@Override
						public void a(Object pTag)
						{
							d(0.0f);
						}

						@Override
						public void a(org.andengine.g.g.g mCaller, Object pTag)
						{
							d(180.0f);
						}
					}), new org.andengine.c.a.l(1.3f, 600, A()), new org.andengine.c.a.c(1))));
				}
			}));
		}

		onSpawn();
	}

	public abstract void onSpawn();
}
