/*
 * Repeating callback for variant 3 that, while the player is alive, sets the handler's a to 4.5
 * and picks direction. It then marks the enemy attacking with aF false and aM 4, stops stepSound,
 * calls e() on windupSound and registers ChargeEnd with 0.5.
 */
package mario.jungle.world.enemies;

import mario.jungle.world.game.GameContext;

final class ChargeStart implements org.andengine.b.b.b.a_2 {
    final AttackScript script;
    boolean started;

    ChargeStart(AttackScript script) {
        this.script = script;
        this.started = false;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler) {
        if (!script.enemy.player.dead) {
            timerHandler.a = 4.5f;
            // The test is strict: a player z() equal to the enemy's gives direction 1 and calls
            // d(true).
            if (script.enemy.player.z() < script.enemy.z()) {
                script.enemy.direction = -1;
            } else {
                script.enemy.direction = 1;
                script.enemy.d(true);
            }
            script.enemy.aF = false;
            script.enemy.attacking = true;
            script.enemy.aM = 4;
            if (GameContext.getInstance().stepSound != null) {
                GameContext.getInstance().stepSound.stop();
            }
            if (GameContext.getInstance().windupSound != null) {
                GameContext.getInstance().windupSound.e();
            }
            // With direction -1 this gives (-0.001, 0), a nearly zero x that keeps the sign of
            // direction.
            script.enemy.body.setLinearVelocity(script.enemy.direction * 0.001f, 0.0f);
            script.enemy.a(new org.andengine.b.b.b.b(0.5f, new ChargeEnd(this)));
        }
    }
}
