// Stand-in for the obfuscated AndEngine BoundCamera: bounds (xMin, xMax, yMax; yMin 0) clamp the centre.
package org.andengine.b.a;

public class a_2 extends b {
    private float xMin, xMax, yMin, yMax;

    /**
     * Clamps from the start to the initial view, whereas AndEngine's BoundCamera clamps only after
     * setBoundsEnabled(true).
     */
    public a_2(float x, float y, float w, float h) { super(x, y, w, h); xMin = x; xMax = x + w; yMin = y; yMax = y + h; }

    public void a(float minX, float maxX, float maxY) { xMin = minX; xMax = maxX; yMin = 0; yMax = maxY; a(cx, cy); }
    public float b() { return xMin; }
    public float c() { return xMax; }
    public float d() { return yMax; }

    @Override public void a(float centreX, float centreY) {
        super.a(clamp(centreX, xMin, xMax, w), clamp(centreY, yMin, yMax, h));
    }

    private static float clamp(float c, float min, float max, float size) {
        if (max - min < size) return (min + max) / 2;
        return Math.max(min + size / 2, Math.min(max - size / 2, c));
    }
}
