// Stand-in for libGDX Shape: base of the shapes, holding the jbox2d shape it hands on.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
    public final org.jbox2d.collision.shapes.Shape j;
    protected Shape(org.jbox2d.collision.shapes.Shape j) { this.j = j; }
    /**
     * Frees nothing, whereas libGDX's Shape.dispose frees the native shape.
     */
    public void dispose() {}
}
