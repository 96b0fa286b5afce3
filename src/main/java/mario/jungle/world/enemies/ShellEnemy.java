/*
 * A walking enemy on a five-point polygon body. On activation it gets velocity (-3.5, 0) and the
 * array {100, 100, 100, 100, 0}, after which Enemy's a(float) holds it at speed and turns it when
 * blocked. playSound ends it either through stomp, with hits as the side, or through vanish.
 */
package mario.jungle.world.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class ShellEnemy extends Enemy
{
	float baseSpeed = 3.5f;
	
	public ShellEnemy(float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e spriteVbom, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType type, FixtureDef defaultFixture, org.andengine.b.a.a_2 camera)
	{
		super(x, y, textureRegion, spriteVbom, 1, physicsWorld, type, defaultFixture, camera);
		d(true);
		// The baseSpeed initializer has already run at this point, so speed is 3.5.
		speed = baseSpeed;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef defaultFixture)
	{	
		// With B() = D() = 64 both values are 0.96, so the vertices span ±0.576 in the first
		// coordinate and run from -0.672 to 0.576 in the second.
		float radius = (B() * 0.48f) / 32;
		float height = (D() * 0.48f) / 32;
		com.badlogic.gdx.a.a_2[] polygonVertexes = new com.badlogic.gdx.a.a_2[]{
				new com.badlogic.gdx.a.a_2(radius * 3 / 5, -height * 3.5f / 5),
				new com.badlogic.gdx.a.a_2(radius * 3 / 5, 0),
				new com.badlogic.gdx.a.a_2(0, height * 3 / 5),
				new com.badlogic.gdx.a.a_2(-radius * 3 / 5, 0),
				new com.badlogic.gdx.a.a_2(-radius * 3 / 5, -height * 3.5f / 5),
		};

		body = org.andengine.d.a.a.d.a(physicsWorld, this, polygonVertexes, BodyDef.BodyType.StaticBody, defaultFixture);
		physicsWorld.a(new org.andengine.d.a.a.b(this, body));
	}

	@Override
	public final void onActivate()
	{
		body.setLinearVelocity(new com.badlogic.gdx.a.a_2(-baseSpeed, 0));
		a(new long[] { 100, 100, 100, 100, 0 }, null);
	}

	@Override
	public final void playSound()
	{
		super.playSound();
		if (hits != 0)
		{
			tickCountdown();
			stomp(hits);
		} else
		{
			tickCountdown();
			vanish();
		}
	}
}
