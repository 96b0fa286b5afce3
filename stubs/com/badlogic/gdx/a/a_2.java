// Stand-in for libGDX Vector2 (obfuscated): public x/y as fields a/b.
package com.badlogic.gdx.a;

public class a_2 {
    public float a, b;
    public a_2() {}
    public a_2(float x, float y) { a = x; b = y; }
    public a_2(a_2 v) { this(v.a, v.b); }
    public org.jbox2d.common.Vec2 toVec2() { return new org.jbox2d.common.Vec2(a, b); }
    public static a_2 of(org.jbox2d.common.Vec2 v) { return new a_2(v.x, v.y); }
}
