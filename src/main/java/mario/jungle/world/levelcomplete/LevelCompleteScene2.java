/*
 * Level-complete overlay for worlds of 20 levels each. The constructor builds a half-opaque
 * backdrop and three star sprites, and showLevelComplete does the work for each finished level.
 * That method updates the per-world best-score string and the running stat totals in
 * SharedPreferences, and submits totals and per-run achievement increments to Google Play Games
 * when connected. It then builds the texts and buttons and attaches the overlay to the game scene.
 * A repeating handler counts the shown score up and sets the star values, and a one-shot 2.5
 * handler sets sceneReady, which the three navigation buttons need before they act.
 */
package mario.jungle.world.levelcomplete;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;

import mario.jungle.world.GameActivity;
import mario.jungle.world.R;
import mario.jungle.world.entities.GameScene;
import mario.jungle.world.game.GameContext;
import mario.jungle.world.game.GameManager;

import org.andengine.c.f.b_2;

public final class LevelCompleteScene2 extends org.andengine.c.b.b {
	
	// variables
	private float centerX; // center anchor in X axis
	/**
	 * Captured from GameContext when the scene is built and used for the stat submissions in
	 * showLevelComplete.
	 */
	GoogleApiClient googleApiClient;
	private Activity activity;
	/**
	 * The delay handler registered at the start of showLevelComplete reads all five button fields;
	 * they are assigned further down in that same call, and each call replaces them with new
	 * instances.
	 */
	private org.andengine.c.e.c retryButton;
	private org.andengine.c.e.c levelSelectButton;
	private org.andengine.c.e.c nextLevelButton;
	private org.andengine.c.e.c achievementsButton;
	private org.andengine.c.e.c leaderboardsButton;
	/**
	 * Fixed positions 350, 450 and 550 at height 250, not derived from centerX; showLevelComplete
	 * sets their aM values to 0, 1, 1, and the score counter sets star2 and star3 to 0 as
	 * thresholds are passed.
	 */
	private org.andengine.c.e.f star1;
	private org.andengine.c.e.f star2;
	private org.andengine.c.e.f star3;
	
	// old highscore
	private String previousHighScore = "0";
	
	// buttons react only after the intro delay
	boolean sceneReady = false;

	/**
	 * Builds only the static part: it reads the API client and activity from GameContext and adds
	 * the backdrop and the stars, leaving texts, buttons and stored data to showLevelComplete.
	 */
	public LevelCompleteScene2(final org.andengine.opengl.d.e pVBOs) {

		// Parent constructor
		super(0, 0, GameContext.getInstance().screenWidth, GameContext.getInstance().screenWidth, pVBOs);

		a(org.andengine.g.a.c.a_2.i);

		//
		googleApiClient = GameContext.getInstance().apiClient;
		this.activity = GameContext.getInstance().activity;

		//
		float WIDTH = GameContext.getInstance().screenWidth;
		float HEIGHT = GameContext.getInstance().screenHeight;

		// calculating center anchor
		centerX = (WIDTH / 2);

		final org.andengine.c.b.b fullBlackLayer = new org.andengine.c.b.b(B() / 2, D() / 2, WIDTH, HEIGHT, pVBOs);
		fullBlackLayer.a(org.andengine.g.a.c.a_2.b_3);
		fullBlackLayer.h(0.5f);

		c(fullBlackLayer);

		this.h(0.0f);

		star1 = new org.andengine.c.e.f(350, 250, GameContext.getInstance().starRegion, pVBOs);
		star2 = new org.andengine.c.e.f(450, 250, GameContext.getInstance().starRegion, pVBOs);
		star3 = new org.andengine.c.e.f(550, 250, GameContext.getInstance().starRegion, pVBOs);

		// adding stars
		this.c(star1);
		this.c(star2);
		this.c(star3);
	}

	/**
	 * Call after the constructor, once per finished level. level is 1-based across all worlds,
	 * pEndScore is this run's score and maxScore the reference for the star thresholds; coins,
	 * killedEnemies, destroyedBlocks and hiddenFound are this run's counts.
	 */
	@SuppressWarnings("deprecation")
	public final void showLevelComplete(final GameScene pGameScene, final org.andengine.b.a.b camera, final int level, final int pEndScore, final int maxScore, final int coins, final int killedEnemies, final int destroyedBlocks, final int hiddenFound) {

		// Cleared first so that a repeated call keeps the navigation buttons inert until its own
		// delay handler fires.
		this.sceneReady = false;

		//
		this.a(new org.andengine.b.b.b.b(2.5f, new org.andengine.b.b.b.a_2() {

			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {

				// Runs once after the 2.5 delay: it clears the activity's busy flag and reverses
				// the b(false) calls made at the end of the method.
				GameContext.getInstance().activity.setBusy(false);

				retryButton.b(true);
				levelSelectButton.b(true);
				nextLevelButton.b(true);

				achievementsButton.b(true);
				leaderboardsButton.b(true);

				// The only place sceneReady becomes true; the retry, level-select and next-level
				// handlers check it on release.
				sceneReady = true;
			}
		}));

		// play_sound_in_scene
		GameContext.getInstance().soundOn = true;

		// reset highscore
		previousHighScore = "0";

		// set highscore pref
		SharedPreferences highscorePref = GameContext.getInstance().activity.getSharedPreferences("levels", Context.MODE_PRIVATE);

		// Each world of 20 levels has one string under points0, points1 and so on, so level 23
		// reads points1. It holds one "score,stars" entry per cleared level, each followed by a
		// semicolon, in level order.
		String highscoreString = highscorePref.getString("points" + ((level - 1) / 20), "");

		// An empty string splits into one empty element, which is why split[0].equals("") is the
		// test for a world with nothing stored; "900,3;450,1;" gives length 2.
		final String[] split = highscoreString.split(";");

		//
		SharedPreferences prefs = GameContext.getInstance().activity.getSharedPreferences("play_games", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();

		// Recomputed from the stored world strings on every call rather than kept as a counter.
		int levelsFinished = 0;

		// Running totals are the stored value plus this run's count; the coins key below instead
		// receives this run's coins as passed.
		int score = prefs.getInt("totalScoreGP", 0) + pEndScore;
		int totalKilledEnemies = prefs.getInt("enemiesKilledGP", 0) + killedEnemies;
		int totalDestroyedBlocks = prefs.getInt("blocksDestroyedGP", 0) + destroyedBlocks;
		int totalHiddenFound = prefs.getInt("hiddenBlocksGP", 0) + hiddenFound;

		// count finished levels of all worlds
		for (int i = 0; i < 4; i++) {

			String key = highscorePref.getString("points" + i, "");

			if (!key.equals("")) {
				String[] split2 = key.split(";");
				// Adds the number of entries per world, so "900,3;450,1;" adds 2; only worlds 0 to
				// 3 are counted.
				levelsFinished += split2.length;
			}
		}
		// This run's record is saved below: a first clear of this level is counted here.
		if (split.length < (level - 1) % 20 + 1 || split[0].equals("")) levelsFinished++;

		// The prefs are written whether or not Play Games is connected, so totals keep growing
		// offline and the next connected finish submits them.
		editor .putInt("levelsFinishedGP", levelsFinished);
		editor.putInt("totalScoreGP", score);
		editor.putInt("coinsCollectedGP", coins);
		editor.putInt("enemiesKilledGP", totalKilledEnemies);
		editor.putInt("blocksDestroyedGP", totalDestroyedBlocks);
		editor.putInt("hiddenBlocksGP", totalHiddenFound);
		editor.commit(); // save changes
		
		// Leaderboards get the accumulated totals, while the achievements below are incremented by
		// this run's counts only.
		if (googleApiClient != null && googleApiClient.isConnected()) {
			
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_total_score), score);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_collected_coins), coins);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_destroyed_blocks), totalDestroyedBlocks);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_killed_enemies), totalKilledEnemies);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_finished_levels), levelsFinished);
			Games.Leaderboards.submitScore(googleApiClient, activity.getString(R.string.leaderboard_hidden_blocks_found), totalHiddenFound);
			

			// Each guard skips its increments when this run added nothing; every tier in a group
			// gets the same amount.
			if (coins > 0) {
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_coins_collected), coins);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_1000_coins_collected), coins);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10000_coins_collected), coins);
			}

			if (killedEnemies > 0) {
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10_enemies_killed), killedEnemies);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_enemies_killed), killedEnemies);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_1000_enemies_killed), killedEnemies);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_5000_enemies_killed), killedEnemies);
			}

			if (hiddenFound > 0) {
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_5_hidden_blocks_found), hiddenFound);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_10_hidden_blocks_found), hiddenFound);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_25_hidden_blocks_found), hiddenFound);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_50_hidden_blocks_found), hiddenFound);
				Games.Achievements.increment(googleApiClient, activity.getString(R.string.achievement_100_hidden_blocks_found), hiddenFound);
			}
			
		}

		// if we've already played this level
		int currentLevel = (level - 1) % 20 + 1;

		// Level 23 gives index 2 and currentLevel 3: a stored entry exists when the world string
		// splits into at least three elements and is not empty.
		if (split.length >= currentLevel && !split[0].equals("")) {

			// get old highscore
			previousHighScore = split[(level - 1) % 20].split(",")[0];

			// check if we have a highscore
			if (pEndScore > Integer.valueOf(previousHighScore)) {

				// Integer.valueOf above throws NumberFormatException if the stored score is not
				// numeric. With maxScore 1000, a score of 750 gives "2", 800 or more gives "3",
				// and anything lower still earns "1".
				String newStarString = "1";

				if (pEndScore >= maxScore * 6.0f / 10.0f) {
					
					newStarString = "2";
					
					if (pEndScore >= maxScore * 8.0f / 10.0f) {
						newStarString = "3";
					}
					
				}
				
				// Only a higher score replaces the entry; an equal or lower one leaves
				// highscoreString as read, and it is then written back unchanged.
				split[(level - 1) % 20] = pEndScore + "," + newStarString;

				String newHighscore = "";

				// save new highscore
				for (String str : split) {
					// Rebuilt with a semicolon after every entry, keeping the trailing-separator
					// format that the else branch appends to.
					newHighscore += str + ";";
				}

				highscoreString = newHighscore;
			}
		} else {

			int numStar = 1;

			if (pEndScore >= maxScore * 6.0f / 10.0f) {

				numStar = 2;

				if (pEndScore >= maxScore * 8.0f / 10.0f) {
					numStar = 3;
				}
			}

			// First clear of this level: the entry is appended after the existing ones, so it
			// lands at index (level - 1) % 20 only when the world's earlier levels are already
			// stored.
			highscoreString += pEndScore + "," + numStar + ";";
		}

		// Written in both branches under the same world key that was read; commit saves
		// synchronously.
		highscorePref.edit().putString("points" + ((level - 1) / 20), highscoreString).commit();
		
		// Starting values before the count-up; the counter switches star2 and star3 to 0 as the
		// running score crosses 60 % and 80 % of maxScore.
		this.star1.aM = 0;
		this.star2.aM = 1;
		this.star3.aM = 1;

		// level complete
		final b_2 anotherText = new b_2(centerX, 400, GameContext.getInstance().font,
				GameContext.getInstance().activity.getString(R.string.levelcomplete), new org.andengine.c.f.c(org.andengine.g.a.a.a_2.CENTER), GameContext.getInstance().vertexBufferManager);

		anotherText.g(0.85f);
		this.c(anotherText);

		// score
		final b_2 anotherText2 = new b_2(centerX - 150, 260, GameContext.getInstance().font, "00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
				GameContext.getInstance().vertexBufferManager);
		// text
		anotherText2.g(0.85f);
		// The 20-character construction text is replaced at once by "0" and then by the running
		// score on each tick.
		anotherText2.a("0");
		this.c(anotherText2);

		// high score
		final b_2 highscoreText = new b_2(this.centerX, 130, GameContext.getInstance().font, "00000000000000000000", new org.andengine.c.f.c(org.andengine.g.a.a.a_2.LEFT),
				GameContext.getInstance().vertexBufferManager);
		// text
		highscoreText.g(0.7f);
		// Stays empty until counting ends, then shows either the new-high text or the previous
		// best.
		highscoreText.a("");
		this.c(highscoreText);

		// counts the shown score up to the end score
		anotherText2.a(new org.andengine.b.b.b.b(0.05f, true, new org.andengine.b.b.b.a_2() {

			final int score = pEndScore;
			int scoreTemp = 0;
			// Steps by score / 40, at least 1. A score of 1000 steps by 25, reaches 1000 on tick
			// 40 and finishes on tick 41 when 1025 exceeds it; a score of 0 finishes on the first
			// tick.
			int multiplier = Math.max(1, score / 40);

			@Override
			public void a(org.andengine.b.b.b.b pTimerHandler) {

				// add score
				scoreTemp += multiplier;

				// Same 60 % / 80 % thresholds as the stored star count, applied to the running
				// value, which never counts past the end score.
				if (Math.min(scoreTemp, score) >= maxScore * 6.0f / 10.0f) {

					star2.aM = 0;

					if (Math.min(scoreTemp, score) >= maxScore * 8.0f / 10.0f) {
						star3.aM = 0;
					}
				}

				// check if counting is done
				if (scoreTemp > score) {
					// Clamped so the last value shown is the exact end score. previousHighScore
					// still holds the value read before this run's entry was saved, or "0" on a
					// first clear.
					scoreTemp = score;

					// check for highscore
					if (score > Integer.parseInt(previousHighScore)) {
						// add delayed task
						LevelCompleteScene2.this.a(new org.andengine.b.b.b.b(0.5f, new org.andengine.b.b.b.a_2() {

							// The high-score sound plays 0.5 after the count stops, while the
							// new-high text is set immediately.
							@Override
							public void a(org.andengine.b.b.b.b pTimerHandler) {
								if (GameContext.getInstance().newHighScoreSound != null)
									GameContext.getInstance().newHighScoreSound.e();
							}
						}));

						// show new highscore
						highscoreText.a(GameContext.getInstance().activity.getString(R.string.newhigh));
					} else {
						// show old highscore
						highscoreText.a(GameContext.getInstance().activity.getString(R.string.highscore) + " " + Integer.parseInt(previousHighScore));
					}

					// stop intern timer
					anotherText2.Q();
				}

				// show score
				anotherText2.a(GameContext.getInstance().activity.getString(R.string.score) + "\t\t\t\n" + scoreTemp);

			}
		}));

		// ====================================

		final GameContext context = GameContext.getInstance();

		// retry button
		retryButton = new org.andengine.c.e.c(centerX - 200, -20, context.restartButtonRegion, context.vertexBufferManager) {

			// Set on the first event kind and required on the second, so only a touch sequence
			// that began on this button triggers the action.
			boolean pressed = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.e()) {

					if (GameContext.getInstance().clickSound != null)
						GameContext.getInstance().clickSound.e();
					pressed = true;

				} else if (pSceneTouchEvent.f()) {

					// Retry reloads the same level and, unlike the next-level and level-select
					// buttons, does not call resetState first.
					if (pressed && sceneReady) {

						// reset surface
						context.camera.a(0, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
						context.camera.p = null;
						context.camera.a(600, 352);

						// detach level complete
						pGameScene.l();

						GameContext.getInstance().isGameOver = false;
						GameManager.getInstance().loadGameScene(context.engine, level);
					}
				}
				return true;
			}
		};

		
		

		// level select button
		levelSelectButton = new org.andengine.c.e.c(centerX, -20, context.menuButtonRegion, context.vertexBufferManager) {

			boolean pressed = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.e()) {

					if (GameContext.getInstance().clickSound != null)
						GameContext.getInstance().clickSound.e();
					pressed = true;

				} else if (pSceneTouchEvent.f()) {

					if (pressed && sceneReady) {
						
						// reset surface
						context.camera.a((org.andengine.b.a.a.a_2) null);
						context.camera.a(0, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
						context.camera.p = null;
						context.camera.a(600, 240);

						// Stores the world of the finished level for the level-select screen: 0
						// for levels 1 to 20, 1 for levels 21 to 40.
						GameContext.getInstance().selectedIndex = (level - 1) / 20;

						// reset values
						GameContext.getInstance().resetState();

						// detach level complete
						pGameScene.l();

						GameContext.getInstance().isGameOver = false;
						GameManager.getInstance().loadLevelSelect(context.engine);
					}
				}
				return true;
			}
		};

		
		
		

		// next level button
		nextLevelButton = new org.andengine.c.e.c(centerX + 200, -20, context.nextButtonRegion, context.vertexBufferManager) {

			boolean pressed = false;

			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);

				if (pSceneTouchEvent.e()) {

					if (GameContext.getInstance().clickSound != null)
						GameContext.getInstance().clickSound.e();
					pressed = true;

				} else if (pSceneTouchEvent.f()) {

					if (pressed && sceneReady) {
						// reset surface
						context.camera.a(0, GameActivity.CAMERA_WIDTH, GameActivity.CAMERA_HEIGHT);
						context.camera.p = null;
						context.camera.a(600, 352);

						// reset values
						GameContext.getInstance().resetState();

						// detach level complete
						pGameScene.l();

						GameContext.getInstance().isGameOver = false;
						// Loads the next level number; level 20 leads to 21, the first level of
						// the following world.
						GameManager.getInstance().loadGameScene(context.engine, level + 1);
					}
				}
				return true;
			}
		};

		
		
		
		// achievement and leaderboards
		float achievementX = centerX - 60.0f;
		float leaderboardsX = centerX + 60.0f;
				
		// With online features off, both buttons are still created and registered, only placed at
		// x -1000, away from the layout around centerX.
		if (GameContext.getInstance().onlineFeaturesDisabled) {
			achievementX = -1000.0f;
			leaderboardsX = -1000.0f;
		}
		
		
		
		// achievements
		achievementsButton = new org.andengine.c.e.c(achievementX, 520, context.achievementsButtonRegion, context.vertexBufferManager) {

			boolean pressed = false;
			
			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// call parent
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
				if (pSceneTouchEvent.e()){
					
					if (GameContext.getInstance().clickSound != null)
						GameContext.getInstance().clickSound.e();
					pressed = true;
					
				} else if (pSceneTouchEvent.f()) {
					
					// These handlers ignore sceneReady and clear pressed after acting. When the
					// client is disconnected, a press only starts a connection, so another press
					// is needed to open the screen.
					if (pressed) {
						pressed = false;
						
						if (GameContext.getInstance().apiClient.isConnected()) {
							
							// The request code is returned to the activity's onActivityResult and
							// tells this result apart from the leaderboards request 123456.
							GameContext.getInstance().activity.startActivityForResult(Games.Achievements.getAchievementsIntent(googleApiClient), 1234567);
						} else {
							
							GameContext.getInstance().apiClient.connect();
						}
					}
				}
				
				return true;
			}
		};
		
		

		
		// leaderboards
		leaderboardsButton = new org.andengine.c.e.c(leaderboardsX, 520, context.leaderboardsButtonRegion, context.vertexBufferManager) {

			boolean pressed = false;
			
			@Override
			public boolean a(org.andengine.e.b.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// call parent
				super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
				
				if (pSceneTouchEvent.e()){
					
					if (GameContext.getInstance().clickSound != null)
						GameContext.getInstance().clickSound.e();
					pressed = true;
					
				} else if (pSceneTouchEvent.f()) {
					
					if (pressed) {
						pressed = false;
						
						if (GameContext.getInstance().apiClient.isConnected()) {
						GameContext.getInstance().activity.startActivityForResult(Games.Leaderboards.getAllLeaderboardsIntent(GameContext.getInstance().apiClient), 123456);
						} else {
						GameContext.getInstance().apiClient.connect();
						}
					}
				}
				
				return true;
			}
		};		

		
		

		
		
		// buttons stay disabled until the scene is ready
		retryButton.b(false);
		levelSelectButton.b(false);
		nextLevelButton.b(false);
		
		achievementsButton.b(false);
		leaderboardsButton.b(false);
		
		// adding buttons to scene
		c(retryButton);
		c(levelSelectButton);
		c(nextLevelButton);
		
		achievementsButton.g(0.6f);
		leaderboardsButton.g(0.6f);
		
		c(achievementsButton);
		c(leaderboardsButton);

		// registering buttons to scene
		pGameScene.a((org.andengine.c.c.d) retryButton);
		pGameScene.a((org.andengine.c.c.d) levelSelectButton);
		pGameScene.a((org.andengine.c.c.d) nextLevelButton);
		
		pGameScene.a((org.andengine.c.c.d) achievementsButton);
		pGameScene.a((org.andengine.c.c.d) leaderboardsButton);
		
		// stop following and place the scene above the camera center
		camera.a((org.andengine.b.a.a.a_2) null);
		camera.p = null;
		
		this.b(camera.m(), camera.n() + 80);

		// registering the first star to scene
		pGameScene.a((org.andengine.c.c.d) star1);

		// showing level complete
		pGameScene.c(this);
	}
}
