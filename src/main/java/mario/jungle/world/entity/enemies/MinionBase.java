/*
 * Holds on to the level scene so that the end of the fight can change state the scene shares with
 * its other code: the music field and inputLocked.
 */
package mario.jungle.world.entity.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import mario.jungle.world.entities.GameScene;
import mario.jungle.world.entity.PlayerSprite;
import mario.jungle.world.enemies.EnemyBase;
import mario.jungle.world.game.GameContext;

/**
 * A boss of variant 7 (EnemyBase): its periodic defeat() runs every 4 s. When its death
 * animation ends it is hidden, its body is switched off, the level's track replaces the boss
 * music and the player is given control back.
 */
public abstract class MinionBase extends EnemyBase {
	/**
	 * This is the same scene that is passed to EnemyBase; only onRecover() reads it here.
	 */
	private final GameScene stage;

	public MinionBase(float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vbm, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, PlayerSprite player, GameScene stage) {
		super(x, y, textureRegion, vbm, physicsWorld, bodyType, fixtureDef, camera, 7, player, stage);
		this.stage = stage;
	}

	@Override
	public void onRecover() {
		body.setActive(false);
		b(false);
		c(true);
		// Both music calls are guarded: with no current track f() is skipped, and if the chosen
		// track is null, stage.music is left null and e() is skipped.
		if (stage.music != null) stage.music.f();
		// A levelType of 2 picks alternateLevelMusic; any other value picks levelMusic.
		stage.music = stage.levelType == 2 ? GameContext.getInstance().alternateLevelMusic : GameContext.getInstance().levelMusic;
		if (stage.music != null) stage.music.e();
		// Releases the lock held during the fight; the boss test sees inputLocked true once the
		// boss is active.
		stage.inputLocked = false;
	}
}
