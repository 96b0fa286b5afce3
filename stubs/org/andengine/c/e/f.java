// Stand-in for the obfuscated AndEngine TiledSprite: public tile index aM, tile count ac().
package org.andengine.c.e;

public class f extends e {
    public int aM;

    public f(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) { super(x, y, region, vbom); }

    public int ac() { return eRegion instanceof org.andengine.opengl.c.c.c ? ((org.andengine.opengl.c.c.c) eRegion).getTileCount() : 1; }
}
