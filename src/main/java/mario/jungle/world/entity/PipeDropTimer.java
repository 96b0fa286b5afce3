/*
 * Ends a pipe drop when its timer fires, in this order: b(false) on the HUD, the body moved to
 * targetX at the fixed fall height with its velocity zeroed, the scene music swapped back to the
 * track stored on the sprite, and the camera moved before alignLine. respawning and groundContact
 * are set last. Positions are kept in pixels and divided by 32 only for the body.
 */
package mario.jungle.world.entity;

import mario.jungle.world.game.GameContext;

import org.andengine.b.b.b.b;

/**
 * Timer callback that places the player at targetX, resumes the saved track and moves the camera.
 */
public final class PipeDropTimer implements org.andengine.b.b.b.a_2 {
    final PlayerSprite sprite;
    final float targetX;
    final float fallY;
    final float cameraY;
    
    public void a(final b timer) {
        GameContext.getInstance().gameScene.hud.b(false);
        // Pixels become metres at 32 per metre, so targetX 1920 becomes 60.
        this.sprite.body.setTransform(this.targetX / 32.0f, this.fallY / 32.0f, 0.0f);
        // stopMoving zeroes only horizontal velocity, and only when health is above 0; the next
        // line zeroes both regardless.
        this.sprite.stopMoving();
        this.sprite.body.setLinearVelocity(0.0f, 0.0f);
        // f() is called on the current track, then k() and e() on the stored one. e() is skipped
        // for a dead player, and every call is skipped for a null track.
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
        // The camera moves first, then alignLine reads it.
        this.sprite.camera.a(this.targetX - 600.0f, this.cameraY, this.sprite.camera.d());
        this.sprite.alignLine();
        this.sprite.respawning = false;
        this.sprite.groundContact = 1;
    }
    
    public PipeDropTimer(final PlayerSprite sprite, final float targetX, final float cameraY) {
        this.sprite = sprite;
        this.targetX = targetX;
        // Fixed at 800 px, which is 25 m.
        final float fallY = 800.0f;
        this.fallY = fallY;
        this.cameraY = cameraY;
    }
}
