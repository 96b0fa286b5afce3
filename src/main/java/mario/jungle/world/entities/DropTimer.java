/*
 * Timer callback bound to one DropPlatform: when it fires, the platform is activated first and its
 * body is then switched to DynamicBody.
 */
package mario.jungle.world.entities;

import com.badlogic.gdx.physics.box2d.BodyDef;

final class DropTimer implements org.andengine.b.b.b.a_2 {
    final DropPlatform platform;

    DropTimer(DropPlatform platform) {
        this.platform = platform;
    }

    /**
     * Fires when the drop delay ends; a DynamicBody is moved by physics, so the platform starts to
     * fall.
     */
    @Override  // org.andengine.b.b.b.a_2
    public final void a(org.andengine.b.b.b.b timer) {
        platform.activate();
        platform.body.setType(BodyDef.BodyType.DynamicBody);
    }
}
