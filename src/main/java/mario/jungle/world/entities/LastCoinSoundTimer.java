/*
 * Timer callback bound to a PowerupBlock; it reads the coin sound through the block's scene and
 * context when the timer fires, not when it is built.
 */
package mario.jungle.world.entities;

final class LastCoinSoundTimer implements org.andengine.b.b.b.a_2 {
    final PowerupBlock block;

    LastCoinSoundTimer(PowerupBlock block) {
        this.block = block;
    }

    /**
     * Runs 0.1 s after the last coin is given. Nothing happens when coinSound is null.
     */
    @Override  // org.andengine.b.b.b.a_2
    public final void a(org.andengine.b.b.b.b timer) {
        if (block.gameScene.gameContext.coinSound != null) {
            block.gameScene.gameContext.coinSound.e();
        }
    }
}
