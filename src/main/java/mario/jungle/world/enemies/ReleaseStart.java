/*
 * Repeating callback for variant 7 that, while the player is alive, sets the handler's a to 4.0
 * and calls the enemy's defeat() each time it runs.
 */
package mario.jungle.world.enemies;

final class ReleaseStart implements org.andengine.b.b.b.a_2 {
    final AttackScript script;

    ReleaseStart(AttackScript script) {
        this.script = script;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler) {
        if (!script.enemy.player.dead) {
            timerHandler.a = 4.0f;
            script.enemy.defeat();
        }
    }
}
