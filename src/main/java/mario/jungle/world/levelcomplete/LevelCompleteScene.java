/*
 * Ends a level. It saves the run's score and star rating to per-world SharedPreferences, adds the
 * run's counters to lifetime totals, and pushes those totals and per-run increments to Google Play
 * Games when a client is connected. It then builds a result screen with restart, menu, next,
 * achievements and leaderboards buttons. The constructor only prepares a screen-sized overlay;
 * finishLevel has to be called before anything is stored or any button exists. The anonymous
 * buttons share the enclosing scene's inputEnabled flag and finishLevel's level and gameScene
 * arguments.
 */
package mario.jungle.world.levelcomplete;

import android.app.Activity;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import mario.jungle.world.GameActivity;
import mario.jungle.world.R;
import mario.jungle.world.entities.GameScene;
import mario.jungle.world.game.GameContext;
import mario.jungle.world.game.GameManager;

import org.andengine.c.f.b_2;

public final class LevelCompleteScene extends org.andengine.c.b.b {
    private org.andengine.c.e.f background;
    private float centerX;
    /**
     * Stored best score for the finished level's slot, as text. finishLevel resets it to "0" and
     * replaces it only when the level already had a record.
     */
    private String bestPoints = "0";
    /**
     * Read by the restart, menu and next buttons before they act; finishLevel sets it true. The
     * achievements and leaderboards buttons ignore it.
     */
    boolean inputEnabled = false;
    GoogleApiClient apiClient;
    private Activity activity;

    public LevelCompleteScene(org.andengine.opengl.d.e ver) {
        super(0.0f, 0.0f, GameContext.getInstance().screenWidth, GameContext.getInstance().screenWidth, ver);
        a(org.andengine.g.a.c.a_2.i);
        this.apiClient = GameContext.getInstance().apiClient;
        this.activity = GameContext.getInstance().activity;
        float width = GameContext.getInstance().screenWidth;
        float height = GameContext.getInstance().screenHeight;
        centerX = width / 2.0f;
        org.andengine.c.b.b overlay = new org.andengine.c.b.b(B() / 2.0f, D() / 2.0f, width, height, ver);
        overlay.a(org.andengine.g.a.c.a_2.b_3);
        overlay.h(0.5f);
        c(overlay);
        h(0.0f);
    }

    /**
     * level is 1-based, with 20 levels per world: (level - 1) / 20 picks the world's preferences
     * key and (level - 1) % 20 the slot in its list. For example, level 23 gives key "points1",
     * slot 2 and currentIndex 3. The lifetime totals are committed before any Play Games call, so
     * they persist even when the client is offline.
     */
    public final void finishLevel(final GameScene gameScene, org.andengine.b.a.b camera, final int level, int points, int maxPoints, int coins, int enemiesKilled, int blocksDestroyed, int hiddenBlocks) {
        inputEnabled = true;
        GameContext.getInstance().soundOn = true;
        this.bestPoints = "0";
        SharedPreferences prefs = GameContext.getInstance().activity.getSharedPreferences("levels", 0);
        // Each world stores "points,stars;" for every finished level
        String str2 = prefs.getString("points" + ((level - 1) / 20), "");
        // An empty stored string splits into one empty element, not zero. That is why the
        // first-clear tests also check bestPoints[0].equals("").
        String[] bestPoints = str2.split(";");
        SharedPreferences gamePrefs = GameContext.getInstance().activity.getSharedPreferences("play_games", 0);
        SharedPreferences.Editor editor = gamePrefs.edit();
        int totalScore = gamePrefs.getInt("totalScoreGP", 0) + points;
        int totalEnemiesKilled = gamePrefs.getInt("enemiesKilledGP", 0) + enemiesKilled;
        int totalBlocksDestroyed = gamePrefs.getInt("blocksDestroyedGP", 0) + blocksDestroyed;
        int totalHiddenBlocks = gamePrefs.getInt("hiddenBlocksGP", 0) + hiddenBlocks;
        int levelsCount = 0;
        // Counts the entries of worlds 0 to 3 as stored before this run's record is saved below. A
        // first clear of this level is not yet among them, so it is added after the loop.
        for (int i = 0; i < 4; i++) {
            String elementLevels = prefs.getString("points" + i, "");
            if (!elementLevels.equals("")) {
                int count = elementLevels.split(";").length;
                levelsCount += count;
            }
        }
        // The test is true when the world's list has no entry at this level's slot. For example,
        // with "500,2;700,3;" stored and level 3, the list length is 2, which is less than 3, so
        // one more finished level is counted.
        if (bestPoints.length < ((level - 1) % 20) + 1 || bestPoints[0].equals("")) levelsCount++;
        editor.putInt("levelsFinishedGP", levelsCount);
        editor.putInt("totalScoreGP", totalScore);
        editor.putInt("coinsCollectedGP", coins);
        editor.putInt("enemiesKilledGP", totalEnemiesKilled);
        editor.putInt("blocksDestroyedGP", totalBlocksDestroyed);
        editor.putInt("hiddenBlocksGP", totalHiddenBlocks);
        editor.commit();
        // When not connected, nothing is queued. The stored totals still include this run, so the
        // next connected finish submits them, but this run's achievement increments are not
        // repeated.
        if (apiClient != null && apiClient.isConnected()) {
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_total_score), totalScore);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_collected_coins), coins);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_destroyed_blocks), totalBlocksDestroyed);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_killed_enemies), totalEnemiesKilled);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_finished_levels), levelsCount);
            Games.Leaderboards.submitScore(apiClient, activity.getString(R.string.leaderboard_hidden_blocks_found), totalHiddenBlocks);
            // Achievement increments use this run's counts, not the lifetime totals. Each group is
            // skipped when its count is zero.
            if (coins > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_coins_collected), coins);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_1000_coins_collected), coins);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10000_coins_collected), coins);
            }
            if (enemiesKilled > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10_enemies_killed), enemiesKilled);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_enemies_killed), enemiesKilled);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_1000_enemies_killed), enemiesKilled);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_5000_enemies_killed), enemiesKilled);
            }
            if (hiddenBlocks > 0) {
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenBlocks);
                Games.Achievements.increment(apiClient, activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenBlocks);
            }
        }
        // currentIndex is the 1-based slot number, for example 1 for levels 1, 21, 41 and 61.
        int currentIndex = ((level - 1) % 20) + 1;
        if (bestPoints.length < currentIndex || bestPoints[0].equals("")) {
            String s_ = "1";
            // Stars come from the share of maxPoints, computed in float so that 6 * maxPoints / 10
            // is not truncated. With maxPoints 1000: 599 gives 1 star, 600 gives 2 and 800 gives
            // 3.
            if (points >= ((6.0f * maxPoints) / 10.0f)) {
                s_ = "2";
                if (points >= ((maxPoints * 8.0f) / 10.0f)) {
                    s_ = "3";
                }
            }
            // Appending places the record at this level's slot only when every earlier slot of the
            // world already holds an entry. The result has the form "points,stars;", for example
            // "650,2;".
            str2 += points + "," + s_ + ";";
        } else {
            // On a replay, only the points part of "points,stars" is kept, for example "650" from
            // "650,2". It is parsed as an int below.
            String s22 = bestPoints[(level - 1) % 20].split(",")[0];
            this.bestPoints = s22;
            // Only a strictly higher score replaces the record. An equal or lower score leaves
            // str2 as loaded, so the write below stores the same string again.
            if (points > Integer.valueOf(this.bestPoints).intValue()) {
                String str3 = "1";
                if (points >= ((6.0f * maxPoints) / 10.0f)) {
                    str3 = "2";
                    // The three-star mark is 80% of maxPoints, as for a first record.
                    if (points >= ((8.0f * maxPoints) / 10.0f)) {
                        str3 = "3";
                    }
                }
                // The slot is overwritten in place and the whole list is rejoined, each entry
                // followed by ";". This keeps the format that split(";") reads back.
                bestPoints[(level - 1) % 20] = points + "," + str3;
                str2 = "";
                for (String s3 : bestPoints) {
                    str2 = str2 + s3 + ";";
                }
            }
        }
        // The key uses the same world index as the read near the top, so the record goes back to
        // the world it came from.
        prefs.edit().putString("points" + ((level - 1) / 20), str2).commit();
        b_2 title1 = new b_2(centerX, 400.0f, GameContext.getInstance().font, GameContext.getInstance().activity.getString(R.string.game_finished_title), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameContext.getInstance().vertexBufferManager);
        title1.g(0.75f);
        c(title1);
        b_2 title2 = new b_2(centerX, 220.0f, GameContext.getInstance().font, GameContext.getInstance().activity.getString(R.string.game_finished), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameContext.getInstance().vertexBufferManager);
        title2.g(0.6f);
        c(title2);
        final GameContext gameContext = GameContext.getInstance();

        // Each button plays the click sound on press and remembers the press. It acts only on a
        // release that follows a press on itself, and only while inputEnabled is true.
        org.andengine.c.e.c button = new org.andengine.c.e.c(centerX - 200.0f, -20.0f, gameContext.restartButtonRegion, GameContext.getInstance().vertexBufferManager) {
            boolean touched = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
                super.a(touchEvent, touchX, touchY);
                if (touchEvent.e()) {
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.e();
                    }
                    this.touched = true;
                } else if (touchEvent.f() && this.touched && inputEnabled) {
                    gameContext.camera.a(0.0f, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
                    gameContext.camera.p = null;
                    gameContext.camera.a(600.0f, 352.0f);
                    // Restart reloads the same level number without calling
                    // GameContext.resetState, unlike the menu and next buttons.
                    gameScene.l();
                    GameContext.getInstance().isGameOver = false;
                    GameManager.getInstance().loadGameScene(gameContext.engine, level);
                }
                return true;
            }
        };
        org.andengine.c.e.c button2 = new org.andengine.c.e.c(centerX, -20.0f, gameContext.menuButtonRegion, GameContext.getInstance().vertexBufferManager) {
            boolean touched = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
                super.a(touchEvent, touchX, touchY);
                if (touchEvent.e()) {
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.e();
                    }
                    this.touched = true;
                } else if (touchEvent.f() && this.touched && inputEnabled) {
                    gameContext.camera.a((org.andengine.b.a.a.a_2) null);
                    gameContext.camera.a(0.0f, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
                    gameContext.camera.p = null;
                    gameContext.camera.a(600.0f, 240.0f);
                    // The world index is stored before the level select loads, for example 1 for
                    // any level from 21 to 40.
                    GameContext.getInstance().selectedIndex = (level - 1) / 20;
                    GameContext.getInstance();
                    GameContext.resetState();
                    gameScene.l();
                    GameContext.getInstance().isGameOver = false;
                    GameManager.getInstance().loadLevelSelect(gameContext.engine);
                }
                return true;
            }
        };
        org.andengine.c.e.c button3 = new org.andengine.c.e.c(centerX + 200.0f, -20.0f, gameContext.nextButtonRegion, GameContext.getInstance().vertexBufferManager) {
            boolean touched = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
                super.a(touchEvent, touchX, touchY);
                if (touchEvent.e()) {
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.e();
                    }
                    this.touched = true;
                } else if (touchEvent.f() && this.touched && inputEnabled) {
                    gameContext.camera.a(0.0f, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
                    gameContext.camera.p = null;
                    gameContext.camera.a(600.0f, 352.0f);
                    GameContext.getInstance();
                    GameContext.resetState();
                    gameScene.l();
                    GameContext.getInstance().isGameOver = false;
                    // Next loads level + 1 with the same cleanup as the menu button: state is
                    // reset and the game scene is released first.
                    GameManager.getInstance().loadGameScene(gameContext.engine, level + 1);
                }
                return true;
            }
        };
        // The achievements and leaderboards buttons sit 60 units either side of the centre. When
        // online features are disabled, both are built at x = -1000 instead of being left out, so
        // the code below treats them the same either way.
        float achievementsX = centerX - 60.0f;
        float leaderboardsX = centerX + 60.0f;
        if (GameContext.getInstance().onlineFeaturesDisabled) {
            achievementsX = -1000.0f;
            leaderboardsX = -1000.0f;
        }
        org.andengine.c.e.c button4 = new org.andengine.c.e.c(achievementsX, 520.0f, gameContext.achievementsButtonRegion, GameContext.getInstance().vertexBufferManager) {
            boolean touched = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
                super.a(touchEvent, touchX, touchY);
                if (touchEvent.e()) {
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.e();
                    }
                    this.touched = true;
                } else if (touchEvent.f() && this.touched) {
                    this.touched = false;
                    // If the client is not connected, a tap only starts connect(). The player has
                    // to tap again once it is connected to open the achievements screen.
                    if (GameContext.getInstance().apiClient.isConnected()) {
                        GameContext.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(apiClient), 1234567);
                    } else {
                        GameContext.getInstance().apiClient.connect();
                    }
                }
                return true;
            }
        };
        org.andengine.c.e.c button5 = new org.andengine.c.e.c(leaderboardsX, 520.0f, gameContext.leaderboardsButtonRegion, GameContext.getInstance().vertexBufferManager) {
            boolean touched = false;

            @Override
            public final boolean a(org.andengine.e.b.a_2 touchEvent, float touchX, float touchY) {
                super.a(touchEvent, touchX, touchY);
                if (touchEvent.e()) {
                    if (GameContext.getInstance().clickSound != null) {
                        GameContext.getInstance().clickSound.e();
                    }
                    this.touched = true;
                } else if (touchEvent.f() && this.touched) {
                    this.touched = false;
                    // The same connect-then-retry behaviour applies here, with its own request
                    // code for the all-leaderboards screen.
                    if (GameContext.getInstance().apiClient.isConnected()) {
                        GameContext.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameContext.getInstance().apiClient), 123456);
                    } else {
                        GameContext.getInstance().apiClient.connect();
                    }
                }
                return true;
            }
        };
        c(button);
        c(button2);
        button4.g(0.6f);
        button5.g(0.6f);
        c(button4);
        c(button5);
        gameScene.a((org.andengine.c.c.d) button);
        gameScene.a((org.andengine.c.c.d) button2);
        gameScene.a((org.andengine.c.c.d) button4);
        gameScene.a((org.andengine.c.c.d) button5);
        camera.a((org.andengine.b.a.a.a_2) null);
        camera.p = null;
        b(camera.m(), camera.n() + 80.0f);
        if (background != null) gameScene.a((org.andengine.c.c.d) background);
        gameScene.c(this);
    }
}
