// Stand-in for the obfuscated AndEngine Rectangle: a coloured box shape.
package org.andengine.c.b;

public class b extends org.andengine.c.d.b {
    public b(float x, float y, float w, float h, org.andengine.opengl.d.e vbom) { super(x, y, w, h); }
}
