/*
 * Base class for the level's enemies. The constructor has the subclass build a Box2D body through
 * createBody, tags it with a SavedEntry "enemy" and leaves it inactive. a(float) activates the
 * enemy when z() - target.m() is below activationDistance and above -600, or, for awakenOnSight
 * enemies, when z() is within 128 of the player's z(). Activation applies the stored body type and
 * calls onActivate. Active enemies are held at speed, reverse when blocked and are dropped when
 * far from the player. stomp, playSound, tickCountdown and vanish form the shared defeat path that
 * subclasses combine.
 */
package mario.jungle.world.enemies;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import mario.jungle.world.entities.GameScene;
import mario.jungle.world.game.GameContext;
import mario.jungle.world.levelcomplete.SavedEntry;

import java.util.Random;

public abstract class Enemy extends org.andengine.c.e.a_2
{
	public float					speed;
	/**
	 * This field is static, so every constructor call resets the one value shared by all enemies
	 * to -19.
	 */
	public static float				gravity;
	public Body						body;
	public boolean					awakenOnSight;
	public  boolean					activated = false;
	public boolean					suspended;
	public boolean					facingLeft;
	public boolean					soundEnabled;
	public boolean					dead;
	public boolean					noJump;
	public boolean					stunned;
	public boolean					flipped;
	private boolean					locked;
	public int						state;
	/**
	 * playSound plays only while hits is 0, and ShellEnemy and KinematicEnemy pass a nonzero hits
	 * to stomp as the side.
	 */
	public int						hits;
	public boolean					killable;
	public int						countdown;
	public float					activationDistance;

	private float					previousY;
	private float					lastVelocityX;
	private float					previousX;

	private Random					random = new Random();
	private BodyDef.BodyType		bodyType;
	private boolean					needsReset;
	float							initialAngle;	
	GameScene						gameScene = GameContext.getInstance().gameScene;

	private org.andengine.b.a.a_2	target;

	/**
	 * 
	 * @param x The x coordinate
	 * @param y The y coordinate
	 * @param textureRegion Texture used to draw the enemy
	 * @param spriteBufferManager Buffer manager used by the sprite
	 * @param countdown Number of hits before the enemy counts as defeated
	 * @param physicsWorld Physics world the body is created in
	 * @param type Body type set when the enemy activates
	 * @param fixtureDef Defines the physical and collision properties of an object
	 * @param camera Camera whose position decides when the enemy activates
	 */
	public Enemy(float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e spriteBufferManager, int countdown, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType type, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera)
	{
		super(x, y, textureRegion, spriteBufferManager);
		this.countdown = countdown;
		this.target = camera;
		this.bodyType = type;
		this.activated = false;
		this.dead = false;
		this.suspended = false;
		this.hits = 0;
		this.flipped = false;
		this.facingLeft = false;
		this.state = 0;
		this.gravity = -19;
		this.needsReset = false;
		this.initialAngle = org.andengine.g.f.a_2.b(180);
		this.noJump = false;
		this.stunned = false;
		this.locked = false;
		awakenOnSight = false;
		activationDistance = 704;
		killable = true;
		soundEnabled = true;

		// createBody runs inside this constructor, before any subclass field initializer or
		// constructor body, so overrides can rely only on what Enemy and its superclass have set.
		createBody(physicsWorld, fixtureDef);
		v();
		if(body != null)
		{
			body.setUserData(new SavedEntry("enemy", this));
			body.setActive(false);
			body.setFixedRotation(true);
		}
		previousY = A();
	}

	public abstract void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef sharedFixtureDef);

	public abstract void onActivate();
	
	@Override
	protected void a(float secondsElapsed)
	{
		super.a(secondsElapsed);

		// With target.m() = 1000 and activationDistance 704, z() = 1600 activates (600), while z()
		// = 1800 (800) and z() = 300 (-700) do not.
		if (!awakenOnSight && !activated && (z() - target.m()) < activationDistance  && (z() - target.m()) > -600)
		{
			activated = true;
			body.setType(bodyType);
			body.setActive(true);
			onActivate();
		}
		else if(!dead && awakenOnSight && !activated && Math.abs(z() - GameContext.getInstance().gameScene.player.z()) < 128)
		{
			activated = true;
			body.setType(bodyType);
			body.setActive(true);
			onActivate();
		}
		else if (activated)
		{
			if(!suspended && !dead)
			{
				// Far enemies are removed without being counted: a left-facing one at more than
				// 1300 on either side, any other only when its z() is more than 1300 below the
				// player's.
				if(Math.abs(z() - GameContext.getInstance().gameScene.player.z()) > 1300 && facingLeft)
				{
					defeat();
				}
				else if(!facingLeft && z() - GameContext.getInstance().gameScene.player.z() < -1300)
				{
					defeat();
				}
				else
				{
					if(speed != 0)
					{
						// blocked: turn around
						if (body.getLinearVelocity().a == 0 && lastVelocityX != 0)
						{
							if(facingLeft && !a(target) && GameContext.getInstance().mSoundKick != null)
								GameContext.getInstance().mSoundKick.e();
							body.setLinearVelocity(-speed * (lastVelocityX) / Math.abs(lastVelocityX), body.getLinearVelocity().b);
						}
					}
					// Only dynamic bodies make this check. If A() exceeds previousY by more than 2
					// while the vertical velocity is at most 0, the enemy stomps itself with side
					// -1.
					if (body.getType() != BodyDef.BodyType.KinematicBody && body.getType() != BodyDef.BodyType.StaticBody)
						if (A() > previousY + 2 && body.getLinearVelocity().b <= 0 && !noJump)
							stomp(-1);
					if (body.getLinearVelocity().a > 0)
						d(true);
					else
						d(false);

					if (!X() && body.getLinearVelocity().a > -speed)
						body.setLinearVelocity(-speed, body.getLinearVelocity().b);
					else if (X() && body.getLinearVelocity().a < speed)
						body.setLinearVelocity(speed, body.getLinearVelocity().b);

					// Each update multiplies a negative vertical velocity by 1.1, so -2 becomes
					// -2.2 and then -2.42.
					if (facingLeft && body.getLinearVelocity().b < 0)
						body.setLinearVelocity(body.getLinearVelocity().a, body.getLinearVelocity().b * 1.1f);
				}
			}
			else if(dead)
			{
				if(needsReset)
				{
					body.setTransform(body.getPosition(), initialAngle);
					needsReset = false;
				}

				if(body.getLinearVelocity().b < 0)
					body.setLinearVelocity(body.getLinearVelocity().a, body.getLinearVelocity().b * 1.1f);
			}
			onUpdateBehaviour();
		}
		// Only nonzero values are stored, which lets the blocked check above still know the last
		// direction after a collision zeroes the velocity.
		if(body != null && body.getLinearVelocity().a != 0)
			lastVelocityX = body.getLinearVelocity().a;
		onPostUpdate();
		previousY = A();
		previousX = z();
	}

	/**
	 * A killable enemy dies here. All fixtures become sensors and the body turns dynamic. An
	 * impulse of (4, 10) for side 0 or less, or (-4, 10) otherwise, knocks it away, and 100 points
	 * are added. countdown is zeroed directly, so defeatedEnemies is not incremented. Any other
	 * enemy goes to playSound, which subclasses override.
	 */
	public void stomp(int side)
	{
		if(killable)
		{
			if(!a(target) && GameContext.getInstance().mSoundJump != null)
				GameContext.getInstance().mSoundJump.e();
			needsReset = true;
			countdown = 0;
			dead = true;
			body.setActive(true);
			body.setType(BodyDef.BodyType.DynamicBody);
			body.setLinearVelocity(0, 0);
			R();
			Q();
			aF = false;
			if(flipped)
				aM = ac() - 1;
			else
				aM = 0;
	
			for(int i = 0; i < body.getFixtureList().size(); i++)
			body.getFixtureList().get(i).setSensor(true);

			// knock the body away from the hit side
			if (side <= 0)
				body.applyLinearImpulse(new com.badlogic.gdx.a.a_2(4, 10), body.getWorldCenter());
			else if (side > 0)
				body.applyLinearImpulse(new com.badlogic.gdx.a.a_2(-4, 10), body.getWorldCenter());

			GameContext.getInstance().gameScene.addScore(100);
		}
		else
		{
			playSound();
		}
	}

	public abstract void onUpdateBehaviour();

	public void onPostUpdate()
	{

	}

	public void playSound()
	{
		// Enemies with killable false never reach e() here, so FallingBlock adds its own call.
		if (hits == 0 && soundEnabled && killable && GameContext.getInstance().mSoundStompOlder != null)
			GameContext.getInstance().mSoundStompOlder.e();
	}

	public final void tickCountdown()
	{	
		// Only the call that takes countdown from positive to 0 counts the defeat. With countdown
		// 1, the first call counts it and later calls do nothing.
		if (countdown > 0)
		{
			countdown--;
			if(countdown <= 0)
			{
				gameScene.defeatedEnemies++;
				dead = true;
			}
		}
	}

	public final void vanish()
	{
		body.setLinearVelocity(0, 0);
		aF = false;
		aM = ac() - 1;
		// collision filter used while the body fades out
		Filter filter = body.getFixtureList().get(0).getFilterData();
		filter.maskBits = 139;
		filter.categoryBits = 512;

		for(int i = 0; i < body.getFixtureList().size(); i++)
			body.getFixtureList().get(i).setFilterData(filter);

		// After the callback given 2, an org.andengine.c.a.a_2 of 1 is applied. Its two-argument
		// callback deactivates the body and calls b(false) and c(true), which defeat does at once.
		a(new org.andengine.b.b.b.b(2, new org.andengine.b.b.b.a_2()
		{
			@Override
			public void a(org.andengine.b.b.b.b parameter)
			{
				Enemy.this.a(new org.andengine.c.a.a_2(1, new org.andengine.c.a.h.a_2()
				{
					@Override
					public void a(Object pTag)
					{
					}

					@Override
					public void a(org.andengine.g.g.g mCaller, Object pTag)
					{
						body.setActive(false);
						b(false);
						c(true);
					}
				}));
			}
		}));
	}

	/**
	 * Unlike vanish, this skips tickCountdown and acts immediately.
	 */
	private void defeat()
	{
		dead = true;
		body.setLinearVelocity(0, 0);
		aF = false;
		b(false);
		c(true);
		body.setActive(false);
	}

	public void onReset()
	{

	}
}
