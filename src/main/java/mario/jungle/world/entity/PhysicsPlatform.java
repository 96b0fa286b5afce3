/*
 * Platform sprite whose body starts static, is tagged "ground" and is registered with
 * physicsWorld.a. Each frame, a() calls update() only while the platform is not activated and
 * a(camera) is false. activate() then switches the body to the stored type, sets its vertical
 * velocity and starts a timer of lifetime seconds that disables the body and calls b(false) and
 * c(true). The activated flag guards both paths, so activate does its work once and update() is
 * never called afterwards.
 */
package mario.jungle.world.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import mario.jungle.world.game.GameContext;

/**
 * A platform on a Box2D body that stays static until activate() gives it its own body type and
 * vertical speed; lifetime seconds later it is retired. Subclasses decide in update(), run every
 * frame, when to activate.
 */
public abstract class PhysicsPlatform extends org.andengine.c.e.a_2 {
	public Body body;
	private final BodyDef.BodyType bodyType;
	private final org.andengine.b.a.a_2 camera;
	private final int lifetime;
	private final float speed;
	/**
	 * Flipped once by activate and never cleared, which also ends the per-frame update() calls.
	 */
	private boolean activated = false;

	public PhysicsPlatform(float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbm, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef,
			org.andengine.b.a.a_2 camera, int lifetime, PlayerSprite player, float speed, int levelNumber) {
		super(pX, pY, region, vbm);
		this.bodyType = bodyType;
		this.camera = camera;
		this.lifetime = lifetime;
		this.speed = speed;
		aF = false;
		// Same frame rule as the other platforms: altTiles 3, a multiple of 10 gives 4, else levelNumber/20.
		if (levelNumber > 0) aM = GameContext.getInstance().gameScene.altTiles ? 3 : levelNumber % 10 == 0 ? 4 : levelNumber / 20;
		body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
		body.setUserData("ground");
		physicsWorld.a(new org.andengine.d.a.a.b(this, body, true, false));
	}

	@Override protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if (!activated && !a(camera)) update();
	}

	/** Per-frame test of the platform, while it is on screen and not yet activated. */
	public abstract void update();

	/** Gives the body its type and vertical speed once; the platform is retired lifetime seconds later. */
	public void activate() {
		if (activated) return;
		activated = true;
		body.setType(bodyType);
		// Only the y component comes from speed; x is always zero.
		body.setLinearVelocity(0, speed);
		// The int lifetime is used directly as the timer's seconds.
		a(new org.andengine.b.b.b.b(lifetime, new org.andengine.b.b.b.a_2() {
			@Override public void a(org.andengine.b.b.b.b timer) {
				body.setActive(false);
				b(false);
				c(true);
			}
		}));
	}
}
