/*
 * Holds the game's shared state in one instance reached through getInstance: the engine, activity,
 * camera and vertex buffer manager set by initialize, and the texture regions, sounds, music
 * tracks and fonts that scenes read straight from public fields. initialize has to come before
 * loadResources, because region() and tiled() read activity and sound() and music() read engine.
 * loadMenuResources and unloadMenus bracket the two menu atlases so they can be released and
 * loaded again. resetState ends a level's run state, and disposeScene runs a series of calls on a
 * scene and its entities on the UI thread.
 */
package mario.jungle.world.game;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Random;

import android.graphics.Color;
import android.graphics.Typeface;

import mario.jungle.world.GameActivity;
import mario.jungle.world.entities.GameProgress;
import mario.jungle.world.entities.GameScene;
import mario.jungle.world.entities.StoreScene;
import mario.jungle.world.entities.WorldMapScene;

import org.andengine.c.b_2;
import org.andengine.d.b.m;
import org.andengine.d.b.n;
import org.andengine.opengl.c.c.TextureRegionFactory;
import org.andengine.opengl.d.e;

public final class GameContext {
    /**
     * Built once when the class is initialized, so getInstance never returns null and every caller
     * reads and writes this same set of public fields.
     */
    private static final GameContext instance = new GameContext();
    /**
     * Set through setGameScene and cleared by resetState, which first stops this scene's music
     * track if it has one.
     */
    public GameScene gameScene;
    /**
     * Set by initialize; sound() builds effects from engine.c() and music() builds tracks from
     * engine.d(), and OptionsScene passes slider fractions to the a(...) of each.
     */
    public org.andengine.b.a_2 engine;
    /**
     * Set by initialize; region() and tiled() load assets through it, OptionsScene opens its
     * preferences with it, and disposeScene posts work to its UI thread.
     */
    public GameActivity activity;
    /**
     * Set by initialize; OptionsScene reads m() and n() from it to place itself and clears its
     * a(...) value and p field.
     */
    public org.andengine.b.a.a_2 camera;
    /**
     * Set by initialize and passed to the sprites, buttons and texts that OptionsScene builds.
     */
    public e vertexBufferManager;
    public org.andengine.opengl.a.a_2 atlasPrimary;
    public org.andengine.opengl.a.a_2 atlasSecondary;
    /**
     * Cut 3 by 1 from gfx/btn_ok.png in loadResources; OptionsScene draws its return button with
     * it.
     */
    public org.andengine.opengl.c.c.c okButtonRegion;
    public org.andengine.opengl.c.c.c noButtonRegion;
    public org.andengine.opengl.c.c.c headerSprite;
    /**
     * A single image from gfx/slider_track.png; OptionsScene draws both of its slider tracks from
     * this one region.
     */
    public org.andengine.opengl.c.c.b trackRegion;
    public org.andengine.opengl.c.c.b nodeTexture;
    public org.andengine.opengl.c.c.b lockTexture;
    public org.andengine.opengl.c.c.b keyTexture;
    public org.andengine.opengl.c.c.b outlineTexture;
    /**
     * Regular-weight white font at size 48, created in loadResources, used for the Music and Sound
     * labels in OptionsScene.
     */
    public org.andengine.opengl.a.a_2 labelFont;
    public org.andengine.opengl.c.a.a.c tilesT;
    public org.andengine.opengl.c.a.a.c tilesU;
    public org.andengine.opengl.c.a.a.c tilesV;
    public org.andengine.opengl.c.a.a.c tilesW;
    public org.andengine.opengl.c.a.a.c tilesX;
    public org.andengine.opengl.c.a.a.c tilesY;
    public org.andengine.opengl.c.a.a.c tilesZ;
    public org.andengine.opengl.c.a.a.c tilesAa;
    public org.andengine.opengl.c.a.a.c tilesAb;
    public org.andengine.opengl.c.a.a.c tilesAc;
    public org.andengine.opengl.c.c.c spriteAd;
    public org.andengine.opengl.c.c.c spriteAe;
    public org.andengine.opengl.c.c.c spriteAf;
    public org.andengine.opengl.c.c.c spriteAg;
    public org.andengine.opengl.c.c.c spriteAh;
    public org.andengine.opengl.c.c.b textureAi;
    public org.andengine.opengl.c.c.b textureAk;

    public org.andengine.opengl.c.c.b textureAl;
    public org.andengine.opengl.c.c.b textureAm;
    public org.andengine.opengl.c.c.b textureAn;
    public org.andengine.opengl.c.c.b textureAo;
    public org.andengine.opengl.c.c.c spriteAp;
    public org.andengine.opengl.c.c.b textureAq;
    public org.andengine.opengl.c.c.c spriteAr;
    public org.andengine.opengl.c.c.c spriteAs;
    public org.andengine.opengl.c.c.c spriteAt;
    public org.andengine.opengl.c.c.c spriteAu;
    public org.andengine.opengl.c.c.c spriteAv;
    public org.andengine.opengl.c.c.c spriteAw;
    public org.andengine.opengl.c.c.c spriteAx;
    public org.andengine.opengl.c.c.c spriteAy;
    public org.andengine.opengl.c.c.c spriteAz;
    public org.andengine.opengl.c.c.c spriteAA;
    public org.andengine.opengl.c.c.c spriteAB;
    public org.andengine.opengl.c.c.c spriteAC;
    public org.andengine.opengl.c.c.c spriteAD;
    public org.andengine.opengl.c.c.c spriteAE;
    public org.andengine.opengl.c.c.c spriteAF;
    public org.andengine.opengl.c.c.c spriteAG;
    public org.andengine.opengl.c.c.b textureAH;
    public org.andengine.opengl.c.c.b textureAI;

    public org.andengine.opengl.c.c.c spriteAJ;
    public org.andengine.opengl.c.c.c spriteAK;
    public org.andengine.opengl.c.c.c spriteAL;
    public org.andengine.opengl.c.c.c spriteAM;
    public org.andengine.opengl.c.c.c spriteAN;
    public org.andengine.opengl.c.c.c spriteAO;
    public org.andengine.opengl.c.c.c spriteAP;
    public org.andengine.opengl.c.c.c spriteAQ;
    public org.andengine.opengl.c.c.c spriteAR;
    public org.andengine.opengl.c.c.c spriteAS;
    public org.andengine.opengl.c.c.c spriteAT;
    public org.andengine.opengl.c.c.c spriteAU;
    public org.andengine.opengl.c.c.c spriteAV;
    public org.andengine.opengl.c.c.c spriteAW;
    public org.andengine.opengl.c.c.c spriteAX;
    public org.andengine.opengl.c.c.c spriteAY;
    public org.andengine.opengl.c.c.c spriteAZ;
    public org.andengine.opengl.c.c.c spriteBa;
    public org.andengine.opengl.c.c.c spriteBb;
    public org.andengine.opengl.c.c.c spriteBc;
    public org.andengine.opengl.c.c.c spriteBd;
    public org.andengine.opengl.c.c.c spriteBe;
    public org.andengine.opengl.c.c.c spriteBf;
    public org.andengine.opengl.c.c.c spriteBg;
    public org.andengine.opengl.c.c.c spriteBh;
    public org.andengine.opengl.c.c.c spriteBi;
    public org.andengine.opengl.c.c.b textureBj;
    public org.andengine.opengl.c.c.b textureBk;
    public org.andengine.opengl.c.c.c spriteBl;
    public org.andengine.opengl.c.a.a.a_2 fontBm;
    /**
     * Created once and loaded by loadMenuResources, then released through g() by unloadMenus;
     * tilesBo follows the same cycle.
     */
    public org.andengine.opengl.c.a.a.c tilesBn;
    public org.andengine.opengl.c.a.a.c tilesBo;
    public org.andengine.opengl.c.a.a.c tilesBp;
    /**
     * Package-private, unlike its neighbours; unloadTextures calls g() on it.
     */
    org.andengine.opengl.c.a.a.c tilesBq;
    public org.andengine.opengl.c.c.b textureBr;
    public org.andengine.opengl.c.c.c spriteBs;
    public org.andengine.opengl.c.c.c spriteBt;
    public org.andengine.opengl.c.c.c spriteBu;
    public org.andengine.opengl.c.c.c spriteBv;
    public org.andengine.opengl.c.c.c spriteBw;
    public org.andengine.opengl.c.c.b textureBx;
    public org.andengine.opengl.c.c.c spriteBy;
    public org.andengine.opengl.c.c.c spriteBz;
    public org.andengine.opengl.c.a.a.c tilesBA;
    public org.andengine.opengl.c.a.a.c tilesBB;
    public org.andengine.opengl.c.c.b textureBC;
    public org.andengine.opengl.c.c.b textureBD;
    public org.andengine.opengl.a.a_2 atlasBE;
    public org.andengine.opengl.c.c.c jumpSprite;
    public org.andengine.opengl.c.c.c gridSprite;
    public org.andengine.opengl.c.c.b iconTexture;
    public org.andengine.opengl.c.c.c mushroomSprite;
    /**
     * Knob region cut 3 by 1 from gfx/slider_knob.png; OptionsScene uses it for both of its knobs.
     */
    public org.andengine.opengl.c.c.c sliderSprite;


    public org.andengine.a.c.a_2 entityBG;
    public org.andengine.a.c.a_2 entityBH;
    public org.andengine.a.c.a_2 entityBI;
    public org.andengine.a.c.a_2 entityBJ;
    public org.andengine.a.c.a_2 entityBK;
    /**
     * Declared here among the older fields but filled by sound("click") in loadResources, so it
     * stays null until then; OptionsScene's return button plays it.
     */
    public org.andengine.a.c.a_2 clickSound;
    public org.andengine.a.c.a_2 entityBM;
    public org.andengine.a.c.a_2 entityBN;
    public org.andengine.a.c.a_2 entityBO;
    public org.andengine.a.c.a_2 entityBP;
    public org.andengine.a.c.a_2 entityBQ;
    public org.andengine.a.c.a_2 entityBR;
    public org.andengine.a.c.a_2 entityBS;
    public org.andengine.a.c.a_2 entityBT;
    public org.andengine.a.c.a_2 entityBU;
    public org.andengine.a.c.a_2 entityBV;
    public org.andengine.a.c.a_2 entityBW;
    public org.andengine.a.c.a_2 entityBX;
    public org.andengine.a.c.a_2 entityBY;
    public org.andengine.a.c.a_2 entityBZ;
    public org.andengine.a.c.a_2 entityCa;
    public org.andengine.a.c.a_2 entityCb;
    public org.andengine.a.c.a_2 entityCc;
    public org.andengine.a.c.a_2 entityCd;
    public org.andengine.a.c.a_2 entityCe;
    public org.andengine.a.c.a_2 entityCf;
    public org.andengine.a.c.a_2 entityCg;
    public org.andengine.a.c.a_2 entityCh;
    public org.andengine.a.c.a_2 entityCi;
    public org.andengine.a.c.a_2 entityCj;

    public org.andengine.a.b.a_2 soundCt;
    public org.andengine.a.b.a_2 soundCu;
    public org.andengine.a.b.a_2 soundCv;
    public org.andengine.a.b.a_2 soundCw;
    public org.andengine.a.b.a_2 soundCx;
    public org.andengine.a.b.a_2 soundCy;
    public org.andengine.a.b.a_2 soundCz;

    public boolean loadedA = false;
    public boolean loadedB = false;
    public boolean loadedC = false;
    public int sceneIndex;
    public int selectedIndex = -1;
    public boolean soundOn = true;
    public WorldMapScene worldMap = null;
    public StoreScene store = null;
    /**
     * A 620 by 1000 default; OptionsScene sizes its background to these and centres its controls
     * on half the width, which is 310 with this default.
     */
    public float screenWidth = 620.0f;
    public float screenHeight = 1000.0f;
    public float zoomLevel;
    public int level = 0;
    public boolean isPaused = false;
    public String playerName = "";
    public boolean isGameOver = false;
    public int coinCount = 0;
    public float speedX = 0.0f;
    public float speedY = 0.0f;
    /**
     * One Random shared by every user of the context, created with the no-argument constructor.
     */
    public Random random = new Random();
    public boolean isReady = false;
    /**
     * Cleared by resetState when a level is left.
     */
    public boolean isRunning = false;
    /**
     * Null while no boss loop is held; resetState stops it if set and then nulls it, so a second
     * call skips it.
     */
    public org.andengine.a.c.a_2 bossLoopSound = null;
    public ArrayList<org.andengine.opengl.c.c.b> spriteList = new ArrayList<>();
    int frameCount = 0;
    public org.andengine.a.c.a_2 entityCk = null;
    public org.andengine.a.c.a_2 entityCl = null;
    public org.andengine.a.c.a_2 entityCm = null;
    public org.andengine.a.c.a_2 entityCn = null;
    public org.andengine.a.c.a_2 entityCo = null;
    public org.andengine.a.c.a_2 entityCp = null;
    public org.andengine.a.c.a_2 entityCq = null;
    public org.andengine.a.c.a_2 entityCr = null;
    public org.andengine.a.c.a_2 entityCs = null;
    public GoogleApiClient apiClient;
    /**
     * Null until the last step of loadResources creates it.
     */
    public GameProgress progress;

    // Sounds (a.c.a_2), one per role; each is played with e() after a null check.
    public org.andengine.a.c.a_2 blockHitSound, coinSound, pickupSound, powerUpSpawnSound, powerUpSound, powerDownSound,
            balloonSound, stompSound, bounceSound, enemyHitSound, pipeSound, hurryUpSound, bossAttackSound, bossShotSound,
            spawnerShotSound, levelCompleteSound, newHighScoreSound, mSoundJump, mSoundKick, mSoundStompOlder, mSoundThud,
            mSoundRise, chargeLoopSound, stepSound, walkLoopSound, swoopSound, landSound, windupSound, launchSound;
    // Music tracks (a.b.a_2); the level scene's current track is GameScene.music.
    public org.andengine.a.b.a_2 invincibleMusic, pipeMusic, levelMusic, alternateLevelMusic, bossMusic;
    // Tiled regions: items, player, projectiles, map and store.
    public org.andengine.opengl.c.c.c coinRegion, starRegion, diamondRegion, powerUpTextureRegion, playerTextureRegion,
            bossProjectileRegion, minionProjectileRegion, levelStarsTextureRegion, storeIconsRegion;
    // Enemy regions, one per kind placed by GameScene.placeEnemy; shooterRegion is a plain region.
    public org.andengine.opengl.c.c.c walkerRegion, shellRegion, bulletRegion, fallingBlockRegion, dropTrapRegion, risingRegion,
            spawnerRegion, springRegion, crateRegion, bossRegion, minionBossRegion;
    public org.andengine.opengl.c.c.b shooterRegion;
    // Button regions (tiles: normal, pressed, disabled).
    public org.andengine.opengl.c.c.c achievementsButtonRegion, leaderboardsButtonRegion, menuButtonRegion, restartButtonRegion,
            nextButtonRegion, resumeButtonRegion, storeButtonRegion, buyButtonRegion, closeButtonRegion, backButtonTextureRegion,
            playButtonTextureRegion, arrowTextureRegion, levelButtonTextureRegion, menuPlayButtonRegion, menuOptionsButtonRegion;
    /**
     * Single untiled images made by region(); menuBackgroundTextureRegion and
     * bonusLevelTextureRegion come from loadMenuResources, the others from loadResources.
     */
    public org.andengine.opengl.c.c.b mushroomRegion, balloonRegion, menuBackgroundTextureRegion, bonusLevelTextureRegion,
            storeBackgroundRegion, pivotTexture;
    public org.andengine.opengl.a.a_2 font, textFont, titleFont, loadingFont;
    /** Moves the Play Games buttons off screen (x = -1000) where they are shown. */
    public boolean onlineFeaturesDisabled = false;

    /**
     * Creates every region, sound, music track and font the game reads. Called once by the activity
     * after initialize(), before the first scene.
     */
    public final void loadResources() {
        // Menu assets come first; the null guard inside loadMenuResources means the menu regions
        // are built only once even though this method calls it.
        loadMenuResources();
        // tiled(name, columns, rows) reads gfx/<name>.png as a grid, so coin gives 4 frames in one
        // row and player 12 columns by 3 rows, 36 frames.
        coinRegion = tiled("coin", 4, 1);
        starRegion = tiled("star", 2, 1);
        diamondRegion = tiled("diamond", 2, 1);
        powerUpTextureRegion = tiled("flower", 2, 1);
        playerTextureRegion = tiled("player", 12, 3);
        bossProjectileRegion = tiled("boss_projectile", 2, 1);
        minionProjectileRegion = tiled("minion_projectile", 2, 1);
        levelStarsTextureRegion = tiled("level_stars", 3, 1);
        storeIconsRegion = tiled("store_icons", 9, 1);
        // Enemy strips range from 2 frames for bullet, drop trap, rising and spawner up to 13 for
        // boss and boss_minion.
        walkerRegion = tiled("enemy_walker", 5, 1); shellRegion = tiled("enemy_shell", 5, 1); bulletRegion = tiled("enemy_bullet", 2, 1);
        fallingBlockRegion = tiled("enemy_falling", 6, 1); dropTrapRegion = tiled("enemy_droptrap", 2, 1);
        risingRegion = tiled("enemy_rising", 2, 1); spawnerRegion = tiled("enemy_spawner", 2, 1); springRegion = tiled("enemy_spring", 3, 1);
        crateRegion = tiled("enemy_crate", 3, 1); bossRegion = tiled("boss", 13, 1); minionBossRegion = tiled("boss_minion", 13, 1);
        shooterRegion = region("enemy_shooter");
        achievementsButtonRegion = tiled("btn_achievements", 3, 1);
        leaderboardsButtonRegion = tiled("btn_leaderboards", 3, 1);
        menuButtonRegion = tiled("btn_menu", 3, 1);
        restartButtonRegion = tiled("btn_restart", 3, 1);
        nextButtonRegion = tiled("btn_next", 3, 1);
        resumeButtonRegion = tiled("btn_resume", 3, 1);
        storeButtonRegion = tiled("btn_shop", 3, 1);
        buyButtonRegion = tiled("btn_buy", 3, 1);
        closeButtonRegion = tiled("btn_close", 3, 1);
        mushroomRegion = region("mushroom");
        balloonRegion = region("balloon");
        storeBackgroundRegion = region("store_background");
        pivotTexture = region("pivot");
        iconTexture = region("loading_icon");
        trackRegion = region("slider_track");
        sliderSprite = tiled("slider_knob", 3, 1);
        okButtonRegion = tiled("btn_ok", 3, 1);
        noButtonRegion = tiled("btn_no", 3, 1);

        // sound(name) reads sfx/<name>.ogg via engine.c(); clickSound, declared with the older
        // fields, is filled here too.
        blockHitSound = sound("block_hit"); coinSound = sound("coin"); pickupSound = sound("pickup");
        powerUpSpawnSound = sound("powerup_spawn"); powerUpSound = sound("powerup"); powerDownSound = sound("powerdown");
        balloonSound = sound("balloon"); stompSound = sound("stomp"); bounceSound = sound("bounce");
        enemyHitSound = sound("enemy_hit"); pipeSound = sound("pipe"); hurryUpSound = sound("hurry_up");
        bossAttackSound = sound("boss_attack"); bossShotSound = sound("boss_shot"); spawnerShotSound = sound("spawner_shot");
        levelCompleteSound = sound("level_complete"); newHighScoreSound = sound("new_highscore"); clickSound = sound("click");
        mSoundJump = sound("jump"); mSoundKick = sound("kick"); mSoundStompOlder = sound("stomp_old");
        mSoundThud = sound("thud"); mSoundRise = sound("rise"); chargeLoopSound = sound("charge_loop");
        stepSound = sound("step"); walkLoopSound = sound("walk_loop"); swoopSound = sound("swoop");
        landSound = sound("land"); windupSound = sound("windup"); launchSound = sound("launch");
        // music(name) reads mfx/<name>.ogg via engine.d() rather than engine.c().
        invincibleMusic = music("invincible"); pipeMusic = music("pipe"); levelMusic = music("level");
        alternateLevelMusic = music("level_alt"); bossMusic = music("boss");

        // Four bold white fonts at sizes 48, 40, 72 and 56, then labelFont in the regular weight
        // at 48.
        font = new org.andengine.opengl.a.a_2(Typeface.DEFAULT_BOLD, 48, Color.WHITE);
        textFont = new org.andengine.opengl.a.a_2(Typeface.DEFAULT_BOLD, 40, Color.WHITE);
        titleFont = new org.andengine.opengl.a.a_2(Typeface.DEFAULT_BOLD, 72, Color.WHITE);
        loadingFont = new org.andengine.opengl.a.a_2(Typeface.DEFAULT_BOLD, 56, Color.WHITE);
        labelFont = new org.andengine.opengl.a.a_2(Typeface.DEFAULT, 48, Color.WHITE);
        // Created last, so if any asset load above throws, progress stays null.
        progress = new GameProgress();
    }

    /**
     * Creates the menu and world-map regions if missing and (re)loads the two menu atlases that
     * unloadMenus() frees.
     */
    public final void loadMenuResources() {
        // Only the first call, while this region is still null, creates the menu regions and the
        // two atlas objects; later calls reuse them.
        if (menuBackgroundTextureRegion == null) {
            menuBackgroundTextureRegion = region("menu_background");
            bonusLevelTextureRegion = region("bonus_level");
            backButtonTextureRegion = tiled("btn_back", 3, 1);
            playButtonTextureRegion = tiled("btn_store", 3, 1);
            arrowTextureRegion = tiled("btn_arrow", 3, 1);
            levelButtonTextureRegion = tiled("btn_level", 3, 1);
            menuPlayButtonRegion = tiled("btn_play_menu", 3, 1);
            menuOptionsButtonRegion = tiled("btn_options", 3, 1);
            tilesBn = new org.andengine.opengl.c.a.a.c();
            tilesBo = new org.andengine.opengl.c.a.a.c();
        }
        // Runs on every call, so calling loadMenuResources after unloadMenus loads the same two
        // atlas objects again.
        tilesBn.load();
        tilesBo.load();
    }

    private org.andengine.opengl.c.c.b region(String name) {
        // region("pivot"), for example, reads gfx/pivot.png; activity must already be set by
        // initialize or this throws a NullPointerException.
        return TextureRegionFactory.createFromAsset(activity, "gfx/" + name + ".png");
    }

    private org.andengine.opengl.c.c.c tiled(String name, int columns, int rows) {
        // Same path rule as region(); columns and rows give the grid, for example 3 and 1 for
        // every button strip.
        return TextureRegionFactory.createTiledFromAsset(activity, "gfx/" + name + ".png", columns, rows);
    }

    private org.andengine.a.c.a_2 sound(String name) {
        // engine must be set by initialize first, or engine.c() throws a NullPointerException.
        return new org.andengine.a.c.a_2(engine.c(), "sfx/" + name + ".ogg");
    }

    private org.andengine.a.b.a_2 music(String name) {
        // Same rule as sound(), with the mfx folder and engine.d().
        return new org.andengine.a.b.a_2(engine.d(), "mfx/" + name + ".ogg");
    }

    public final void unloadTextures() {
        // Calls g() on tilesBq, then System.gc(), which the JVM may treat only as a hint.
        this.tilesBq.g();
        System.gc();
    }

    /**
     * Ends the run state of a level being left: the level's track and the boss loop stop, the boss
     * fight flag is cleared and the level is forgotten.
     */
    public static void resetState() {
        GameContext c = getInstance();
        // The track is stopped through gameScene before gameScene is cleared below, because
        // afterwards it can no longer be reached from here.
        if (c.gameScene != null && c.gameScene.music != null) c.gameScene.music.f();
        // Both references are null-checked, so calling this with no level set, or twice in a row,
        // only resets the fields.
        if (c.bossLoopSound != null) c.bossLoopSound.stop();
        c.bossLoopSound = null;
        c.isRunning = false;
        c.gameScene = null;
    }

    public final void unloadMenus() {
        // Calls g() on the two atlases that loadMenuResources creates; it relies on that method
        // having run, or tilesBn is null.
        this.tilesBn.g();
        this.tilesBo.g();
        System.gc();
    }

    public final void disposeScene(final org.andengine.c.c.e scene) {
        // The work is posted to the UI thread, so this method returns before the scene is touched;
        // scene is final so the Runnable can capture it.
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    // scene.M() is evaluated again on each pass, and each index is read through
                    // scene.c(i).
                    for (int i = 0; i < scene.M(); i++) {
                        // Each entity has its own try, so one that throws on N() or V() does not
                        // stop the loop; the outer try only catches a throw from scene.M().
                        try {
                            b_2 entity = scene.c(i);
                            entity.N();
                            entity.V();
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e2) {
                }
                // The eight scene calls and the gc request share one try, so the first call that
                // throws skips all that follow it.
                try {
                    scene.p();
                    scene.o();
                    scene.R();
                    scene.Q();
                    scene.O();
                    scene.N();
                    scene.q();
                    scene.V();
                    System.gc();
                } catch (Exception e3) {
                }
            }
        });
    }

    public static void unloadPack(n textureSourcePacker) {
        // Calls g() on the d field of each m in the packer's e collection; static, so it needs no
        // instance, and an empty collection does nothing.
        for (m source : textureSourcePacker.e) {
            source.d.g();
        }
    }

    /**
     * Must run before anything reads engine, activity, camera or vertexBufferManager. Calling it
     * again replaces all four.
     */
    public static void initialize(org.andengine.b.a_2 engine, GameActivity context, org.andengine.b.a.a_2 camera, e vertexBufferManager) {
        // Writes to the shared instance, so every later getInstance caller sees the new engine,
        // activity, camera and buffer manager.
        GameContext gameContext = getInstance();
        gameContext.engine = engine;
        gameContext.activity = context;
        gameContext.camera = camera;
        gameContext.vertexBufferManager = vertexBufferManager;
    }

    public static void setGameScene(GameScene scene) {
        // Replaces the reference only; a previous scene's music keeps playing, since only
        // resetState stops it.
        getInstance().gameScene = scene;
    }

    public static GameContext getInstance() {
        return instance;
    }
}
