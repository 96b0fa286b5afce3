// Stand-in for the obfuscated AndEngine Color: rgba 0..1; a WHITE, b_3 BLACK, h PINK, i TRANSPARENT.
package org.andengine.g.a.c;

public class a_2 {
    public static final a_2 a = new a_2(1, 1, 1, 1);
    public static final a_2 b_3 = new a_2(0, 0, 0, 1);
    public static final a_2 h = new a_2(1, 0, 1, 1);
    public static final a_2 i = new a_2(0, 0, 0, 0);
    /**
     * Final here, while AndEngine's Color is mutable through setters.
     */
    public final float red, green, blue, alpha;

    public a_2(float r, float g, float b, float alpha) { red = r; green = g; blue = b; this.alpha = alpha; }
}
