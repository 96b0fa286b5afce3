/*
 * Deferred check queued by EnemySprite. It confirms that the player passes a(target), lies above
 * the target's A() plus D(), and stays within 50 horizontally, then starts the bounce modifiers;
 * otherwise it re-arms the enemy. Target and sprite are the same object as EnemySprite builds it.
 */
package mario.jungle.world.entities;

import mario.jungle.world.entity.BodySprite;
import mario.jungle.world.entity.BodySpriteHitListener;
import mario.jungle.world.entity.BodySpriteUpdateListener;
import mario.jungle.world.entity.PlayerSprite;

final class EnemyTrigger implements org.andengine.b.b.b.a_2 {
	final BodySprite target;
	final EnemySprite sprite;						

	EnemyTrigger(final EnemySprite sprite,
			final BodySprite entity) {
		this.sprite = sprite;
		this.target = entity;
	}
	
	@Override public void a(org.andengine.b.b.b.b pTimerHandler) {
		// The horizontal test is strict: 49 units apart passes, 50 fails.
		if(sprite.scene.player.a(target) && sprite.scene.player.A()>target.A()+target.D() && Math.abs(sprite.scene.player.z()-target.z())<50) {
			sprite.hit = true;
			final BodySprite bouncing = sprite;
			final PlayerSprite player = sprite.scene.player;
			// -99 marks a start position that has not been stored yet
			if(bouncing.minY == -99.0f) {
				bouncing.minY = bouncing.body.getPosition().b;
			}
			// Wraps a 0.05 modifier using BodySpriteUpdateListener with the count 5, and hands b()
			// the 0, 50, 200 sequence with a listener that also holds the player.
			bouncing.a(new org.andengine.c.a.i(new org.andengine.c.a.c(0.05f, new BodySpriteUpdateListener(bouncing)), 5));
			bouncing.b(new long[] {0L, 50L, 200L}, new BodySpriteHitListener(bouncing, player));
		} else {
			// Clearing hit lets EnemySprite.act() queue a fresh check on a later frame.
			sprite.hit = false;
		}								
	}
}
