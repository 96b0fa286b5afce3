/*
 * Reacts to a BossMinionSpawner's attack animation. Only the completion callback acts: it may play
 * the shot sound, adds a kinematic MinionSprite beside the spawner, and then calls d(0) on the
 * spawner.
 */
package mario.jungle.world.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;

/**
 * Animation listener that fires a MinionSprite when a BossMinionSpawner's attack animation finishes.
 */
final class MinionSpawnListener implements org.andengine.c.e.a_2.a_3 {
    final BossMinionSpawner spawner;

    MinionSpawnListener(BossMinionSpawner enemyBase) {
        this.spawner = enemyBase;
    }

    @Override
    public void a() {
    }

    @Override
    public void b() {
    }

    @Override
    public void a(int pDurationNumber) {
    }

    @Override
    public void c() {
        // The sound needs a false a(camera) and spawnEnabled. The projectile below is created
        // whether or not the sound played.
        if (!spawner.a(spawner.gameScene.camera)) {
            if (spawner.gameScene.spawnEnabled) {
                if (spawner.gameScene.gameContext.spawnerShotSound != null) {
                    spawner.gameScene.gameContext.spawnerShotSound.e();
                }
            }
        }
        // The start point is half the spawner's B() before its z(), minus a quarter of the
        // projectile region's b(), at the spawner's A().
        MinionSprite proj = new MinionSprite(this,
                spawner.z() - spawner.B() / 2f - spawner.gameScene.gameContext.minionProjectileRegion.b() / 4f,
                spawner.A(), spawner.gameScene.gameContext.minionProjectileRegion,
                spawner.gameScene.vertexBufferManager, spawner.gameScene.physicsWorld,
                BodyDef.BodyType.KinematicBody, GameScene.fixtureDef, this.spawner.gameScene.camera);
        proj.g(0.7f);
        this.spawner.gameScene.c(proj);
        // This runs after the projectile is added, once per completed animation.
        spawner.d(0);
    }
}
