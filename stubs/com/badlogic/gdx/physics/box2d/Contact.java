// Stand-in for libGDX Contact: the touching pair of fixtures handed to a ContactListener.
package com.badlogic.gdx.physics.box2d;

public class Contact {
    private final org.jbox2d.dynamics.contacts.Contact j;
    public Contact(org.jbox2d.dynamics.contacts.Contact j) { this.j = j; }
    public Fixture getFixtureA() { return (Fixture) j.getFixtureA().getUserData(); }
    public Fixture getFixtureB() { return (Fixture) j.getFixtureB().getUserData(); }
}
