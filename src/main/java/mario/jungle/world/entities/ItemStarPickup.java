/*
 * Star tied to an ItemPickup. The first update where player.a(this) holds for a living player
 * destroys it and sets triggered. It then adds 250 to the score and calls startInvincibility, with
 * no sound played here.
 */
package mario.jungle.world.entities;

final class ItemStarPickup extends mario.jungle.world.entity.pickup.Star {

    final ItemPickup block;
    boolean triggered = false;

    ItemStarPickup(ItemPickup block, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
        this.block = block;
    }

    @Override
    public void update() {
        if (!triggered && block.gameScene.player.a(this) && !block.gameScene.player.dead) {
            this.destroy();
            triggered = true;
            block.gameScene.addScore(250);
            block.gameScene.player.startInvincibility();
        }
    }
}
