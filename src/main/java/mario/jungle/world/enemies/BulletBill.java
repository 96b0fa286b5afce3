/*
 * A bullet enemy that cannot be killed by a stomp and removes itself instead. Its static round
 * body is flagged as a Box2D bullet. onActivate applies an org.andengine.c.a.l from A() to A() -
 * 800 over 1.5f, and the two-argument a callback of that object counts the enemy down and vanishes
 * it. The armed flag is set by the callback registered with 0.1f and guards the
 * zero-vertical-velocity check in a(float). Because killable is false, Enemy.stomp calls
 * playSound, which ends the bullet the same way.
 */
package mario.jungle.world.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class BulletBill extends Enemy
{
	private boolean armed = false;
	
	public BulletBill(float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e spriteBufferManager, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType type, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera)
	{
		super(x, y, textureRegion, spriteBufferManager, 1, physicsWorld, type, fixtureDef, camera);
		a(new org.andengine.b.b.b.b(0.1f, new org.andengine.b.b.b.a_2()
		{
			@Override
			public void a(org.andengine.b.b.b.b parameter)
			{
				armed = true;
			}
		}));
		killable = false;
	}
	
	@Override
	public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef)
	{
		// The radius is B() / 2 * 4 / 5, so B() = 40 gives 16.
		body = org.andengine.d.a.a.d.a(physicsWorld, z(), A(), B() / 2 * 4 / 5, BodyDef.BodyType.StaticBody, fixtureDef);
		body.setBullet(true);
	}

	@Override
	public final void onActivate()
	{
		R();
		Q();
		a(new org.andengine.c.a.l(1.5f, A(), A() - 800, new org.andengine.c.a.h.a_2()
		{
			@Override
			public void a(Object pTag)
			{
			}

			@Override
			public void a(org.andengine.g.g.g mCaller, Object pTag)
			{
				tickCountdown();
				vanish();
			}
		}));
	}

	@Override
	public final void playSound()
	{
		super.playSound();
		tickCountdown();
		vanish();
	}

	@Override
	final protected void a(float secondsElapsed)
	{
		super.a(secondsElapsed);
		
		if(!dead)
		body.setTransform(z() / 32, A() / 32, 0);

		// once armed, an active bullet that has stopped disappears, once
		if (armed && activated && !dead && body.getLinearVelocity().b == 0)
		{
			tickCountdown();
			vanish();
		}
	}
}
