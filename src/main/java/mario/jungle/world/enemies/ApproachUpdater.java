package mario.jungle.world.enemies;

import mario.jungle.world.game.SessionState;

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
        // A vertical speed of exactly zero counts as standing. During the windup the vertical
        // speed is also zero, so attacking stops this branch from restarting the walk.
        if (script.enemy.body.getLinearVelocity().b == 0.0f) {
            if (!script.enemy.moving && !script.enemy.attacking) {
                if (script.enemy.direction == 1) {
                    script.enemy.flip(true);
                }
                // Sounds are skipped once the player is dead, but the animation still restarts.
                if (!script.enemy.player.dead) {
                    if (SessionState.getInstance().landSound != null) {
                        SessionState.getInstance().landSound.play();
                    }
                    if (SessionState.getInstance().stepSound != null) {
                        SessionState.getInstance().stepSound.play();
                    }
                }
                script.enemy.animate(script.enemy.animDurations, null);
            }
        } else if (script.enemy.moving) {
            script.enemy.moving = false;
            script.enemy.moveState = 4;
        }
    }
}
