/*
 * Listener tied to one BodySprite and the player. a() plays the block-hit sound when it is loaded.
 * c() sets the sprite's aM to 0 and may bounce the player. It then schedules a half-second
 * callback that puts the body's y back to sprite.minY, and clears hit right away.
 */
package mario.jungle.world.entity;

import mario.jungle.world.game.GameContext;
import org.andengine.b.b.b.b;

public final class BodySpriteHitListener implements org.andengine.c.e.a_2.a_3 {
	
	final BodySprite sprite;
	final PlayerSprite player;
	
	public BodySpriteHitListener(BodySprite sprite, PlayerSprite player) {
		this.sprite = sprite;
		this.player = player;
	}
	
	@Override
	public final void a() {
		if(GameContext.getInstance().blockHitSound != null) {
			GameContext.getInstance().blockHitSound.e();
		}
	}
	@Override
	public final void b() {
	
	}
	@Override
	public final void a(int pIndex) {
		
	}

	@Override
	public final void c() {
		sprite.aM = 0;
		if(player.a(sprite)) {
    		// The 50 is a z() gap: z() values 100 and 140 differ by 40, so the player bounces,
    		// while 100 and 160 do not.
    		if(Math.abs(player.z() - sprite.z()) < 50) {
    			if(GameContext.getInstance().bounceSound != null) {
    				GameContext.getInstance().bounceSound.e();
    			}
    			// Both axes are set, so any x velocity the player had is dropped.
    			player.body.setLinearVelocity(0, 60);
    		}
    	}
		
		// Moves the body back to its resting height after half a second
		sprite.a(new b(0.5f, new org.andengine.b.b.b.a_2() {
			@Override
			public final void a(b b) {
				sprite.body.setTransform(sprite.body.getPosition().a, sprite.minY, 0);
			}
		}));
		// This runs at once, before the scheduled reset fires half a second later.
		sprite.hit = false;
	}
}
