/*
 * A walking item whose movement comes entirely from its Box2D body. A kinematic phase pushes it up
 * at a fixed speed for exactly the 0.6 s of the timer; then the timer's callback makes the body
 * dynamic. From that point the per-frame handler sets only the horizontal speed and leaves the
 * vertical speed to gravity. destroy() clears the walking flag first, so the frame handler stops
 * writing to the body.
 */
package mario.jungle.world.entity.pickup;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import mario.jungle.world.game.GameContext;

/**
 * A mushroom on a Box2D body that places the sprite: the body rises 22 px out of its block in
 * 0.6 s, then turns dynamic and walks at 3 m/s, turning round when blocked. Subclasses test
 * the pickup in update(), every frame.
 */
public abstract class Mushroom extends org.andengine.c.e.e {
	public Body body;
	/**
	 * False until the timer fires and again after destroy(); while it is false, the frame handler
	 * leaves the velocity alone.
	 */
	private boolean walking = false;
	/**
	 * The sign gives the direction: 3 walks right, and after a turn -3 walks left.
	 */
	private float speed = 3f;

	public Mushroom(float pX, float pY, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbm, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, region, vbm);
		body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.KinematicBody, fixtureDef);
		// Fixed rotation keeps contacts from tipping the body, and with it the sprite.
		body.setFixedRotation(true);
		// 22 px divided by 32 px per metre, then by 0.6 s, gives about 1.15 m/s upward, which
		// covers the 22 px by the time the timer fires.
		body.setLinearVelocity(0, 22f / 32f / 0.6f);
		physicsWorld.a(new org.andengine.d.a.a.b(this, body, true, false));
		a(new org.andengine.b.b.b.b(0.6f, new org.andengine.b.b.b.a_2() {
			@Override public void a(org.andengine.b.b.b.b timer) {
				// Out of the block: gravity and contacts take over.
				body.setType(BodyDef.BodyType.DynamicBody);
				body.setLinearVelocity(speed, 0);
				walking = true;
			}
		}));
	}

	@Override protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if (walking) {
			// A horizontal speed below 0.1 m/s means something stopped the body, so the direction
			// flips, e.g. 3 becomes -3. The new speed is then written every frame, and the current
			// vertical velocity is kept.
			if (Math.abs(body.getLinearVelocity().a) < 0.1f) speed = -speed;
			body.setLinearVelocity(speed, body.getLinearVelocity().b);
		}
		update();
	}

	public abstract void update();

	/** Stops the body and hides the mushroom at once; the sprite is detached on the next engine tick. */
	public void destroy() {
		walking = false;
		body.setActive(false);
		b(false);
		c(true);
		GameContext.getInstance().engine.a((Runnable) this::N);
	}
}
