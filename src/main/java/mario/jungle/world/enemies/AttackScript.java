/*
 * Branches once on enemy.variant after EnemyBase.onActivate registers this script. Each case sets
 * countdown and animDurations. Variants 1 to 6 also store their sound in bossLoopSound so that
 * EnemyBase.playSound can stop it at death. Variants 3, 4, 6, 7 and 8 attach helper objects that
 * keep a reference back here and reach the enemy through script.enemy.
 */
package mario.jungle.world.enemies;

import mario.jungle.world.game.GameContext;

/**
 * Timer callback that starts each enemy's attack pattern. When the timer fires,
 * the switch on the variant sets the enemy's health, animation, velocity and
 * looping sound, and registers the updaters, modifiers and repeating timers
 * that drive the jumping, path-following and periodic attacks.
 */
final class AttackScript implements org.andengine.b.b.b.a_2 {
    final EnemyBase enemy;

    AttackScript(EnemyBase enemy) {
        this.enemy = enemy;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler) {
        // Any variant outside 1 to 8 takes the default branch, which leaves countdown, animation
        // and velocity untouched.
        switch (enemy.variant) {
            case 1:
                // EnemyBase.playSound runs the death sequence once countdown is 0 or below, so
                // this value sets how long the encounter lasts.
                enemy.countdown = 7;
                enemy.animDurations = new long[]{100, 100, 100, 100, 100};
                enemy.a(enemy.animDurations, null);
                // Variants 1 and 2 only set an x velocity with b at 0: -9 here and -13 for variant
                // 2. They register no updater and no repeating callback.
                enemy.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(-9.0f, 0.0f));
                // This is assigned even when chargeLoopSound is null, because playSound
                // null-checks bossLoopSound before calling stop().
                GameContext.getInstance().bossLoopSound = GameContext.getInstance().chargeLoopSound;
                if (GameContext.getInstance().chargeLoopSound != null) {
                    GameContext.getInstance().chargeLoopSound.setLooping(true);
                    GameContext.getInstance().chargeLoopSound.e();
                    return;
                }
                return;
            case 2:
                enemy.countdown = 10;
                enemy.animDurations = new long[]{100, 100, 100, 100, 100};
                enemy.a(enemy.animDurations, null);
                enemy.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(-13.0f, 0.0f));
                GameContext.getInstance().bossLoopSound = GameContext.getInstance().chargeLoopSound;
                if (GameContext.getInstance().chargeLoopSound != null) {
                    GameContext.getInstance().chargeLoopSound.setLooping(true);
                    GameContext.getInstance().chargeLoopSound.e();
                    return;
                }
                return;
            case 3:
                enemy.countdown = 8;
                enemy.animDurations = new long[]{80, 80, 80, 80};
                enemy.a(enemy.animDurations, null);
                enemy.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(-8.0f, 0.0f));
                GameContext.getInstance().bossLoopSound = GameContext.getInstance().stepSound;
                if (GameContext.getInstance().stepSound != null) {
                    GameContext.getInstance().stepSound.e();
                }
                // ApproachUpdater and ChargeStart share enemy.attacking and enemy.direction.
                // ChargeStart is passed with 1.5 and true, and sets the handler's a to 4.5 each
                // time it acts.
                enemy.a(new ApproachUpdater(this));
                enemy.a(new org.andengine.b.b.b.b(1.5f, true, new ChargeStart(this)));
                return;
            case 4:
                enemy.countdown = 12;
                enemy.animDurations = new long[]{80, 80, 80, 80};
                enemy.a(enemy.animDurations, null);
                GameContext.getInstance().bossLoopSound = GameContext.getInstance().stepSound;
                if (GameContext.getInstance().stepSound != null) {
                    GameContext.getInstance().stepSound.e();
                }
                enemy.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(-8.0f, 0.0f));
                // This follows the same scheme as variant 3 but uses PursuitUpdater and LeapStart,
                // which set a to 3.5 and launch with b at 26 instead of 20.
                enemy.a(new PursuitUpdater(this));
                enemy.a(new org.andengine.b.b.b.b(1.5f, true, new LeapStart(this)));
                return;
            case 5:
                enemy.countdown = 8;
                GameContext.getInstance().bossLoopSound = GameContext.getInstance().walkLoopSound;
                if (GameContext.getInstance().walkLoopSound != null) {
                    GameContext.getInstance().walkLoopSound.setLooping(true);
                    GameContext.getInstance().walkLoopSound.e();
                }
                enemy.animDurations = new long[]{60, 60, 60, 60, 60};
                // This keeps the body's current b instead of zeroing it, and variant 5 adds no
                // updater or callback.
                enemy.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(-8.0f, enemy.body.getLinearVelocity().b));
                enemy.a(enemy.animDurations, null);
                return;
            case 6:
                enemy.countdown = 8;
                enemy.animDurations = new long[]{80, 80, 80, 80};
                GameContext.getInstance().bossLoopSound = GameContext.getInstance().swoopSound;
                float enemyX = enemy.z();
                float enemyY = enemy.A();
                // The position is read once, so the nine points are fixed offsets from where the
                // enemy stood. For example, with enemyX 1000 and enemyY 500 they run (1000,500),
                // (950,400), (900,300), (800,200), (650,150), (500,200), (400,300), (350,400) and
                // (300,500).
                org.andengine.c.a.m.b outPath = new org.andengine.c.a.m.b(9)
                        .a(enemyX, enemyY)
                        .a(enemyX - 50.0f, enemyY - 100.0f)
                        .a(enemyX - 100.0f, enemyY - 200.0f)
                        .a(enemyX - 200.0f, enemyY - 300.0f)
                        .a(enemyX - 350.0f, enemyY - 350.0f)
                        .a(enemyX - 500.0f, enemyY - 300.0f)
                        .a(enemyX - 600.0f, enemyY - 200.0f)
                        .a(enemyX - 650.0f, enemyY - 100.0f)
                        .a(enemyX - 700.0f, enemyY);
                // Same points in reverse order for the way back
                org.andengine.c.a.m.b returnPath = new org.andengine.c.a.m.b(outPath.a.length);
                // The loop starts at 8, the last index of the nine points, so adding or removing a
                // point means changing this bound.
                for (int i = 8; i >= 0; i--) {
                    returnPath.a(outPath.a[i], outPath.b[i]);
                }
                // SlideLeftStart takes outPath and SlideRightStart takes returnPath; each is
                // wrapped in a c with 4.0, and both sit inside one p inside one i.
                enemy.a(new org.andengine.c.a.i(new org.andengine.c.a.p(new org.andengine.c.a.c(4.0f, new SlideLeftStart(this, outPath)), new org.andengine.c.a.c(4.0f, new SlideRightStart(this, returnPath)))));
                // onActivate made this body kinematic, and PathFollower writes z()/32 and A()/32
                // into its transform on each update.
                enemy.a(new PathFollower(this));
                enemy.a(enemy.animDurations, null);
                return;
            case 7:
                enemy.animDurations = new long[]{160, 160};
                enemy.a(enemy.animDurations, null);
                enemy.countdown = 8;
                // Variants 7 and 8 set no velocity and no sound; ReleaseStart calls defeat()
                // directly, while DelayedStart calls it through a modifier.
                enemy.a(new org.andengine.b.b.b.b(1.5f, true, new ReleaseStart(this)));
                return;
            case 8:
                enemy.animDurations = new long[]{160, 160};
                enemy.a(enemy.animDurations, null);
                enemy.countdown = 10;
                enemy.a(new org.andengine.b.b.b.b(1.5f, true, new DelayedStart(this)));
                return;
            default:
                return;
        }
    }
}
