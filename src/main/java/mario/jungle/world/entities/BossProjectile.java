/*
 * An enemy projectile spawned by BossAttackListener. Each update it asks the scene which side the
 * player is on and writes the result into the boss's facing flag, not its own. It then explodes
 * every active scene sprite it overlaps. On each hit it sets hits from the horizontal gap to the
 * player and plays its sound.
 */
package mario.jungle.world.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import mario.jungle.world.entity.enemies.EnemyProjectile;

/**
 * A projectile fired by a boss during its attack animation. It keeps the boss's
 * facing flag in step with the player and reacts to the player's bullets.
 */
final class BossProjectile extends EnemyProjectile {
    final BossAttackListener listener;

    BossProjectile(BossAttackListener listener, final float pX, final float pY, final org.andengine.opengl.c.c.c region, final org.andengine.opengl.d.e vbm, final org.andengine.d.a.a.e physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, final org.andengine.b.a.a_2 camera) {
        super(pX, pY, region, vbm, physicsWorld, bodyType, fixtureDef, camera);
        this.listener = listener;
    }

    @Override
    public void onUpdateBehaviour() {
        // The default and any other value leave the boss's flag unchanged, while both 2 and 3 set
        // it to true.
        switch (listener.boss.gameScene.getPlayerDirection(listener.boss.gameScene.player, this, listener.boss.facingLeft2, true)) {
            default: {
                break;
            }
            case 1: {
                listener.boss.facingLeft2 = false;
                break;
            }
            case 2: {
                listener.boss.facingLeft2 = true;
                break;
            }
            case 3: {
                listener.boss.facingLeft2 = true;
                break;
            }
        }
        // The loop does not break, so several overlapping sprites can each explode in one update,
        // and each hit overwrites hits.
        for (int i = 0; i < listener.boss.gameScene.sprites.size(); ++i) {
            if (!this.dead && listener.boss.gameScene.sprites.get(i).body.isActive() && this.a(listener.boss.gameScene.sprites.get(i))) {
                // The cast truncates toward zero. For example, the player at 130.7 and this
                // projectile at 100.2 give 30.5, stored as 30.
                this.hits = (int)(listener.boss.gameScene.player.z() - this.z());
                this.playSound();
                listener.boss.gameScene.sprites.get(i).explode();
            }
        }
    }
}
