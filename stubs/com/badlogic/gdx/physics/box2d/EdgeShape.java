// Stand-in for libGDX EdgeShape: a segment in metres on a jbox2d EdgeShape.
package com.badlogic.gdx.physics.box2d;

public class EdgeShape extends Shape {
    public EdgeShape() { super(new org.jbox2d.collision.shapes.EdgeShape()); }
    public void set(float x1, float y1, float x2, float y2) { ((org.jbox2d.collision.shapes.EdgeShape) j).set(new org.jbox2d.common.Vec2(x1, y1), new org.jbox2d.common.Vec2(x2, y2)); }
}
