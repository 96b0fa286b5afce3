// Stand-in for the obfuscated AndEngine Font: typeface, size, colour; text width ~0.6*size per char.
package org.andengine.opengl.a;

public class a_2 {
    private final android.graphics.Typeface typeface;
    private final float size;
    private final int color;

    public a_2(android.graphics.Typeface tf, float size, int argbColor) { typeface = tf; this.size = size; color = argbColor; }
    public float getSize() { return size; }
    public float measure(CharSequence s) {
        int max = 0, cur = 0;
        for (int i = 0; i < s.length(); i++) { if (s.charAt(i) == '\n') cur = 0; else max = Math.max(max, ++cur); }
        return max * 0.6f * size;
    }
}
