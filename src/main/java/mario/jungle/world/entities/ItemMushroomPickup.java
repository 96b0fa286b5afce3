/*
 * Mushroom tied to an ItemPickup and built with a physics world and fixture. On the first update
 * where player.a(this) holds for a living player, it is destroyed and triggered is set. The player
 * then goes to power state 1 whatever its current level, followed by GameScene.playSound and 100
 * points.
 */
package mario.jungle.world.entities;

final class ItemMushroomPickup extends mario.jungle.world.entity.pickup.Mushroom {

    final ItemPickup block;
    boolean triggered = false;

    ItemMushroomPickup(ItemPickup block, float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vertexBufferManager, org.andengine.d.a.a.e physicsWorld, com.badlogic.gdx.physics.box2d.FixtureDef fixtureDef) {
        super(x, y, region, vertexBufferManager, physicsWorld, fixtureDef);
        this.block = block;
    }

    @Override
    public void update() {
        if (!triggered && block.gameScene.player.a(this) && !block.gameScene.player.dead) {
            this.destroy();
            triggered = true;
            block.gameScene.player.setPowerState(1);
            GameScene.playSound();
            block.gameScene.addScore(100);
        }
    }
}
