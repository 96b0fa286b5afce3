// Stand-in for the obfuscated AndEngine AlphaModifier: alpha from -> to (the listener form fades the current alpha to 0).
package org.andengine.c.a;

public class a_2 extends BaseModifier {
    private float from;
    private final float to;
    private final boolean fromCurrent;

    public a_2(float duration, float from, float to) { super(duration, null); this.from = from; this.to = to; fromCurrent = false; }
    public a_2(float duration, h.a_2 listener) { super(duration, listener); to = 0; fromCurrent = true; }

    @Override protected void onStart(org.andengine.c.a_2 item) { if (fromCurrent) from = item.L().alpha; }
    @Override protected void apply(org.andengine.c.a_2 item, float p) { item.h(lerp(from, to, p)); }
}
