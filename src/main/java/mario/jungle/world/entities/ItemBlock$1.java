package mario.jungle.world.entities;

final class ItemBlock$1 implements org.andengine.b.b.b.a_2 {
    final ItemBlock block;

    ItemBlock$1(ItemBlock block) {
        this.block = block;
    }

    /**
     * Runs when an ItemBlock bump timer fires. Nothing happens when bumpSound is null.
     */
    @Override  // org.andengine.b.b.b.a_2
    public final void a(org.andengine.b.b.b.b timer) {
        if (block.gameScene.gameContext.bumpSound != null) {
            block.gameScene.gameContext.bumpSound.e();
        }
    }
}
