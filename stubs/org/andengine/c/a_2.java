// Stand-in for the obfuscated AndEngine Entity: centre position, size, scale, rotation, colour, children, handlers, modifiers.
package org.andengine.c;

import java.util.ArrayList;
import java.util.Comparator;
import org.andengine.b.b.c;
import org.andengine.c.a.h;

public class a_2 implements b_2 {
    protected float eX, eY, eW, eH, eScaleX = 1, eScaleY = 1, eRotation, eRed = 1, eGreen = 1, eBlue = 1, eAlpha = 1;
    protected boolean eVisible = true, eIgnoreUpdate;
    protected int eZIndex;
    protected a_2 eParent;
    protected final ArrayList<a_2> eChildren = new ArrayList<>();
    private final ArrayList<c> eHandlers = new ArrayList<>();
    private final ArrayList<h> eModifiers = new ArrayList<>();

    public a_2() { }
    public a_2(float x, float y) { eX = x; eY = y; }
    public a_2(float x, float y, float w, float h) { eX = x; eY = y; eW = w; eH = h; }

    public float z() { return eX; }
    public float A() { return eY; }
    public float B() { return eW; }
    public float D() { return eH; }
    public float G() { return eRotation; }
    public float I() { return eScaleY; }
    public float getScaleX() { return eScaleX; }
    public float getScaleY() { return eScaleY; }
    public org.andengine.g.a.c.a_2 L() { return new org.andengine.g.a.c.a_2(eRed, eGreen, eBlue, eAlpha); }
    public void b(float x) { eX = x; }
    public void c(float y) { eY = y; }
    public void b(float x, float y) { eX = x; eY = y; }
    public void b(boolean visible) { eVisible = visible; }
    public void c(boolean ignoreUpdate) { eIgnoreUpdate = ignoreUpdate; }
    public void d(float degrees) { eRotation = degrees; }
    public void e(float s) { eScaleX = s; }
    public void f(float s) { eScaleY = s; }
    public void g(float s) { eScaleX = s; eScaleY = s; }
    public void h(float alpha) { eAlpha = alpha; }
    public void a(org.andengine.g.a.c.a_2 col) { setRGB(col.red, col.green, col.blue); eAlpha = col.alpha; }
    public void setRGB(float r, float g, float b) { eRed = r; eGreen = g; eBlue = b; }
    public boolean isVisible() { return eVisible; }
    // v(), H(): setters whose constant argument the obfuscator folded away; nothing to keep without drawing.
    public void v() { }
    /** J(): scale centre y at the bottom (local 0) instead of the middle; the box then scales up from its bottom edge. */
    public void J() { eScaleCY = 0; }
    protected float eScaleCY = Float.NaN;
    private float scy() { return Float.isNaN(eScaleCY) ? eH / 2 : eScaleCY; }
    public void H() { }

    /**
     * A child that already has a parent is moved here without complaint; AndEngine's attachChild
     * throws IllegalStateException for such a child instead.
     */
    public void c(b_2 child) {
        a_2 ch = (a_2) child;
        if (ch.eParent != null) ch.eParent.eChildren.remove(ch);
        ch.eParent = this;
        eChildren.add(ch);
    }
    public boolean d(b_2 child) {
        if (!eChildren.remove(child)) return false;
        ((a_2) child).eParent = null;
        return true;
    }
    public int M() { return eChildren.size(); }
    /**
     * An out-of-range index gives null here, whereas AndEngine's getChildByIndex throws.
     */
    public b_2 c(int index) { return index >= 0 && index < eChildren.size() ? eChildren.get(index) : null; }
    public a_2 getParent() { return eParent; }
    public void N() { if (eParent != null) eParent.d(this); }
    public void V() { }
    public void O() { for (a_2 ch : eChildren) ch.eParent = null; eChildren.clear(); }
    public void setZIndex(int z) { eZIndex = z; }
    public void sortChildren() { eChildren.sort(Comparator.comparingInt(ch -> ch.eZIndex)); }

    public void a(c handler) { eHandlers.add(handler); }
    public void a(h modifier) { eModifiers.add(modifier); }
    public void Q() { eHandlers.clear(); }
    public void R() { eModifiers.clear(); }

    public void onUpdate(float dt) { if (!eIgnoreUpdate) a(dt); }

    protected void a(float dt) {
        if (!eHandlers.isEmpty()) for (c hd : eHandlers.toArray(new c[0])) if (eHandlers.contains(hd)) hd.a_(dt);
        if (!eModifiers.isEmpty()) for (h m : eModifiers.toArray(new h[0])) {
            if (!eModifiers.contains(m)) continue;
            m.update(dt, this);
            if (m.isFinished()) eModifiers.remove(m);
        }
        if (!eChildren.isEmpty()) for (a_2 ch : eChildren.toArray(new a_2[0])) if (ch.eParent == this) ch.onUpdate(dt);
    }

    protected void b(org.andengine.opengl.util.c gl, org.andengine.b.a.b cam) { }
    public void a_(org.andengine.opengl.util.c gl, org.andengine.b.a.b cam) { }

    /**
     * Only position, size, scale and the J() scale centre are applied; AndEngine's local-to-scene
     * conversion also applies rotation and skew.
     */
    public float[] toScene(float lx, float ly) {
        float[] p = { lx, ly };
        for (a_2 e = this; e != null; e = e.eParent) {
            p[0] = e.eX + (p[0] - e.eW / 2) * e.eScaleX;
            p[1] = e.eY + (p[1] - e.scy()) * e.eScaleY + e.scy() - e.eH / 2;
        }
        return p;
    }

    public float[] toLocal(float sx, float sy) {
        ArrayList<a_2> chain = new ArrayList<>();
        for (a_2 e = this; e != null; e = e.eParent) chain.add(e);
        float[] p = { sx, sy };
        for (int i = chain.size() - 1; i >= 0; i--) {
            a_2 e = chain.get(i);
            p[0] = (p[0] - e.eX) / (e.eScaleX == 0 ? 1 : e.eScaleX) + e.eW / 2;
            p[1] = (p[1] - e.eY + e.eH / 2 - e.scy()) / (e.eScaleY == 0 ? 1 : e.eScaleY) + e.scy();
        }
        return p;
    }
}
