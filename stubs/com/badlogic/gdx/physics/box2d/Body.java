// Stand-in for libGDX Body: wraps a jbox2d body (metres, y up); fixtures kept in creation order.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.a.a_2;
import java.util.ArrayList;
import org.jbox2d.common.Vec2;

public class Body {
    public final org.jbox2d.dynamics.Body j;
    private final ArrayList<Fixture> fixtures = new ArrayList<>();
    private Object userData;
    private BodyDef.BodyType type;

    public Body(org.jbox2d.dynamics.Body j, BodyDef.BodyType type) { this.j = j; this.type = type; j.setUserData(this); }
    public Fixture createFixture(FixtureDef d) { Fixture f = new Fixture(this, j.createFixture(d.toJ())); fixtures.add(f); return f; }
    public void destroyFixture(Fixture f) { if (fixtures.remove(f)) j.destroyFixture(f.j); }
    /**
     * Returns the live ArrayList itself, whereas libGDX returns its own Array of fixtures.
     */
    public ArrayList<Fixture> getFixtureList() { return fixtures; }
    public Object getUserData() { return userData; }
    public void setUserData(Object o) { userData = o; }
    /**
     * Builds a new vector on every call, whereas libGDX refills one vector per body and returns
     * that.
     */
    public a_2 getPosition() { return a_2.of(j.getPosition()); }
    public a_2 getWorldCenter() { return a_2.of(j.getWorldCenter()); }
    /** A copy; solver residue below 1e-4 m/s reads as exactly 0 (the game tests "== 0" for resting/blocked). */
    public a_2 getLinearVelocity() { Vec2 v = j.getLinearVelocity(); return new a_2(Math.abs(v.x) < 1e-4f ? 0 : v.x, Math.abs(v.y) < 1e-4f ? 0 : v.y); }
    public void setLinearVelocity(float x, float y) { j.setLinearVelocity(new Vec2(x, y)); }
    public void setLinearVelocity(a_2 v) { setLinearVelocity(v.a, v.b); }
    public void setTransform(float x, float y, float angle) { j.setTransform(new Vec2(x, y), angle); }
    public void setTransform(a_2 p, float angle) { setTransform(p.a, p.b, angle); }
    public void applyLinearImpulse(a_2 impulse, a_2 point) { j.applyLinearImpulse(impulse.toVec2(), point.toVec2()); }
    public BodyDef.BodyType getType() { return type; }
    public void setType(BodyDef.BodyType t) { j.setType(t.j); if (j.getType() == t.j) type = t; }
    public boolean isActive() { return j.isActive(); }
    public void setActive(boolean a) { j.setActive(a); }
    public void setFixedRotation(boolean f) { j.setFixedRotation(f); }
    public void setBullet(boolean b) { j.setBullet(b); }
    public void setLinearDamping(float d) { j.setLinearDamping(d); }
}
