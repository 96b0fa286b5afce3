package mario.jungle.world.entities;

/** Timer callback of a bonus block that plays the coin sound. */
final class ItemBlockHitListener implements org.andengine.b.b.b.a_2 {
    final BonusBlockSprite bonusBlock;

    ItemBlockHitListener(BonusBlockSprite blockSprite) {
        this.bonusBlock = blockSprite;
    }

    /**
     * Only plays the sound. When coinSound is null, the tick is silent.
     */
    @Override
    public void a(org.andengine.b.b.b.b timerHandler) {
        if (bonusBlock.scene.gameContext.coinSound != null)
            bonusBlock.scene.gameContext.coinSound.e();
    }
}
