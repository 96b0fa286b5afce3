/*
 * Listener that lowers the sprite body's y by 0.125 on each a(Object) call, keeping x and setting
 * the angle to zero; calls add up, and the two-argument a() does nothing.
 */
package mario.jungle.world.entity;

public final class BodySpriteUpdateListener implements org.andengine.c.a.h.a_2 {
	
	final BodySprite sprite;
	
	public BodySpriteUpdateListener(BodySprite sprite) {
		this.sprite = sprite;
	}
	
	@Override 
	public final void a(final Object pTouched) {
		this.sprite.body.setTransform(this.sprite.body.getPosition().a, this.sprite.body.getPosition().b-0.125f, 0);
	}
	
	
	@Override 
	public final void a(final org.andengine.g.g.g pSceneTouchEvent, final Object pTouched) {
	
	}
}
