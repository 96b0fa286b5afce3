/*
 * Mushroom item built with a physics world and fixture, released either by a PowerupBlock or by a
 * BonusBlockSprite. Each constructor stores its source and sets the other field to null, and
 * update reads bonusBlock to pick checkPickup or the PowerupBlock path. Both paths destroy it on
 * the first update where player.a(this) holds for a living player. They then set power state 1,
 * call GameScene.playSound and add 100 to the score.
 */
package mario.jungle.world.entities;

import com.badlogic.gdx.physics.box2d.FixtureDef;

final class MushroomPickup extends mario.jungle.world.entity.pickup.Mushroom {

    final PowerupBlock block;
    /**
     * triggered is read only on the PowerupBlock path, and done only in checkPickup. Since just
     * one source field is set, at most one of the two flags ever changes on a given mushroom.
     */
    boolean triggered = false;
    boolean done = false;
    final BonusBlockSprite bonusBlock;

    MushroomPickup(PowerupBlock block, float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferManager, org.andengine.d.a.a.e physicsWorld, com.badlogic.gdx.physics.box2d.FixtureDef fixtureDef) {
        super(x, y, region, vertexBufferManager, physicsWorld, fixtureDef);
        this.block = block;
        this.bonusBlock = null;
    }

    /** Mushroom released from a bonus block. */
    MushroomPickup(BonusBlockSprite blockSprite, float pX, float pY,
            org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbm, org.andengine.d.a.a.e physicsWorld,
            FixtureDef fixtureDef) {
        super(pX, pY, region, vbm, physicsWorld, fixtureDef);
        this.bonusBlock = blockSprite;
        this.block = null;
    }

    @Override
    public void update() {
        if (bonusBlock != null) { checkPickup(); return; }
        if (!triggered && block.gameScene.player.a(this) && !block.gameScene.player.dead) {
            this.destroy();
            triggered = true;
            block.gameScene.player.setPowerState(1);
            GameScene.playSound();
            block.gameScene.addScore(100);
        }
    }

    public final void checkPickup() {
        // done limits the pickup to one. The player always gets setPowerState(1) here, whatever the
        // current level, unlike FlagpoleTrigger.
        if (done) return;
        if (bonusBlock.scene.player.a(this) && !bonusBlock.scene.player.dead) {
            destroy();
            done = true;
            bonusBlock.scene.player.setPowerState(1);
            GameScene.playSound();
            bonusBlock.scene.addScore(100);
        }
    }
}
