/*
 * Enemy whose act() watches for the player coming down onto it. When the position test and a
 * negative vertical velocity both hold, it latches hit and passes an EnemyTrigger check to a
 * handler built with 0.02f.
 */
package mario.jungle.world.entities;

import mario.jungle.world.entity.BodySprite;

	final class EnemySprite extends BodySprite {
		final GameScene scene;

		EnemySprite(final GameScene scene, final float pX, final float pY,
				final org.andengine.opengl.c.c.c pTextureRegion, final org.andengine.opengl.d.e pYVertexBufferObjectManager) {
			super(pX, pY, pTextureRegion, pYVertexBufferObjectManager);
			this.scene = scene;
		}

		@Override
		public void act() {
			if (!hit
					&& scene.player.A() - scene.player.D() / 2 + D()
							/ 2 + 5 > A()
					&& scene.player.body.getLinearVelocity().b < 0
					&& !scene.player.dead) {
				
				// Set before the handler is attached so act() queues no second check; EnemyTrigger
				// clears it again when its own check fails.
				hit = true;
				a(new org.andengine.b.b.b.b(
						0.02f, new EnemyTrigger(EnemySprite.this, EnemySprite.this)));
				
			}
		}
	}
