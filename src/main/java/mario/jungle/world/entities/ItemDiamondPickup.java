/*
 * Diamond tied to an ItemPickup. The first update where player.a(this) holds for a living player
 * destroys it, sets triggered so it never scores again, plays pickupSound when one is loaded and
 * adds 350.
 */
package mario.jungle.world.entities;

final class ItemDiamondPickup extends mario.jungle.world.entity.pickup.Diamond {

    final ItemPickup block;
    boolean triggered = false;

    ItemDiamondPickup(ItemPickup block, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager) {
        super(x, y, region, vertexBufferManager);
        this.block = block;
    }

    @Override
    public void update() {
        if (!triggered && block.gameScene.player.a(this) && !block.gameScene.player.dead) {
            this.destroy();
            triggered = true;
            if (block.gameScene.gameContext.pickupSound != null) {
                block.gameScene.gameContext.pickupSound.e();
            }
            block.gameScene.addScore(350);
        }
    }
}
