// Stand-in for the obfuscated AndEngine ButtonSprite: a tiled sprite whose touch hook a(event, x, y) takes the touch.
package org.andengine.c.e;

public class c extends f {
    public c(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) { super(x, y, region, vbom); }

    /**
     * This takes every touch without any pressed state or click callback, unlike AndEngine's
     * ButtonSprite.
     */
    @Override public boolean a(org.andengine.e.b.a_2 event, float localX, float localY) { return true; }
}
