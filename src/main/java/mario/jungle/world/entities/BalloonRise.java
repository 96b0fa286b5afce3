/*
 * A per-update handler that checks each frame whether the player reaches the balloon. On the first
 * qualifying frame it starts a modifier on the balloon and hands the player to enterPipe with the
 * scene's pipe and camera values.
 */
package mario.jungle.world.entities;

import org.andengine.c.a.l;

/** Update handler that lets the player ride the balloon once he reaches it; the balloon then moves to y 900. */
final class BalloonRise implements org.andengine.b.b.c {
    boolean triggered;
    final BalloonLaunch balloonLaunch;

    BalloonRise(BalloonLaunch launch) {
        this.balloonLaunch = launch;
        this.triggered = false;
    }

    @Override
    public void b_() {}

    @Override
    public void a_(float pSecondsElapsed) {
        // Once triggered, later updates return here, so the modifier and enterPipe run only once
        // per handler.
        if (triggered) return;
        if (balloonLaunch.balloon.a(balloonLaunch.bonusBlock.scene.player)) {
            // The player's A() must exceed the balloon's A() minus half its D(), and a dead player
            // never rides.
            if (balloonLaunch.bonusBlock.scene.player.A() > balloonLaunch.balloon.A() - balloonLaunch.balloon.D() / 2f
                    && !balloonLaunch.bonusBlock.scene.player.dead) {
                triggered = true;
                balloonLaunch.balloon.a(new l(2f, balloonLaunch.balloon.A(), 900.0f));
                balloonLaunch.bonusBlock.scene.player.enterPipe(balloonLaunch.balloon, balloonLaunch.bonusBlock.scene.pipeX, balloonLaunch.bonusBlock.scene.pipeCameraX,
                        balloonLaunch.bonusBlock.scene.pipeCameraY);
            }
        }
    }
}
