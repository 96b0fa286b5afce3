// Stand-in for libGDX CircleShape: circle in metres on a jbox2d CircleShape.
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape {
    public CircleShape() { super(new org.jbox2d.collision.shapes.CircleShape()); }
    public void setRadius(float r) { j.m_radius = r; }
}
