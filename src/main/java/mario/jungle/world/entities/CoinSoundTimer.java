/*
 * Delayed coin-sound callback bound to one PowerupBlock; it reaches the shared sound through that
 * block's scene and its GameContext.
 */
package mario.jungle.world.entities;

final class CoinSoundTimer implements org.andengine.b.b.b.a_2 {
    final PowerupBlock block;

    CoinSoundTimer(PowerupBlock block) {
        this.block = block;
    }

    /**
     * Runs 0.1 s after a coin hit. Nothing happens when coinSound was never set.
     */
    @Override  // org.andengine.b.b.b.a_2
    public final void a(org.andengine.b.b.b.b timer) {
        if (block.gameScene.gameContext.coinSound != null) {
            block.gameScene.gameContext.coinSound.e();
        }
    }
}
