/*
 * Registered by ChargeStart with a 0.5 delay, it calls e() on launchSound when present and sets
 * the velocity to (direction * 8, 20). It then clears attacking so ApproachUpdater reacts once b
 * returns to 0.
 */
package mario.jungle.world.enemies;

import mario.jungle.world.game.GameContext;

final class ChargeEnd implements org.andengine.b.b.b.a_2 {
    final ChargeStart start;

    ChargeEnd(ChargeStart start) {
        this.start = start;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler) {
        if (GameContext.getInstance().launchSound != null) {
            GameContext.getInstance().launchSound.e();
        }
        start.script.enemy.body.setLinearVelocity(start.script.enemy.direction * 8.0f, 20.0f);
        start.script.enemy.attacking = false;
    }
}
