/*
 * Diamond item that plays pickupSound, when one is loaded, and adds 350 to the score the first
 * time player.a(this) holds for a living player. One constructor ties it to a PowerupBlock and
 * reads the scene through block.gameScene; the other ties it to a BonusBlockSprite and reads
 * bonusBlock.scene. Each constructor sets the other source to null, and update reads bonusBlock to
 * choose checkPickup or the PowerupBlock path.
 */
package mario.jungle.world.entities;

final class DiamondPickup extends mario.jungle.world.entity.pickup.Diamond {

    final PowerupBlock block;
    /**
     * triggered guards the PowerupBlock path and done guards the BonusBlockSprite path. Each flag
     * is set right after destroy(), so the 350 points are added once per diamond.
     */
    boolean triggered = false;
    boolean done = false;
    final BonusBlockSprite bonusBlock;

    DiamondPickup(PowerupBlock block, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
        this.block = block;
        this.bonusBlock = null;
    }

    /** Diamond released from a bonus block. */
    DiamondPickup(BonusBlockSprite blockSprite,
                              float pX, float pY, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbm) {
        super(pX, pY, region, vbm);
        this.bonusBlock = blockSprite;
        this.block = null;
    }

    @Override
    public void update() {
        if (bonusBlock != null) { checkPickup(); return; }
        if (!triggered && block.gameScene.player.a(this) && !block.gameScene.player.dead) {
            this.destroy();
            triggered = true;
            if (block.gameScene.gameContext.pickupSound != null) {
                block.gameScene.gameContext.pickupSound.e();
            }
            block.gameScene.addScore(350);
        }
    }

    public final void checkPickup() {
        if (done) return;
        if (bonusBlock.scene.player.a(this) && !bonusBlock.scene.player.dead) {
            destroy();
            done = true;
            if (bonusBlock.scene.gameContext.pickupSound != null)
                bonusBlock.scene.gameContext.pickupSound.e();
            bonusBlock.scene.addScore(350);
        }
    }
}
