/*
 * An enemy on a kinematic body that can be triggered again and again. Each time z() comes within
 * 128 of the player's z(), it applies an org.andengine.c.a.l from A() to 650, then a 0.5f c stage,
 * then another l back to homeY over 3.5f. A callback given 1 then clears activated so Enemy's
 * a(float) can trigger it once more. Each stage starts from the two-argument a callback of the one
 * before. While the enemy is active, its body's vertical position tracks A() / 32.
 */
package mario.jungle.world.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import mario.jungle.world.game.GameContext;

public abstract class KinematicEnemy extends Enemy
{
	short maskBits = 1006;
	short categoryBits = 1;
	private float homeY;

	public KinematicEnemy(float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e spriteVbom, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType type, FixtureDef defaultFixture, org.andengine.b.a.a_2 camera)
	{
		super(x, y, textureRegion, spriteVbom, 1, physicsWorld, type, defaultFixture, camera);
		awakenOnSight = true;
		homeY = y;
		g(0.85f);
		a(120L);
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef defaultFixture)
	{
		body = org.andengine.d.a.a.d.a(physicsWorld, z(), A(), (B() / 2) * 3.5f / 5, BodyDef.BodyType.KinematicBody, defaultFixture);
		physicsWorld.a(new org.andengine.d.a.a.b(this, body, true, true));
	}

	@Override
	public final void onActivate()
	{
		// rise to y 650, wait, return home, then allow activating again
		float moveTime = (650 - A()) / 600 * 1.5f;
		a(new org.andengine.c.a.l(moveTime, A(), 650, new org.andengine.c.a.h.a_2()
		{

			@Override
			public void a(Object pTag)
			{
				if (GameContext.getInstance().mSoundRise != null)
					GameContext.getInstance().mSoundRise.e();
			}

			@Override
			public void a(org.andengine.g.g.g mCaller, Object pTag)
			{

				KinematicEnemy.this.a(new org.andengine.c.a.c(0.5f, new org.andengine.c.a.h.a_2()
				{
					@Override
					public void a(Object pTag)
					{
					}

					@Override
					public void a(org.andengine.g.g.g mCaller, Object pTag)
					{
						// A() is read when this callback runs, at the end of the previous stage.
						KinematicEnemy.this.a(new org.andengine.c.a.l(3.5f, A(), homeY, new org.andengine.c.a.h.a_2()
						{
							@Override
							public void a(Object pTag)
							{
							}

							@Override
							public void a(org.andengine.g.g.g mCaller, Object pTag)
							{
								KinematicEnemy.this.a(new org.andengine.b.b.b.b(1, new org.andengine.b.b.b.a_2()
								{
									@Override
									public void a(org.andengine.b.b.b.b parameter)
									{
										activated = false;
									}
								}));
							}
						}));
					}
				}));
			}
		}));
	}

	@Override
	final protected void a(float secondsElapsed)
	{
		super.a(secondsElapsed);
		if (activated && !dead)
			body.setTransform(body.getPosition().a, A() / 32, 0);
	}

	@Override
	public final void playSound()
	{
		super.playSound();
		// A nonzero hits is passed to Enemy.stomp as the side, which kills the enemy and knocks it
		// away because killable stays true. Otherwise the enemy vanishes.
		if (hits != 0)
		{
			tickCountdown();
			super.stomp(hits);
		} else
		{
			tickCountdown();
			vanish();
		}
	}

	@Override
	public final void stomp(int side)
	{
		super.stomp(side);
	}
}
