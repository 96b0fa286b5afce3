package mario.jungle.world.entities;

import mario.jungle.world.entity.pickup.Flower;

/**
 * Power-up released from a bonus block; it is collected when the player touches
 * it from its top side within its horizontal bounds.
 */
final class FlagpoleTrigger extends Flower {
    boolean done = false;
    final BonusBlockSprite bonusBlock;

    FlagpoleTrigger(BonusBlockSprite blockSprite,
                                float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbm) {
        super(pX, pY, region, vbm);
        this.bonusBlock = blockSprite;
    }

    @Override
    public final void update() {
        if (done) return;
        if (bonusBlock.scene.player.a(this) && !bonusBlock.scene.player.dead) {
            float playerY = bonusBlock.scene.player.A();
            // The player's A() must be at least this sprite's A(), or the touch is ignored and the
            // pickup stays available.
            if (playerY >= A()) {
                float playerCenter = bonusBlock.scene.player.z();
                // There are 10 units of slack on each side. With z() 200 and B() 32, the player's
                // z() must lie strictly between 174 and 226.
                boolean overlapping = (playerCenter + 10f > z() - B() / 2f)
                        && (playerCenter - 10f < z() + B() / 2f);
                if (overlapping) {
                    destroy();
                    done = true;
                    // Level 0 gets setPowerState(1) and any positive level gets setPowerState(2). A negative
                    // level gets neither but still counts as collected.
                    if (bonusBlock.scene.player.powerLevel == 0) {
                        bonusBlock.scene.player.setPowerState(1);
                    } else if (bonusBlock.scene.player.powerLevel > 0) {
                        bonusBlock.scene.player.setPowerState(2);
                    }
                    bonusBlock.scene.player.updateAnimation();
                    GameScene.playSound();
                    bonusBlock.scene.addScore(100);
                }
            }
        }
    }
}
