// Stand-in for the obfuscated AndEngine Camera: centre m()/n(), size i()/j(), HUD field o, chase entity p followed in a_(dt).
package org.andengine.b.a;

public class b {
    public org.andengine.b.a.a.a_2 o;
    public org.andengine.c.b_2 p;
    protected float cx, cy, w, h;

    public b(float x, float y, float w, float h) { this.w = w; this.h = h; cx = x + w / 2; cy = y + h / 2; }

    public float m() { return cx; }
    public float n() { return cy; }
    public float i() { return w; }
    public float j() { return h; }
    public float getXMin() { return cx - w / 2; }
    public float getYMin() { return cy - h / 2; }
    public void a(float centreX, float centreY) { cx = centreX; cy = centreY; }
    public void a(org.andengine.b.a.a.a_2 hud) { o = hud; }
    public org.andengine.b.a.a.a_2 getHUD() { return o; }

    public void a_(float dt) {
        if (p != null) { float[] c = p.toScene(p.B() / 2, p.D() / 2); a(c[0], c[1]); }
    }
}
