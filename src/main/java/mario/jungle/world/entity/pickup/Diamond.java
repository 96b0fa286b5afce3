/*
 * A Pickup given a rise of 0, so no rise modifier is added and it stays where it was placed.
 */
package mario.jungle.world.entity.pickup;

/** A diamond shown above its block. */
public abstract class Diamond extends Pickup {
	public Diamond(float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbm) {
		super(pX, pY, region, vbm, 0);
	}
}
