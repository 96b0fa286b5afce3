// Stand-in for libGDX BodyDef: only the body-type enum, mapped onto jbox2d's BodyType.
package com.badlogic.gdx.physics.box2d;

public class BodyDef {
    public enum BodyType {
        StaticBody(org.jbox2d.dynamics.BodyType.STATIC), KinematicBody(org.jbox2d.dynamics.BodyType.KINEMATIC), DynamicBody(org.jbox2d.dynamics.BodyType.DYNAMIC);
        public final org.jbox2d.dynamics.BodyType j;
        BodyType(org.jbox2d.dynamics.BodyType j) { this.j = j; }
    }
}
