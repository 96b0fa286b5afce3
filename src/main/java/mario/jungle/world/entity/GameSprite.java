/*
 * Holds only a constructor that passes position, region and vbm unchanged to the superclass.
 */
package mario.jungle.world.entity;

/** An animated tiled sprite that subclasses give a body and a per-frame hook. */
public abstract class GameSprite extends org.andengine.c.e.a_2 {
	public GameSprite(float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbm) {
		super(pX, pY, region, vbm);
	}
}
