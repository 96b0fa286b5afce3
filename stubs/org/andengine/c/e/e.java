// Stand-in for the obfuscated AndEngine Sprite: a shape sized by its texture region; d(boolean) flips horizontally, X() tells.
package org.andengine.c.e;

public class e extends org.andengine.c.d.b {
    protected final org.andengine.opengl.c.c.b eRegion;
    private boolean flippedH;

    public e(float x, float y, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
        // A null region gives size 0 here; AndEngine's Sprite needs a region.
        this(x, y, region == null ? 0 : region.b(), region == null ? 0 : region.c(), region, vbom);
    }
    public e(float x, float y, float w, float h, org.andengine.opengl.c.c.b region, org.andengine.opengl.d.e vbom) {
        super(x, y, w, h);
        eRegion = region;
    }

    public void d(boolean flipped) { flippedH = flipped; }
    public boolean X() { return flippedH; }
    public org.andengine.opengl.c.c.b getTextureRegion() { return eRegion; }
}
