/*
 * Runs the end-of-level sequence as a chain of callbacks. The outer finish starts a 1 s move of
 * the sprite. That move's finish starts a 1.5 s modifier and a 1.5 s timer, and the timer stops
 * the player and writes progress. Each step is created only when the one before it ends, so the
 * order is fixed and saving always comes last. Scene values are read when the timer fires, not at
 * construction.
 */
package mario.jungle.world.entity;

import mario.jungle.world.entities.GameScene;
import mario.jungle.world.game.GameContext;

/**
 * Modifier listener: on finish it plays the level-clear sound, tweens the sprite, fades it, then
 * saves progress.
 */
public final class LevelEndListener implements org.andengine.c.a.h.a_2 {
    final PlayerSprite sprite;
    final GameScene gameScene;
    
    public void a(final Object obj) {
    }
    
    public void a(final org.andengine.g.g.g event, final Object obj) {
        // Set before updateAnimation so that call sees the new groundContact.
        this.sprite.groundContact = 1;
        this.sprite.updateAnimation();
        // Distance covered in 1 s: 431 when powered, 423 at powerLevel 0 or below.
        float walkDistance = 431.0f;
        if (this.sprite.powerLevel <= 0) {
            walkDistance = 423.0f;
        }
        if (GameContext.getInstance().levelCompleteSound != null) {
            GameContext.getInstance().levelCompleteSound.e();
        }
        // The move ends walkDistance past the current z(). For example, z() 100 at powerLevel 1
        // ends at 531.
        final org.andengine.c.a.k anim = new org.andengine.c.a.k(1.0f, this.sprite.z(), walkDistance + this.sprite.z(), new org.andengine.c.a.h.a_2() {
            public void a(final Object obj) {
            }
            
            public void a(final org.andengine.g.g.g event, final Object obj) {
                // The fade lasts 1.5 s, and the save timer also waits 1.5 s.
                sprite.a(new org.andengine.c.a.a_2(1.5f, 1.0f, 0.0f));
                // aF is cleared and the idle animation set in the same step that starts the fade.
                sprite.aF = false;
                sprite.setIdleAnimation();
                sprite.a(new org.andengine.b.b.b.b(1.5f, new org.andengine.b.b.b.a_2() {
                    public void a(final org.andengine.b.b.b.b timer) {
                        gameScene.player.stopMoving();
                        // Saves after stopMoving. Each pref is committed through its own edit, so
                        // a failed commit leaves the earlier ones written.
                        gameScene.saver.save(gameScene, gameScene.levelNumber, gameScene.stateInLevel, gameScene.coins, gameScene.lives, gameScene.world, gameScene.stage, gameScene.time, gameScene.timeLeft);
                        gameScene.prefs.edit().putInt("playerState", gameScene.player.powerLevel).commit();
                        gameScene.prefs.edit().putInt("playerStateInLevel", gameScene.stateInLevel).commit();
                        gameScene.prefs.edit().putInt("bullets", gameScene.bullets).commit();
                    }
                }));
            }
        });
        this.sprite.a(anim);
    }
    
    public LevelEndListener(final PlayerSprite sprite, final GameScene gameScene) {
        this.sprite = sprite;
        this.gameScene = gameScene;
    }
}
