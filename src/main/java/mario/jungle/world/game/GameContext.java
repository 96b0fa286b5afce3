package mario.jungle.world.game;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Random;

import mario.jungle.world.GameActivity;
import mario.jungle.world.entities.GameProgress;
import mario.jungle.world.entities.GameScene;
import mario.jungle.world.entities.StoreScene;
import mario.jungle.world.entities.WorldMapScene;

import org.andengine.c.b_2;
import org.andengine.d.b.m;
import org.andengine.d.b.n;
import org.andengine.opengl.d.e;

/**
 * Process-wide singleton holding engine objects, loaded resources and run state. The instance is
 * created when the class loads. Fields are public and no access to them is synchronized here.
 */
public final class GameContext {
    private static final GameContext instance = new GameContext();
    public GameScene platform;
    public org.andengine.b.a_2 engine;
    public GameActivity activity;
    public org.andengine.b.a.a_2 camera;
    public e renderSurface;
    public org.andengine.opengl.a.a_2 atlasPrimary;
    public org.andengine.opengl.a.a_2 atlasSecondary;
    public org.andengine.opengl.c.c.c pauseSprite;
    public org.andengine.opengl.c.c.c quitSprite;
    public org.andengine.opengl.c.c.c headerSprite;
    public org.andengine.opengl.c.c.b trackRegion;
    public org.andengine.opengl.c.c.b nodeTexture;
    public org.andengine.opengl.c.c.b lockTexture;
    public org.andengine.opengl.c.c.b keyTexture;
    public org.andengine.opengl.c.c.b outlineTexture;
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
    public org.andengine.opengl.c.a.a.c tilesBn;
    public org.andengine.opengl.c.a.a.c tilesBo;
    public org.andengine.opengl.c.a.a.c tilesBp;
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
    public org.andengine.opengl.c.c.c sliderSprite;


    public org.andengine.a.c.a_2 entityBG;
    public org.andengine.a.c.a_2 entityBH;
    public org.andengine.a.c.a_2 entityBI;
    public org.andengine.a.c.a_2 entityBJ;
    public org.andengine.a.c.a_2 entityBK;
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
    /**
     * Starts at -1, which is outside any valid list index.
     */
    public int selectedIndex = -1;
    public boolean soundOn = true;
    public StoreScene settings = null;
    public WorldMapScene profile = null;
    /**
     * Defaults of 620 x 1000 apply until something replaces them. OptionsScene takes its layout
     * centre from screenWidth / 2, which is 310 by default.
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
    public Random random = new Random();
    public boolean isReady = false;
    public boolean isRunning = false;
    public org.andengine.a.c.a_2 pendingEntity = null;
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
    public GameProgress progress;

    /**
     * Throws NullPointerException if tilesBq was never set. System.gc() is only a request to the
     * JVM.
     */
    public final void unloadTextures() {
        this.tilesBq.g();
        System.gc();
    }

    public static void resetState() {
    }

    /**
     * Both fields must be non-null. If tilesBn is null, the call throws before tilesBo is reached.
     */
    public final void unloadMenus() {
        this.tilesBn.g();
        this.tilesBo.g();
        System.gc();
    }

    /**
     * The work is posted to the Android UI thread with runOnUiThread, so it runs after this method
     * returns. activity must already be set by initialize(); otherwise this throws
     * NullPointerException right away.
     */
    public final void disposeScene(final org.andengine.c.c.e scene) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                try {
                    // Each child gets its own try, so one failing child does not stop the rest.
                    // Failures are discarded without logging. The outer catch covers M() itself.
                    for (int i = 0; i < scene.M(); i++) {
                        try {
                            b_2 entity = scene.c(i);
                            entity.N();
                            entity.V();
                        } catch (Exception e) {
                        }
                    }
                } catch (Exception e2) {
                }
                // These calls run in this order. The first exception skips every later call,
                // including System.gc(), and is discarded.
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

    /**
     * Calls g() on d of every source in the packer's list e. An empty list does nothing, and a
     * null d throws.
     */
    public static void unloadPack(n textureSourcePacker) {
        for (m source : textureSourcePacker.e) {
            source.d.g();
        }
    }

    /**
     * Must run before anything reads engine, activity, camera or renderSurface. Calling it again
     * replaces all four.
     */
    public static void initialize(org.andengine.b.a_2 engine, GameActivity context, org.andengine.b.a.a_2 camera, e surface) {
        GameContext gameContext = getInstance();
        gameContext.engine = engine;
        gameContext.activity = context;
        gameContext.camera = camera;
        gameContext.renderSurface = surface;
    }

    public static void setPlatform(GameScene scene) {
        getInstance().platform = scene;
    }

    /**
     * Always returns the same instance.
     */
    public static GameContext getInstance() {
        return instance;
    }
}
