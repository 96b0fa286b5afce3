// Stand-in for the obfuscated AndEngine Scene: touch areas, child scene (takes updates/touches, blocks parent's areas), background.
package org.andengine.c.c;

import java.util.ArrayList;

public class e extends org.andengine.c.a_2 {
    public boolean aL = true;
    public boolean aM;
    public org.andengine.c.c.a.a_2 aK;
    private final ArrayList<d> touchAreas = new ArrayList<>();
    private e childScene, parentScene;
    private boolean childModalUpdate;
    private d bound;

    public void a(d area) { touchAreas.add(area); }
    public void p() { touchAreas.clear(); bound = null; }
    public boolean unregisterTouchArea(d area) { if (bound == area) bound = null; return touchAreas.remove(area); }
    public void q() { bound = null; }

    public void a(e child) { a(child, false, false, true); }
    public void a(e child, boolean modalDraw, boolean modalUpdate, boolean modalTouch) {
        if (childScene != null) childScene.parentScene = null;
        childScene = child;
        childModalUpdate = modalUpdate;
        if (child != null) child.parentScene = this;
    }
    public void o() { a(null, false, false, false); }
    public e getChildScene() { return childScene; }
    /** back(): drops this scene's child scene and leaves its parent scene. */
    public void l() { o(); if (parentScene != null) parentScene.o(); }

    @Override protected void a(float dt) {
        if (childScene == null || !childModalUpdate) super.a(dt);
        if (childScene != null) childScene.onUpdate(dt);
    }

    public boolean a(org.andengine.e.b.a_2 ev) {
        // Every touch goes to the child scene and true is returned whatever it did. AndEngine
        // returns true only if the child handles it, otherwise false when modal touch is on, or
        // else it goes on to this scene's own areas.
        if (childScene != null) { childScene.a(ev); return true; }
        float x = ev.a(), y = ev.b();
        if (bound != null && !ev.e()) {
            d b = bound;
            if (ev.f() || ev.h()) bound = null;
            float[] l = b.toLocal(x, y);
            b.a(ev, l[0], l[1]);
            return true;
        }
        for (int i = touchAreas.size() - 1; i >= 0; i--) {
            if (i >= touchAreas.size()) continue;
            d area = touchAreas.get(i);
            if (!area.contains(x, y)) continue;
            float[] l = area.toLocal(x, y);
            if (aM && ev.e()) bound = area;
            if (area.a(ev, l[0], l[1])) return true;
        }
        return false;
    }
}
