/*
 * Callback that PowerupBlock passes as the last argument of new l(2.0F, startY, targetY, callback)
 * for its balloon. Only the two-argument a acts: it attaches a new BalloonSpawnRise, built from
 * this callback, to that same balloon.
 */
package mario.jungle.world.entities;

final class BalloonSpawn implements org.andengine.c.a.h.a_2 {
    final PowerupBlock block;
    final org.andengine.c.e.e balloon;

    BalloonSpawn(PowerupBlock block, org.andengine.c.e.e balloon) {
        this.block = block;
        this.balloon = balloon;
    }

    @Override  // org.andengine.c.a.h.a_2
    public final void a(Object param) {
    }

    @Override  // org.andengine.c.a.h.a_2
    public final void a(org.andengine.g.g.g event, Object param) {
        balloon.a(new BalloonSpawnRise(this));
    }
}
