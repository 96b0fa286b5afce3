/*
 * Listens for a modifier on the balloon sprite. In the two-argument callback it attaches a
 * BalloonRise handler to that balloon, and the handler reads the balloon and block through this
 * object.
 */
package mario.jungle.world.entities;

/** Modifier listener that registers a BalloonRise handler on the balloon. */
final class BalloonLaunch implements org.andengine.c.a.h.a_2 {
    final BonusBlockSprite bonusBlock;
    final org.andengine.c.e.e balloon;

    BalloonLaunch(BonusBlockSprite block, org.andengine.c.e.e sprite) {
        this.bonusBlock = block;
        this.balloon = sprite;
    }

    @Override
    public void a(Object pItem) {
    }

    @Override
    public void a(org.andengine.g.g.g pModifier, Object pItem) {
        // Each call attaches a new BalloonRise, so the ride check starts only after this callback
        // has run.
        balloon.a(new BalloonRise(this));
    }
}
