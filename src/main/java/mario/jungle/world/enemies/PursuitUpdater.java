package mario.jungle.world.enemies;

import mario.jungle.world.game.SessionState;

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
        // Zero vertical speed counts as standing. attacking keeps the zero-speed windup from
        // restarting the walk animation.
        if (script.enemy.body.getLinearVelocity().b == 0.0f) {
            if (!script.enemy.moving && !script.enemy.attacking) {
                if (script.enemy.direction == 1) {
                    script.enemy.flip(true);
                }
                // Landing and step sounds play only while the player lives.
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
