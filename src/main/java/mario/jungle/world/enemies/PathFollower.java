package mario.jungle.world.enemies;

/**
 * Updater that moves the Box2D body to the sprite's position each frame
 * while path modifiers drive the sprite, until the enemy is dead.
 */
final class PathFollower implements org.andengine.b.b.c {
    final AttackScript script;

    PathFollower(AttackScript script) {
        this.script = script;
    }

    @Override
    public final void b_() {
    }

    @Override
    public final void a_(float f) {
        // Converts pixels to meters at 32 px per meter, e.g. (320, 64) becomes (10, 2). Stopping
        // once dead leaves the death body free.
        if (!script.enemy.dead) {
            script.enemy.body.setTransform(script.enemy.z() / 32.0f, script.enemy.A() / 32.0f, 0.0f);
        }
    }
}
