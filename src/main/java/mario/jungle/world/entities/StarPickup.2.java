package mario.jungle.world.entities;

import mario.jungle.world.entity.items.StarSprite;

/** Star released from a bonus block. */
final class StarPickup extends StarSprite {
    boolean done = false;
    final BonusBlockSprite bonusBlock;

    StarPickup(BonusBlockSprite blockSprite,
                           float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbm) {
        super(pX, pY, region, vbm);
        this.bonusBlock = blockSprite;
    }

    @Override
    public final void checkPickup() {
        // done is set right after collect(), so the 250 points and the star are granted once. A
        // dead player cannot pick it up.
        if (done) return;
        if (bonusBlock.gameScene.player.a(this) && !bonusBlock.gameScene.player.dead) {
            collect();
            done = true;
            bonusBlock.gameScene.addScore(250);
            bonusBlock.gameScene.player.collectStar();
        }
    }
}
