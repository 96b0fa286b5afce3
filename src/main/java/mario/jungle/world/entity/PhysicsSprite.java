/*
 * Base for blocks whose frame loop calls update() until deactivate() clears active. Subclasses
 * answer hits through setSolid, which either bumps the sprite with two chained 0.1 s moves or
 * disables it together with its body. The body is static and tagged "ground" like the platform
 * bodies.
 */
package mario.jungle.world.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A block of the level: an animated tiled sprite on a static Box2D body that the player stands
 * on. Subclasses test for a hit from below in update(), which runs every frame until the block
 * is retired with deactivate().
 */
public abstract class PhysicsSprite extends org.andengine.c.e.a_2 {
	public Body physicsBody;
	/** Which group of three frames the block draws from; frame tier*3+1 is its spent look. */
	public int tier;
	private boolean active = true;

	public PhysicsSprite(float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbm, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, region, vbm);
		physicsBody = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
		physicsBody.setUserData("ground");
	}

	@Override protected void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		if (active) update();
	}

	/** Per-frame hit test of the block. */
	public abstract void update();

	/** Retires the block: no more hit tests, animation stopped on the last (spent) frame. */
	public void deactivate() {
		active = false;
		aF = false;
		// ac() - 1 selects the last frame, so an ac() of 6 gives aM 5.
		aM = ac() - 1;
	}

	/**
	 * The block's answer to a hit. Not broken: it gives way for a moment, bumping 10 px up and
	 * back in 0.2 s while the body stays put. Broken: it is hidden, its body stops colliding and
	 * it takes no more updates.
	 */
	public void setSolid(boolean broken) {
		if (broken) {
			b(false);
			c(true);
			physicsBody.setActive(false);
		} else {
			// Both moves read A() at call time, so a bump started mid-bump comes back to that
			// raised value. For example, a call at 15 goes 15 to 25 to 15.
			a(new org.andengine.c.a.p(new org.andengine.c.a.l(0.1f, A(), A() + 10f), new org.andengine.c.a.l(0.1f, A() + 10f, A())));
		}
	}
}
