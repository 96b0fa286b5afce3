/*
 * A block enemy that starts static. When z() comes within 128 of the player's z(), it is made
 * dynamic and given an impulse of (0, -20). Once its vertical velocity reads 0, it becomes static
 * ground: mSoundThud.e() is called, categoryBits 1 and maskBits 1006 are written to every fixture,
 * and the user data becomes "ground" in place of Enemy's SavedEntry. Because killable is false, a
 * stomp reaches playSound, which marks the block dead and deactivates its body.
 */
package mario.jungle.world.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import mario.jungle.world.game.GameContext;

public abstract class FallingBlock extends Enemy
{
	/**
	 * These are assigned only after Enemy's constructor has already run createBody, so only the
	 * landing step can use them.
	 */
	short maskBits = 1006;
	short categoryBits = 1;
	
	public FallingBlock(float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e spriteVbom, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType type, FixtureDef defaultFixture, org.andengine.b.a.a_2 camera)
	{
		super(x, y, textureRegion, spriteVbom, 1, physicsWorld, type, defaultFixture, camera);
		awakenOnSight = true;
		aM = 1;
		killable = false;
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef defaultFixture)
	{
		body = org.andengine.d.a.a.d.a(physicsWorld, z(), A(), 124, 128, BodyDef.BodyType.StaticBody, defaultFixture);
		physicsWorld.a(new org.andengine.d.a.a.b(this, body));
	}

	@Override
	public final void onActivate()
	{
		// This replaces the type that a(float) in Enemy set just before calling onActivate.
		body.setType(BodyDef.BodyType.DynamicBody);
		body.applyLinearImpulse(new com.badlogic.gdx.a.a_2(0, -20), new com.badlogic.gdx.a.a_2(body.getWorldCenter()));
	}

	@Override
	final protected void a(float secondsElapsed)
	{
		super.a(secondsElapsed);
		// once it stops falling the block becomes ground
		if(activated && !dead && body.getLinearVelocity().b == 0)
		{
			if(GameContext.getInstance().mSoundThud != null)
				GameContext.getInstance().mSoundThud.e();
			body.setType(BodyDef.BodyType.StaticBody);
			Filter filter = body.getFixtureList().get(0).getFilterData();
			filter.maskBits = maskBits;
			filter.categoryBits = categoryBits;
			aM = 0;
			body.setUserData("ground");
			for(int i = 0; i < body.getFixtureList().size(); i++)
				body.getFixtureList().get(i).setFilterData(filter);

			R();
			Q();
			c(true);
		}
	}

	@Override
	public final void playSound()
	{
		super.playSound();
		if (GameContext.getInstance().mSoundJump != null)
			GameContext.getInstance().mSoundJump.e();
		dead = true;
		body.setLinearVelocity(0, 0);
		aF = false;
		// Of the listener's methods, only c() acts, calling b(false) and c(true), the same pair
		// Enemy.defeat uses.
		b(new long[] { 0, 0, 100, 100, 100, 100 }, new org.andengine.c.e.a_2.a_3()
		{
			@Override
			public void a()
			{
			}
			@Override
			public void b()
			{
			}
			@Override
			public void a(int pNewFrameIndex)
			{
			}
			@Override
			public void c()
			{
				FallingBlock.this.b(false);
				FallingBlock.this.c(true);
			}
		});
		body.setActive(false);

	}
}
