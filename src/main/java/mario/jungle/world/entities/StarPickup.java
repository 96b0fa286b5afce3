/*
 * Star item released either by a PowerupBlock, which passes it to itemsLayer.c, or by a
 * BonusBlockSprite. update routes to checkPickup when bonusBlock is set and otherwise works
 * through block.gameScene. Both paths destroy the star, add 250 and call startInvincibility on the
 * player, with no sound played here.
 */
package mario.jungle.world.entities;

final class StarPickup extends mario.jungle.world.entity.pickup.Star {

    final PowerupBlock block;
    /**
     * Each constructor leaves one of block and bonusBlock null, and triggered and done are each
     * read only on their own path. So at most one of these flags is ever set on a given star.
     */
    boolean triggered = false;
    boolean done = false;
    final BonusBlockSprite bonusBlock;

    StarPickup(PowerupBlock block, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
        this.block = block;
        this.bonusBlock = null;
    }

    /** Star released from a bonus block. */
    StarPickup(BonusBlockSprite blockSprite,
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
            block.gameScene.addScore(250);
            block.gameScene.player.startInvincibility();
        }
    }

    public final void checkPickup() {
        // done is set right after destroy(), so the 250 points and the star are granted once. A
        // dead player cannot pick it up.
        if (done) return;
        if (bonusBlock.scene.player.a(this) && !bonusBlock.scene.player.dead) {
            destroy();
            done = true;
            bonusBlock.scene.addScore(250);
            bonusBlock.scene.player.startInvincibility();
        }
    }
}
