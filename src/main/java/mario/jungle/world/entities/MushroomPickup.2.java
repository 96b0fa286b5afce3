package mario.jungle.world.entities;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import mario.jungle.world.entity.items.MushroomSprite;

/** Mushroom released from a bonus block. */
final class MushroomPickup extends MushroomSprite {
    boolean done = false;
    final BonusBlockSprite bonusBlock;

    MushroomPickup(BonusBlockSprite blockSprite, float pX, float pY,
            org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbm, org.andengine.d.a.a.e physicsWorld,
            FixtureDef fixtureDef) {
        super(pX, pY, region, vbm, physicsWorld, fixtureDef);
        this.bonusBlock = blockSprite;
    }

    @Override
    public final void checkPickup() {
        // done limits the pickup to one. The player always gets powerUp(1) here, whatever the
        // current level, unlike FlagpoleTrigger.
        if (done) return;
        if (bonusBlock.gameScene.player.a(this) && !bonusBlock.gameScene.player.dead) {
            collect();
            done = true;
            bonusBlock.gameScene.player.powerUp(1);
            GameScene.playPickupSound();
            bonusBlock.gameScene.addScore(100);
        }
    }
}
