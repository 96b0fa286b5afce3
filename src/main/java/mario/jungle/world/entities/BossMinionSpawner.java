/*
 * An enemy that shoots MinionSprite projectiles. It does nothing per update. Its defeat hook
 * starts a five-entry animation whose MinionSpawnListener creates the projectile when the
 * animation completes, but only while countdown is above 1.
 */
package mario.jungle.world.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import mario.jungle.world.entity.PlayerSprite;
import mario.jungle.world.entity.enemies.MinionBase;

/**
 * An enemy that fires a MinionSprite at the end of each attack animation
 * while its countdown is above one.
 */
final class BossMinionSpawner extends MinionBase {
    final GameScene gameScene;
    /**
     * Written by each MinionSprite's update to match the player's side.
     */
    boolean facingRight;

    BossMinionSpawner(final GameScene gs, final float pX, final float pY,
                      final org.andengine.opengl.c.c.c region,
                      final org.andengine.opengl.d.e vbm,
                      final org.andengine.d.a.a.e physicsWorld,
                      final BodyDef.BodyType pType,
                      final FixtureDef fixtureDef,
                      final org.andengine.b.a.a_2 camera,
                      final PlayerSprite player,
                      GameScene scene) {
        super(pX, pY, region, vbm, physicsWorld, pType, fixtureDef, camera, player, scene);
        this.gameScene = gs;
        this.facingRight = false;
    }

    @Override
    public void onUpdateBehaviour() {
    }

    @Override
    public void defeat() {
        // With countdown at 1 or below, defeat starts no animation and no projectile is fired.
        if (countdown > 1) {
            b(new long[] { 150L, 150L, 150L, 150L, 150L }, new MinionSpawnListener(this));
        }
    }
}
