package mario.jungle.world.entities;

final class StarPickup extends mario.jungle.world.entity.pickup.Star {

    final PowerupBlock block;
    boolean triggered = false;

    StarPickup(PowerupBlock block, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        this.block = block;
        super(x, y, region, vertexBufferManager);
    }

    /**
     * triggered keeps the 250 points and star power to a single award, even if update() runs again
     * after destroy().
     */
    @Override
    public void update() {
        if (!triggered && block.gameScene.player.collidesWith(this) && !block.gameScene.player.dead) {
            this.destroy();
            triggered = true;
            block.gameScene.addScore(250);
            block.gameScene.player.startStarPower();
        }
    }
}
