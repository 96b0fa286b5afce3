/*
 * A Pickup given a 24 px rise, so it moves the same way Flower does.
 */
package mario.jungle.world.entity.pickup;

/** A star that rises 24 px out of its block. */
public abstract class Star extends Pickup {
	public Star(float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbm) {
		super(pX, pY, region, vbm, 24f);
	}
}
