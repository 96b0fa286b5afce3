/*
 * Runnable that hands each Body from the world's e() iterator to world.a, then makes four more
 * world calls in a fixed order and requests a garbage collection.
 */
package mario.jungle.world.game;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.Iterator;

import org.andengine.d.a.a.e;

public final class BodyCleanupTask implements Runnable {
    final GameContext context;
    final e world;

    public BodyCleanupTask(GameContext context, e world) {
        this.context = context;
        this.world = world;
    }

    @Override
    public final void run() {
        Iterator<Body> it = this.world.e();
        while (it.hasNext()) {
            Body body = it.next();
            // Any exception is swallowed for each body, so one failure does not stop the loop.
            try {
                this.world.a(body);
            } catch (Exception e) {
            }
        }
        this.world.c();
        this.world.b();
        this.world.b_();
        this.world.d();
        System.gc();
    }
}
