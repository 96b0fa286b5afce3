package mario.jungle.world.enemies;

import mario.jungle.world.game.SessionState;

final class LeapStart implements org.andengine.b.b.b.a_2 {
    final AttackScript script;
    boolean started;

    LeapStart(AttackScript script) {
        this.script = script;
        this.started = false;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler) {
        // Skipped while the player is dead, so no leap begins then.
        if (!script.enemy.player.dead) {
            timerHandler.a = 3.5f;
            // Faces the player. An equal x counts as right and flips the sprite.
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
            // The 0.001 horizontal speed with zero vertical speed holds the body standing for the
            // 0.5 s windup before LeapEnd.
            script.enemy.body.setLinearVelocity(script.enemy.direction * 0.001f, 0.0f);
            script.enemy.addTimer(new org.andengine.b.b.b.b(0.5f, new LeapEnd(this)));
        }
    }
}
