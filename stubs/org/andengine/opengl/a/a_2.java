// Stand-in for the obfuscated AndEngine Font: size; text width ~0.6*size per char.
package org.andengine.opengl.a;

public class a_2 {
    private final float size;

    public a_2(android.graphics.Typeface tf, float size, int argbColor) { this.size = size; }
    public float getSize() { return size; }
    public float measure(CharSequence s) {
        int max = 0, cur = 0;
        for (int i = 0; i < s.length(); i++) { if (s.charAt(i) == '\n') cur = 0; else max = Math.max(max, ++cur); }
        // Uses a fixed width per character, while AndEngine measures text from each glyph's
        // advance.
        return max * 0.6f * size;
    }
}
