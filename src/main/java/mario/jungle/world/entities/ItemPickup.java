package mario.jungle.world.entities;

import com.badlogic.gdx.physics.box2d.FixtureDef;

import mario.jungle.world.entity.PhysicsSprite;
import mario.jungle.world.entity.pickup.Coin;
import mario.jungle.world.entity.pickup.Mushroom;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

/**
 * A block that releases the item named by its map object ("coin", "star", "diamond",
 * "mush" or "baloon") the first time the player hits it.
 */
final class ItemPickup extends PhysicsSprite {
    /**
     * Shared block state: the flags set in update are kept here, so a second collision never
     * spawns a second item.
     */
    final GameScene gameScene;
    private boolean collected = false;
    final org.andengine.d.b.d itemData;

    ItemPickup(GameScene gs, float pX, float pY,
               org.andengine.opengl.c.c.c region,
               org.andengine.opengl.d.e vbm,
               org.andengine.d.a.a.e psw,
               FixtureDef fd,
               org.andengine.d.b.d data) {
        super(pX, pY, region, vbm, psw, fd);
        this.gameScene = gs;
        this.itemData = data;
    }

    @Override
    public final void update() {
        // Each guard returns before any state changes, so a rejected hit leaves the block usable
        // for a later one.
        if (a(gameScene.camera)) return;
        if (!gameScene.canHitBlock) return;
        if (collected) return;
        if (!gameScene.player.a(this)) return;
        // A negative velocity component rejects the hit. Only a zero or positive value lets the
        // block pay out.
        if (gameScene.player.body.getLinearVelocity().b < 0) return;
        if (gameScene.player.A() >= A()) return;
        // The z() values must differ by less than half of B(). With a B() of 32, they must be
        // under 16 apart.
        if (Math.abs(gameScene.player.z() - z()) >= B() / 2f) return;
        if (gameScene.player.dead) return;

        // Both flags are set before anything spawns. This class never sets canHitBlock back to
        // true, so every other block stays blocked until it is true again.
        collected = true;
        gameScene.canHitBlock = false;

        org.andengine.d.b.i<org.andengine.d.b.g> types = itemData.e;
        // A map object with no type still uses up the block. The flags above stay set, and it
        // deactivates with no item.
        if (types.size() == 0) {
            deactivate();
            return;
        }
        // Only the first entry decides the item. An unmatched name plays blockHitSound and deactivates
        // with no item.
        String type = types.get(0).a;
        // The coin branch returns early, so it plays blockHitSound itself and skips the shared call
        // below. It awards 50.
        if (type.equals("coin")) {
            gameScene.coins++;
            gameScene.updateHud();
            if (gameScene.gameContext.blockHitSound != null) gameScene.gameContext.blockHitSound.e();
            ItemCoinSoundTimer coinCallback = new ItemCoinSoundTimer(this);
            a(new org.andengine.b.b.b.b(0.1f, coinCallback));
            // Coin height example: with A() 100, D() 32 and a region c() of 16, the coin starts at
            // 100 + 16 + 20 + 8 = 144.
            gameScene.c(new Coin(
                    z(), A() + D() / 2f + 20f + gameScene.gameContext.coinRegion.c() / 2f,
                    gameScene.gameContext.coinRegion, gameScene.vertexBufferManager));
            gameScene.addScore(50);
            deactivate();
            return;
        }

        if (gameScene.gameContext.blockHitSound != null) gameScene.gameContext.blockHitSound.e();
        if (type.equals("star")) {
            if (gameScene.gameContext.pickupSound != null) gameScene.gameContext.pickupSound.e();
            // the fixture definition is built but the item is created without it
            org.andengine.d.a.a.d.a(0f, 1f, 0f, false, (short) 4, (short) 129);
            ItemStarPickup starEffect = new ItemStarPickup(this, z() + 1f, A() + 11f, gameScene.gameContext.starRegion, gameScene.vertexBufferManager);
            gameScene.itemsLayer.c(starEffect);
        } else if (type.equals("diamond")) {
            if (gameScene.gameContext.pickupSound != null) gameScene.gameContext.pickupSound.e();
            org.andengine.d.a.a.d.a(0f, 0.6f, 0f, false, (short) 4, (short) 129);
            ItemDiamondPickup diamondEffect = new ItemDiamondPickup(this, z() + 1f, A() + D() / 2f + 20f, gameScene.gameContext.diamondRegion, gameScene.vertexBufferManager);
            gameScene.c(diamondEffect);
        } else if (type.equals("mush")) {
            if (gameScene.gameContext.powerUpSpawnSound != null) gameScene.gameContext.powerUpSpawnSound.e();
            // At powerLevel 0 an ItemMushroomPickup rises. Any other level gets an ItemFlowerPickup instead.
            if (gameScene.player.powerLevel == 0) {
                Mushroom rising = new ItemMushroomPickup(this, z(), A() + 10f, gameScene.gameContext.mushroomRegion, gameScene.vertexBufferManager, gameScene.physicsWorld,
                        org.andengine.d.a.a.d.a(0f, 0f, 0f, false, (short) 4, (short) 129));
                rising.b(0);
                gameScene.c(rising);
                gameScene.refreshPlayer();
            } else {
                ItemFlowerPickup flagEffect = new ItemFlowerPickup(this, z(), 11f + A(), gameScene.gameContext.powerUpTextureRegion, gameScene.vertexBufferManager);
                gameScene.itemsLayer.c(flagEffect);
            }
        } else if (type.equals("baloon")) {
            // The balloon is created at 800 and moved to 160 above this block's A(). The listener
            // runs once it gets there.
            final org.andengine.c.e.e baloonRise = new org.andengine.c.e.e(z(), 800f, gameScene.gameContext.balloonRegion, gameScene.vertexBufferManager);
            baloonRise.J();
            if (gameScene.gameContext.balloonSound != null) gameScene.gameContext.balloonSound.e();
            baloonRise.a(new l(2f, baloonRise.A(), A() + 160f,
                    new ItemBalloonSpawn(this, baloonRise)));

            final o baloonStay = new o(1f, 0.95f, 1.05f);
            // The second step swaps the first's 0.95 and 1.05, so each pair of steps ends where it
            // started.
            final o baloonStay2 = new o(1f, 1.05f, 0.95f);
            final org.andengine.c.a.h[] scaleSteps = { baloonStay, baloonStay2 };
            final p scaleSequence = new p(scaleSteps);
            final org.andengine.c.a.i mSequenceModifier = new org.andengine.c.a.i(scaleSequence);
            baloonRise.a(mSequenceModifier);
            gameScene.c(baloonRise);
        }

        deactivate();
    }
}
