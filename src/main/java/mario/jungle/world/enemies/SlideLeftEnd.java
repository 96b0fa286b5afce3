/*
 * Listener on the m that SlideLeftStart builds over outPath. a(Object) calls e() on swoopSound
 * when present, and a(modifier, obj) sets the body velocity to (0.001, 0), positive where
 * SlideRightEnd uses negative.
 */
package mario.jungle.world.enemies;

import mario.jungle.world.game.GameContext;

final class SlideLeftEnd implements org.andengine.c.a.h.a_2 {
    final SlideLeftStart start;

    SlideLeftEnd(SlideLeftStart start) {
        this.start = start;
    }

    @Override
    public final void a(Object obj) {
        if (GameContext.getInstance().swoopSound != null) {
            GameContext.getInstance().swoopSound.e();
        }
    }

    @Override
    public final void a(org.andengine.g.g.g modifier, Object obj) {
        start.script.enemy.body.setLinearVelocity(0.001f, 0.0f);
    }
}
