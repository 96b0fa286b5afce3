/*
 * Drives pipe exit in three stages. The modifier's start plays the foot animation. Its finish
 * restores the track stored on the sprite, moves the body to the sprite and freezes the scene. A
 * 0.3 s timer then places body and camera at the target and starts a 1.5 s move, and that move's
 * finish makes the body dynamic, unfreezes the scene and clears transitioning, hurt and
 * respawning. The freeze therefore spans both delayed stages.
 */
package mario.jungle.world.entity;

import com.badlogic.gdx.physics.box2d.BodyDef;

import mario.jungle.world.game.GameContext;
import mario.jungle.world.entities.GameScene;

import org.andengine.b.b.b.b;

/**
 * Modifier listener: on finish it restores the track saved by setTargetMusic, then after 0.3 s
 * places the player at the target and tweens it.
 */
public final class PipeOutListener implements org.andengine.c.a.h.a_2 {
    final PlayerSprite sprite;
    final float targetX;
    final float targetY;
    final float cameraY;
    final GameScene gameScene;
    
    public void a(final Object obj) {
        this.sprite.playFootAnimation();
    }
    
    public void a(final org.andengine.g.g.g event, final Object obj) {
        // Same music order as PipeDropTimer: f() on the old track, then k() and, for a live
        // player, e() on the stored one.
        if (GameContext.getInstance().gameScene.music != null) {
            GameContext.getInstance().gameScene.music.f();
        }
        GameContext.getInstance().gameScene.music = PlayerSprite.getTargetMusic(this.sprite);
        if (GameContext.getInstance().gameScene.music != null) {
            GameContext.getInstance().gameScene.music.k();
        }
        if (!this.sprite.dead && GameContext.getInstance().gameScene.music != null) {
            GameContext.getInstance().gameScene.music.e();
        }
        // Syncs the body to the sprite before the freeze.
        this.sprite.body.setTransform(this.sprite.z() / 32.0f, this.sprite.A() / 32.0f, 0.0f);
        GameContext.getInstance().gameScene.freeze();
        final b b = new b(0.3f, new org.andengine.b.b.b.a_2() {
            public void a(final org.andengine.b.b.b.b timer) {
                // For example, targetX 640 and targetY 320 place the body at 20 m, 10 m.
                sprite.body.setTransform(targetX / 32.0f, targetY / 32.0f, 0.0f);
                // The camera moves before alignLine, which reads its new position.
                sprite.camera.a(targetX - 600.0f, cameraY, sprite.camera.d());
                sprite.alignLine();
                // The 1.5 s tween runs from 572-targetY to 764-targetY, always a change of 192.
                // For example, targetY 200 gives 372 to 564.
                final org.andengine.c.a.l moveTween = new org.andengine.c.a.l(1.5f, 572.0f - targetY, 704.0f - targetY + 60.0f, new org.andengine.c.a.h.a_2() {
                    public void a(final Object obj) {
                        sprite.setIdleAnimation();
                    }
                    
                    public void a(final org.andengine.g.g.g event, final Object obj) {
                        GameContext.getInstance().gameScene.hud.b(false);
                        // x is reset to targetX but y comes from the sprite after the move, so the
                        // body lands where the tween ended.
                        sprite.body.setTransform(targetX / 32.0f, sprite.A() / 32.0f, 0.0f);
                        // Type is changed after the transform and before unfreeze, so the body
                        // resumes from the new place.
                        sprite.body.setType(BodyDef.BodyType.DynamicBody);
                        gameScene.unfreeze();
                        sprite.transitioning = false;
                        sprite.hurt = false;
                        sprite.respawning = false;
                        sprite.groundContact = 1;
                        // setIdleAnimation runs both when the move starts and when it ends.
                        sprite.setIdleAnimation();
                        sprite.transitioning = false;
                        // Sets locked on the player held by the context's platform, which need not
                        // be this sprite.
                        GameContext.getInstance().gameScene.player.locked = true;
                    }
                });
                sprite.a(moveTween);
            }
        });
        this.sprite.a(b);
    }
    
    public PipeOutListener(final PlayerSprite sprite, final float targetX, final float targetY, final float cameraY, final GameScene gameScene) {
        this.sprite = sprite;
        this.targetX = targetX;
        this.targetY = targetY;
        this.cameraY = cameraY;
        this.gameScene = gameScene;
    }
}
