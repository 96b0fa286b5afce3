/*
 * An enemy projectile spawned by MinionSpawnListener. Each update it writes the player's side into
 * the spawner's facingRight flag. It then explodes every active scene sprite it overlaps, setting
 * hits to -1 and playing its sound.
 */
package mario.jungle.world.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import mario.jungle.world.entity.enemies.EnemyProjectile;

/**
 * Projectile fired by a BossMinionSpawner; it reacts to the player's bullets.
 */
final class MinionSprite extends EnemyProjectile {
    final MinionSpawnListener listener;

    MinionSprite(MinionSpawnListener listener, final float pX, final float pY, final org.andengine.opengl.c.c.c region, final org.andengine.opengl.d.e vbm, final org.andengine.d.a.a.e physicsWorld, final BodyDef.BodyType bodyType, final FixtureDef fixtureDef, final org.andengine.b.a.a_2 camera) {
        super(pX, pY, region, vbm, physicsWorld, bodyType, fixtureDef, camera);
        this.listener = listener;
    }

    @Override
    public void onUpdateBehaviour() {
        // The default and any other value leave facingRight unchanged, while 2 and 3 both set it
        // to true.
        switch (listener.spawner.gameScene.getPlayerDirection(listener.spawner.gameScene.player, this, listener.spawner.facingRight, true)) {
            default: {
                break;
            }
            case 1: {
                listener.spawner.facingRight = false;
                break;
            }
            case 2: {
                listener.spawner.facingRight = true;
                break;
            }
            case 3: {
                listener.spawner.facingRight = true;
                break;
            }
        }
        // The loop does not break, so every active sprite it overlaps explodes in the same update.
        for (int i = 0; i < listener.spawner.gameScene.sprites.size(); ++i) {
            if (!this.dead && listener.spawner.gameScene.sprites.get(i).body.isActive() && this.a(listener.spawner.gameScene.sprites.get(i))) {
                // Unlike BossProjectile, hits is a fixed -1 here, not derived from the player's
                // position.
                this.hits = -1;
                this.playSound();
                listener.spawner.gameScene.sprites.get(i).explode();
            }
        }
    }
}
