/*
 * A stompable trap that, once activated, repeatedly runs a sequence between its placed height
 * homeY and homeY + 105. onActivate registers a callback with a random value below 0.5. That
 * callback registers the 1.5f callback, which starts a sequence only when the player's z() is more
 * than 86 from z(). A stomp first runs Enemy's killable death, after which playSound deactivates
 * the body.
 */
package mario.jungle.world.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import mario.jungle.world.entities.GameScene;
import mario.jungle.world.game.GameContext;

public abstract class DropTrap extends Enemy
{
	private org.andengine.c.a.p moveModifier = null;
	private org.andengine.b.b.b.b timer = null;
	private float homeY;
	GameScene gameScene;
	
	public DropTrap(float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e spriteVbom, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType type, FixtureDef defaultFixture, org.andengine.b.a.a_2 camera, GameScene gameScene)
	{
		super(x, y, textureRegion, spriteVbom, 1, physicsWorld, type, defaultFixture, camera);
		g(0.9f);
		// Because homeY is fixed here, each sequence uses the placement height rather than
		// wherever A() is at that moment.
		homeY = y;
		this.gameScene = gameScene;
	}
	
	@Override
	public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef defaultFixture)
	{
		body = org.andengine.d.a.a.d.a(physicsWorld, z(), A(), B() * 3 / 10, BodyDef.BodyType.StaticBody, defaultFixture);
		physicsWorld.a(new org.andengine.d.a.a.b(this, body, false, false));
	}

	@Override
	public final void onActivate()
	{
		a(150L);
		a(new org.andengine.b.b.b.b(GameContext.getInstance().random.nextFloat() / 2, new org.andengine.b.b.b.a_2()
		{
			@Override
			public void a(org.andengine.b.b.b.b arg0)
			{
				DropTrap.this.a(new org.andengine.b.b.b.b(1.5f, true, new org.andengine.b.b.b.a_2()
				{
					@Override
					public void a(org.andengine.b.b.b.b parameter)
					{
						// rise and drop back only while the player is not right next to the trap
						if(Math.abs(gameScene.player.z() - z()) > 86)
						{
							R();
							// For homeY 200 the sequence goes from 200 to 305, runs a c(2) step,
							// then goes from 305 back to 200.
							moveModifier = new org.andengine.c.a.p(new org.andengine.c.a.l(1, homeY, homeY + 105), new org.andengine.c.a.c(2), new org.andengine.c.a.l(1, homeY + 105, homeY));
							DropTrap.this.a(moveModifier);
							parameter.a = 6;
							
						}
					}
				}));
			}
		}));
	}

	@Override
	protected final void a(float secondsElapsed)
	{
		super.a(secondsElapsed);
		
		// keep the body on the sprite's current height
		if(!dead)
			body.setTransform(new com.badlogic.gdx.a.a_2(body.getPosition().a, A() / 32), 0);
	}

	@Override
	public final void playSound()
	{
		super.playSound();
		// When reached through stomp, Enemy.stomp has already set countdown to 0, so this call
		// leaves defeatedEnemies unchanged.
		tickCountdown();
		d(0);
		body.setActive(false);
		R();
		Q();
		a(new org.andengine.c.a.a_2(0.2f, 1, 0));
	}
	
	@Override
	public final void stomp(int side)
	{
		super.stomp(side);
		playSound();
	}
}
