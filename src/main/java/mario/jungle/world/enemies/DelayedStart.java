/*
 * Repeating callback for variant 8 that, while the player is alive, sets the handler's a to 4.8.
 * It then registers an i built from a 0.8 c carrying DelayedEnd, with 3 as its argument.
 */
package mario.jungle.world.enemies;

final class DelayedStart implements org.andengine.b.b.b.a_2 {
    final AttackScript script;

    DelayedStart(AttackScript script) {
        this.script = script;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler) {
        if (!script.enemy.player.dead) {
            timerHandler.a = 4.8f;
            script.enemy.a(new org.andengine.c.a.i(new org.andengine.c.a.c(0.8f, new DelayedEnd(this)), 3));
        }
    }
}
