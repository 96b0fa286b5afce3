/*
 * Runs on each update for variant 4, next to LeapStart and LeapEnd. With b exactly 0 and neither
 * aF nor attacking set, it calls d(true) when direction is 1, calls e() on landSound and stepSound
 * for a living player, and restarts animDurations.
 */
package mario.jungle.world.enemies;

import mario.jungle.world.game.GameContext;

final class PursuitUpdater implements org.andengine.b.b.c {
    final AttackScript script;

    PursuitUpdater(AttackScript script) {
        this.script = script;
    }

    @Override
    public final void b_() {
    }

    @Override
    public final void a_(float f) {
        if (script.enemy.body.getLinearVelocity().b == 0.0f) {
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
