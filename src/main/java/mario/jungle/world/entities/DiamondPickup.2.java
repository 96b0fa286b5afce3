package mario.jungle.world.entities;

import mario.jungle.world.entity.items.DiamondSprite;

/** Diamond released from a bonus block. */
final class DiamondPickup extends DiamondSprite {
    boolean done = false;
    final BonusBlockSprite bonusBlock;

    DiamondPickup(BonusBlockSprite blockSprite,
                              float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbm) {
        super(pX, pY, region, vbm);
        this.bonusBlock = blockSprite;
    }

    @Override
    public final void checkPickup() {
        // done makes the 350 points and the sound happen once. A dead player cannot collect it.
        if (done) return;
        if (bonusBlock.gameScene.player.a(this) && !bonusBlock.gameScene.player.dead) {
            collect();
            done = true;
            if (bonusBlock.gameScene.gameContext.itemSound != null)
                bonusBlock.gameScene.gameContext.itemSound.e();
            bonusBlock.gameScene.addScore(350);
        }
    }
}
