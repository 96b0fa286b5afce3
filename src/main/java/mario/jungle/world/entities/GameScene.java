/*
 * Runs one level. setUpScene builds the physics world, item layer and HUD; the constructor's
 * loadLevel then reads the carried run state from prefs, builds ground, blocks, platforms, pipes
 * and enemies from the TMX map and starts the per-frame handlers. Box2D contacts go through
 * touch(), which defers stomps and hurts to the next tick with engine.a. A player death leads to
 * loseLife, which restarts the level or ends the game; reaching endX leads to finishLevel and the
 * level-complete overlay. Counters, grids and the lock flags are fields shared with the entity
 * classes.
 */
package mario.jungle.world.entities;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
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

	/**
	 * Made in the first pass of loadLevel before any other map object, so every placement and
	 * handler built after it can use it.
	 */
	public PlayerSprite player;
	/** Current track; the player swaps it for pipe and star music and back. */
	public org.andengine.a.b.a_2 music;
	/**
	 * Set on the camera in setUpScene and taken off by resetHud, l() and disposeScene.
	 */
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
	/**
	 * Live player bullets: added in fire() and removed by Bullet.explode, so contains() tells
	 * whether a bullet is still in play.
	 */
	public ArrayList<Bullet> sprites;
	/** HUD controls, created with the level. */
	public org.andengine.c.e.c leftControl, rightControl, jumpControl;
	/**
	 * tileGrid is indexed [row][column] and blockGrid [column][row]; both are one cell larger than
	 * the map in each direction and are made by the first placeBlock.
	 */
	public BonusBlockSprite[][] tileGrid;
	public PowerupBlock[][] blockGrid;

	/**
	 * inputLocked makes the controls and the pipe check ignore the player; deaths, the level end,
	 * pipe rides and freeze() set it.
	 */
	public boolean paused, running, inputLocked, levelComplete, bossDefeated, timerStopped, altTiles, spawnEnabled,
			canHitBlock, tileGridDisabled;
	/**
	 * world and stage come from levelNumber at 20 stages per world (see loadLevel).
	 */
	public int levelNumber, world, stage, levelType, stateInLevel;
	/**
	 * In this class enemyCount grows only for crates; CounterDisplay shows it.
	 */
	public int coins, score, maxScore, lives, bullets, enemyCount, defeatedEnemies, blocksDestroyed, hiddenBlocksFound;
	/** time: the level's full time in seconds; timeLeft: the seconds left, lowered by HurryUpTimer. */
	public int time, timeLeft;
	/** Where a pipe or balloon ride leads: x of the exit and the camera's x and y there. */
	public float pipeX, pipeCameraX, pipeCameraY;
	/** The level's map (its tilesets are unloaded with GameContext.unloadPack) and where it ends. */
	public org.andengine.d.b.n map;
	/**
	 * Stays 0 when the map has no "end" object.
	 */
	public float endX;
	public b_2 livesText, worldText;
	public org.andengine.c.e.c fireControl, pauseControl;
	/** Ground bodies the foot sensor touches; the player is airborne at 0. */
	int footContacts;
	/**
	 * Never cleared in this class, so loseLife acts once per scene.
	 */
	boolean lifeLost;

	/**
	 * super() runs setUpScene, per the class comment, so prefs, physicsWorld and the HUD exist
	 * before loadLevel uses them.
	 */
	public GameScene(final int level) {
		super();
		loadLevel(level);
	}

	@Override
	public void setUpScene() {
		// Registered in GameContext before anything else is built here.
		GameContext.setGameScene(this);
		// The activity's own private preferences; GameProgress and loseLife write the run state to
		// this same file.
		prefs = activity.getPreferences(Context.MODE_PRIVATE);
		saver = gameContext.progress;
		sprites = new ArrayList<Bullet>();
		// Gravity points down the y axis, matching the y-up coordinates that loadLevel produces by
		// flipping the map's y.
		physicsWorld = new org.andengine.d.a.a.e(new com.badlogic.gdx.a.a_2(0, -17.0f), false);
		a(physicsWorld);
		itemsLayer = new org.andengine.c.a_2();
		c(itemsLayer);
		completionHandler = new LevelCompleteScene2(vertexBufferManager);

		hud = new org.andengine.b.a.a.a_2();
		// The placeholder texts are replaced by updateHud at the end of loadLevel.
		scoreText = new b_2(180, 650, gameContext.font, activity.getString(R.string.score) + " 0000000000", vertexBufferManager);
		coinsText = new b_2(520, 650, gameContext.font, activity.getString(R.string.coins) + " 0000000000", vertexBufferManager);
		counterDisplay = new CounterDisplay(820, 650);
		timeText = new b_2(1080, 640, gameContext.font, activity.getString(R.string.time) + "\n0000", vertexBufferManager);
		hud.c(scoreText);
		hud.c(coinsText);
		hud.c(counterDisplay);
		hud.c(timeText);
		livesText = new b_2(180, 590, gameContext.font, activity.getString(R.string.lives) + " 00", vertexBufferManager);
		worldText = new b_2(520, 590, gameContext.font, activity.getString(R.string.world) + " 0-00", vertexBufferManager);
		hud.c(livesText);
		hud.c(worldText);
		// disposeScene later compares camera.o with hud before it takes the HUD away.
		camera.a(hud);
	}

	/**
	 * Starts level n: the carried run state is read back from prefs (see GameProgress and
	 * LevelEndListener), the TMX map builds the ground and places its objects (object centres in
	 * scene coordinates, y up), then the player, the HUD controls, the contacts and the timer.
	 */
	public void loadLevel(final int n) {
		levelNumber = n;
		// E.g. level 1 is 1-1, level 20 is 1-20 and level 21 is 2-1.
		world = (n - 1) / 20 + 1;
		stage = (n - 1) % 20 + 1;
		// A fresh run gets 0 coins, 3 lives and 0 bullets.
		coins = prefs.getInt("coins", 0);
		lives = prefs.getInt("lives", 3);
		bullets = prefs.getInt("bullets", 0);
		// playerState wins; playerStateInLevel is the fallback, then 0. loseLife writes
		// playerState 0, so a restart drops carried power.
		stateInLevel = prefs.getInt("playerState", prefs.getInt("playerStateInLevel", 0));
		canHitBlock = true;
		spawnEnabled = true;
		music = gameContext.levelMusic;
		running = true;
		gameContext.soundOn = false;
		// The file name follows the level number, e.g. levels/level21.tmx.
		map = new org.andengine.d.b.TMXLoader(activity.getAssets()).load("levels/level" + n + ".tmx");
		// Every tileset texture is loaded here; disposeScene releases them through
		// GameContext.unloadPack.
		for (final org.andengine.d.b.m tileSet : map.e) tileSet.d.load();
		// Map size in pixels; height is also used to flip the objects' y.
		final float width = map.getTileColumns() * map.getTileWidth(), height = map.getTileRows() * map.getTileHeight();
		// The map's time property, or 300 when it is absent; a value that is not a number makes
		// parseInt throw.
		time = timeLeft = map.getProperties().getValue("time") == null ? 300 : Integer.parseInt(map.getProperties().getValue("time"));
		// The level's maximum score (what its items, enemies and boss give), against which its stars are counted.
		maxScore = map.getProperties().getValue("maxScore") == null ? 0 : Integer.parseInt(map.getProperties().getValue("maxScore"));
		final mario.jungle.world.levelcomplete.ParallaxLayer background = new mario.jungle.world.levelcomplete.ParallaxLayer(camera, (int) width);
		background.addEntity(new mario.jungle.world.levelcomplete.ParallaxLayer.ParallaxEntity(1, new org.andengine.c.e.e(0, 0, gameContext.menuBackgroundTextureRegion, vertexBufferManager)));
		// With z index -1, sortChildren puts the background behind itemsLayer and everything
		// attached later.
		background.setZIndex(-1);
		c(background);
		sortChildren();
		camera.a(0, width, height);
		// Shared by all ground bodies: category 1 with mask -1, all bits set, so ground collides
		// with every category.
		final FixtureDef groundFixture = org.andengine.d.a.a.d.a(0, 0, 0, false, (short) 1, (short) -1);
		// The first pass places only the player, so the blocks, platforms and enemies of the
		// second pass can be handed player.
		for (final org.andengine.d.b.TMXObjectGroup group : map.getObjectGroups())
			for (final org.andengine.d.b.d object : group.getObjects())
				if ("player".equals(object.getType())) createPlayer(object.getX() + object.getWidth() / 2, height - object.getY() - object.getHeight() / 2);
		for (final org.andengine.d.b.TMXObjectGroup group : map.getObjectGroups())
			for (final org.andengine.d.b.d object : group.getObjects()) {
				final String type = object.getType();
				// TMX y grows down from the top; e.g. an object at y 100, 64 high, in a map 704
				// high gets centre y 704 - 100 - 32 = 572.
				final float x = object.getX() + object.getWidth() / 2, y = height - object.getY() - object.getHeight() / 2;
				// "ground" user data is what touch() and the spring look for under the foot
				// sensor.
				if ("ground".equals(type)) org.andengine.d.a.a.d.a(physicsWorld, x, y, object.getWidth(), object.getHeight(), com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody, groundFixture).setUserData("ground");
				else if ("end".equals(type)) endX = x;
				else if ("block".equals(type) || "bonus".equals(type) || "itemblock".equals(type)) placeBlock(object, type, x, y);
				else if ("platform".equals(type) || "pipe".equals(type)) placePlatform(object, type, x, y);
				else if ("enemy".equals(type) || "boss".equals(type)) placeEnemy(object, type, x, y);
			}
		// Each contact is passed both ways round, so touch() only has to treat its first fixture
		// as its own.
		physicsWorld.setContactListener(new ContactListener() {
			@Override
			public void beginContact(final Contact contact) {
				touch(contact.getFixtureA(), contact.getFixtureB(), true);
				touch(contact.getFixtureB(), contact.getFixtureA(), true);
			}

			@Override
			public void endContact(final Contact contact) {
				touch(contact.getFixtureA(), contact.getFixtureB(), false);
				touch(contact.getFixtureB(), contact.getFixtureA(), false);
			}
		});
		createControls();
		a(new org.andengine.b.b.b.b(1, true, new HurryUpTimer(this)));
		a(new org.andengine.b.b.c() {
			@Override
			public void a_(final float seconds) {
				// fireControl.b gets whether powerLevel is 2, the only level at which fire()
				// shoots.
				fireControl.b(player.powerLevel == 2);
				// levelComplete makes finishLevel run once, and a dead player never finishes.
				if (!levelComplete && !player.dead && player.z() >= endX) finishLevel();
			}

			@Override
			public void b_() {
			}
		});
		updateHud();
		// The time text is set apart from updateHud: its label, a line break, then timeLeft.
		timeText.a(activity.getString(R.string.time) + "\n" + timeLeft);
		// music is the level track from GameContext and may be null, in which case the level runs
		// silent.
		if (music != null) {
			music.k();
			music.e();
		}
		// A true "star" flag in in_app_billing_prefs starts every level invincible.
		if (activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE).getBoolean("star", false)) player.startInvincibility();
	}

	/** The player at its start, powered as carried over or as the store's mushroom / flower grant. */
	private void createPlayer(final float x, final float y) {
		final SharedPreferences unlocks = activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE);
		// flower forces state 2; mushroom raises the state to at least 1 but never lowers it, e.g.
		// carried 0 gives 1 and carried 2 stays 2.
		if (unlocks.getBoolean("flower", false)) stateInLevel = 2;
		else if (unlocks.getBoolean("mushroom", false)) stateInLevel = Math.max(stateInLevel, 1);
		player = new PlayerSprite(x, y, vertexBufferManager, camera, physicsWorld, org.andengine.d.a.a.d.a(1, 0, 1, false, (short) 2, (short) 1995),
				org.andengine.d.a.a.d.a(0, 0, 0, false, (short) 1, (short) 2), org.andengine.d.a.a.d.a(0, 0, 0, true, (short) 2, (short) 1995), stateInLevel) {
			// Overridden so that every player death, from whatever caller, reaches loseLife.
			@Override
			public void onDeath() {
				loseLife();
			}
		};
		c(player);
	}

	/** Left, right, jump, fire and pause on the camera's HUD; left and right act while held. */
	private void createControls() {
		hud.aM = true;
		// The last argument picks the behaviour in control(): 0 left, 1 right, 2 jump, 3 fire, 4
		// pause.
		leftControl = control("left", 100, 80, 0);
		rightControl = control("right", 260, 80, 1);
		jumpControl = control("jump", 1100, 80, 2);
		fireControl = control("fire", 950, 80, 3);
		pauseControl = control("pause", 1130, 540, 4);
	}

	private org.andengine.c.e.c control(final String name, final float x, final float y, final int action) {
		// Each control loads its own region from gfx/ctl_<name>.png as a 1x1 tiling.
		final org.andengine.c.e.c control = new org.andengine.c.e.c(x, y, org.andengine.opengl.c.c.TextureRegionFactory.createTiledFromAsset(activity, "gfx/ctl_" + name + ".png", 1, 1), vertexBufferManager) {
			@Override
			public boolean a(final org.andengine.e.b.a_2 e, final float tx, final float ty) {
				// When e.f() holds on left or right, stopMoving runs before any lock check, so it
				// still runs while input is locked or the player is dead.
				if (e.f() && action < 2) player.stopMoving();
				// A boss fight locks input (EnemyBase) while gameContext.isRunning; the controls still act then.
				if (!e.e() || inputLocked && !gameContext.isRunning || player.dead) return true;
				// setMoving gets true for right (1) and false for left (0); jump needs
				// groundContact above 0, so there is no jump in the air.
				if (action < 2) player.setMoving(action == 1);
				else if (action == 2 && player.groundContact > 0) player.jump();
				else if (action == 3) fire();
				else if (action == 4) pause();
				return true;
			}
		};
		hud.c(control);
		hud.a((org.andengine.c.c.d) control);
		return control;
	}

	/** A bullet leaves the player's front; it bounces along the ground and goes after 2 s or an enemy hit. */
	private void fire() {
		// Only powerLevel 2 shoots; any other level returns before a body is made.
		if (player.powerLevel != 2) return;
		// X() true gives -1, so the spawn point, 24 from player.z(), and the velocity both point
		// the other way.
		final float dir = player.X() ? -1 : 1;
		final Body body = org.andengine.d.a.a.d.a(physicsWorld, player.z() + dir * 24, player.A(), 8, com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody,
				org.andengine.d.a.a.d.a(1, 0.8f, 0, false, (short) 8, (short) 513));
		final Bullet bullet = new Bullet(this, player.z() + dir * 24, player.A(), org.andengine.opengl.c.c.TextureRegionFactory.createFromAsset(activity, "gfx/fireball.png"), body);
		// The Bullet itself is the body's user data, which touch() recognises with instanceof.
		body.setUserData(bullet);
		// Thrown at 15 forward and -5 on y.
		body.setLinearVelocity(dir * 15, -5);
		physicsWorld.a(new org.andengine.d.a.a.b(bullet, body, true, false));
		sprites.add(bullet);
		itemsLayer.c(bullet);
		// The 2 s timer checks sprites first, so a bullet already exploded on an enemy is not
		// exploded twice.
		bullet.a(new org.andengine.b.b.b.b(2, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(final org.andengine.b.b.b.b timer) {
				if (sprites.contains(bullet)) bullet.explode();
			}
		}));
	}

	/** Opens the pause menu over the level (its resume puts the HUD back at y 0). */
	void pause() {
		paused = true;
		// The level track and, while gameContext.isRunning, the boss loop get f(), the same call
		// that stops the music on death.
		if (music != null) music.f();
		if (gameContext.isRunning && gameContext.bossLoopSound != null) gameContext.bossLoopSound.f();
		// The HUD is moved to -2000 rather than detached, so the pause menu's resume only has to
		// move it back.
		hud.c(-2000f);
		a(new PauseScene(camera, gameContext, vertexBufferManager, this, engine, levelNumber, music), false, true, true);
	}

	/**
	 * Contacts, seen from one fixture of the pair: the foot sensor on "ground" lands the player and
	 * leaving the last one makes it airborne; the player meeting an enemy stomps it from above (or
	 * with star power) and is hurt otherwise; a bullet meeting an enemy stomps it. Bodies change
	 * on the next tick, outside the world step.
	 */
	void touch(final Fixture own, final Fixture other, final boolean begin) {
		final Object ownData = own.getBody().getUserData(), otherData = other.getBody().getUserData();
		// The foot is told apart by its fixture's user data and the ground by the other body's, so
		// the player's other fixtures never count as landing.
		if ("foot".equals(own.getUserData()) && "ground".equals(otherData)) {
			if (begin) {
				// footContacts counts ground bodies under the foot: standing across two ground
				// boxes gives 2, and leaving one keeps the player landed; it is clamped at 0 if an
				// end comes without a begin.
				footContacts++;
				player.landed = true;
				player.onLand();
			} else if (--footContacts <= 0) {
				footContacts = 0;
				player.landed = false;
				player.onAirborne();
			}
			// Foot contacts end here and never count as enemy touches.
			return;
		}
		// Only begin contacts with a body whose user data is a SavedEntry count; the enemy is its
		// data field.
		if (!begin || !(otherData instanceof mario.jungle.world.levelcomplete.SavedEntry)) return;
		final mario.jungle.world.enemies.Enemy enemy = ((mario.jungle.world.levelcomplete.SavedEntry) otherData).data;
		if (enemy == null || enemy.dead) return;
		// Deferred to the next tick, where sprites is checked again, so a bullet touching two
		// fixtures in one step hits only once.
		if (ownData instanceof Bullet) {
			final Bullet bullet = (Bullet) ownData;
			engine.a(new Runnable() {
				@Override
				public void run() {
					if (!sprites.contains(bullet)) return;
					bullet.explode();
					// The side is where the bullet sits against the enemy: on its greater z() it
					// gives 1.
					if (!enemy.dead) hitEnemy(enemy, bullet.z() > enemy.z() ? 1 : -1);
				}
			});
		} else if (own.getBody() == player.body) {
			// Decided at contact time, not when the runnable runs: star power always counts as a
			// stomp; otherwise the player must not be rising and its A() minus 0.44 of its D()
			// must reach the enemy's A().
			final boolean above = player.invincible || player.body.getLinearVelocity().b <= 0 && player.A() - 0.44f * player.D() >= enemy.A();
			final int side = player.z() > enemy.z() ? 1 : -1;
			engine.a(new Runnable() {
				@Override
				public void run() {
					// Checked again because the enemy, the player or the level may have changed
					// between the contact and this tick.
					if (enemy.dead || player.dead || levelComplete) return;
					if (above) {
						hitEnemy(enemy, side);
						// A stomp without star power sets y velocity 10 and keeps the x velocity,
						// a bounce off the enemy.
						if (!player.invincible) player.body.setLinearVelocity(player.body.getLinearVelocity().a, 10);
					} else hurtPlayer();
				}
			});
		}
	}

	/** A death (fall, hurt at power 0, time out) costs a life: the level restarts, or with no lives left the game is over. */
	void loseLife() {
		// Runs at most once per scene and never after the level is complete.
		if (lifeLost || levelComplete) return;
		lifeLost = true;
		player.dead = true;
		timerStopped = true;
		inputLocked = true;
		if (music != null) music.f();
		// The inactive body stops further contacts from reaching touch().
		player.body.setActive(false);
		lives--;
		updateHud();
		// Stores the lives left, or 3 when none are left, e.g. dying with 1 life stores 3 for the
		// next game; playerState 0 drops any carried power.
		prefs.edit().putInt("lives", lives > 0 ? lives : 3).putInt("playerState", 0).commit();
		// After 2 s the HUD leaves the camera, then either the same level loads again or, at 0
		// lives, level select does.
		a(new org.andengine.b.b.b.b(2, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(final org.andengine.b.b.b.b timer) {
				resetHud();
				if (lives > 0) {
					GameManager.getInstance().loadGameScene(engine, levelNumber);
					return;
				}
				gameContext.isGameOver = true;
				// The world index from 0: level 25 gives (25 - 1) / 20 = 1.
				gameContext.selectedIndex = (levelNumber - 1) / 20;
				GameContext.resetState();
				GameManager.getInstance().loadLevelSelect(engine);
			}
		}));
	}

	/**
	 * The player reached the level's end: it stops, LevelEndListener walks it off, fades it and
	 * saves, then the level-complete overlay shows the results.
	 */
	void finishLevel() {
		levelComplete = true;
		timerStopped = true;
		inputLocked = true;
		player.stopMoving();
		player.levelFinished = true;
		if (music != null) music.f();
		// With the connector gone and the body inactive, physics no longer moves the player's
		// sprite.
		physicsWorld.unregisterPhysicsConnector(player.connector);
		player.body.setActive(false);
		player.a(new org.andengine.c.a.c(0.3f, new mario.jungle.world.entity.LevelEndListener(player, this)));
		// The overlay comes 3.5 s later, with the counters as they stand then.
		a(new org.andengine.b.b.b.b(3.5f, new org.andengine.b.b.b.a_2() {
			@Override
			public void a(final org.andengine.b.b.b.b timer) {
				completionHandler.showLevelComplete(GameScene.this, camera, levelNumber, score, maxScore, coins, defeatedEnemies, blocksDestroyed, hiddenBlocksFound);
			}
		}));
	}

	/** Block frames: three per tier (0..2; tier*3+1 the spent look), then the last: a used item or hidden block. */
	org.andengine.opengl.c.c.c blockRegion;

	/**
	 * A 64 px block on a 2x2 tile footprint: "block" a PowerupBlock (property 0 "tier", property 1 its item, none for a
	 * brick), "bonus" a hidden BonusBlockSprite and "itemblock" an ItemPickup (property 0 the item: coin, star, diamond,
	 * mush, baloon). Optional properties: tier; pipeX, pipeY, pipeSpeed where a balloon ride leads. The grids are made for
	 * the map with the first block, with the rule that lets a block be hit again: canHitBlock returns once the player falls.
	 */
	void placeBlock(final org.andengine.d.b.d object, final String type, final float x, final float y) {
		// Made once, with the map's first block: the texture, both grids and the canHitBlock rule;
		// a map with no blocks never creates them.
		if (blockRegion == null) {
			blockRegion = org.andengine.opengl.c.c.TextureRegionFactory.createTiledFromAsset(activity, "gfx/blocks.png", 10, 1);
			tileGrid = new BonusBlockSprite[map.getTileRows() + 1][map.getTileColumns() + 1];
			blockGrid = new PowerupBlock[map.getTileColumns() + 1][map.getTileRows() + 1];
			a(new org.andengine.b.b.c() {
				@Override
				public void a_(final float seconds) {
					// A negative y velocity means falling, since y is up, and it allows the next
					// block hit.
					if (player.body.getLinearVelocity().b < 0) canHitBlock = true;
				}

				@Override
				public void b_() {
				}
			});
		}
		// Cell from the object's top-left map pixels: e.g. x 320, y 128 with tiles 32 wide and
		// high gives column 10, row 4.
		final int col = (int) (object.getX() / map.getTileWidth()), row = (int) (object.getY() / map.getTileHeight());
		final FixtureDef fixture = org.andengine.d.a.a.d.a(0, 0, 0, false, (short) 1, (short) -1);
		final mario.jungle.world.entity.PhysicsSprite block;
		if ("block".equals(type)) {
			// Only PowerupBlocks are stored in blockGrid; bonus blocks and item blocks are not.
			block = blockGrid[col][row] = new PowerupBlock(this, x, y, blockRegion, vertexBufferManager, physicsWorld, fixture, object, col, row);
		} else if ("bonus".equals(type)) {
			// BonusBlockSprite takes row before column, the reverse of PowerupBlock.
			block = new BonusBlockSprite(this, x, y, blockRegion, vertexBufferManager, physicsWorld, fixture, row, col, object);
			// The hidden_block flag from in_app_billing_prefs goes to b(); the body starts
			// inactive either way.
			block.b(activity.getSharedPreferences("in_app_billing_prefs", Context.MODE_PRIVATE).getBoolean("hidden_block", false));
			block.physicsBody.setActive(false);
		} else block = new ItemPickup(this, x, y, blockRegion, vertexBufferManager, physicsWorld, fixture, object);
		// A missing tier gives 0; aM starts at tier * 3, e.g. tier 2 starts at 6.
		block.tier = object.e.getValue("tier") == null ? 0 : Integer.parseInt(object.e.getValue("tier"));
		block.aM = block.tier * 3;
		// Any block may carry target properties, and they overwrite the scene's single pipe
		// target, so the last one read wins.
		readTarget(object);
		c(block);
	}

	/** A pipe or balloon object may say where its ride leads: GameScene.pipeX, pipeCameraX, pipeCameraY. */
	void readTarget(final org.andengine.d.b.d object) {
		// All three values are read only when pipeX is present; a missing pipeY or pipeSpeed then
		// makes parseFloat throw.
		if (object.e.getValue("pipeX") == null) return;
		pipeX = Float.parseFloat(object.e.getValue("pipeX"));
		// pipeY feeds pipeCameraX and pipeSpeed feeds pipeCameraY.
		pipeCameraX = Float.parseFloat(object.e.getValue("pipeY"));
		pipeCameraY = Float.parseFloat(object.e.getValue("pipeSpeed"));
	}
	/** Platform frames: one per world (level/20), 3 the alternate tiles, 4 the tenth levels'. */
	org.andengine.opengl.c.c.c platformRegion;

	/**
	 * "platform" by its property kind: path (zigzags up from y 50 and back), rotating (four segments circle x, y),
	 * drop (falls 0.05 s after the player lands on it); each carries a player standing on it along. "pipe": a solid
	 * pipe of the object's size; the player standing still on one of kind in / out / drop goes down into it and comes
	 * out at its target: in -> PipeInListener (the pipe's area at toX, camera bounds camMin..camMax, its music by the
	 * property levelType), out -> PipeOutListener (rises from the exit pipe whose top is toY, in map pixels from the top),
	 * drop -> PipeDropTimer (falls in at toX); the last two bring back the track the way in saved.
	 */
	void placePlatform(final org.andengine.d.b.d object, final String type, final float x, final float y) {
		if (platformRegion == null) platformRegion = org.andengine.opengl.c.c.TextureRegionFactory.createTiledFromAsset(activity, "gfx/platform.png", 5, 1);
		final FixtureDef fixture = org.andengine.d.a.a.d.a(1, 0, 0, false, (short) 1, (short) -1);
		final String kind = object.e.getValue("kind");
		final com.badlogic.gdx.physics.box2d.BodyDef.BodyType kinematic = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;
		// type is checked before kind, so a pipe never becomes a moving platform.
		if ("pipe".equals(type)) {
			placePipe(object, kind, x, y, fixture);
		} else if ("path".equals(kind)) {
			c(new mario.jungle.world.entity.PathPlatform(x, platformRegion, vertexBufferManager, physicsWorld, kinematic, fixture, camera, player, levelNumber) {
				// Each moving platform has its own Carrier, made after the platform's constructor,
				// so lastX starts at the platform's starting z().
				final Carrier carrier = new Carrier(this);

				@Override
				public void act() {
					carrier.carry();
				}
			});
		} else if ("rotating".equals(kind)) {
			c(new mario.jungle.world.entity.RotatingPlatform(x, y, platformRegion, vertexBufferManager, physicsWorld, kinematic, fixture, camera, player, this, levelNumber) {
				final Carrier carrier = new Carrier(this);

				@Override
				public void act() {
					carrier.carry();
				}
			});
		} else if ("drop".equals(kind)) {
			// Drop platforms get a DynamicBody and no Carrier.
			c(new DropPlatform(this, x, y, platformRegion, vertexBufferManager, physicsWorld, com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody, fixture, camera, player, levelNumber));
		}
	}

	/** Moves a player who stands still on the platform by the platform's own x step of this frame. */
	final class Carrier {
		final org.andengine.c.e.e platform;
		float lastX;

		Carrier(final org.andengine.c.e.e platform) {
			this.platform = platform;
			lastX = platform.z();
		}

		void carry() {
			// Carried only when touching the platform, not moving, not dead and high enough: A() -
			// D()/2 + the platform's D()/2 + 5 must exceed the platform's A().
			if (player.a(platform) && !player.moving && !player.dead && player.A() - player.D() / 2f + platform.D() / 2f + 5 > platform.A()) {
				// Shifts the player by the platform's step since the last frame, e.g. lastX 400
				// and now 403 moves it 3.
				player.b(player.z() + platform.z() - lastX);
				// The body is set to the sprite's new place, the sprite position divided by 32.
				player.body.setTransform(new com.badlogic.gdx.a.a_2(player.z() / 32f, player.A() / 32f), 0);
			}
			// Updated every frame, carried or not, so a later landing does not add the distance
			// moved in between.
			lastX = platform.z();
		}
	}

	private void placePipe(final org.andengine.d.b.d object, final String kind, final float x, final float y, final FixtureDef fixture) {
		final org.andengine.c.e.e pipe = new org.andengine.c.e.e(x, y, object.getWidth(), object.getHeight(),
				org.andengine.opengl.c.c.TextureRegionFactory.createFromAsset(activity, "gfx/pipe.png"), vertexBufferManager);
		// Every pipe is solid "ground" for the foot sensor; only a pipe with a kind gets the entry
		// check.
		org.andengine.d.a.a.d.a(physicsWorld, pipe, com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody, fixture).setUserData("ground");
		c(pipe);
		if (kind == null) return;
		// toX and camMax are needed for every kind; a missing one makes parseFloat throw.
		final float toX = Float.parseFloat(object.e.getValue("toX"));
		final float camMax = Float.parseFloat(object.e.getValue("camMax"));
		pipe.a(new org.andengine.b.b.c() {
			@Override
			public void a_(final float seconds) {
				// Entry needs input free, the player alive, still, not in transit, on the ground
				// and touching the pipe, with A() at least the pipe's top (A() + D()/2) and z()
				// within half the pipe's B() of its centre.
				if (inputLocked || player.dead || player.moving || player.transitioning || player.groundContact <= 0 || !player.a(pipe)
						|| player.A() < pipe.A() + pipe.D() / 2 || Math.abs(player.z() - pipe.z()) > pipe.B() / 2) return;
				// Locked and made kinematic so that neither the controls nor gravity move the
				// player during the descent.
				inputLocked = true;
				player.transitioning = true;
				player.body.setLinearVelocity(0, 0);
				player.body.setType(com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody);
				if (gameContext.pipeSound != null) gameContext.pipeSound.e();
				final org.andengine.c.a.h.a_2 listener;
				if ("in".equals(kind)) {
					// Only an in pipe sets levelType, read from its own property.
					levelType = Integer.parseInt(object.e.getValue("levelType"));
					// camMin is lowered by 64 before it goes to PipeInListener.
					listener = new mario.jungle.world.entity.PipeInListener(player, GameScene.this, Float.parseFloat(object.e.getValue("camMin")) - 64, camMax, toX);
				} else if ("out".equals(kind)) {
					listener = new mario.jungle.world.entity.PipeOutListener(player, toX, Float.parseFloat(object.e.getValue("toY")), camMax, GameScene.this);
				} else {
					// drop kind: at the descent's end the body becomes dynamic again and, 0.3 s
					// later, PipeDropTimer runs.
					player.respawning = true;
					listener = new org.andengine.c.a.h.a_2() {
						@Override
						public void a(final Object item) {
						}

						@Override
						public void a(final org.andengine.g.g.g modifier, final Object item) {
							player.body.setType(com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody);
							player.a(new org.andengine.b.b.b.b(0.3f, new org.andengine.b.b.b.a_2() {
								@Override
								public void a(final org.andengine.b.b.b.b timer) {
									// The firing timer is passed straight on to PipeDropTimer's
									// callback.
									new mario.jungle.world.entity.PipeDropTimer(player, toX, camMax).a(timer);
									// Next tick, once the player's sprite has followed the body away from this pipe.
									engine.a(new Runnable() {
										@Override
										public void run() {
											inputLocked = false;
											player.transitioning = false;
										}
									});
								}
							}));
						}
					};
				}
				// The descent runs over 1 s from A() to A() - D(), one player height, e.g. 400 to
				// 336 for D() 64, and then the chosen listener runs.
				player.a(new org.andengine.c.a.l(1f, player.A(), player.A() - player.D(), listener));
			}

			@Override
			public void b_() {
			}
		});
	}
	/** Places an enemy (property kind) or a boss (properties variant, boss; kind minion) at its object's centre. */
	void placeEnemy(final org.andengine.d.b.d object, final String type, final float x, final float y) {
		final GameContext g = gameContext;
		final String kind = object.e.getValue("kind");
		final com.badlogic.gdx.physics.box2d.BodyDef.BodyType dyn = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.DynamicBody,
				kin = com.badlogic.gdx.physics.box2d.BodyDef.BodyType.KinematicBody;
		final org.andengine.c.b_2 e;
		if ("boss".equals(type)) {
			// variant defaults to 3; variant 6 gets a kinematic body and every other one a dynamic
			// body.
			final int variant = object.e.getValue("variant") == null ? 3 : Integer.parseInt(object.e.getValue("variant"));
			// The boss property defaults to 1.
			final mario.jungle.world.enemies.EnemyBase boss = "minion".equals(kind)
					? new BossMinionSpawner(this, x, y, g.minionBossRegion, vertexBufferManager, physicsWorld, dyn, fixtureDef, camera, player, this)
					: new BossDefeat(this, x, y, g.bossRegion, vertexBufferManager, physicsWorld, variant == 6 ? kin : dyn, fixtureDef, camera, variant, player, this,
							object.e.getValue("boss") == null ? 1 : Integer.parseInt(object.e.getValue("boss")));
			// A boss counts its hits in playSound, which Enemy.stomp reaches only when not killable.
			boss.killable = false;
			e = boss;
		} else if ("walker".equals(kind) || "shell".equals(kind)) {
			final mario.jungle.world.enemies.Enemy walker = new mario.jungle.world.enemies.ShellEnemy(x, y, "shell".equals(kind) ? g.shellRegion : g.walkerRegion, vertexBufferManager, physicsWorld, dyn, fixtureDef, camera) {
				@Override public void onUpdateBehaviour() { }
			};
			// A shell is not killed by a hit: it vanishes (ShellEnemy.playSound with hits 0).
			walker.killable = !"shell".equals(kind);
			e = walker;
		} else if ("falling".equals(kind)) {
			e = new mario.jungle.world.enemies.FallingBlock(x, y, g.fallingBlockRegion, vertexBufferManager, physicsWorld, dyn, fixtureDef, camera) {
				@Override public void onUpdateBehaviour() { }
			};
		} else if ("droptrap".equals(kind)) {
			e = new mario.jungle.world.enemies.DropTrap(x, y, g.dropTrapRegion, vertexBufferManager, physicsWorld, kin, fixtureDef, camera, this) {
				@Override public void onUpdateBehaviour() { }
			};
		} else if ("rising".equals(kind)) {
			e = new mario.jungle.world.enemies.KinematicEnemy(x, y, g.risingRegion, vertexBufferManager, physicsWorld, kin, fixtureDef, camera) {
				@Override public void onUpdateBehaviour() { }
			};
		} else if ("spawner".equals(kind)) {
			e = new mario.jungle.world.enemies.Spawner(x, y, g.spawnerRegion, vertexBufferManager, camera) {
				// Each spawn hurts the player only if it is touching the spawner.
				@Override public void onSpawn() { if (player != null && a(player)) hurtPlayer(); }
			};
		} else if ("shooter".equals(kind)) {
			// It fires once as the camera nears (its turning starts then): a bullet drops from it and goes where it lands.
			e = new mario.jungle.world.enemies.ProjectileShooter(x, y, g.shooterRegion, vertexBufferManager, camera, "true".equals(object.e.getValue("random"))) {
				@Override public void onFire() {
					// The bullet starts at the shooter's z() and lower edge, A() - D()/2, and is
					// attached to the scene, not to itemsLayer.
					GameScene.this.c(new mario.jungle.world.enemies.BulletBill(z(), A() - D() / 2, g.bulletRegion, vertexBufferManager, physicsWorld, dyn, fixtureDef, camera) {
						@Override public void onUpdateBehaviour() { }
					});
				}
			};
		} else if ("trigger".equals(kind)) {
			// A spring: BodySprite takes its bottom, the player stands on its "ground" body and is bounced.
			final EnemySprite spring = new EnemySprite(this, x, y - g.springRegion.c() / 2, g.springRegion, vertexBufferManager);
			spring.body = org.andengine.d.a.a.d.a(physicsWorld, spring, com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody,
					org.andengine.d.a.a.d.a(1, 0, 0.5f, false, (short) 1, (short) 1006));
			spring.body.setUserData("ground");
			e = spring;
		} else if ("crate".equals(kind)) {
			// Breaks on its third hit by a bullet; enemyCount and the HUD counter show how many are left.
			e = new mario.jungle.world.entity.Enemy(x, y, g.crateRegion, vertexBufferManager, physicsWorld, org.andengine.d.a.a.d.a(1, 0, 0.5f, false, (short) 1, (short) 1006)) {
				@Override public void act() {
					// Scans bullets from the end, since explode() removes from sprites, and stops
					// once pressed or the body is inactive; a hit is within half its B() plus 12
					// in z() and half its D() plus 12 in A().
					for (int i = sprites.size() - 1; i >= 0 && !pressed && body.isActive(); i--)
						if (sprites.get(i).body.isActive() && Math.abs(sprites.get(i).z() - z()) < B() / 2 + 12 && Math.abs(sprites.get(i).A() - A()) < D() / 2 + 12) {
							sprites.get(i).explode();
							a(new org.andengine.c.a.c(0.1f, new mario.jungle.world.entity.EnemyContactListener(this, GameScene.this)));
						}
				}
			};
			// The begin/end pair redraws the counter only when enemyCount has changed.
			counterDisplay.beginUpdate();
			enemyCount++;
			counterDisplay.endUpdate();
		} else {
			// An invisible wall that stops enemies alone: walkers turn at it.
			if ("obstacle".equals(kind)) org.andengine.d.a.a.d.a(physicsWorld, x, y, object.getWidth(), object.getHeight(),
					com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody, obstacleFixture).setUserData("enemy_obstacle");
			// Unknown kinds and obstacles return here, so nothing is attached.
			return;
		}
		c(e);
	}

	/** A side touch: a powered player shrinks and blinks, a small one dies; none while blinking or invincible. */
	public void hurtPlayer() {
		if (player == null || player.dead || player.transitioning || player.invincible || levelComplete) return;
		// Only a return of 1 from powerDown() leads to flashDamage; any other value kills the
		// player, with music and input stopped.
		if (player.powerDown() == 1) player.flashDamage();
		else killPlayer(true, true);
	}

	/** A stomp or bullet hit from side (-1 left, 1 right): a killable enemy is counted defeated before Enemy.stomp kills it. */
	public void hitEnemy(final mario.jungle.world.enemies.Enemy enemy, final int side) {
		if (enemy.killable) enemy.tickCountdown();
		enemy.stomp(side);
	}

	public void addScore(final int points) {
		score += points;
		updateHud();
	}

	/** Refreshes the score, coin, lives, world and enemy counter texts (the time text is HurryUpTimer's). */
	public void updateHud() {
		// The counter text is set directly here, not through CounterDisplay's begin/end pair.
		counterDisplay.a("x " + enemyCount);
		scoreText.a(activity.getString(R.string.score) + " " + score);
		coinsText.a(activity.getString(R.string.coins) + " " + coins);
		livesText.a(activity.getString(R.string.lives) + " " + lives);
		worldText.a(activity.getString(R.string.world) + " " + world + "-" + stage);
	}

	/** Takes this level's HUD off the camera before the level is left or restarted. */
	public void resetHud() {
		hud.b(false);
		camera.a((org.andengine.b.a.a.a_2) null);
	}

	/** Stores the run state now, as the level end does. */
	public void saveState() {
		// Uses the current fields, so time is the level's full time and timeLeft the seconds left
		// at the moment of the call.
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
		// dx within a quarter of the enemy's B() counts as straight above or below, e.g. B() 64
		// gives a band of |dx| under 16.
		if (Math.abs(dx) < enemy.B() / 4) return facingLeft ? 3 : 0;
		return dx > 0 ? 1 : 2;
	}

	/** Holds the player in place during a transition: input locked, body still and static. */
	public void freeze() {
		inputLocked = true;
		player.stopMoving();
		player.body.setLinearVelocity(0, 0);
		// unfreeze() only clears inputLocked; the body stays static until other code changes its
		// type.
		player.body.setType(com.badlogic.gdx.physics.box2d.BodyDef.BodyType.StaticBody);
	}

	/** Ends the transition that freeze() began: input is handed back to the player. */
	public void unfreeze() {
		inputLocked = false;
	}

	/** Kills the player: the level stops, optionally with its music and the player's input. */
	public void killPlayer(final boolean stopMusic, final boolean lockInput) {
		if (player == null || player.dead) return;
		player.dead = true;
		timerStopped = true;
		if (stopMusic && music != null) music.f();
		if (lockInput) inputLocked = true;
		// dead is set before onDeath, and loseLife, reached through onDeath, checks lifeLost
		// rather than dead, so it still runs.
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
		// Only removal acts, and it clears every cell that holds this tile.
		if (present) return;
		for (int r = 0; r < tileGrid.length; r++)
			for (int c = 0; c < tileGrid[r].length; c++)
				if (tileGrid[r][c] == tile) tileGrid[r][c] = null;
	}

	/** A block stays in blockGrid while present; a broken one (false) leaves its cell. */
	public void refreshBlock(final PowerupBlock block, final boolean present) {
		// Uses the block's own column and row, in the same [column][row] order as placeBlock.
		blockGrid[block.column][block.row] = present ? block : null;
		// Only a removal counts; removing one block twice counts it twice.
		if (!present) blocksDestroyed++;
	}

	/** Four fragments of a broken block fly apart and fall, then are removed. */
	public static void spawnFromBlock(final GameScene gs, final float x, final float y, final int tier) {
		for (int i = 0; i < 4; i++) {
			// The pieces start 12 from x,y: even i on the lower z() side, i below 2 above; the
			// size grows with tier, 16 at tier 0 and 24 at tier 2.
			final org.andengine.c.b.b piece = new org.andengine.c.b.b(x + (i % 2 == 0 ? -12 : 12), y + (i < 2 ? 12 : -12), 16 + 4 * tier, 16 + 4 * tier, gs.vertexBufferManager);
			// Over 0.8 s each piece moves 90 outward in z() and 300 down in A(); the second
			// modifier's end detaches it on the next tick.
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
		// Detached from the last index down, so removing one child does not shift those not yet
		// visited.
		for (int i = M() - 1; i >= 0; i--) c(i).N();
	}

	@Override
	public void onBackKeyPressed() {
	}

	@Override
	public void disposeScene() {
		if (music != null) music.f();
		// The HUD and the chase target are cleared only while they are still this level's, so a
		// scene that already took the camera keeps its own.
		if (camera.o == hud) camera.a((org.andengine.b.a.a.a_2) null);
		if (camera.p == player) camera.p = null;
		if (map != null) GameContext.unloadPack(map);
		// Bodies are destroyed in a BodyCleanupTask queued on the engine, after this method
		// returns.
		engine.a(new BodyCleanupTask(gameContext, physicsWorld));
	}

	/** Back opens the pause menu over the level. */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		// During the level end or after death this returns false; GameActivity then queues the
		// empty onBackKeyPressed, so back does nothing.
		if (keyCode != KeyEvent.KEYCODE_BACK || levelComplete || (player != null && player.dead)) return false;
		// With a child scene open, e.g. the pause menu, back is consumed but opens nothing more.
		if (getChildScene() == null) pause();
		return true;
	}

	@Override
	public int getSceneType() {
		return GameManager.SceneType.GAME;
	}

	/**
	 * Only density and the filter bits are set; everything else keeps the FixtureDef defaults.
	 */
	private static FixtureDef fixture(final short category, final short mask) {
		final FixtureDef def = new FixtureDef();
		def.density = 1.0f;
		def.filter.categoryBits = category;
		def.filter.maskBits = mask;
		return def;
	}

	/** HUD text of the enemies left; a change of enemyCount is wrapped in begin/endUpdate. */
	public final class CounterDisplay extends b_2 {
		/**
		 * Starts at -1, so an endUpdate without a beginUpdate always redraws.
		 */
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
			// The body stops colliding and the sprite is hidden at once, and removal from sprites
			// makes later checks skip it; detaching and destroying the body wait for the next
			// tick.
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
