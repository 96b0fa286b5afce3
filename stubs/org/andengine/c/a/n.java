// Stand-in for the obfuscated AndEngine RotationByModifier: turns by value degrees over the duration.
package org.andengine.c.a;

public class n extends BaseModifier {
    private final float by;
    private float start;

    public n(float duration, float by) { super(duration, null); this.by = by; }

    @Override protected void onStart(org.andengine.c.a_2 item) { start = item.G(); }
    @Override protected void apply(org.andengine.c.a_2 item, float p) { item.d(start + by * p); }
}
