/*
 * Timer callback that closes one PowerupBlock's coin window by clearing its coinsEnabled flag; it
 * keeps no state of its own.
 */
package mario.jungle.world.entities;

final class CoinTimeout implements org.andengine.b.b.b.a_2 {

    final PowerupBlock block;

    CoinTimeout(PowerupBlock block) {
        this.block = block;
    }

    // The coin block stops giving extra coins once its time is over
    @Override  // org.andengine.b.b.b.a_2
    public void a(org.andengine.b.b.b.b timer) {
        // Runs 3 s after a coin hit. Hits after that yield only the single last coin.
        block.coinsEnabled = false;
    }
}
