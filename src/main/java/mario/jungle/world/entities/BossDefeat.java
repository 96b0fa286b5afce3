/*
 * A boss enemy that tracks the player's side and explodes any active scene sprite it touches. Its
 * recovery path finishes the level. It unlocks the next world in the "levels" preferences and
 * reports world, boss and final-game achievements when the games client is connected. It adds the
 * score bonuses and saves bullets. Boss 8 ends through LevelCompleteScene and every other boss
 * through completionHandler.
 */
package mario.jungle.world.entities;

import android.content.SharedPreferences;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.google.android.gms.games.Games;

import mario.jungle.world.GameActivity;
import mario.jungle.world.R;
import mario.jungle.world.entity.PlayerSprite;
import mario.jungle.world.enemies.EnemyBase;
import mario.jungle.world.game.GameContext;
import mario.jungle.world.levelcomplete.LevelCompleteScene;

/**
 * A stage boss. When it is defeated it completes the level, unlocks the
 * world in the preferences and reports the matching achievements.
 */
final class BossDefeat extends EnemyBase {
    final GameScene gameScene;
    /**
     * BossProjectile writes this flag too, so the boss's facing follows whichever of the two
     * updated last.
     */
    boolean facingLeft2;
    final int bossNumber;

    BossDefeat(final GameScene gs, final float pX, final float pY,
               final org.andengine.opengl.c.c.c region,
               final org.andengine.opengl.d.e vbm,
               final org.andengine.d.a.a.e physicsWorld,
               final BodyDef.BodyType pType,
               final FixtureDef fixtureDef,
               final org.andengine.b.a.a_2 camera,
               int variant,
               PlayerSprite player,
               GameScene scene,
               int pBossNumber) {
        super(pX, pY, region, vbm, physicsWorld, pType, fixtureDef, camera, variant, player, scene);
        this.gameScene = gs;
        this.facingLeft2 = false;
        this.bossNumber = pBossNumber;
    }

    @Override
    public void onUpdateBehaviour() {
        // Both 2 and 3 set the flag to true. Any other return value leaves it unchanged.
        switch (gameScene.getPlayerDirection(gameScene.player, this, facingLeft2, true)) {
            case 1: {
                facingLeft2 = false;
                break;
            }
            case 2: {
                facingLeft2 = true;
                break;
            }
            case 3: {
                facingLeft2 = true;
                break;
            }
        }
        // The loop does not stop at the first hit, so every active overlapping sprite explodes in
        // the same update.
        for (int i = 0; i < gameScene.sprites.size(); ++i) {
            // A dead boss skips every sprite.
            if (dead) continue;
            if (gameScene.sprites.get(i).body.isActive() && a(gameScene.sprites.get(i))) {
                playSound();
                gameScene.sprites.get(i).explode();
            }
        }
    }

    @Override
    public void onRecover() {
        gameScene.bossDefeated = true;
        GameActivity activity = GameContext.getInstance().activity;
        SharedPreferences preferences = activity.getSharedPreferences("levels", 0);
        // Integer division maps levels 0–20 to world 1 and 21–41 to world 2. For example, level 45
        // gives 45 / 21 = 2, so world 3: the key is "world_unlocked3" and the world 4 achievement
        // is reported.
        int world = gameScene.levelNumber / 21 + 1;
        preferences.edit().putBoolean("world_unlocked" + world, true).commit();
        // Only worlds 1 to 3 map to an achievement. With 0, the world unlock below is skipped, and
        // the boss one still runs.
        int stringResID = 0;
        if (world == 1) stringResID = R.string.achievement_world_2_unlocked;
        else if (world == 2) stringResID = R.string.achievement_world_3_unlocked;
        else if (world == 3) stringResID = R.string.achievement_world_4_unlocked;
        // A bossNumber outside 1–8 leaves 0, so no boss achievement is reported.
        int boss = 0;
        switch (bossNumber) {
            case 1: boss = R.string.achievement_1st_boss_killed; break;
            case 2: boss = R.string.achievement_2nd_boss_killed; break;
            case 3: boss = R.string.achievement_3rd_boss_killed; break;
            case 4: boss = R.string.achievement_4th_boss_killed; break;
            case 5: boss = R.string.achievement_5th_boss_killed; break;
            case 6: boss = R.string.achievement_6th_boss_killed; break;
            case 7: boss = R.string.achievement_7th_boss_killed; break;
            case 8: boss = R.string.achievement_8th_boss_killed; break;
        }
        // When the client is not connected, no achievement is reported here and nothing is kept
        // for later.
        if (GameContext.getInstance().apiClient.isConnected()) {
            if (stringResID != 0) {
                Games.Achievements.unlock(GameContext.getInstance().apiClient, GameContext.getInstance().activity.getString(stringResID));
            }
            if (boss != 0) {
                Games.Achievements.unlock(GameContext.getInstance().apiClient, GameContext.getInstance().activity.getString(boss));
            }
        }
        gameScene.levelComplete = true;
        // The two branches run the same steps in the same order. They differ only in which object
        // shows the results and in the extra game-finished achievement.
        if (bossNumber == 8) {
            LevelCompleteScene finishedGameScene = new LevelCompleteScene(gameScene.vertexBufferManager);
            if (GameContext.getInstance().apiClient.isConnected()) {
                Games.Achievements.unlock(GameContext.getInstance().apiClient, GameContext.getInstance().activity.getString(R.string.achievement_game_finished));
            }
            // addScore receives 7000. The life bonus is then added straight to score, so 3 lives
            // add 1500.
            gameScene.addScore(7000);
            gameScene.player.stopMoving();
            if (gameScene.music != null) gameScene.music.f();
            if (gameScene.gameContext.levelCompleteSound != null) gameScene.gameContext.levelCompleteSound.e();
            gameScene.player.levelFinished = true;
            gameScene.score += gameScene.lives * 500;
            // finishLevel receives score after the life bonus, so the bonus must come first.
            finishedGameScene.finishLevel(gameScene, gameScene.camera, gameScene.levelNumber, gameScene.score, gameScene.maxScore, gameScene.coins, gameScene.defeatedEnemies, gameScene.blocksDestroyed, gameScene.hiddenBlocksFound);
            // Bullets are stored in the same "levels" preferences as the world unlock.
            preferences.edit().putInt("bullets", gameScene.bullets).commit();
            this.c(true);
        }
        else {
            gameScene.addScore(7000);
            gameScene.player.stopMoving();
            if (gameScene.music != null) gameScene.music.f();
            if (gameScene.gameContext.levelCompleteSound != null) gameScene.gameContext.levelCompleteSound.e();
            gameScene.player.levelFinished = true;
            gameScene.score += gameScene.lives * 500;
            gameScene.completionHandler.showLevelComplete(gameScene, gameScene.camera, gameScene.levelNumber, gameScene.score, gameScene.maxScore, gameScene.coins, gameScene.defeatedEnemies, gameScene.blocksDestroyed, gameScene.hiddenBlocksFound);
            preferences.edit().putInt("bullets", gameScene.bullets).commit();
            this.c(true);
        }
    }

    @Override
    public void defeat() {
        // Attacks are switched off before the eight-entry animation starts. The BossAttackListener
        // then does the shooting from its callbacks.
        attackEnabled = false;
        b(new long[] { 0L, 0L, 150L, 150L, 150L, 150L, 150L, 150L }, new BossAttackListener(this));
    }
}
