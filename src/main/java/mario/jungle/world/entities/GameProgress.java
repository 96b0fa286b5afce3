/*
 * Writes the level number, carried player state, coins, lives, world, stage and both timers under
 * fixed keys in GameScene.prefs. Of these keys, GameScene.loadLevel reads back coins and lives
 * when the next level is built.
 */
package mario.jungle.world.entities;

import android.content.SharedPreferences;

/**
 * Stores the player's run state at the end of a level in the scene's preferences, so the next
 * level starts from it. LevelEndListener writes "playerState", "playerStateInLevel" and "bullets"
 * itself right after this.
 */
public final class GameProgress {

	public void save(final GameScene scene, final int levelIndex, final int stateInLevel, final int coins, final int lives,
			final int world, final int stage, final int time, final int timeLeft) {
		final SharedPreferences.Editor editor = scene.prefs.edit();
		editor.putInt("levelIndex", levelIndex);
		editor.putInt("stateInLevel", stateInLevel);
		editor.putInt("coins", coins);
		editor.putInt("lives", lives);
		editor.putInt("world", world);
		editor.putInt("stage", stage);
		editor.putInt("time", time);
		editor.putInt("timeLeft", timeLeft);
		// commit() is synchronous, so all eight values are stored by the time save returns.
		editor.commit();
	}
}
