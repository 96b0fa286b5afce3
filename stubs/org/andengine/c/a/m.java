// Stand-in for the obfuscated AndEngine PathModifier: moves along the points of path b over 3 s (duration folded away), by length.
package org.andengine.c.a;

public class m extends BaseModifier {
    private final b path;

    /**
     * The duration is fixed at 3 s here, unlike AndEngine's PathModifier, which takes its duration
     * as an argument.
     */
    public m(b path, h.a_2 listener) { super(3f, listener); this.path = path; }

    @Override protected void apply(org.andengine.c.a_2 item, float p) {
        int n = path.count;
        if (n == 0) return;
        float total = 0;
        for (int i = 1; i < n; i++) total += path.segment(i);
        float target = p * total;
        for (int i = 1; i < n; i++) {
            float s = path.segment(i);
            if (target <= s || i == n - 1) {
                float t = s == 0 ? 1 : Math.min(1f, target / s);
                item.b(lerp(path.a[i - 1], path.a[i], t), lerp(path.b[i - 1], path.b[i], t));
                return;
            }
            target -= s;
        }
        item.b(path.a[0], path.b[0]);
    }

    public static class b {
        public final float[] a, b;
        int count;

        public b(int capacity) { a = new float[capacity]; b = new float[capacity]; }
        public b a(float x, float y) { a[count] = x; b[count] = y; count++; return this; }
        float segment(int i) { return (float) Math.hypot(a[i] - a[i - 1], b[i] - b[i - 1]); }
    }
}
