/*
 * Holds the outward path from AttackScript's variant 6 branch. When its a(modifier, obj) runs with
 * the player alive, it registers an m over that path with SlideLeftEnd as listener; otherwise
 * nothing is added.
 */
package mario.jungle.world.enemies;

final class SlideLeftStart implements org.andengine.c.a.h.a_2 {
    final AttackScript script;
    final org.andengine.c.a.m.b path;

    SlideLeftStart(AttackScript script, org.andengine.c.a.m.b path) {
        this.script = script;
        this.path = path;
    }

    @Override
    public final void a(Object obj) {
    }

    @Override
    public final void a(org.andengine.g.g.g modifier, Object obj) {
        if (!script.enemy.player.dead) {
            script.enemy.a(new org.andengine.c.a.m(path, new SlideLeftEnd(this)));
        }
    }
}
