/*
 * Listener that EnemyBase.playSound passes along with the death frame durations. Only c() acts,
 * calling the subclass's onRecover(), and the other three callbacks are empty.
 */
package mario.jungle.world.enemies;

final class RecoveryListener implements org.andengine.c.e.a_2.a_3 {
    final EnemyBase enemy;

    RecoveryListener(EnemyBase enemy) {
        this.enemy = enemy;
    }

    @Override
    public final void a() {
    }

    @Override
    public final void b() {
    }

    @Override
    public final void a(int i) {
    }

    @Override
    public final void c() {
        enemy.onRecover();
    }
}
