/*
 * Runs on each update for variant 3 and tests the b component of the body's velocity. At exactly
 * 0, outside a wind-up, it calls d(true) when direction is 1, calls e() on landSound and then
 * stepSound for a living player, and restarts the attack frames. While b is nonzero and aF is set,
 * it clears aF and sets aM to 4.
 */
package mario.jungle.world.enemies;

import mario.jungle.world.game.GameContext;

final class ApproachUpdater implements org.andengine.b.b.c {
    final AttackScript script;

    ApproachUpdater(AttackScript script) {
        this.script = script;
    }

    @Override
    public final void b_() {
    }

    @Override
    public final void a_(float f) {
        // The test is exact equality, so any nonzero b, however small, takes the else branch.
        if (script.enemy.body.getLinearVelocity().b == 0.0f) {
            // ChargeStart also leaves b at 0 during the wind-up, but sets attacking first, which
            // keeps that pause out of this branch.
            if (!script.enemy.aF && !script.enemy.attacking) {
                if (script.enemy.direction == 1) {
                    script.enemy.d(true);
                }
                if (!script.enemy.player.dead) {
                    if (GameContext.getInstance().landSound != null) {
                        GameContext.getInstance().landSound.e();
                    }
                    if (GameContext.getInstance().stepSound != null) {
                        GameContext.getInstance().stepSound.e();
                    }
                }
                script.enemy.a(script.enemy.animDurations, null);
            }
        } else if (script.enemy.aF) {
            script.enemy.aF = false;
            script.enemy.aM = 4;
        }
    }
}
