// Stand-in for the obfuscated AndEngine Line: ends (x1,y1)-(x2,y2); its box is centred between them.
package org.andengine.c.b;

public class a_2 extends org.andengine.c.d.b {
    /**
     * The line width is ignored here; AndEngine's Line keeps it.
     */
    public a_2(float x1, float y1, float x2, float y2, float lineWidth, org.andengine.opengl.d.e vbom) {
        super(0, 0, 0, 0);
        a(x1, y1, x2, y2);
    }

    public void a(float x1, float y1, float x2, float y2) {
        b((x1 + x2) / 2, (y1 + y2) / 2);
        eW = Math.abs(x2 - x1);
        eH = Math.abs(y2 - y1);
    }
}
