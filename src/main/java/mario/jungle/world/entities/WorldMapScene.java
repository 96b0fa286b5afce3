/*
 * Level-select map. setUpScene puts the fixed controls on worldLayer, and on levelLayer it lays
 * out one 1200-wide page of up to 20 level tiles per 20 configured levels, locking, numbering and
 * star-rating each tile from the "levels" preferences. It then scrolls levelLayer to a page taken
 * from selectedIndex or from saved progress, and registers itself as the context's worldMap. The
 * page, level and play buttons in this package read and change currentPage, canSwipe, levelLayer
 * and worldMap.
 */
package mario.jungle.world.entities;

import android.content.SharedPreferences;
import android.view.KeyEvent;

import com.google.android.gms.games.Games;

import mario.jungle.world.R;
import mario.jungle.world.game.GameContext;
import mario.jungle.world.game.GameManager;
import mario.jungle.world.levelcomplete.MenuScene;
import mario.jungle.world.scene.BaseScene;

import org.andengine.c.a_2;
import org.andengine.c.e.c;
import org.andengine.c.e.e;
import org.andengine.c.e.f;
import org.andengine.c.f.b_2;

public final class WorldMapScene extends BaseScene {
	/**
	 * Static, and set by PlayButton, so onBackKeyPressed skips reloading the menu after the store
	 * opens.
	 */
	public static boolean storeOpen = false;
	/**
	 * First level button of each page, indexed by page.
	 */
	public c[] levelTiles;
	public a_2 levelLayer;

	private a_2 worldLayer;
	private MenuScene resetDialog;
	private e backgroundSprite;
	
	/**
	 * Set false by the page buttons when they start a scroll.
	 */
	boolean canSwipe = true;
	/**
	 * Index of the page in view; page p sits at a levelLayer offset of -p*1200.
	 */
	int currentPage;

	public SharedPreferences prefs;

	@Override
	public void setUpScene() {
		// Mode 0 is MODE_PRIVATE. This file also holds the world_unlocked flags checked in the
		// tile loop.
		prefs = gameContext.activity.getSharedPreferences("in_app_billing_prefs", 0);
		
		currentPage = 0; 
		gameContext.soundOn = true;
		
		
		
		worldLayer = new a_2();

		resetDialog = new MenuScene(vertexBufferManager, this, worldLayer);
		
		backgroundSprite = new MapBackground(this, 
				gameContext.menuBackgroundTextureRegion, vertexBufferManager);

		c(backgroundSprite);
		
		levelLayer = new a_2();
		final BackButton backButton = new BackButton(this, 
				gameContext.backButtonTextureRegion, vertexBufferManager);
		worldLayer.c(backButton);
		a(backButton);
		
		final PlayButton playButton = new PlayButton(this, 
				gameContext.playButtonTextureRegion, vertexBufferManager);
		worldLayer.c(playButton);
		a(playButton);

		// Opens the reset dialog over the map; its close (MenuScene) puts worldLayer back at y 0.
		final c resetButton = new c(1080, 584, gameContext.restartButtonRegion, vertexBufferManager) {
			@Override public boolean a(final org.andengine.e.b.a_2 e, final float x, final float y) {
				super.a(e, x, y);
				if (e.f()) {
					worldLayer.c(-704f);
					// A new dialog each time: closing one takes its buttons off this scene.
					resetDialog = new MenuScene(vertexBufferManager, WorldMapScene.this, worldLayer);
					resetDialog.b(camera.m(), camera.n());
					WorldMapScene.this.c(resetDialog);
				} else if (e.e() && gameContext.clickSound != null) gameContext.clickSound.e();
				return true;
			}
		};
		worldLayer.c(resetButton);
		a(resetButton);
		
		final SharedPreferences playerLevels = GameContext.getInstance().activity.getSharedPreferences("levels", GameContext.getInstance().activity.MODE_PRIVATE);
		
		int max = Integer.parseInt(
				gameContext.activity.getString(R.string.show_levels_count));
		
		// Pages round up: 45 levels gives 2 full pages plus 5 levels, so 3 pages.
		int pages = max/20;
		if (max % 20 > 0) pages++;
		
		levelTiles = new c[pages];
		
		// Only the exact string "true" unlocks every tile.
		boolean unlockAll = gameContext.activity.getString(R.string.unlock_all_levels).equals("true");
		
		int progressPage = 0;
		
		for(int i = 0; i<pages; i++) {
			if(i>0) {
				final PrevPageButton prev = new PrevPageButton(this, i*1200+80, gameContext.arrowTextureRegion, vertexBufferManager) ;
				levelLayer.c(prev);
				a(prev);
			}
			if(i<pages-1) {
				final NextPageButton nextButton = 
						new NextPageButton(this, i*1200+1120, gameContext.arrowTextureRegion, vertexBufferManager) ;
				nextButton
						.d(true);
				levelLayer.c(nextButton);
				a(nextButton);
			}
			
			final b_2 pageName = new b_2(i*1200+385, 640, gameContext.font, i*20+1 + " - " + (i*20+20), vertexBufferManager);
			pageName.g(0.75f);
			
			
			
			// Saved progress for page i is a list of semicolon-separated entries, one per finished
			// level, each comma-separated with the star count second. When nothing is stored, the
			// split gives one empty entry.
			final String[] levels = playerLevels.getString("points"+i, "").split(";");
			
			// progressPage ends one past the last non-final page holding at least 20 entries, and
			// it is only updated when no page was preselected.
			if(!(i==pages-1)) {
				if(gameContext.selectedIndex<0) {
					if(levels.length>=20) {
						progressPage = i+1;
					}
				}
			}
			
			for(int y = 0; y<4; y++) {
				for(int x = 0; x<5; x++) {
					
					
					// max counts down per tile, so only the configured number of buttons exist; 45
					// levels leaves page 2 with five.
					if(max>0) {
					
					// Tiles sit 150 apart in a 5-by-4 grid that starts 300 into the page and steps
					// down from 590.
					final LevelButton level = new LevelButton(this, i*1200 + 300+x*150, 590-y*150, 
							gameContext.levelButtonTextureRegion, vertexBufferManager, i, x, y);
					
					if(y==0 && x==0) levelTiles[i] = level;
					
					levelLayer.c(level);
					
					// a level stays locked until the one before it is finished and its world is unlocked
					if(!((i*20+(x+1)+y*5)!=i*20+1 && levels.length==1 && levels[0].equals("") && !unlockAll && (i*20+(x+1)+y*5)>0 ||
							levels.length+i*20+1<(i*20+(x+1)+y*5) && !unlockAll && (i*20+(x+1)+y*5)>0 ||
							i!=0 && !playerLevels.getBoolean("world_unlocked"+i, false) &&
							!prefs.getBoolean("world_unlocked"+i, false) && !unlockAll)) {
						
						// Only unlocked tiles are passed to a(). For example, page 0 with three
						// saved entries unlocks levels up to 3 + 0 + 1 = 4. Pages after the first
						// also need world_unlocked in one of the two preference files, unless
						// unlockAll is set.
						a(level);
						
						// Levels whose number leaves 10 or 0 when divided by 20, such as 10, 20
						// and 30, get the bonus tile picture instead of a number.
						if(!((i*20+(x+1)+y*5) % 20 == 0 || (i*20+(x+1)+y*5) % 20 == 10)) {
							final b_2 levelNumber = new b_2(
									level.z(), level.A()-5, gameContext.font,
									String.valueOf(i*20+(x+1)+y*5), vertexBufferManager);
							levelNumber.g(0.75f);
							levelLayer.c(levelNumber);
						} else {
							final org.andengine.c.e.e bonusTile = new org.andengine.c.e.e(
									level.z(), level.A(), gameContext.bonusLevelTextureRegion, vertexBufferManager);
							levelLayer.c(bonusTile);
						}
						
						// With four saved entries on page 1, levels 21 to 24 count as finished.
						// Entry y*5+x is the tile's own entry, because it equals the level number
						// minus i*20+1.
						if((levels.length+i*20)>=i*20+(x+1)+y*5 && !levels[0].equals("")) {
							final f finish = new f(
									level.z(), level.A()-50, gameContext.levelStarsTextureRegion, vertexBufferManager);
							
							final String[] data = levels[y*5+x].split(",");
							
							// A star count of 1 to 3 sets aM to 0 to 2; any other value keeps the
							// default.
							if(data[1].equals("1")) {
								finish.aM = 0;
							} else if(data[1].equals("2")) {
								finish.aM = 1;
							} else if(data[1].equals("3")) {
								finish.aM = 2;
							}
							levelLayer.c(finish);
						}

					} else {
						// Locked tiles get aM 2 and are never passed to a().
						level.aM = 2;
						
					}
					
					max--;
					}
				}
			}
		}
		
		// A stored selectedIndex reopens that page. It is reset to -1 so the next entry uses the
		// progress page instead.
		if(gameContext.selectedIndex<0) {
			// A preselected index wins over progress; either way the layer moves left by 1200 per
			// page.
			levelLayer.b(levelLayer.z() - progressPage*1200);
			currentPage = progressPage;
		} else if(gameContext.selectedIndex>=0) {
			levelLayer.b(levelLayer.z() - gameContext.selectedIndex*1200);
			currentPage = gameContext.selectedIndex;
		} 
		gameContext.selectedIndex = -1;
		
		worldLayer.c(levelLayer);
		
		c(worldLayer);

		aM = true;
		
		if(GameContext.getInstance().apiClient!=null)
			if(GameContext.getInstance().apiClient.isConnected())
				Games.Achievements.unlock(GameContext.getInstance().apiClient, GameContext.getInstance().activity.getString(R.string.achievement_world_1_unlocked));

		// Set last, once the map is built; BackButton and LevelButton clear it before disposing
		// the scene.
		gameContext.worldMap = WorldMapScene.this;
		
	}

	@Override
	public void onBackKeyPressed() {
		// While the store is open, back does nothing here.
		if (!storeOpen) {
			if (gameContext.clickSound != null) gameContext.clickSound.e();
			
			GameContext.getInstance().loadMenuResources();
			GameManager.getInstance().loadMenuScene(engine);
		}
	}

	@Override
	public void disposeScene() {

	}

	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		return false;
	}

	@Override
	public int getSceneType() {

		return GameManager.SceneType.WORLD_MAP;
	}


}
