// Stand-in for libGDX PolygonShape: box/polygon in metres, body-local, on a jbox2d PolygonShape.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.a.a_2;
import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape {
    public PolygonShape() { super(new org.jbox2d.collision.shapes.PolygonShape()); }
    private org.jbox2d.collision.shapes.PolygonShape p() { return (org.jbox2d.collision.shapes.PolygonShape) j; }
    public void setAsBox(float hx, float hy) { p().setAsBox(hx, hy); }
    public void setAsBox(float hx, float hy, a_2 centre, float angle) { p().setAsBox(hx, hy, centre.toVec2(), angle); }
    public void set(a_2[] v) {
        Vec2[] w = new Vec2[v.length];
        for (int i = 0; i < v.length; i++) w[i] = v[i].toVec2();
        p().set(w, w.length);
    }
}
