/*
 * Per-frame handler that starts a balloon ride once: when the player is on the balloon and high
 * enough, the balloon is sent upward and the player is handed to enterPipe with the scene's single
 * pipe target, which placeBlock and readTarget filled from the map.
 */
package mario.jungle.world.entities;

import org.andengine.c.a.l;

final class BalloonSpawnRise implements org.andengine.b.b.c {
    final BalloonSpawn spawn;
    /**
     * Never reset once set, so each balloon carries the player only once.
     */
    boolean triggered;

    BalloonSpawnRise(BalloonSpawn spawn) {
        this.spawn = spawn;
        this.triggered = false;
    }

    @Override  // org.andengine.b.b.c
    public final void b_() {
    }

    /**
     * Polled every frame; triggered makes lift-off run once. The player must overlap the balloon,
     * with A() above the balloon's A() minus half its D().
     */
    @Override  // org.andengine.b.b.c
    public final void a_(float secondsElapsed) {
        if (!this.triggered && spawn.balloon.a(spawn.block.gameScene.player) && spawn.block.gameScene.player.A() > spawn.balloon.A() - spawn.balloon.D() / 2.0F && !spawn.block.gameScene.player.dead) {
            this.triggered = true;
            // The balloon is sent on to 900 over 2 s, and the player is handed to enterPipe with
            // the scene's pipe values.
            spawn.balloon.a(new l(2.0F, spawn.balloon.A(), 900.0F));
            spawn.block.gameScene.player.enterPipe(spawn.balloon, spawn.block.gameScene.pipeX, spawn.block.gameScene.pipeCameraX, spawn.block.gameScene.pipeCameraY);
        }
    }
}
