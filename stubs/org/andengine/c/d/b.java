// Stand-in for the obfuscated AndEngine Shape: axis-aligned scene box, collision a(shape), culling a(camera), touch area.
package org.andengine.c.d;

public abstract class b extends org.andengine.c.a_2 implements a_2, org.andengine.c.c.d {
    protected b(float x, float y, float w, float h) { super(x, y, w, h); }

    @Override public float C() { return Math.abs(eW * eScaleX); }
    @Override public float E() { return Math.abs(eH * eScaleY); }
    @Override public void a(org.andengine.opengl.util.c gl, org.andengine.b.a.b cam) { }

    /** Scene box {minX, minY, maxX, maxY}. */
    public float[] sceneBox() {
        float[] p = toScene(0, 0), q = toScene(eW, eH);
        return new float[] { Math.min(p[0], q[0]), Math.min(p[1], q[1]), Math.max(p[0], q[0]), Math.max(p[1], q[1]) };
    }

    public boolean a(b other) {
        float[] s = sceneBox(), o = other.sceneBox();
        // This compares axis-aligned scene boxes, so rotation plays no part; AndEngine's
        // collidesWith tests the rotated shapes.
        return s[0] < o[2] && o[0] < s[2] && s[1] < o[3] && o[1] < s[3];
    }

    public boolean a(org.andengine.b.a.b cam) {
        float[] s = sceneBox();
        float x0 = cam.getXMin(), y0 = cam.getYMin();
        return s[2] < x0 || s[0] > x0 + cam.i() || s[3] < y0 || s[1] > y0 + cam.j();
    }

    @Override public boolean contains(float sceneX, float sceneY) {
        for (org.andengine.c.a_2 e = this; e != null; e = e.getParent()) if (!e.isVisible() && !(e instanceof org.andengine.c.c.e)) return false; // a scene (the HUD) takes touches while hidden
        float[] l = toLocal(sceneX, sceneY);
        return l[0] >= 0 && l[0] <= eW && l[1] >= 0 && l[1] <= eH;
    }

    @Override public boolean a(org.andengine.e.b.a_2 event, float localX, float localY) { return false; }
}
