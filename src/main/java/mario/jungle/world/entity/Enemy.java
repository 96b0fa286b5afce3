/*
 * Abstract enemy sprite that creates its own static Box2D body from the given fixture, tags it
 * "ground" and records the body's starting y in spawnY. Each a(float) call runs the superclass
 * version, then act(). EnemyContactListener reads and writes pressed and aM.
 */
package mario.jungle.world.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public abstract class Enemy extends GameSprite {

	public boolean pressed;
	public boolean dead = false;
	public boolean flipped = false;
	
	public float minY = -999;
	
	int hits = 0;
	
	public Body body;
	
	public float spawnY;
	
	public Enemy(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject, org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		
		v();
		
		body = org.andengine.d.a.a.d.a(physicsWorld, this, BodyDef.BodyType.StaticBody, fixtureDef);
		
		// Enemy bodies get the same "ground" user-data string as the platform bodies.
		body.setUserData("ground");
		
		// Read from the body after it is created, so spawnY is in body coordinates, not the pY
		// passed in.
		this.spawnY = body.getPosition().b;
	}
	
	@Override protected final void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		act();
	}
	
	public abstract void act();
}
