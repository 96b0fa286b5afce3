package mario.jungle.world.enemies;

import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import mario.jungle.world.entities.GameScene;
import mario.jungle.world.entity.PlayerSprite;
import mario.jungle.world.levelcomplete.SavedEntry;
import mario.jungle.world.game.GameContext;

import java.util.Random;

/**
 * Base class for enemies that start an encounter when activated. Subclasses
 * provide the periodic action of variants 7 and 8 and what happens once the
 * death animation has finished. This class handles:
 * <ul>
 * <li>Body and fixture creation (variant-specific polygon shapes)</li>
 * <li>Activation: switches the music and starts the attack script for the variant</li>
 * <li>Hits: blinking while alive, death animation once out of health</li>
 * </ul>
 */
public abstract class EnemyBase extends Enemy {
    private GameScene gameScene; // game scene reference used to lock input
    private boolean introPending; // whether a non-lethal hit makes the enemy blink

    PlayerSprite player; // player reference used for death checks and tracking
    /** Which behavior variant this enemy uses. */
    int variant;
    int direction; // horizontal movement direction: 1 = right, -1 = left
    boolean attacking; // true while a jump is winding up
    /** Frame durations of the current attack animation. */
    long[] animDurations;
    private long[] frameDurations; // frame durations of the death animation
    /** Random number generator. */
    Random random2 = new Random();
    /** Cleared by a boss when its attack pattern starts. */
    public boolean attackEnabled = true;

    /**
     * The body is built here rather than in createBody, so variant has to be stored before the
     * polygon for that variant is chosen.
     */
    public EnemyBase(float x, float y, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferManager, org.andengine.d.a.a.e physicsWorld, BodyDef.BodyType bodyType, FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, int variant, PlayerSprite player, GameScene gameScene) {
        // Pass position, texture, buffer manager, 5 animation frames, physics world,
        // body type, fixture definition and the last engine argument to the Enemy constructor
        super(x, y, textureRegion, vertexBufferManager, 5, physicsWorld, bodyType, fixtureDef, camera);
        this.direction = 1;
        this.gameScene = gameScene;
        this.player = player;
        this.variant = variant;
        // Nothing in this class sets it to false, so every non-lethal hit outside a blink starts
        // the blink in playSound.
        this.introPending = true;
        initBody();
        if (variant == 2 || variant == 4) {
            // Variants 2 and 4 are drawn larger, 7 and 8 smaller
            g(1.2f);
        } else if (variant == 7 || variant == 8) {
            g(0.8f);
        }
        // Pixels become meters at 32 px per meter. A 64 px wide sprite gives halfWidth 1.0.
        float halfWidth = B() * 0.5f / 32.0f;  // half width in Box2D meters
        float halfHeight = D() * 0.5f / 32.0f; // half height in Box2D meters
        // With halfWidth and halfHeight both 1.0, this gives yInset 0.6, feetY -0.88, centerX -0.6
        // and rightX 0.6.
        float yInset = (halfHeight * 3.0f) / 5.0f;
        float feetY = ((-halfHeight) * 4.4f) / 5.0f;
        // centerX is the left edge at -3/5 of halfWidth. The polygon below lists vertices
        // right-bottom, right-top, left-top, left-bottom. Variants 1 and 2 widen it by 6/5 (x
        // ±0.72 in the example), 7 and 8 narrow it by 4/5, and 5 doubles the depth below the
        // origin. The body is always created static.
        float centerX = ((-halfWidth) * 3.0f) / 5.0f;
        float rightX = (halfWidth * 3.0f) / 5.0f;

        // Body polygon differs per variant
        this.body = org.andengine.d.a.a.d.a(physicsWorld, this, (variant == 1 || variant == 2)
                ? new com.badlogic.gdx.a.a_2[]{new com.badlogic.gdx.a.a_2(6.0f * rightX / 5.0f, feetY), new com.badlogic.gdx.a.a_2(rightX * 6.0f / 5.0f, 0.7f * yInset), new com.badlogic.gdx.a.a_2(6.0f * centerX / 5.0f, yInset * 0.7f), new com.badlogic.gdx.a.a_2(centerX * 6.0f / 5.0f, feetY)}
                : (variant == 3 || variant == 4)
                ? new com.badlogic.gdx.a.a_2[]{new com.badlogic.gdx.a.a_2(rightX, feetY), new com.badlogic.gdx.a.a_2(rightX, 0.7f * yInset), new com.badlogic.gdx.a.a_2(centerX, yInset * 0.7f), new com.badlogic.gdx.a.a_2(centerX, feetY)}
                : variant == 5
                ? new com.badlogic.gdx.a.a_2[]{new com.badlogic.gdx.a.a_2(rightX, 2.0f * feetY), new com.badlogic.gdx.a.a_2(rightX, yInset), new com.badlogic.gdx.a.a_2(centerX, yInset), new com.badlogic.gdx.a.a_2(centerX, feetY * 2.0f)}
                : variant == 6
                ? new com.badlogic.gdx.a.a_2[]{new com.badlogic.gdx.a.a_2(rightX, 0.9f * feetY), new com.badlogic.gdx.a.a_2(rightX, 0.9f * yInset), new com.badlogic.gdx.a.a_2(centerX, yInset * 0.9f), new com.badlogic.gdx.a.a_2(centerX, feetY * 0.9f)}
                : new com.badlogic.gdx.a.a_2[]{new com.badlogic.gdx.a.a_2(4.0f * rightX / 5.0f, 1.05f * feetY), new com.badlogic.gdx.a.a_2(rightX * 4.0f / 5.0f, 0.7f * yInset), new com.badlogic.gdx.a.a_2(4.0f * centerX / 5.0f, yInset * 0.7f), new com.badlogic.gdx.a.a_2(centerX * 4.0f / 5.0f, feetY * 1.05f)}, BodyDef.BodyType.StaticBody, fixtureDef);
        physicsWorld.a(new org.andengine.d.a.a.b(this, this.body, true, false));
        // The "enemy" tag and back-reference let code that only holds the body reach this enemy.
        this.body.setUserData(new SavedEntry("enemy", this));
        // The body stays inactive until onActivate, so the enemy takes no part in physics before
        // the encounter starts.
        this.body.setActive(false);
        this.body.setFixedRotation(true);
    }

    /**
     * Left empty and final because the constructor already builds the variant's body, and
     * subclasses cannot replace it.
     */
    @Override
    public final void createBody(org.andengine.d.a.a.e physicsWorld, FixtureDef fixtureDef) {
    }

    @Override
    public final void onActivate() {
        // Variant 6 is the only one switched to kinematic here. The others stay static until the
        // death sequence.
        if (variant == 6) {
            this.body.setType(BodyDef.BodyType.KinematicBody);
        }
        this.body.setActive(true);
        GameContext.getInstance().isRunning = true;
        // The level music is stopped and replaced by bossMusic, which is rewound so it plays from
        // the start.
        GameContext.getInstance().gameScene.music.f();
        GameContext.getInstance().gameScene.music = GameContext.getInstance().bossMusic;
        GameContext.getInstance().bossMusic.k();
        // Music starts 0.6 s after activation, 0.2 s before the attack script fires at 0.8 s.
        a(new org.andengine.b.b.b.b(0.6f, new org.andengine.b.b.b.a_2() {
            @Override
            public final void a(org.andengine.b.b.b.b timerHandler) {
                if (GameContext.getInstance().gameScene.music != null) {
                    GameContext.getInstance().gameScene.music.e();
                }
            }
        }));
        gameScene.inputLocked = true;
        a(new org.andengine.b.b.b.b(0.8f, new AttackScript(this)));
    }

    /** The sprite stands still on its first frame until the attack script animates it. */
    private void initBody() {
        aF = false;
        aM = 0;
    }

    public final void setSpeed(float speed) {
        this.speed = speed;
    }

    /**
     * Called from ReleaseStart (variant 7) and DelayedEnd (variant 8), and only while the player
     * is alive.
     */
    public abstract void defeat();
    /**
     * Called through RecoveryListener once the death animation started in playSound has finished.
     */
    public abstract void onRecover();

    @Override
    public final void playSound() {
        super.playSound();
        // Only react to the hit while not blinking
        if (!stunned) {
            // During the blink stunned is true, so a hit then leaves countdown unchanged.
            tickCountdown();
        }
        // Out of health: run the death sequence
        if (countdown <= 0) {
            // bossLoopSound holds the sound the attack script registered for this variant.
            // Variants 7 and 8 never set it there.
            if (GameContext.getInstance().bossLoopSound != null) {
                GameContext.getInstance().bossLoopSound.stop();
            }
            if (variant == 1 || variant == 2) {
                GameContext.getInstance().chargeLoopSound.stop();
                // One entry per frame. Zero entries skip the first frames, e.g. here 4 × 150 +
                // 2000 = 2600 ms pass before RecoveryListener fires.
                frameDurations = new long[]{0, 0, 0, 0, 0, 150, 150, 150, 150, 2000};
            } else if (variant == 3 || variant == 4) {
                // Any exception from halting, including one from a null stepSound, is ignored so
                // the death sequence still runs.
                try {
                    GameContext.getInstance().stepSound.stop();
                } catch (Exception ignored) {
                }
                frameDurations = new long[]{0, 0, 0, 0, 0, 150, 150, 2000};
            } else if (variant == 5 || variant == 6) {
                // Variants 5 and 6 become dynamic bodies for the death animation
                body.setType(BodyDef.BodyType.DynamicBody);
                frameDurations = new long[]{0, 0, 0, 0, 0, 150, 150, 2000};
            } else if (variant == 7 || variant == 8) {
                frameDurations = new long[]{0, 0, 0, 0, 0, 0, 0, 0, 150, 150, 150, 150, 2000};
            }
            // Setting dead stops PathFollower from moving the body, so the dynamic body of variant
            // 6 is no longer pinned to the sprite.
            dead = true;
            // Stop horizontal movement and play the death animation
            body.setLinearVelocity(0.0f, body.getLinearVelocity().b);
            R();
            Q();
            setSpeed(1.0f);
            gameScene.inputLocked = true;
            aF = false;
            // When this animation ends, RecoveryListener hands over to onRecover.
            b(frameDurations, new RecoveryListener(this));
        } else {
            // Still alive: blink five times, ignoring further damage meanwhile; a hit during the
            // blink starts no second one
            if (introPending && !stunned) {
                // Stays true until the blink modifier finishes and clears it.
                stunned = true;
                // Each cycle is 0.1 s from 1 to 0 and 0.1 s back, repeated 5 times, so the blink
                // lasts about 1 s.
                a(new org.andengine.c.a.i(new org.andengine.c.a.p(new org.andengine.c.a.a_2(0.1f, 1.0f, 0.0f), new org.andengine.c.a.a_2(0.1f, 0.0f, 1.0f)), 5, new org.andengine.c.a.h.a_2() {
                    @Override
                    public final void a(Object obj) {
                    }

                    @Override
                    public final void a(org.andengine.g.g.g modifier, Object obj) {
                        // Runs when the blink ends, so damage is taken again from then on.
                        EnemyBase.this.stunned = false;
                    }
                }));
            }
        }
    }
}
