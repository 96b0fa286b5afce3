// Stand-in for AndEngine PhysicsWorld (obfuscated): a jbox2d world stepped as an update handler, then its connectors run in order.
package org.andengine.d.a.a;

import com.badlogic.gdx.a.a_2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ContactListener;
import java.util.ArrayList;
import java.util.Iterator;

public class e implements org.andengine.b.b.c {
    public static final float PTM = 32f;
    private static final float MAX_SUBSTEP = 1 / 30f;
    public final org.jbox2d.dynamics.World j;
    private final ArrayList<b> connectors = new ArrayList<>();
    private final ArrayList<Body> bodies = new ArrayList<>(), doomed = new ArrayList<>();
    private boolean disposed;

    public e(a_2 gravity, boolean allowSleep) {
        j = new org.jbox2d.dynamics.World(gravity.toVec2());
        j.setAllowSleep(allowSleep);
    }

    /** Steps the world by the frame's seconds (in pieces of at most 1/30 s), then runs every connector. */
    @Override public void a_(float dt) {
        if (disposed) return;
        // The frame is split into ceil(dt / (1/30)) equal steps, capped at eight; AndEngine's
        // PhysicsWorld takes one step of the whole frame. For example, dt 0.05 gives 2 steps of
        // 0.025 s.
        int n = Math.min(8, Math.max(1, (int) Math.ceil(dt / MAX_SUBSTEP)));
        for (int k = 0; k < n; k++) j.step(dt / n, 8, 8);
        for (Body b : new ArrayList<>(doomed)) a(b);
        doomed.clear();
        for (b c : new ArrayList<>(connectors)) c.a_(dt);
    }
    @Override public void b_() { for (b c : new ArrayList<>(connectors)) c.b_(); }

    /** Creates a body of the given type (for the factory d). */
    public Body createBody(org.jbox2d.dynamics.BodyDef def, com.badlogic.gdx.physics.box2d.BodyDef.BodyType type) {
        def.type = type.j;
        Body b = new Body(j.createBody(def), type);
        bodies.add(b);
        return b;
    }
    public void a(b connector) { connectors.add(connector); }
    public void unregisterPhysicsConnector(b connector) { connectors.remove(connector); }
    /** Destroys the body; called during a step (from a contact listener) it is destroyed right after the step. */
    public void a(Body body) {
        // While the world is locked, destruction is deferred to after the step; AndEngine destroys
        // at once.
        if (j.isLocked()) { doomed.add(body); return; }
        if (bodies.remove(body)) j.destroyBody(body.j);
    }
    /** A snapshot of every live body (safe to destroy while iterating). */
    public Iterator<Body> e() { return new ArrayList<>(bodies).iterator(); }
    /** clearForces */
    public void c() { j.clearForces(); }
    /** clearPhysicsConnectors */
    public void b() { connectors.clear(); }
    /** dispose: later steps do nothing. */
    public void d() { disposed = true; }

    public void setContactListener(final ContactListener l) {
        j.setContactListener(l == null ? null : new org.jbox2d.callbacks.ContactListener() {
            public void beginContact(org.jbox2d.dynamics.contacts.Contact c) { l.beginContact(new com.badlogic.gdx.physics.box2d.Contact(c)); }
            public void endContact(org.jbox2d.dynamics.contacts.Contact c) { l.endContact(new com.badlogic.gdx.physics.box2d.Contact(c)); }
            public void preSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.collision.Manifold m) {}
            public void postSolve(org.jbox2d.dynamics.contacts.Contact c, org.jbox2d.callbacks.ContactImpulse i) {}
        });
    }
}
