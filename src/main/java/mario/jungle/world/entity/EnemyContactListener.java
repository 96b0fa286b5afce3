/*
 * Links one Enemy to the GameScene. a(Object) marks the enemy pressed. The two-argument a() uses
 * the enemy's aM field as a hit count and removes the enemy once the count has reached 2. Removal
 * turns the body off, drops the entity from the scene and lowers enemyCount between the
 * counterDisplay begin and end calls.
 */
package mario.jungle.world.entity;

import mario.jungle.world.entities.GameScene;
import mario.jungle.world.game.GameContext;

public final class EnemyContactListener implements org.andengine.c.a.h.a_2 {
	
	final Enemy enemy;
	final GameScene scene;
	
	public EnemyContactListener(Enemy enemy, GameScene gameScene) {
		this.enemy = enemy;
		scene = gameScene;
	}
	
	@Override 
	public final void a(final Object pTouched) {
		enemy.pressed = true;
	}
	
	
	@Override 
	public final void a(final org.andengine.g.g.g pSceneTouchEvent, final Object pTouched) {
		// Starting from aM 0, the first call gives 1 and the second gives 2; the third takes the
		// removal branch. Both inner branches play the same sound.
		if(enemy.aM < 2) {
			enemy.aM++;
			
			if(enemy.aM == 0) {
				if(GameContext.getInstance().enemyHitSound != null) {
					GameContext.getInstance().enemyHitSound.e();
				}
			} else {
				if(GameContext.getInstance().enemyHitSound != null) {
					GameContext.getInstance().enemyHitSound.e();
				}
			}
		} else {
			if(GameContext.getInstance().enemyHitSound != null) {
				GameContext.getInstance().enemyHitSound.e();
			}
			enemy.b(false);
			enemy.body.setActive(false);
			scene.removeEntity(enemy, false);
			
			scene.counterDisplay.beginUpdate();
			
			scene.enemyCount--;
			// Clamps at zero, so extra removals never drive the counter negative.
			if(scene.enemyCount < 0) scene.enemyCount = 0;
			
			scene.counterDisplay.endUpdate();
		}
		// Reached on every path, including removal, so pressed always ends false.
		enemy.pressed = false;
	}
}
