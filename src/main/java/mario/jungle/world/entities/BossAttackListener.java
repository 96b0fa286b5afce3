/*
 * Reacts to a boss's attack animation. It plays the attack sound and, on callback index 6, the
 * shot sound, then spawns a kinematic BossProjectile into the scene. When the animation ends it
 * gives the boss a new two-entry sequence.
 */
package mario.jungle.world.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;

/**
 * Animation listener for a boss attack: plays the attack sounds and fires a
 * BossProjectile on frame 6.
 */
final class BossAttackListener implements org.andengine.c.e.a_2.a_3 {
    final BossDefeat boss;

    BossAttackListener(BossDefeat enemyBase) {
        this.boss = enemyBase;
    }

    @Override
    public void a() {
        if (this.boss.gameScene.gameContext.bossAttackSound != null) {
            this.boss.gameScene.gameContext.bossAttackSound.e();
        }
    }

    @Override
    public void b() {
    }

    @Override
    public void a(int pDurationNumber) {
        // Every other index is ignored, so each pass of the animation fires at most one
        // projectile.
        if (pDurationNumber != 6) return;

        if (this.boss.gameScene.gameContext.bossShotSound != null) {
            this.boss.gameScene.gameContext.bossShotSound.e();
        }

        // The projectile starts half of the boss's B() before its z(), and 40 below its A().
        BossProjectile projectile = new BossProjectile(this,
                boss.z() - boss.B() / 2f,
                boss.A() - 40f, boss.gameScene.gameContext.bossProjectileRegion,
                boss.gameScene.vertexBufferManager, boss.gameScene.physicsWorld,
                BodyDef.BodyType.KinematicBody, GameScene.fixtureDef, this.boss.gameScene.camera);
        boss.gameScene.c(projectile);
    }

    @Override
    public void c() {
        // The new sequence is passed with a null listener, so that run fires no further
        // projectiles or sounds.
        long[] sequence = { 160L, 160L };
        boss.a(sequence, null);
    }
}
