/*
 * Callback built from an ItemPickup and a balloon, shaped like BalloonSpawn. The one-argument a
 * does nothing, and the two-argument a attaches a new ItemBalloonSpawnRise, built from this
 * object, to the stored balloon.
 */
package mario.jungle.world.entities;

final class ItemBalloonSpawn implements org.andengine.c.a.h.a_2 {
    final ItemPickup block;
    final org.andengine.c.e.e balloon;

    ItemBalloonSpawn(ItemPickup block, org.andengine.c.e.e balloon) {
        this.block = block;
        this.balloon = balloon;
    }

    @Override  // org.andengine.c.a.h.a_2
    public final void a(Object param) {
    }

    @Override  // org.andengine.c.a.h.a_2
    public final void a(org.andengine.g.g.g event, Object param) {
        balloon.a(new ItemBalloonSpawnRise(this));
    }
}
