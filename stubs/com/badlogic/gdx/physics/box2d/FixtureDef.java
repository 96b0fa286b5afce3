// Stand-in for libGDX FixtureDef: shape, density, friction, restitution, sensor flag, filter (libGDX defaults).
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
    public Shape shape;
    public float friction = 0.2f, restitution, density;
    public boolean isSensor;
    public final Filter filter = new Filter();
    org.jbox2d.dynamics.FixtureDef toJ() {
        org.jbox2d.dynamics.FixtureDef d = new org.jbox2d.dynamics.FixtureDef();
        d.shape = shape.j.clone(); d.friction = friction; d.restitution = restitution; d.density = density; d.isSensor = isSensor;
        d.filter = filter.toJ();
        return d;
    }
}
