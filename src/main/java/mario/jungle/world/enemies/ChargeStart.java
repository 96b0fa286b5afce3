package mario.jungle.world.enemies;

import mario.jungle.world.game.SessionState;

final class ChargeStart implements org.andengine.b.b.b.a_2 {
    final AttackScript script;
    boolean started;

    ChargeStart(AttackScript script) {
        this.script = script;
        this.started = false;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler) {
        // While the player is dead, nothing happens, so no new charge begins.
        if (!script.enemy.player.dead) {
            timerHandler.a = 4.5f;
            // Turns toward the player. An equal x counts as right, which also flips the sprite.
            if (script.enemy.player.getX() < script.enemy.getX()) {
                script.enemy.direction = -1;
            } else {
                script.enemy.direction = 1;
                script.enemy.flip(true);
            }
            script.enemy.moving = false;
            script.enemy.attacking = true;
            script.enemy.moveState = 4;
            if (SessionState.getInstance().stepSound != null) {
                SessionState.getInstance().stepSound.halt();
            }
            if (SessionState.getInstance().windupSound != null) {
                SessionState.getInstance().windupSound.play();
            }
            // The tiny 0.001 speed with zero vertical speed keeps the body standing for the 0.5 s
            // windup until ChargeEnd launches it.
            script.enemy.body.setLinearVelocity(script.enemy.direction * 0.001f, 0.0f);
            script.enemy.addTimer(new org.andengine.b.b.b.b(0.5f, new ChargeEnd(this)));
        }
    }
}
