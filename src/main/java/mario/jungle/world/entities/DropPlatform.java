/*
 * Platform built with the fixed PhysicsPlatform arguments 2 and 0.0F. On each update where the
 * player meets the landing test, it registers, through this.a, a new DropTimer built from itself
 * together with 0.05F. It keeps the GameScene so update can read its player.
 */
package mario.jungle.world.entities;

import mario.jungle.world.entity.PlayerSprite;

final class DropPlatform extends mario.jungle.world.entity.PhysicsPlatform {
    
    final GameScene gameScene;

    DropPlatform(GameScene scene, float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vertexBufferManager, org.andengine.d.a.a.e physicsWorld, com.badlogic.gdx.physics.box2d.BodyDef.BodyType bodyType, com.badlogic.gdx.physics.box2d.FixtureDef fixtureDef, org.andengine.b.a.a_2 camera, PlayerSprite player, int levelNumber) {
        super(x, y, region, vertexBufferManager, physicsWorld, bodyType, fixtureDef, camera, 2, player, 0.0F, levelNumber);
        this.gameScene = scene;
    }

    @Override
    public final void update() {
        // The player landed on top of the platform: let it fall shortly afterwards
        if (this.gameScene.player.a(this) 
            && this.gameScene.player.A() - this.gameScene.player.D() / 2.0F + this.D() / 2.0F + 5.0F > this.A() 
            && this.gameScene.player.body.getLinearVelocity().b <= 0.0F 
            && !this.gameScene.player.dead) {
            
            // The test runs on every update, so a new DropTimer is registered each time it holds.
            // Example: player A() 100 and D() 40 with platform D() 20 give 100 - 20 + 10 + 5 = 95,
            // so the test passes only while this A() is below 95.
            final org.andengine.b.b.b.b timerEvent = new org.andengine.b.b.b.b(0.05F, new DropTimer(this));
            this.a(timerEvent);
        }
    }
}
