/*
 * Timer callback bound to an ItemPickup; it reads the coin sound through the pickup's scene and
 * context when the timer fires, not when it is built.
 */
package mario.jungle.world.entities;

final class ItemCoinSoundTimer implements org.andengine.b.b.b.a_2 {
    final ItemPickup block;

    ItemCoinSoundTimer(ItemPickup block) {
        this.block = block;
    }

    /**
     * Runs when an ItemPickup bump timer fires. Nothing happens when coinSound is null.
     */
    @Override  // org.andengine.b.b.b.a_2
    public final void a(org.andengine.b.b.b.b timer) {
        if (block.gameScene.gameContext.coinSound != null) {
            block.gameScene.gameContext.coinSound.e();
        }
    }
}
