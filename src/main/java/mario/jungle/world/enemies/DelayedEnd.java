/*
 * Modifier listener built by DelayedStart: a(Object) calls the enemy's defeat(), and a(modifier,
 * obj) does nothing.
 */
package mario.jungle.world.enemies;

final class DelayedEnd implements org.andengine.c.a.h.a_2 {
    final DelayedStart start;

    DelayedEnd(DelayedStart start) {
        this.start = start;
    }

    @Override
    public final void a(Object obj) {
        start.script.enemy.defeat();
    }

    @Override
    public final void a(org.andengine.g.g.g modifier, Object obj) {
    }
}
