/*
 * Hidden bonus block that reacts once when the player strikes it from below. update() tests the
 * player's position and velocity together with shared scene flags, then marks the block hit,
 * claims its grid cells, and spawns whatever the first entry of its block data names. It shares
 * canHitBlock, tileGrid, coins, score and hiddenBlocksFound with GameScene, and gives each spawned
 * item a reference back to this block. A hit also tries to unlock a one-time achievement whose
 * completion is recorded in preferences.
 */
package mario.jungle.world.entities;

import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;

import mario.jungle.world.R;
import mario.jungle.world.entity.PhysicsSprite;
import mario.jungle.world.entity.pickup.Coin;
import mario.jungle.world.game.GameContext;

import org.andengine.c.a.l;
import org.andengine.c.a.o;
import org.andengine.c.a.p;

final class BonusBlockSprite extends PhysicsSprite {
	BonusBlockSprite(final GameScene scene, final float pX, final float pY, final org.andengine.opengl.c.c.c region, final org.andengine.opengl.d.e vertexBufferManager, final org.andengine.d.a.a.e physicsWorld, final FixtureDef fixtureDef, final int row, final int col, final org.andengine.d.b.d blockData) {
		super(pX, pY, region, vertexBufferManager, physicsWorld, fixtureDef);
		this.scene = scene;
		this.row = row;
		this.col = col;
		this.hitData = blockData;
	}
	
	/**
	 * Latches after the first hit, so later frames skip the whole update body.
	 */
	private boolean hit = false;
	
	final int row;
	final int col;
	
	/**
	 * Block data whose e list decides the reward; only its first element is ever read.
	 */
	final org.andengine.d.b.d hitData;
	
	final GameScene scene;
	
	/**
	 * Every test must pass. For example, a player 10 units to the side is close enough
	 * horizontally but one 20 units away is not, and the player's vertical velocity b must be zero
	 * or more.
	 */
	@Override public void update() {
		// only a jump from below into the block counts as a hit
		if(!a(scene.camera) && scene.canHitBlock && !hit && scene.player.a(this) &&
				scene.player.body.getLinearVelocity().b>=0 && (scene.player.A()-scene.player.D()/2+scene.player.D()/3*scene.player.I())<A()-32 && Math.abs(scene.player.z()-z())<=16 &&
				!scene.player.dead) {
			hit = true;
			// Clearing canHitBlock stops any other bonus block from reacting until something sets
			// the flag again.
			scene.canHitBlock = false;
			if(!scene.tileGridDisabled) {
				// Claims the 2x2 cells starting at (row, col), so row+1 and col+1 must both lie
				// inside tileGrid.
				scene.tileGrid[row][col] = BonusBlockSprite.this;
				scene.tileGrid[row][col+1] = BonusBlockSprite.this;
				scene.tileGrid[row+1][col] = BonusBlockSprite.this;
				scene.tileGrid[row+1][col+1] = BonusBlockSprite.this;
				scene.registerTile(BonusBlockSprite.this, true);
			}
			
			aF = false;
			aM = ac()-1;
			b(true);
			
			final org.andengine.d.b.i<org.andengine.d.b.g> items = hitData.e;
			// An empty list gives no reward, but the block still counts as found and its body is
			// still activated further down.
			if(items.size()!=0) {
				// A coin adds one coin and 50 score, and pops a Coin above the block.
				if(items.get(0).a.equals("coin")) {
					scene.coins++;
					scene.updateHud();
					if(scene.gameContext.blockHitSound!=null)
						scene.gameContext.blockHitSound.e();
					
					final BonusBlockSprite sprite = BonusBlockSprite.this;
					final ItemBlockHitListener i = new ItemBlockHitListener(sprite);
					// Passes ItemBlockHitListener to a handler built with 0.1f and attaches that
					// handler to this block.
					a(new org.andengine.b.b.b.b(0.1f, i));
					
					
					final GameScene s = scene;
					final float x = z();
					// The coin starts above the block. With D() 64 and a coin c() of 32, it sits
					// 32 + 20 + 16 = 68 above this block's A().
					final float y = A() + D() / 2.0f + 20.0f + scene.gameContext.coinRegion.c() / 2.0f;
					final org.andengine.opengl.c.c.c bt = scene.gameContext.coinRegion;
					final org.andengine.opengl.d.e bd = scene.vertexBufferManager;
					
					s.c(new Coin(x, y, bt, bd));
					scene.addScore(50);
				} else {
					if(scene.gameContext.blockHitSound!=null)
						scene.gameContext.blockHitSound.e();
					
					// Every reward other than a coin shares the block-hit sound; a name that
					// matches no branch spawns nothing.
					if(items.get(0).a.equals("star")) {
						if(scene.gameContext.pickupSound!=null) scene.gameContext.pickupSound.e();
						
						final float x = z();
						final float y = A() + 11;
						float v = 0.0f;
						float p = 1.0f;
						float b = 0.0f;
						boolean sensor = false;
						short bit = 4;
						short mask = 129;
						StarPickup sprite;
						
						final org.andengine.opengl.c.c.c tex = scene.gameContext.starRegion;
						final org.andengine.opengl.d.e bd = scene.vertexBufferManager;
						org.andengine.d.a.a.d.a(v, p, b, sensor, bit, mask);
						
						sprite = new StarPickup(BonusBlockSprite.this, x, y, tex, bd);
						
						scene.itemsLayer.c(sprite);
					} else if(items.get(0).a.equals("diamond")) {
						if(scene.gameContext.pickupSound!=null) scene.gameContext.pickupSound.e();
						
						final float x = z()+1;
						final float y = A() + D() / 2.0f + 20.0f;
						float v = 0.0f;
						float p = 0.6f;
						float b = 0.0f;
						boolean sensor = false;
						short bit = 4;
						short mask = 129;
						DiamondPickup sprite;
						
						final org.andengine.opengl.c.c.c tex = scene.gameContext.diamondRegion;
						final org.andengine.opengl.d.e bd = scene.vertexBufferManager;
						org.andengine.d.a.a.d.a(v, p, b, sensor, bit, mask);
						
						sprite = new DiamondPickup(BonusBlockSprite.this, x, y, tex, bd);
						
						scene.c(sprite);
					} else if(items.get(0).a.equals("mush")) {
						if(scene.gameContext.powerUpSpawnSound!=null) scene.gameContext.powerUpSpawnSound.e();
						
						// At powerLevel 0 a MushroomPickup with its own physics fixture spawns;
						// any other power level gets a FlagpoleTrigger one unit higher instead.
						if(scene.player.powerLevel==0) {
							final float x = z();
							final float y = A() + 10.0f;
									
							final org.andengine.opengl.c.c.b tex = scene.gameContext.mushroomRegion;									
							final org.andengine.opengl.d.e bd = scene.vertexBufferManager;
							final org.andengine.d.a.a.e bi = scene.physicsWorld;
							final FixtureDef d = org.andengine.d.a.a.d.a(0f, 0f, 0f, false, (short)4, (short)129);
									
							final MushroomPickup sprite = new MushroomPickup(BonusBlockSprite.this, x, y, tex, bd, bi, d);
							scene.itemsLayer.c(sprite);
						} else {
							final float x = z();
							final float y = A() + 10.0f + 1.0f;
							final org.andengine.opengl.c.c.c tex = scene.gameContext.powerUpTextureRegion;
							final org.andengine.opengl.d.e bd = scene.vertexBufferManager;
							final FlagpoleTrigger sprite = new FlagpoleTrigger(BonusBlockSprite.this, x, y, tex, bd);
							
							scene.itemsLayer.c(sprite);
						}
					} else if(items.get(0).a.equals("baloon")) {
						final float x = z();
						// The balloon starts at a fixed y of 800. One modifier runs from there to
						// 160 above this block over 2.0 with BalloonLaunch as its listener, and a
						// second wraps two o modifiers that swap 0.95 and 1.05.
						final float y = 800;
								
						final org.andengine.opengl.c.c.b tex = scene.gameContext.balloonRegion;									
						final org.andengine.opengl.d.e bd = scene.vertexBufferManager;
								
						final org.andengine.c.e.e baloon = new org.andengine.c.e.e(x, y, tex, bd);
						baloon.J();
						
						if(scene.gameContext.balloonSound!=null) scene.gameContext.balloonSound.e();
						
						l m = new l(2.0f, baloon.A(), BonusBlockSprite.this.A() + 160, new BalloonLaunch(BonusBlockSprite.this, baloon));
						baloon.a(m);
						
						o o1 = new o(1, 0.95f, 1.05f);
						o o2 = new o(1, 1.05f, 0.95f);
								
						p sm = new p(o1, o2);
						org.andengine.c.a.i lm = new org.andengine.c.a.i(sm);
						baloon.a(lm);	
						
						scene.c(baloon);
					}
				}
				
			}
			
			// Counted for every hit, whatever the reward.
			scene.hiddenBlocksFound++;
			physicsBody.setActive(true);
			
			// The flag is written only after a successful unlock, so when the client is
			// disconnected a later block hit tries the unlock again.
			if(!scene.prefs.getBoolean("hiddenFound", false)) {
				if(scene.gameContext.apiClient.isConnected()) {
					Games.Achievements.unlock(GameContext.getInstance().apiClient, GameContext.getInstance().activity.getString(R.string.achievement_first_hidden_block_found));
					scene.prefs.edit().putBoolean("hiddenFound", true).commit();
				}
			}
			
			// When tileGridDisabled is set, the block was never put in tileGrid, and deactivate() is called
			// instead.
			if(scene.tileGridDisabled) {
				deactivate();
			}
		}
	}
}
