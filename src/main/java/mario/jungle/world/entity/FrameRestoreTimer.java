/*
 * Chooses the player's frame when its timer fires. Horizontal motion hands the choice to
 * updateAnimation or updateAnimationState. Otherwise the standing frame is 11 at powerLevel 2 and
 * 0 at any other level.
 */
package mario.jungle.world.entity;

import org.andengine.b.b.b.b;

/**
 * Timer callback that sets aM from the body's velocity; state is the value it falls back to.
 */
public final class FrameRestoreTimer implements org.andengine.b.b.b.a_2 {
    final PlayerSprite sprite;
    final int state;
    
    public void a(final b timer) {
        // Velocity is read when the timer fires, so motion that starts or stops during the delay
        // counts.
        if (this.sprite.body.getLinearVelocity().a != 0.0f) {
            if (this.sprite.body.getLinearVelocity().b == 0.0f) {
                this.sprite.updateAnimation();
            }
            else {
                this.sprite.updateAnimationState();
            }
        }
        else if (state == 21 || state == 10) {
            if (this.sprite.powerLevel == 2) {
                this.sprite.aM = 11;
            }
            else {
                this.sprite.aM = 0;
            }
        }
        else if (this.sprite.body.getLinearVelocity().b == 0.0f) {
            if (this.sprite.powerLevel == 2) {
                this.sprite.aM = 11;
            }
            else {
                this.sprite.aM = 0;
            }
        }
        else {
            // Only a body that is stopped horizontally but still moving vertically keeps state.
            this.sprite.aM = state;
        }
    }
    
    public FrameRestoreTimer(final PlayerSprite sprite, final int state) {
        this.sprite = sprite;
        this.state = state;
    }
}
