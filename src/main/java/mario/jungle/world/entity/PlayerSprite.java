/*
 * Runs a sprite through a Box2D body. The constructor builds a dynamic body with a four-point body
 * fixture and a foot sensor, plus a separate body tagged "line", and registers a connector whose
 * per-update callback applies walking velocity, extra fall speed, camera following and the
 * fall-death check. setMoving, stopMoving and jump set flags and velocities that the connector
 * reads on each update. setPowerState and powerDown rebuild the body fixture and start a
 * transition tween, which zeroes walkSpeed and may hold the body kinematic until the tween
 * finishes. enterPipe and the invincibility methods share the scene's music field through
 * savedMusic and targetMusic, and subclasses supply onDeath.
 */
package mario.jungle.world.entity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import mario.jungle.world.game.GameContext;

import org.andengine.c.a.o;
import org.andengine.c.a.p;
import org.andengine.c.b.b;

public abstract class PlayerSprite extends org.andengine.c.e.a_2 {
    /**
     * Track that was playing when invincibility began; endInvincibility and the star tween's
     * finish callback put it back into the scene's music field.
     */
    org.andengine.a.b.a_2 savedMusic;
    /** The invincibility tween now running; only its end closes the state. */
    private org.andengine.c.a.i invincibilityTween;
    /**
     * Track to resume after a pipe: enterPipe stores the scene's track here just before switching
     * to pipeMusic.
     */
    private org.andengine.a.b.a_2 targetMusic;
    public boolean locked = false;
    public boolean moving = false;
    private boolean facingRight= true;
    private boolean sprinting = false;
    private boolean capJump = false;
    public boolean animating = false;
    /**
     * Only ever set to 1 by onLand and 0 by onAirborne, and every reader tests it with > 0, so it
     * works as a grounded flag rather than a count.
     */
    public int groundContact=0;
    /**
     * Incremented by each jump and reset to 0 by onLand, so it counts the jumps since the last
     * landing.
     */
    public long frameCounter = 0;
    /**
     * Set to 2 at the end of the constructor; a value of 0 or less stops connector movement, jump,
     * stopMoving and the grounded branch of updateAnimation.
     */
    public int health = 0;
    public boolean transitioning = false;
    public boolean invincible = false;
    public boolean disabled = false;
    public boolean landed=false;
    public boolean dead=false;
    /** Set once the level is won (a boss defeated). */
    public boolean levelFinished = false;
    /**
     * Horizontal speeds in body units: fastSpeed is used when isBig and grounded, slowSpeed when
     * isBig and airborne, and walkSpeed otherwise. Sprinting adds 4 to each, so a grounded big
     * body moves at 5 + 4 = 9.
     */
    private int fastSpeed=5;
    private int slowSpeed=8;
    public int walkSpeed=11;
    /**
     * Ranges over 0, 1 and 2: the constructor takes it from stateInLevel, setPowerState sets 1 or
     * 2, and powerDown sets 0. A value of 2 selects the second animation set throughout.
     */
    public int powerLevel = 0;
    public boolean shielded = false;
    /**
     * shrinkScale and growScale are both 0.69 and fullScale is 0.9. The transition tweens move
     * between these pairs, and the constructor picks a pair by stateInLevel.
     */
    private float shrinkScale = 0.69f;
    private float growScale = 0.69f;
    private float fullScale = 0.9f;
    public boolean isBig = false;
    public boolean hurt=false;
    public boolean respawning=false;
    private boolean pendingRecover=false;
    float timeScale = 1;
    long slowFrame = 60;
    long mediumFrame = 30;
    long fastFrame = 100;
    /**
     * Walk arrays hold 9 entries and idle arrays hold 20. updateAnimation passes each one straight
     * to a(..., null), choosing by powerLevel, isBig, walkSpeed and skidding.
     */
    long[] smallWalkFrames = { 0, slowFrame,slowFrame,slowFrame,slowFrame,slowFrame,slowFrame,slowFrame,slowFrame };
    long[] smallIdleFrames = { 0, 0,0,0,0,0,0,0,0, 0, 0,0,slowFrame,slowFrame,slowFrame,slowFrame,slowFrame,slowFrame,slowFrame,slowFrame };
    long[] bigWalkFrames = { 0, mediumFrame, mediumFrame, mediumFrame, mediumFrame, mediumFrame, mediumFrame, mediumFrame, mediumFrame };
    long[] bigIdleFrames = { 0, 0,0,0,0,0,0,0,0, 0, 0,0,mediumFrame,mediumFrame,mediumFrame,mediumFrame,mediumFrame,mediumFrame,mediumFrame,mediumFrame };
    long[] fireWalkFrames = { 0, fastFrame, fastFrame, fastFrame, fastFrame, fastFrame, fastFrame, fastFrame, fastFrame };
    long[] fireIdleFrames = { 0, 0,0,0,0,0,0,0,0, 0, 0,0,fastFrame,fastFrame,fastFrame,fastFrame,fastFrame,fastFrame,fastFrame,fastFrame };
    public boolean skidding = false;
    /**
     * Vertical velocity given by jump; once capJump is set, jump overwrites it with fallLimit (40)
     * and it keeps that value afterwards.
     */
    public int jumpVelocity = 20;
    public int gravityCap=17;
    int fallLimit=40;
    public float lastHeight=0;
    public boolean airborne=false;
    public boolean stuck=false;
    /**
     * Vertical velocity copied when a transition tween makes the body kinematic; the finish
     * callback restores only its b component and sets the horizontal part to 0.
     */
    private com.badlogic.gdx.a.a_2 savedVelocity = new com.badlogic.gdx.a.a_2();
    /**
     * True while a transition tween holds the body kinematic, so the finish callback knows whether
     * to switch it back to dynamic.
     */
    public boolean kinematicMode=false;
    public org.andengine.d.a.a.e physicsWorld;
    /**
     * Fixed at category 2 and mask 1995 in the constructor; rebuildFixture copies them so the
     * rebuilt body fixture collides like the first one.
     */
    private short maskBits;private short categoryBits;
    public b bodySprite;
    public org.andengine.b.a.a_2 camera;
    /**
     * Always the current body fixture; rebuildFixture destroys this one and stores its
     * replacement, so each rebuild removes only the previous body shape and leaves the foot sensor
     * in place.
     */
    Fixture bodyFixture;
    public Body body;
    /**
     * Separate body tagged "line", moved horizontally to camera.b() / 32 by alignLine and by the
     * connector's camera-follow step.
     */
    private Body lineBody;
    /**
     * Update handler registered with physicsWorld; its a_ override runs the per-update movement,
     * damping, camera and death logic.
     */
    public  org.andengine.d.a.a.b connector;

    /* Lets the pipe and level callbacks keep the track to return to. */
    static org.andengine.a.b.a_2 setTargetMusic(PlayerSprite player, org.andengine.a.b.a_2 music) {
        player.targetMusic = music;
        return music;
    }

    /**
     * Read by PipeOutListener and PipeDropTimer to resume the track stored by PipeInListener or
     * enterPipe.
     */
    static org.andengine.a.b.a_2 getTargetMusic(PlayerSprite player) {
        return player.targetMusic;
    }

    /**
     * stateInLevel becomes powerLevel and picks both the starting scale pair and the fixture
     * height. The footFixtureDef passed in has its shape replaced, so the caller's definition is
     * changed.
     */
    public PlayerSprite(float prmX, float prmY, org.andengine.opengl.d.e vertexBufferManager, final org.andengine.b.a.a_2 cam, org.andengine.d.a.a.e physicsWorld, FixtureDef bodyFixtureDef, FixtureDef lineFixtureDef, FixtureDef footFixtureDef, int stateInLevel) {
        super(prmX, prmY, GameContext.getInstance().playerTextureRegion, vertexBufferManager);
        // The filter bits are stored here because rebuildFixture builds its FixtureDef from
        // scratch and must reproduce them.
        this.physicsWorld = physicsWorld;  maskBits=1995;categoryBits=2;
        this.powerLevel=stateInLevel;
        final float PTM=32;
        this.J();
        if (stateInLevel>0) {
            g(fullScale);
        }
        else {
            e(shrinkScale);f(growScale);
        }
        // bodySprite is attached as a child, centred horizontally and 10 units below the middle,
        // at half of B() by 0.7 of D().
        bodySprite = new b(this.B()/2f, this.D()/2f-10f, this.B()*0.5f,this.D()*0.7f, vertexBufferManager);
        bodySprite.h(0);
        c(bodySprite);
        this.camera=cam;
        float bodyW = this.B()*0.6f;
        float bodyH = this.D()*0.45f;
        float leftWidthFactor = 1.7f;
        float rightWidthFactor = 1.7f;
        // A body with power gets yOffset 0.56 and one without gets 0, matching
        // rebuildFixture(false) and rebuildFixture(true).
        int baseIndex = (powerLevel > 0) ? 0 : 1;float yOffset = baseIndex!=0? 0 : 0.56f;
        float halfW = bodyW/PTM;
        float halfH = bodyH/PTM;
        // Vertices are B() and D() divided by 32 and then scaled. Width spans ±halfW × 1.7 / 5 =
        // ±0.34 halfW, the bottom sits at -0.98 halfH, and the top is at 0.56 halfH for a powered
        // body or 0 otherwise.
        float topY = 0 + halfH * yOffset;
        float bottomY = -halfH * 4.9f / 5;
        float leftX = -halfW * leftWidthFactor / 5;
        float rightX = halfW * rightWidthFactor / 5;
        com.badlogic.gdx.a.a_2[] quadVerts = { new com.badlogic.gdx.a.a_2(rightX, bottomY), new com.badlogic.gdx.a.a_2(rightX, topY), new com.badlogic.gdx.a.a_2(leftX, topY), new com.badlogic.gdx.a.a_2(leftX, bottomY) };
        body = org.andengine.d.a.a.d.a(physicsWorld, this, quadVerts, BodyDef.BodyType.DynamicBody, bodyFixtureDef);
        bodyFixture= body.getFixtureList().get(0);
        this.body.setUserData("player");
        this.body.setFixedRotation(true);
        this.body.getFixtureList().get(0).setUserData("playerBody");
        // Rotation is locked so the quad stays upright, and bullet mode gives the body continuous
        // collision checks against fast contacts.
        this.body.setBullet(true);
        {
            final FixtureDef footSensorDyn = footFixtureDef;

            PolygonShape footShape = new PolygonShape();
            com.badlogic.gdx.a.a_2 footOriginDyn = new com.badlogic.gdx.a.a_2(0,-1.36f);
            // Foot sensor box with half-extents 0.606 by 0.3125, centred 1.36 body units below the
            // body origin. Its fixture is tagged "foot" so contact code can tell it from
            // "playerBody".
            footShape.setAsBox(0.606f,0.3125f,footOriginDyn , 0);
            footSensorDyn.shape =footShape ;
            body.createFixture(footSensorDyn ).setUserData("foot");
            // createFixture copies the shape, so the local PolygonShape can be disposed straight
            // away.
            footShape.dispose();
        }
        this.lineBody = org.andengine.d.a.a.d.a(physicsWorld, 0, 0, 0, 2000, lineFixtureDef);
        this.lineBody.setUserData("line");
        this.connector = new org.andengine.d.a.a.b(this, this.body, true, false) {
            @Override
            public void a_(final float pSecondsElapsed) {
                super.a_(pSecondsElapsed);
                cam.a_(0.1f);
                // The death check runs once the sprite's A() reaches -D()/2 or lower. It repeats
                // on every update until respawning or dead is set, so onDeath must tolerate being
                // called more than once.
                if (!respawning&&!dead&& PlayerSprite.this.A() <= 0 - PlayerSprite.this.D()/2) {
                    onDeath();
                }
                // While falling, damping is dropped to 0, and a body that is not big loses another
                // 1.5 of vertical speed on every update. Otherwise damping is 3 unless a
                // transition tween is animating.
                if (PlayerSprite.this.body.getLinearVelocity().b < 0 && PlayerSprite.this.body.isActive() && PlayerSprite.this.body.getType() == BodyDef.BodyType.DynamicBody) {
                    PlayerSprite.this.body.setLinearDamping(0f);
                    if (!isBig) PlayerSprite.this.body.setLinearVelocity(PlayerSprite.this.body.getLinearVelocity().a, PlayerSprite.this.body.getLinearVelocity().b - 1.5f);
                } else if (!animating) {
                    PlayerSprite.this.body.setLinearDamping(3f);
                }
                // Horizontal velocity is rewritten on every update while moving, keeping the
                // vertical part. For example, a small body sprinting right gets 4 + 11 = 15.
                if (PlayerSprite.this.moving&&health>0) {
                    int speedBoost=0;
                    if (PlayerSprite.this.sprinting) speedBoost=4;
                    if (PlayerSprite.this.body.isActive() && PlayerSprite.this.body.getType() == BodyDef.BodyType.DynamicBody) {
                        if (!facingRight) {
                            if (isBig) {
                                if (groundContact>0)  PlayerSprite.this.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(-(speedBoost+fastSpeed), PlayerSprite.this.body.getLinearVelocity().b));
                                else PlayerSprite.this.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(-(speedBoost+slowSpeed), PlayerSprite.this.body.getLinearVelocity().b));
                            } else PlayerSprite.this.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(-(speedBoost+walkSpeed), PlayerSprite.this.body.getLinearVelocity().b));
                            PlayerSprite.this.d(true);
                        } else {
                            if (isBig) {
                                if (groundContact>0)  PlayerSprite.this.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(speedBoost+fastSpeed, PlayerSprite.this.body.getLinearVelocity().b));
                                else PlayerSprite.this.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(speedBoost+slowSpeed, PlayerSprite.this.body.getLinearVelocity().b));
                            } else PlayerSprite.this.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(speedBoost+walkSpeed, PlayerSprite.this.body.getLinearVelocity().b));
                            // The camera only follows while moving right. With z() = 1000 and
                            // cam.b() = 300, both bounds pass when z() < cam.c() - 600, so cam.a
                            // gets 400 and the line body is moved to cam.b() / 32.
                            if (PlayerSprite.this.z() > 600.0f && cam.b() < PlayerSprite.this.z() - 600.0f && PlayerSprite.this.z()<cam.c() - 600.0f) {
                                cam.a(PlayerSprite.this.z() - 600.0f, cam.c(), cam.d());
                                PlayerSprite.this.lineBody.setTransform(new com.badlogic.gdx.a.a_2(cam.b() / PTM, PlayerSprite.this.lineBody.getWorldCenter().b), 0);
                            }
                            PlayerSprite.this.d(false);
                        }
                    }
                }
            }
        };
        // The camera's p field is set to this sprite. health is set last, after the connector is
        // registered.
        physicsWorld.a(this.connector);  cam.p = this;
        this.health=2;
    }

    /**
     * Moves only the x of the line body to the camera's b() scaled by 1/32, keeping its current y.
     */
    public final void alignLine() {
        this.lineBody.setTransform(new com.badlogic.gdx.a.a_2(this.camera.b() / 32.0f, this.lineBody.getWorldCenter().b), 0);
    }

    /**
     * Returns 1 while walkSpeed has its usual 11. A transition's 0 or any other value gives 2.
     */
    public final int getSizeIndex() {
        return walkSpeed == 11
                ? 1
                : 2;
    }

    /**
     * A zero walkSpeed is left alone, so a running transition still restores the speed it saved
     * when its finish callback runs.
     */
    public final void restoreSpeed() {
        if (walkSpeed != 0) {
            walkSpeed = 11;
        }
        if (aF) {
            updateAnimation();
        }
    }

    /**
     * powerLevel is written after the transition starts, so startTransition still sees the old
     * level. Calling setPowerState(2) from level 2 gives 4 pulses, and from any other level gives
     * 5. Values other than 1 and 2 only play the sound.
     */
    public final void setPowerState(final int state) {
        if (GameContext.getInstance().powerUpSound != null) GameContext.getInstance().powerUpSound.e();
        if (state == 1) {
            rebuildFixture(false);
            powerLevel = 1;
        }
        else if (state == 2) {
            startTransition(2);
            powerLevel = 2;
        }
    }
    /**
     * The body is made kinematic and positioned at the pipe rim, a tween runs for 2 seconds, and
     * then the scene freezes for a 0.3 second timer that swaps the music, drops the body at pipeX,
     * 500 / 32 and unfreezes.
     */
    public final void enterPipe(org.andengine.c.e.e pipe, final float pipeX, final float cameraX, final float cameraY) {
        // Invincibility ends first, so savedMusic is reinstated before the pipe swaps tracks.
        endInvincibility();
        transitioning = true;
        if (GameContext.getInstance().pipeSound != null) GameContext.getInstance().pipeSound.e();
        hurt = true;
        respawning = true;
        body.setType(BodyDef.BodyType.KinematicBody);
        stopMoving();
        // The offsets depend on power level: a body without power goes 29 left and 37 above the
        // rim, any other goes 31 left and 16 above. Both the body and the sprite are set so they
        // agree.
        final float pipeRimY = pipe.A() - D() / 2;
        float x;
        float y;
        if (powerLevel <= 0) {
            x = pipe.z() - 29.0f;
            y = pipeRimY + 37.0f;
        }
        else {
            x = pipe.z() - 31.0f;
            y = pipeRimY + 16.0f;
        }
        body.setTransform(x / 32.0f, y / 32.0f, 0.0f);
        c(y);
        b(x);
        d(false);
        final float visibleTopY = pipe.A() - A();
        // With pipe.A() = 300 and A() = 250, visibleTopY is 50 and remainingDrop is 850; both are
        // passed to the tween together with A().
        final float remainingDrop = 900.0f - visibleTopY;
        final float moveDuration = 2.0f;
        org.andengine.c.a.l moveTween = new org.andengine.c.a.l(moveDuration, A(), remainingDrop, new org.andengine.c.a.h.a_2() {
            @Override
            public void a(final Object obj) {
                PlayerSprite.this.updateAnimationState();
            }
            
            @Override
            public void a(final org.andengine.g.g.g event, final Object obj) {
                // The body is synced to the sprite's final position before freezing, because it
                // was kinematic and did not follow the tween.
                PlayerSprite.this.body.setTransform(PlayerSprite.this.z() / 32.0f, PlayerSprite.this.A() / 32.0f, 0.0f);
                GameContext.getInstance().gameScene.freeze();
                final float delay = 0.3f;
                PlayerSprite.this.a(new org.andengine.b.b.b.b(delay, new org.andengine.b.b.b.a_2() {
                    @Override
                    public void a(final org.andengine.b.b.b.b timer) {
                        // Stored so PipeOutListener or PipeDropTimer can resume this track later.
                        PlayerSprite.this.targetMusic = GameContext.getInstance().gameScene.music;
                        if (GameContext.getInstance().gameScene.music != null) {
                            GameContext.getInstance().gameScene.music.f();
                        }
                        GameContext.getInstance().gameScene.music = GameContext.getInstance().pipeMusic;
                        if (GameContext.getInstance().gameScene.music != null) {
                            GameContext.getInstance().gameScene.music.k();
                        }
                        if (!PlayerSprite.this.dead && GameContext.getInstance().gameScene.music != null) {
                            GameContext.getInstance().gameScene.music.e();
                        }
                        GameContext.getInstance().gameScene.hud.b(true);
                        // The body becomes dynamic again only after being moved to the exit. The
                        // flags are cleared before unfreeze, so the first unfrozen update sees a
                        // movable, unhurt body.
                        PlayerSprite.this.body.setTransform(pipeX / 32.0f, 500.0f / 32.0f, 0.0f);
                        PlayerSprite.this.body.setType(BodyDef.BodyType.DynamicBody);
                        PlayerSprite.this.camera.a(cameraX + 64.0f, cameraY, PlayerSprite.this.camera.d());
                        PlayerSprite.this.alignLine();
                        PlayerSprite.this.hurt = false;
                        PlayerSprite.this.respawning = false;
                        PlayerSprite.this.transitioning = false;
                        GameContext.getInstance().gameScene.unfreeze();
                    }
                }));
            }
        });
        a(moveTween);
    }
    /**
     * Replaces only the body fixture: small gives a quad with its top at the origin, large a top
     * at 0.56 halfH. The quad is computed from B() and D() as they are when this is called, and
     * startTransition is chosen from the same flag.
     */
    private void rebuildFixture(boolean small) {
        body.destroyFixture(bodyFixture);
        float yOffset;
        final float PTM = 32.0f;
        if (small) {startTransition(1);yOffset = 0.0f;}else{yOffset=0.56f;startTransition(0);}
        float bodyW = this.B() * 0.6f;
        float bodyH = this.D() * 0.45f;
        float widthFactor = 1.7f;
        float halfW = bodyW / PTM;
        float halfH = bodyH / PTM;
        float topY = 0 + halfH * yOffset;
        float bottomY = -halfH * 4.9f / 5;
        float leftX = -halfW * widthFactor / 5;
        float rightX = halfW * widthFactor / 5;
        com.badlogic.gdx.a.a_2[] quadVerts = { new com.badlogic.gdx.a.a_2(rightX, bottomY), new com.badlogic.gdx.a.a_2(rightX, topY), new com.badlogic.gdx.a.a_2(leftX, topY), new com.badlogic.gdx.a.a_2(leftX, bottomY) };
        PolygonShape boundedDyn = new PolygonShape();
        boundedDyn.set(quadVerts);
        FixtureDef bodyDefDyn = new FixtureDef();
        bodyDefDyn.shape = boundedDyn ;
        bodyDefDyn.filter.categoryBits = categoryBits;
        bodyDefDyn.filter.maskBits = maskBits;
        bodyDefDyn.isSensor = false;
        bodyDefDyn.friction = 1.0f;
        bodyDefDyn.restitution = 0.0f;
        bodyFixture=body.createFixture(bodyDefDyn);
        bodyFixture.setUserData("playerBody");
        boundedDyn.dispose();
    }
    /**
     * Type 0 tweens the scale up, type 1 down (or jumps to the small scale at once when big and
     * airborne), and type 2 pulses aM between its two halves. Every path schedules a 1 second
     * timer that clears transitioning, separate from when the tween ends.
     */
    private void startTransition(int type) {
        animating = true;
        transitioning = true;
        if (type == 0) {
            org.andengine.c.a.i animTween = new org.andengine.c.a.i(new p(new o(fullScale, shrinkScale, fullScale, growScale), new o(shrinkScale, fullScale, growScale, fullScale)), 3, new org.andengine.c.a.h.a_2() {
                int savedWalkSpeed;
                public void a(final Object obj) {
                    // The tween start stops walking. If aM is 9 or 20, the body is made kinematic
                    // at rest and its velocity saved; otherwise d(aM) is called.
                    walkSpeed = 0;
                    if (aM != 9 && aM != 20) d(aM);
                    else {
                        kinematicMode=true;
                        savedVelocity=new com.badlogic.gdx.a.a_2(body.getLinearVelocity());
                        body.setType(BodyDef.BodyType.KinematicBody);
                        body.setLinearVelocity(0,0);
                    }
                }
                public void a(final org.andengine.g.g.g event, final Object obj) {
                    // The finish restores a dynamic body with zero horizontal speed and its saved
                    // vertical speed, then puts back the walkSpeed captured when the listener was
                    // made.
                    if (kinematicMode) {
                        body.setLinearVelocity(0.0f, savedVelocity.b);
                        body.setType(BodyDef.BodyType.DynamicBody);
                        kinematicMode = false;
                    }
                    walkSpeed = savedWalkSpeed;
                    animating = false;
                    if (aM != 9 && aM != 20) {
                        if (moving) {
                            updateAnimation();
                        }
                    }
                }
                
                {
                    // Captured when the listener is created, before the tween start zeroes
                    // walkSpeed. A 0 left by a transition still running stands for the usual 11.
                    savedWalkSpeed = walkSpeed != 0 ? walkSpeed : 11;
                }
            });
            a(animTween);
        }
        else if (type == 1) {
            // This branch skips the tween and zeroes no speed. pendingRecover makes the
            // updateAnimation call below run its isBig branch even when aF is set.
            if (isBig && groundContact <= 0) {
                e(shrinkScale);
                f(growScale);
                pendingRecover=true;updateAnimation();
                animating = false;
            }
            else {
                org.andengine.c.a.i shrinkTween = new org.andengine.c.a.i(new p(new o(shrinkScale, fullScale, growScale, fullScale), new o(fullScale, shrinkScale, fullScale, growScale)), 3, new org.andengine.c.a.h.a_2() {
                    int savedWalkSpeed;
                    public void a(final Object obj) {
                        walkSpeed = 0;
                        // Folds aM into 0..10, so 20 becomes 9 and then takes the kinematic path.
                        aM = aM % 11;

                        if (aM != 9 && aM != 20) d(aM);
                        else {
                            kinematicMode=true;
                            savedVelocity=new com.badlogic.gdx.a.a_2(body.getLinearVelocity());
                            body.setType(BodyDef.BodyType.KinematicBody);
                            body.setLinearVelocity(0,0);
                        }
                    }
                    
                    public void a(final org.andengine.g.g.g event, final Object obj) {
                        if (kinematicMode) {
                            body.setLinearVelocity(0.0f, savedVelocity.b);
                            body.setType(BodyDef.BodyType.DynamicBody);
                            kinematicMode = false;
                        }
                        walkSpeed = savedWalkSpeed;
                        animating = false;
                        if (aM != 9 && aM != 20) {
                            if (moving) {
                                updateAnimation();
                            }
                        }
                    }
                    
                    {
                        savedWalkSpeed = walkSpeed != 0 ? walkSpeed : 11;
                    }
                });
                a(shrinkTween);
            }
        }
        else if (type == 2) {
            // Pulses per transition: 4 when already at level 2, 5 otherwise.
            int numFrames = (powerLevel == 2) ? 4 : 5;
            final float pulseDuration = 0.1f;
            org.andengine.c.a.i transformTween = new org.andengine.c.a.i(new org.andengine.c.a.c(pulseDuration, new org.andengine.c.a.h.a_2() {
                public void a(final Object obj) {
                    // Each pulse adds 11 modulo 22, swapping halves: 3 becomes 14 and 14 becomes
                    // 3. An odd count of 5 leaves aM in the other half, and 4 brings it back.
                    aM = (aM + 11) % 22;
                }
                
                public void a(final org.andengine.g.g.g event, final Object obj) {
                }
            }), numFrames, new org.andengine.c.a.h.a_2() {
                int savedWalkSpeed;
                
                public void a(final Object obj) {
                    walkSpeed = 0;
                    if (aM != 9 && aM != 20) d(aM);
                    else {
                        kinematicMode=true;
                        savedVelocity=new com.badlogic.gdx.a.a_2(body.getLinearVelocity());
                        body.setType(BodyDef.BodyType.KinematicBody);
                        body.setLinearVelocity(0,0);
                    }
                }
                
                public void a(final org.andengine.g.g.g event, final Object obj) {
                    if (kinematicMode) {
                        body.setLinearVelocity(0.0f, savedVelocity.b);
                        body.setType(BodyDef.BodyType.DynamicBody);
                        kinematicMode = false;
                    }
                    walkSpeed = savedWalkSpeed;
                    animating = false;
                    if (aM != 9 && aM != 20) {
                        if (moving) {
                            updateAnimation();
                        }
                    }
                }
                
                {
                    savedWalkSpeed = walkSpeed != 0 ? walkSpeed : 11;
                }
            });
            a(transformTween);
        }
        // This fires after 1 second whatever the tween's length, so transitioning may be cleared
        // while animating is still true.
        org.andengine.b.b.b.b resetTimer = new org.andengine.b.b.b.b(1.0f, new org.andengine.b.b.b.a_2() {
            @Override
            public void a(final org.andengine.b.b.b.b timer) {
                transitioning = false;
            }
        });
        a(resetTimer);
    }
    /**
     * Only records direction and the moving flag; the connector applies the velocity on its next
     * update.
     */
    public final void setMoving(final boolean facing) {
        facingRight = facing;
        moving = true;
    }
    /**
     * Does nothing while health is 0 or less. When landed, d(11) is called for level 2 and d(0)
     * otherwise, and horizontal velocity is zeroed at once instead of waiting for damping.
     */
    public final void stopMoving() {
        if (health>0) {
            moving = false;
            if (landed) {
                if (powerLevel == 2) {
                    d(11);
                }
                else {
                    d(0);
                }
            }
            this.body.setLinearVelocity(new com.badlogic.gdx.a.a_2(0, this.body.getLinearVelocity().b));
        }
    }
    /**
     * When grounded, alive and not animating, a frame array is chosen. For level 2, isBig takes
     * the fire idle set and small or skidding takes the small idle set; other levels use the
     * matching walk sets. Otherwise a big body gets a 4-entry run on range 28–31 or 24–27, only
     * when aF is clear or pendingRecover is set.
     */
    public final void updateAnimation() {
        if (groundContact>0&&health>0&&!animating) {
            if (powerLevel == 2) {
                if (isBig) {
                    a(fireIdleFrames, null);
                }
                else if (walkSpeed == 11 || skidding) {
                    a(smallIdleFrames, null);
                }
                else {
                    a(bigIdleFrames, null);
                }
            } else if (isBig) {
                a(fireWalkFrames, null);
            } else if (walkSpeed == 11 || skidding) {
                a(smallWalkFrames, null);
            } else {
                a(bigWalkFrames, null);
            }
        }
        else if (isBig) {
            if (powerLevel == 2) {
                long[] runFourth = { 120, 120, 120, 120 };
                if (!aF||pendingRecover) {a(runFourth, 28, 31, false);pendingRecover=false;}
            }
            else {
                long[] runQuarter = { 120, 120, 120, 120 };
                if (!aF||pendingRecover) {  a(runQuarter, 24, 27, false);pendingRecover=false;  }
            }
        }
    }
    /**
     * A big body runs a looping 4-entry sequence when aF is clear. A small body only sets aM to 20
     * or 9, and only while dynamic.
     */
    public final void playSkidAnimation() {
        if (isBig) {
            if (powerLevel == 2) {
                long[] skidFourth = { 120, 120, 120, 120 };
                if (!aF) a(skidFourth,28, 31, true);
            }
            else {
                long[] skidQuarter = { 120, 120, 120, 120 };
                if (!aF) a(skidQuarter, 24, 27, true);
            }
        }
        else if (body.getType() == BodyDef.BodyType.DynamicBody) {
            if (powerLevel == 2) aM= 20;
            else aM= 9;
        }
    }
    /**
     * Refused while dead-healthed or invincible. It sets vertical velocity to jumpVelocity,
     * normally 20, keeping horizontal speed, and clears airborne.
     */
    public final void jump() {
        if (health>0&&!invincible) {
            frameCounter += 1;
            airborne=false;
            if (capJump) {
                jumpVelocity = fallLimit;
            }
            body.setLinearVelocity(new com.badlogic.gdx.a.a_2(body.getLinearVelocity().a, jumpVelocity));
            if (powerLevel == 2) d(20);
            else d(9);
        }
    }

    /**
     * Only applies while grounded, setting aM to 33 at level 2 and 32 otherwise.
     */
    public final void playFootAnimation() {
        if (groundContact > 0) {
            if (powerLevel == 2) {
                aM = 33;
            }
            else {
                aM = 32;
            }
        }
    }
    /**
     * Sets contact to 1 rather than counting up, and clears the jump count.
     */
    public final void onLand() {
        groundContact = 1;
        frameCounter = 0;
    }
    public final void onAirborne() { groundContact=0;if (groundContact < 0) groundContact = 0;
    }
    /**
     * Called by the connector when the sprite drops to -D()/2 or below while neither respawning
     * nor dead is set.
     */
    public abstract void onDeath();

    /**
     * Sets aM to 11 at level 2 and 0 otherwise, the same values stopMoving passes to d when
     * landed.
     */
    public final void setIdleAnimation() {
        if (powerLevel == 2) aM = 11;
        else aM = 0;
    }
    /**
     * Changes nothing while the body is kinematic. For a dynamic body it sets aM to 20 or 9, or
     * calls playSkidAnimation when big.
     */
    public final void updateAnimationState() {
        if (!isBig) {
            if (body.getType() == BodyDef.BodyType.DynamicBody) {
                if (powerLevel == 2) {
                    aM = 20;
                }
                else {
                    aM = 9;
                }
            }
        } else if (body.getType() == BodyDef.BodyType.DynamicBody) {
            playSkidAnimation();
        }
    }
    /**
     * Returns 1 when power was lost and 0 when already at level 0. powerLevel is zeroed before
     * rebuildFixture(true), so the shrink transition runs with level 0.
     */
    public final int powerDown() {
        if (powerLevel > 0) {
            if (GameContext.getInstance().powerDownSound != null) GameContext.getInstance().powerDownSound.e(); powerLevel = 0;
            rebuildFixture(true);
            return 1;
        }
        return 0;
    }
    /**
     * Runs 8 repeats of a two-step sequence with a 0.1 period per step; only the tween's finish
     * clears transitioning.
     */
    public final void flashDamage() {
        transitioning = true;
        int numFlashes = 8;
        float period = 0.1f;
        org.andengine.c.a.i damageFlash = new org.andengine.c.a.i(
            new p(new org.andengine.c.a.a_2(period, 1, 0), new org.andengine.c.a.a_2(period, 0, 1)),
            numFlashes,
            new org.andengine.c.a.h.a_2() {
                public void a(final Object obj) {
                }
                
                public void a(final org.andengine.g.g.g event, final Object obj) {
                    PlayerSprite.this.transitioning = false;
                }
            }
        );
        a(damageFlash);
    }
    /**
     * Swaps the scene's track to invincibleMusic, sets invincible and starts a tween of 50
     * repeated fade pairs between L() and a fixed colour. Its finish, or an earlier
     * endInvincibility, ends the state.
     */
    public final void startInvincibility() {
        // savedMusic must be taken before the swap; endInvincibility and the finish callback both
        // restore it. A second pickup while the state is on keeps the track saved by the first.
        if (!invincible) savedMusic = GameContext.getInstance().gameScene.music;
        if (GameContext.getInstance().gameScene.music != null) GameContext.getInstance().gameScene.music.f();
        GameContext.getInstance().gameScene.music = GameContext.getInstance().invincibleMusic;
        if (GameContext.getInstance().gameScene.music != null) GameContext.getInstance().invincibleMusic.k();
        transitioning = true;
        invincible = true;
        org.andengine.c.a.b fadeOut = new org.andengine.c.a.b(L(), org.andengine.g.a.c.a_2.h);
        org.andengine.c.a.b fadeIn = new org.andengine.c.a.b(org.andengine.g.a.c.a_2.h, L());
        p fadeSequence = new p(fadeOut, fadeIn);
        org.andengine.c.a.i starTween = new org.andengine.c.a.i(fadeSequence, 50, new org.andengine.c.a.h.a_2() {
            public void a(final Object obj) {
                if (GameContext.getInstance().invincibleMusic != null) GameContext.getInstance().invincibleMusic.e();
            }
            
            public void a(final org.andengine.g.g.g event, final Object obj) {
                // If endInvincibility already ended the state, or a later pickup started a new tween,
                // this does nothing, so the track isn't restored twice or early.
                if (invincible && event == invincibilityTween) {
                    if (GameContext.getInstance().invincibleMusic != null) GameContext.getInstance().invincibleMusic.f();
                    invincible = false;
                    transitioning = false;
                    GameContext.getInstance().gameScene.music = savedMusic;
                    final float delay = 0.6f;
                    PlayerSprite.this.a(new org.andengine.b.b.b.b(delay, new org.andengine.b.b.b.a_2() {
                        @Override
                        public void a(final org.andengine.b.b.b.b timer) {
                            if (GameContext.getInstance().gameScene.music != null) GameContext.getInstance().gameScene.music.k();
                            if (!GameContext.getInstance().gameScene.paused && !dead && GameContext.getInstance().gameScene.music != null) GameContext.getInstance().gameScene.music.g();
                        }
                    }));
                }
            }
        });
        // Recorded before the tween is registered, so its finish can compare itself with the
        // latest tween. A later pickup replaces this and the older tween's finish is then ignored.
        invincibilityTween = starTween;
        a(starTween);
    }
    /**
     * Only acts while invincible: it stops invincibleMusic, clears both flags and reinstates
     * savedMusic. Clearing invincible also makes the pending tween finish do nothing.
     */
    public final void endInvincibility() {
        if (invincible) {
            if (GameContext.getInstance().invincibleMusic != null) GameContext.getInstance().invincibleMusic.f();
            invincible = false;
            transitioning = false;
            GameContext.getInstance().gameScene.music = savedMusic;
            if (GameContext.getInstance().gameScene.music != null) GameContext.getInstance().gameScene.music.k();
        }
    }
}
