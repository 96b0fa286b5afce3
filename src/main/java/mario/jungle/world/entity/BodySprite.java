/*
 * Abstract sprite base that holds a physics Body, a minY value (default -99) and a hit flag; its
 * a(float) override runs the superclass version first and then the abstract act(), so every
 * subclass hook follows the inherited step.
 */
package mario.jungle.world.entity;

import com.badlogic.gdx.physics.box2d.Body;

public abstract class BodySprite extends org.andengine.c.e.a_2 {

	public Body body;
	
	public float minY = -99;
	
	public boolean hit = false;
	
	public BodySprite(float pX, float pY, org.andengine.opengl.c.c.c pTextureRegion, org.andengine.opengl.d.e pSpriteVertexBufferObject) {
		super(pX, pY, pTextureRegion, pSpriteVertexBufferObject);
		c(A()+(D()/2));
	}
	
	@Override protected final void a(float pSecondsElapsed) {
		super.a(pSecondsElapsed);
		act();
	}
	
	public abstract void act();
}
