package mario.jungle.world.entities;

import mario.jungle.world.entity.items.FlagpoleSprite;

/**
 * Power-up released from a bonus block; it is collected when the player touches
 * it from its top side within its horizontal bounds.
 */
final class FlagpoleTrigger extends FlagpoleSprite {
    boolean done = false;
    final BonusBlockSprite bonusBlock;

    FlagpoleTrigger(BonusBlockSprite blockSprite,
                                float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbm) {
        super(pX, pY, region, vbm);
        this.bonusBlock = blockSprite;
    }

    @Override
    public final void checkPickup() {
        if (done) return;
        if (bonusBlock.gameScene.player.a(this) && !bonusBlock.gameScene.player.dead) {
            float playerY = bonusBlock.gameScene.player.A();
            // The player's A() must be at least this sprite's A(), or the touch is ignored and the
            // pickup stays available.
            if (playerY >= A()) {
                float playerCenter = bonusBlock.gameScene.player.z();
                // There are 10 units of slack on each side. With z() 200 and B() 32, the player's
                // z() must lie strictly between 174 and 226.
                boolean overlapping = (playerCenter + 10f > z() - B() / 2f)
                        && (playerCenter - 10f < z() + B() / 2f);
                if (overlapping) {
                    collect();
                    done = true;
                    // Level 0 gets powerUp(1) and any positive level gets powerUp(2). A negative
                    // level gets neither but still counts as collected.
                    if (bonusBlock.gameScene.player.powerLevel == 0) {
                        bonusBlock.gameScene.player.powerUp(1);
                    } else if (bonusBlock.gameScene.player.powerLevel > 0) {
                        bonusBlock.gameScene.player.powerUp(2);
                    }
                    bonusBlock.gameScene.player.updateAppearance();
                    GameScene.playPickupSound();
                    bonusBlock.gameScene.addScore(100);
                }
            }
        }
    }
}
