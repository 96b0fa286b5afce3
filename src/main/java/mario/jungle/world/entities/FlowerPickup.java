/*
 * Flower released by a PowerupBlock. The first qualifying touch by a living player destroys it and
 * moves power level 0 to state 1 and any positive level to state 2. It then refreshes the
 * animation, calls GameScene.playSound and adds 100, and triggered blocks any repeat.
 */
package mario.jungle.world.entities;

final class FlowerPickup extends mario.jungle.world.entity.pickup.Flower {

    final PowerupBlock block;
    boolean triggered = false;

    FlowerPickup(PowerupBlock block, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
        this.block = block;
    }

    @Override
    public void update() {
        if (!triggered && block.gameScene.player.a(this) && !block.gameScene.player.dead) {
            // Besides player.a(this), player A() must be at least this A(), and player z() must
            // lie within B()/2 + 10 of this z(). Example: z() 200 and B() 40 allow player z()
            // strictly between 170 and 230.
            if (block.gameScene.player.A() >= this.A() && block.gameScene.player.z() + 10.0F > this.z() - this.B() / 2.0F && block.gameScene.player.z() - 10.0F < this.z() + this.B() / 2.0F) {
                this.destroy();
                triggered = true;
                if (block.gameScene.player.powerLevel == 0) {
                    block.gameScene.player.setPowerState(1);
                } else if (block.gameScene.player.powerLevel > 0) {
                    block.gameScene.player.setPowerState(2);
                }
                block.gameScene.player.updateAnimation();
                GameScene.playSound();
                block.gameScene.addScore(100);
            }
        }
    }
}
