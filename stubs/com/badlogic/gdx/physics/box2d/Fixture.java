// Stand-in for libGDX Fixture: wraps a jbox2d fixture (whose user data points back here).
package com.badlogic.gdx.physics.box2d;

public class Fixture {
    final org.jbox2d.dynamics.Fixture j;
    private final Body body;
    private Object userData;
    Fixture(Body body, org.jbox2d.dynamics.Fixture j) { this.body = body; this.j = j; j.setUserData(this); }
    public Body getBody() { return body; }
    public Object getUserData() { return userData; }
    public void setUserData(Object o) { userData = o; }
    public void setSensor(boolean s) { j.setSensor(s); }
    /** A copy: changes take effect only through setFilterData. */
    public Filter getFilterData() { return Filter.of(j.getFilterData()); }
    public void setFilterData(Filter f) { j.setFilterData(f.toJ()); }
}
