/*
 * Block that checks, in update, for a hit by the player and then acts on entry 1 of blockData.e.
 * That entry can release coins, a star, a diamond, a mushroom or flower, or a balloon. A block
 * with no such entry breaks for a powered-up player, or only plays blockHitSound and calls
 * setSolid(false) for a level 0 one. The pickups and timers it creates are built with this block
 * and reach the scene through gameScene. hitHandled, coinsEnabled and coinSpawned carry state from
 * one hit to the next.
 */
package mario.jungle.world.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

import mario.jungle.world.entity.pickup.Coin;

final class PowerupBlock extends mario.jungle.world.entity.PhysicsSprite {
    /**
     * gameScene supplies the player, sounds, regions and counters read throughout update, and the
     * pickups use it as their link back to the scene.
     */
    final GameScene gameScene;
    /**
     * Entry 1 of blockData.e, when present, names the item through its a field. A name other than
     * coin, star, diamond, mush or baloon still plays blockHitSound and makes the block one-shot,
     * but releases nothing.
     */
    final org.andengine.d.b.d blockData;
    /**
     * column and row index gameScene.blockGrid; column also guards the enemy_obstacle check after
     * a break.
     */
    final int column;
    final int row;
    /**
     * Once hitHandled is true, the hit test in update can never pass again for this block.
     */
    private boolean hitHandled;

    /**
     * For a coin block, coinsEnabled decides whether a hit pays a repeatable coin or the final
     * one.
     */
    boolean coinsEnabled;

    /**
     * coinSpawned keeps the final coin payout to at most one.
     */
    private boolean coinSpawned;
    /**
     * startY is A() at construction. A hit counts only while A() equals it exactly, so a block
     * whose A() has moved ignores hits until A() returns to that value.
     */
    private float startY;



    PowerupBlock(GameScene scene, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager, org.andengine.d.a.a.e physicsWorld, com.badlogic.gdx.physics.box2d.FixtureDef fixtureDef,
                        org.andengine.d.b.d blockData, int column, int row) {
        super(x, y, region, vertexBufferManager, physicsWorld, fixtureDef);
        this.hitHandled = false;
        this.coinsEnabled = true;
        this.coinSpawned = false;

        this.gameScene = scene;
        this.blockData = blockData;
        this.column = column;
        this.row = row;
        this.startY = this.A();
    }

    @Override
    public final void update() {
        // Nothing is checked while this.a(gameScene.camera) returns true or while
        // gameScene.canHitBlock is false.
        if (!this.a(this.gameScene.camera)) {
            // The hit test below needs all of these: hitHandled false, A() equal to startY,
            // player.a(this) true, player getLinearVelocity().b of 0 or more, player A() below
            // this A(), a living player, and player z() within half of B() of this z(). Example:
            // z() 300 and B() 64 accept player z() strictly between 268 and 332. Its two
            // powerLevel clauses together admit levels 0 and above.
            if (this.gameScene.canHitBlock) {
                // The player hits the resting block from below
                if ((gameScene.player.powerLevel > 0 && !this.hitHandled && this.A() == this.startY || gameScene.player.powerLevel == 0 && !this.hitHandled && this.A() == this.startY) && gameScene.player.a(this) && gameScene.player.body.getLinearVelocity().b >= 0.0F && gameScene.player.A() < this.A() && Math.abs(gameScene.player.z() - this.z()) < this.B() / 2.0F && !gameScene.player.dead) {
                    org.andengine.d.b.i<org.andengine.d.b.g> blockContents = this.blockData.e;
                    // Cleared at once, so no other block handles the same hit until the scene sets
                    // canHitBlock again.
                    gameScene.canHitBlock = false;
                    // With a single content entry, a powered-up player's hit is final, so the
                    // break further down runs once for this block.
                    if (gameScene.player.powerLevel > 0 && blockContents.size() == 1) {
                        this.hitHandled = true;
                    }
                    // Entry 0 is not read; only entry 1 selects the item.
                    if (blockContents.size() > 1) {
                        if (blockContents.get(1).a.equals("coin")) {
                            // With coinsEnabled, each hit pays a coin, 50 points and a Coin sprite
                            // without setting hitHandled, so the same block can pay again on a
                            // later hit.
                            if (this.coinsEnabled) {
                                if (gameScene.gameContext.blockHitSound != null) {
                                    gameScene.gameContext.blockHitSound.e();
                                }
                                gameScene.coins++;
                                gameScene.updateHud();
                                CoinSoundTimer coinPopup = new CoinSoundTimer(this);
                                this.a(new org.andengine.b.b.b.b(0.1F, coinPopup));
                                GameScene coinScene = gameScene;
                                float coinX = this.z();
                                // The Coin sits 20 beyond A() plus half of D() plus half of
                                // coinRegion.c(). Example: A() 400, D() 64 and c() 32 give 400 +
                                // 32 + 20 + 16 = 468.
                                float coinY = this.A() + this.D() / 2.0F + 20.0F + gameScene.gameContext.coinRegion.c() / 2.0F;
                                org.andengine.opengl.c.c.c coinRegion = gameScene.gameContext.coinRegion;
                                org.andengine.opengl.d.e coinVbm = gameScene.vertexBufferManager;
                                coinScene.c(new Coin(coinX, coinY, coinRegion, coinVbm));
                                gameScene.addScore(50);
                            } else {
                                // The final coin hit sets aM to (tier + 1) * 3 - 2, the same value
                                // as the tier * 3 + 1 assigned for non-coin items below; tier 2
                                // gives 7 either way. It also sets hitHandled so no later hit
                                // passes.
                                this.aM = (this.tier + 1) * 3 - 2;
                                this.hitHandled = true;
                                if (!this.coinSpawned) {
                                    ++this.gameScene.coins;
                                    gameScene.updateHud();
                                    if (gameScene.gameContext.blockHitSound != null) {
                                        gameScene.gameContext.blockHitSound.e();
                                    }
                                    LastCoinSoundTimer lastCoinPopup = new LastCoinSoundTimer(this);
                                    this.a(new org.andengine.b.b.b.b(0.1F, lastCoinPopup));
                                    GameScene coinScene = gameScene;
                                    float coinX = this.z();
                                    float coinY = this.A() + this.D() / 2.0F + 20.0F + gameScene.gameContext.coinRegion.c() / 2.0F;
                                    org.andengine.opengl.c.c.c coinRegion = gameScene.gameContext.coinRegion;
                                    org.andengine.opengl.d.e coinVbm = gameScene.vertexBufferManager;
                                    coinScene.c(new Coin(coinX, coinY, coinRegion, coinVbm));
                                    gameScene.addScore(50);
                                    this.coinSpawned = true;
                                }
                            }
                        } else {
                            // Every non-coin item plays blockHitSound first, then its own sound if
                            // set.
                            if (gameScene.gameContext.blockHitSound != null) {
                                gameScene.gameContext.blockHitSound.e();
                            }

                            if (blockContents.get(1).a.equals("star")) {
                                if (gameScene.gameContext.pickupSound != null) {
                                    gameScene.gameContext.pickupSound.e();
                                }

                                // The star starts 1 unit right of z() and 11 past A(). It is
                                // queued in itemsLayer instead of attached here.
                                float x = this.z() + 1.0F;
                                float y = this.A() + 11.0F;
                                org.andengine.opengl.c.c.c region = gameScene.gameContext.starRegion;
                                org.andengine.opengl.d.e vbm = gameScene.vertexBufferManager;
                                org.andengine.d.a.a.d.a(0.0F, 1.0F, 0.0F, false, (short) 4, (short) 129);
                                StarPickup pickup = new StarPickup(this, x, y, region, vbm);
                                gameScene.itemsLayer.c(pickup);
                            } else if (blockContents.get(1).a.equals("diamond")) {
                                if (gameScene.gameContext.pickupSound != null) {
                                    gameScene.gameContext.pickupSound.e();
                                }

                                float x = this.z() + 1.0F;
                                float y = this.A() + this.D() / 2.0F + 20.0F;
                                org.andengine.opengl.c.c.c region = gameScene.gameContext.diamondRegion;
                                org.andengine.opengl.d.e vbm = gameScene.vertexBufferManager;
                                org.andengine.d.a.a.d.a(0.0F, 0.6F, 0.0F, false, (short) 4, (short) 129);
                                DiamondPickup pickup = new DiamondPickup(this, x, y, region, vbm);
                                // The diamond goes straight to gameScene.c, while the star,
                                // mushroom and flower go to itemsLayer.c.
                                gameScene.c(pickup);
                            } else if (blockContents.get(1).a.equals("mush")) {
                                if (gameScene.gameContext.powerUpSpawnSound != null) {
                                    gameScene.gameContext.powerUpSpawnSound.e();
                                }

                                // A player at level 0 gets the mushroom with a physics fixture.
                                // Any other level gets FlowerPickup drawn with powerUpTextureRegion.
                                if (gameScene.player.powerLevel == 0) {
                                    float x = this.z();
                                    float y = this.A() + 10.0F;
                                    org.andengine.opengl.c.c.b mushroomRegion = gameScene.gameContext.mushroomRegion;
                                    org.andengine.opengl.d.e vbm = gameScene.vertexBufferManager;
                                    org.andengine.d.a.a.e physicsWorld = gameScene.physicsWorld;
                                    FixtureDef mushroomFixture = org.andengine.d.a.a.d.a(0.0F, 0.0F, 0.0F, false, (short) 4, (short) 129);
                                    MushroomPickup pickup = new MushroomPickup(this, x, y, mushroomRegion, vbm, physicsWorld, mushroomFixture);
                                    gameScene.itemsLayer.c(pickup);
                                } else {
                                    float x = this.z();
                                    float y = 11.0F + this.A();
                                    org.andengine.opengl.c.c.c flowerRegion = gameScene.gameContext.powerUpTextureRegion;
                                    org.andengine.opengl.d.e vbm = gameScene.vertexBufferManager;
                                    FlowerPickup pickup = new FlowerPickup(this, x, y, flowerRegion, vbm);
                                    gameScene.itemsLayer.c(pickup);
                                }
                            } else if (blockContents.get(1).a.equals("baloon")) {
                                float x = this.z();
                                org.andengine.opengl.c.c.b balloonRegion = gameScene.gameContext.balloonRegion;
                                org.andengine.opengl.d.e vbm = gameScene.vertexBufferManager;
                                // The balloon is built with 800.0F as its second argument, and J()
                                // runs before its A() is read as startY. targetY is this A() +
                                // 160, so A() 300 gives 460. The l call then gets 2.0F, those two
                                // values and BalloonSpawn as its last argument, and the balloon is
                                // passed to gameScene.c like the diamond.
                                org.andengine.c.e.e balloon = new org.andengine.c.e.e(x, 800.0F, balloonRegion, vbm);
                                balloon.J();
                                if (gameScene.gameContext.balloonSound != null) {
                                    gameScene.gameContext.balloonSound.e();
                                }

                                float startY = balloon.A();
                                float targetY = this.A() + 160.0F;
                                BalloonSpawn callback = new BalloonSpawn(this, balloon);
                                balloon.a(new l(2.0F, startY, targetY, callback));
                                // Endless squash-and-stretch while the balloon floats
                                org.andengine.c.a.h[] modifiers = new org.andengine.c.a.h[]{new o(1.0F, 0.95F, 1.05F), new o(1.0F, 1.05F, 0.95F)};
                                p modifierGroup = new p(modifiers);
                                balloon.a(new org.andengine.c.a.i(modifierGroup));
                                gameScene.c(balloon);
                            }
                        }
                    }

                    // This second check on the contents settles the block's state after the item
                    // is released or the coin is paid.
                    if (blockContents.size() > 1) {
                        if (blockContents.get(1).a.equals("coin")) {
                            // Every coin hit, repeatable or final, calls setSolid(false) and
                            // registers a CoinTimeout with 3.0F.
                            this.setSolid(false);
                            CoinTimeout resetCoins = new CoinTimeout(this);
                            this.a(new org.andengine.b.b.b.b(3.0F, resetCoins));
                        } else {
                            // Any non-coin item makes the block one-shot through hitHandled.
                            this.hitHandled = true;
                            this.setSolid(false);
                            this.aM = this.tier * 3 + 1;
                        }
                    } else if (gameScene.player.powerLevel > 0) {
                        // A powered-up player breaks the empty block
                        ++gameScene.score;
                        gameScene.addScore(10);
                        this.setSolid(true);
                        if (gameScene.gameContext.stompSound != null) {
                            gameScene.gameContext.stompSound.e();
                        }

                        // spawnFromBlock receives this block's z(), A() and tier, and refreshBlock
                        // is then called with false for this block.
                        GameScene.spawnFromBlock(gameScene, this.z(), this.A(), this.tier);
                        gameScene.refreshBlock(this, false);
                        // When column is above 1 and blockGrid at index column - 2 in the same row
                        // is null, an object of BodyType.StaticBody is made with 64 and 32 at z()
                        // and A() + B() / 2 + 16 and tagged enemy_obstacle. A column of 1 or less
                        // skips the grid lookup, so the index column - 2 never goes below 0.
                        if (this.column > 1 && gameScene.blockGrid[this.column - 2][this.row] == null) {
                            org.andengine.d.a.a.d.a(gameScene.physicsWorld, this.z(), this.A() + this.B() / 2.0F + 16.0F, 64.0F, 32.0F, BodyDef.BodyType.StaticBody, GameScene.obstacleFixture).setUserData("enemy_obstacle");
                        }
                    } else {
                        // Only a level 0 player reaches this branch, so the block plays
                        // blockHitSound and calls setSolid(false) but keeps hitHandled false and
                        // can be hit again.
                        if (gameScene.gameContext.blockHitSound != null) {
                            gameScene.gameContext.blockHitSound.e();
                        }

                        this.setSolid(false);
                    }
                }
            }
        }
    }
}
