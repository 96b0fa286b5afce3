package mario.jungle.world.entities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;

import mario.jungle.world.R;
import mario.jungle.world.entity.PlayerSprite;
import mario.jungle.world.game.BodyCleanupTask;
import mario.jungle.world.game.GameContext;
import mario.jungle.world.game.GameManager;
import mario.jungle.world.levelcomplete.LevelCompleteScene2;
import mario.jungle.world.scene.BaseScene;

import org.andengine.c.f.b_2;

/**
 * The scene of one level: HUD, physics world, item layer, the player and the level's counters.
 * BaseScene calls setUpScene() before this class's field initialisers run, so everything
 * setUpScene() builds is assigned there and has no initialiser of its own.
 */
public final class GameScene extends BaseScene {
	/** Fixture of enemy projectiles (category 512 like the enemies, mask 139). */
	public static final FixtureDef fixtureDef = fixture((short) 512, (short) 139);
	/** Fixture of the static "enemy_obstacle" bodies: they stop enemies (512) and nothing else. */
	public static final FixtureDef obstacleFixture = fixture((short) 128, (short) 512);

	public PlayerSprite player;
	/** Current track; the player swaps it for pipe and star music and back. */
	public org.andengine.a.b.a_2 scene;
	public org.andengine.b.a.a.a_2 hud;
	public b_2 timeText;
	public b_2 scoreText;
	public b_2 coinsText;
	public CounterDisplay counterDisplay;
	/** Spawned items (stars, mushrooms, flowers, debris) are attached here. */
	public org.andengine.c.a_2 itemsLayer;
	public org.andengine.d.a.a.e physicsWorld;
	public SharedPreferences prefs;
	public GameProgress saver;
	public LevelCompleteScene2 completionHandler;
	public ArrayList<Bullet> sprites;
	/** HUD controls, created with the level. */
	public org.andengine.c.e.c leftControl, rightControl, jumpControl;
	public BonusBlockSprite[][] tileGrid;
	public PowerupBlock[][] blockGrid;

	public boolean paused, running, inputLocked, levelComplete, bossDefeated, timerStopped, altTiles, spawnEnabled,
			canHitBlock, tileGridDisabled;
	public int levelNumber, world, stage, levelType, stateInLevel;
	public int coins, score, maxScore, lives, bullets, enemyCount, defeatedEnemies, blocksDestroyed, hiddenBlocksFound;
	/** time: the level's full time in seconds; timeLeft: the seconds left, lowered by HurryUpTimer. */
	public int time, timeLeft;
	/** Where a pipe or balloon ride leads: x of the exit and the camera's x and y there. */
	public float pipeX, pipeY, pipeSpeed;

	public GameScene(final int level) {
		super();
		loadLevel(level);
	}

	@Override
	public void setUpScene() {
		GameContext.setPlatform(this);
		prefs = activity.getPreferences(Context.MODE_PRIVATE);
		saver = gameContext.progress;
		sprites = new ArrayList<Bullet>();
		physicsWorld = new org.andengine.d.a.a.e(new com.badlogic.gdx.a.a_2(0, -17.0f), false);
		a(physicsWorld);
		itemsLayer = new org.andengine.c.a_2();
		c(itemsLayer);
		completionHandler = new LevelCompleteScene2(vertexBufferManager);

		hud = new org.andengine.b.a.a.a_2();
		scoreText = new b_2(180, 650, gameContext.font, activity.getString(R.string.score) + " 0000000000", vertexBufferManager);
		coinsText = new b_2(520, 650, gameContext.font, activity.getString(R.string.coins) + " 0000000000", vertexBufferManager);
		counterDisplay = new CounterDisplay(820, 650);
		timeText = new b_2(1080, 640, gameContext.font, activity.getString(R.string.time) + "\n0000", vertexBufferManager);
		hud.c(scoreText);
		hud.c(coinsText);
		hud.c(counterDisplay);
		hud.c(timeText);
		camera.a(hud);
	}

	/**
	 * Starts level n: the carried run state is read back from prefs (see GameProgress and
	 * PlayerSprite$11). The TMX map, the player, the controls and the contacts are built here in
	 * the next phase.
	 */
	public void loadLevel(final int n) {
		levelNumber = n;
		world = (n - 1) / 20 + 1;
		stage = (n - 1) % 20 + 1;
		coins = prefs.getInt("coins", 0);
		lives = prefs.getInt("lives", 3);
		bullets = prefs.getInt("bullets", 0);
		stateInLevel = prefs.getInt("playerStateInLevel", 0);
		canHitBlock = true;
		spawnEnabled = true;
		scene = levelType == 2 ? gameContext.alternateLevelMusic : gameContext.levelMusic;
		updateHud();
		timeText.a(activity.getString(R.string.time) + "\n" + timeLeft);
	}

	// ---- Level objects by family (see /work/notes/level-schema.md); x, y: the object's centre in scene coordinates ----
	// BLOCKS (blocks helper)
	void placeBlock(final org.andengine.d.b.d object, final String type, final float x, final float y) {
	}
	// END BLOCKS
	// PLATFORMS AND PIPES (blocks helper)
	void placePlatform(final org.andengine.d.b.d object, final String type, final float x, final float y) {
	}
	// END PLATFORMS AND PIPES
	// ENEMIES (enemies helper)
	void placeEnemy(final org.andengine.d.b.d object, final String type, final float x, final float y) {
	}
	// END ENEMIES

	public void addScore(final int points) {
		score += points;
		updateHud();
	}

	/** Refreshes the score and coin texts (the time text is HurryUpTimer's). */
	public void updateHud() {
		scoreText.a(activity.getString(R.string.score) + " " + score);
		coinsText.a(activity.getString(R.string.coins) + " " + coins);
	}

	/** Takes this level's HUD off the camera before the level is left or restarted. */
	public void resetHud() {
		hud.b(false);
		camera.a((org.andengine.b.a.a.a_2) null);
	}

	/** Stores the run state now, as the level end does. */
	public void saveState() {
		saver.save(this, levelNumber, stateInLevel, coins, lives, world, stage, time, timeLeft);
	}

	public static void playSound() {
		if (GameContext.getInstance().powerUpSound != null) GameContext.getInstance().powerUpSound.e();
	}

	/**
	 * Where the player is seen from an enemy: 1 right of it, 2 left of it, 3 straight above or
	 * below while it faces left (so it keeps facing left), 0 nothing to change (no player, the
	 * player is above or below while it faces right, or tracking is off).
	 */
	public int getPlayerDirection(final PlayerSprite player, final org.andengine.c.e.a_2 enemy, final boolean facingLeft, final boolean track) {
		if (player == null || enemy == null || !track || player.dead) return 0;
		final float dx = player.z() - enemy.z();
		if (Math.abs(dx) < enemy.B() / 4) return facingLeft ? 3 : 0;
		return dx > 0 ? 1 : 2;
	}

	/** Holds the player in place during a transition: input locked, body still and static. */
	public void freeze() {
		inputLocked = true;
		player.stopMoving();
		player.body.setLinearVelocity(0, 0);
		player.body.setType(com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody);
	}

	/** Ends the transition that freeze() began: input is handed back to the player. */
	public void hide() {
		inputLocked = false;
	}

	/** Kills the player: the level stops, optionally with its music and the player's input. */
	public void killPlayer(final boolean stopMusic, final boolean lockInput) {
		if (player == null || player.dead) return;
		player.dead = true;
		timerStopped = true;
		if (stopMusic && scene != null) scene.f();
		if (lockInput) inputLocked = true;
		player.onDeath();
	}

	/** Re-attaches the player last, so it is drawn over an item that has just risen. */
	public void refreshPlayer() {
		engine.a(new Runnable() {
			@Override
			public void run() {
				player.N();
				c(player);
			}
		});
	}

	/** Detaches an enemy on the next tick, and destroys its body when asked. */
	public void removeEntity(final mario.jungle.world.entity.Enemy enemy, final boolean destroyBody) {
		engine.a(new Runnable() {
			@Override
			public void run() {
				enemy.N();
				if (destroyBody && enemy.body != null) physicsWorld.a(enemy.body);
			}
		});
	}

	/** A hit bonus block is kept in tileGrid (registered true) or taken out of it (false). */
	public void registerTile(final BonusBlockSprite tile, final boolean present) {
		if (present) return;
		for (int r = 0; r < tileGrid.length; r++)
			for (int c = 0; c < tileGrid[r].length; c++)
				if (tileGrid[r][c] == tile) tileGrid[r][c] = null;
	}

	/** A block stays in blockGrid while present; a broken one (false) leaves its cell. */
	public void refreshBlock(final PowerupBlock block, final boolean present) {
		blockGrid[block.column][block.row] = present ? block : null;
		if (!present) blocksDestroyed++;
	}

	/** Four fragments of a broken block fly apart and fall, then are removed. */
	public static void spawnFromBlock(final GameScene gs, final float x, final float y, final int tier) {
		for (int i = 0; i < 4; i++) {
			final org.andengine.c.b.b piece = new org.andengine.c.b.b(x + (i % 2 == 0 ? -12 : 12), y + (i < 2 ? 12 : -12), 16 + 4 * tier, 16 + 4 * tier, gs.vertexBufferManager);
			piece.a(new org.andengine.c.a.k(0.8f, piece.z(), piece.z() + (i % 2 == 0 ? -90 : 90), null));
			piece.a(new org.andengine.c.a.l(0.8f, piece.A(), piece.A() - 300, new org.andengine.c.a.h.a_2() {
				@Override
				public void a(final Object o) {
				}

				@Override
				public void a(final org.andengine.g.g.g m, final Object o) {
					gs.engine.a(new Runnable() {
						@Override
						public void run() {
							piece.N();
						}
					});
				}
			}));
			gs.itemsLayer.c(piece);
		}
	}

	/** Detaches the level-end overlay, with every other child, before the level is left. */
	public void l() {
		camera.a((org.andengine.b.a.a.a_2) null);
		for (int i = M() - 1; i >= 0; i--) c(i).N();
	}

	@Override
	public void registerEntities() {
	}

	@Override
	public void disposeScene() {
		if (scene != null) scene.f();
		camera.a((org.andengine.b.a.a.a_2) null);
		camera.p = null;
		engine.a(new BodyCleanupTask(gameContext, physicsWorld));
	}

	/** Back opens the pause menu over the level. */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK || levelComplete || (player != null && player.dead)) return false;
		if (scene != null) scene.f();
		a(new PauseScene(camera, gameContext, vertexBufferManager, this, engine, levelNumber, scene), false, true, true);
		return true;
	}

	@Override
	public int getSceneType() {
		return GameManager.SceneType.GAME;
	}

	private static FixtureDef fixture(final short category, final short mask) {
		final FixtureDef def = new FixtureDef();
		def.density = 1.0f;
		def.filter.categoryBits = category;
		def.filter.maskBits = mask;
		return def;
	}

	/** HUD text of the enemies left; a change of enemyCount is wrapped in begin/endUpdate. */
	public final class CounterDisplay extends b_2 {
		private int shown = -1;

		CounterDisplay(final float x, final float y) {
			super(x, y, gameContext.font, "x 0000", vertexBufferManager);
		}

		public void beginUpdate() {
			shown = enemyCount;
		}

		public void endUpdate() {
			if (shown != enemyCount) a("x " + enemyCount);
		}
	}

	/** A player bullet: a sprite with its body; explode() retires both. */
	public static class Bullet extends org.andengine.c.e.e {
		public Body body;
		final GameScene gameScene;

		public Bullet(final GameScene gameScene, final float x, final float y, final org.andengine.opengl.c.c.b region, final Body body) {
			super(x, y, region, gameScene.vertexBufferManager);
			this.gameScene = gameScene;
			this.body = body;
		}

		public void explode() {
			body.setActive(false);
			b(false);
			gameScene.sprites.remove(this);
			gameScene.engine.a(new Runnable() {
				@Override
				public void run() {
					N();
					gameScene.physicsWorld.a(body);
				}
			});
		}
	}
}
