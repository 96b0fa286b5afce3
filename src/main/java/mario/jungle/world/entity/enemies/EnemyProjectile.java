/*
 * Builds a boss's shot from its physics and its hit handling. The body is a circle made at the
 * sprite's spot, and every hit passes through one countdown tick before a direction test chooses
 * between a knock-back and vanishing.
 */
package mario.jungle.world.entity.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

/**
 * A shot fired by a boss: a one-hit enemy on a round body that, once activated, flies left at
 * 7 m/s (the movement of Enemy) and is defeated far behind the player. A hit with hits != 0
 * knocks it away from that side; with hits == 0 it vanishes.
 */
public abstract class EnemyProjectile extends mario.jungle.world.enemies.Enemy {
	public EnemyProjectile(float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbm, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType type, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera) {
		super(x, y, textureRegion, vbm, 1, physicsWorld, type, fixtureDef, camera);
		speed = 7f;
		if (ac() > 1) a(100L);
	}

	@Override
	public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		// The radius is B() halved and then cut to four fifths, e.g. B() = 40 gives 16.
		body = org.andengine.d.a.a.d.a(physicsWorld, z(), A(), B() / 2 * 4 / 5, BodyDef.BodyType.StaticBody, fixtureDef);
		physicsWorld.a(new org.andengine.d.a.a.b(this, body, true, false));
	}

	@Override
	public void onActivate() {
	}

	@Override
	public void playSound() {
		super.playSound();
		// This tick runs on every hit before the branch, so a shot that vanishes still counts down
		// once.
		tickCountdown();
		if (hits != 0) stomp(hits);
		else vanish();
	}
}
