/*
 * Drives pipe entry in two stages. When the modifier starts, the foot animation plays. When it
 * finishes, the body is moved to the sprite and the scene frozen, and a 0.3 s timer then saves the
 * current track, swaps music by levelType, makes the body dynamic, places camera and body, and
 * unfreezes. The stored track is what later pipe exits read back, so this stage has to run before
 * them for a track to be restored.
 */
package mario.jungle.world.entity;

import com.badlogic.gdx.physics.box2d.BodyDef;

import mario.jungle.world.game.GameContext;
import mario.jungle.world.entities.GameScene;

import org.andengine.b.b.b.b;

/**
 * Modifier listener: plays the foot animation at start; on finish it freezes the platform, then
 * after 0.3 s switches music and places camera and body.
 */
public final class PipeInListener implements org.andengine.c.a.h.a_2 {
    final PlayerSprite sprite;
    final GameScene gameScene;
    final float cameraX;
    final float cameraY;
    final float bodyX;
    
    public void a(final Object obj) {
        this.sprite.playFootAnimation();
    }
    
    public void a(final org.andengine.g.g.g event, final Object obj) {
        // Syncs the body to the sprite before freezing.
        this.sprite.body.setTransform(this.sprite.z() / 32.0f, this.sprite.A() / 32.0f, 0.0f);
        GameContext.getInstance().gameScene.freeze();
        final b b = new b(0.3f, new org.andengine.b.b.b.a_2() {
            public void a(final org.andengine.b.b.b.b timer) {
                GameContext.getInstance().gameScene.hud.b(true);
                // Stores the playing track so PipeOutListener and PipeDropTimer can resume it.
                PlayerSprite.setTargetMusic(sprite, GameContext.getInstance().gameScene.music);
                if (GameContext.getInstance().gameScene.music != null) {
                    GameContext.getInstance().gameScene.music.f();
                }
                // levelType 0 and 2 switch tracks. Any other value keeps the current track, and
                // the same calls are made on it.
                if (gameScene.levelType == 0) {
                    GameContext.getInstance().gameScene.music = GameContext.getInstance().levelMusic;
                }
                else if (gameScene.levelType == 2) {
                    GameContext.getInstance().gameScene.music = GameContext.getInstance().alternateLevelMusic;
                }
                if (GameContext.getInstance().gameScene.music != null) {
                    GameContext.getInstance().gameScene.music.k();
                }
                if (!sprite.dead && GameContext.getInstance().gameScene.music != null) {
                    GameContext.getInstance().gameScene.music.e();
                }
                // Made dynamic before placement and before unfreeze, so the body is already
                // dynamic when the scene resumes.
                sprite.body.setType(BodyDef.BodyType.DynamicBody);
                // Camera x is cameraX + 64, so cameraX 1000 gives 1064.
                sprite.camera.a(cameraX + 64.0f, cameraY, sprite.camera.d());
                // 23.4375 m is 750 px at 32 px per metre.
                sprite.body.setTransform(bodyX / 32.0f, 23.4375f, 0.0f);
                gameScene.unfreeze();
                sprite.respawning = false;
                // Both branches end in updateAnimationState; they differ only in whether
                // groundContact is set first.
                if (sprite.isBig) {
                    sprite.updateAnimationState();
                }
                else {
                    // Non-big players are marked grounded before the state update.
                    sprite.groundContact = 1;
                    sprite.updateAnimationState();
                }
                // Cleared last, so the player stays in transition through every step above.
                sprite.transitioning = false;
            }
        });
        this.sprite.a(b);
    }
    
    public PipeInListener(final PlayerSprite sprite, final GameScene gameScene, final float cameraX, final float cameraY, final float bodyX) {
        this.sprite = sprite;
        this.gameScene = gameScene;
        this.cameraX = cameraX;
        this.cameraY = cameraY;
        this.bodyX = bodyX;
    }
}
