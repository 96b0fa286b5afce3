/*
 * Registered by LeapStart with a 0.5 delay, it calls e() on launchSound when present and sets the
 * velocity to (direction * 8, 26). It then clears attacking so PursuitUpdater reacts after
 * landing.
 */
package mario.jungle.world.enemies;

import mario.jungle.world.game.GameContext;

final class LeapEnd implements org.andengine.b.b.b.a_2 {
    final LeapStart start;

    LeapEnd(LeapStart start) {
        this.start = start;
    }

    @Override
    public final void a(org.andengine.b.b.b.b timerHandler) {
        if (GameContext.getInstance().launchSound != null) {
            GameContext.getInstance().launchSound.e();
        }
        start.script.enemy.body.setLinearVelocity(start.script.enemy.direction * 8.0f, 26.0f);
        start.script.enemy.attacking = false;
    }
}
