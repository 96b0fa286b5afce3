// Stand-in for the obfuscated AndEngine ScaleModifier: scale from -> to (the x/y form lasts 0.1 s; duration folded away).
package org.andengine.c.a;

public class o extends BaseModifier {
    private final float fromX, toX, fromY, toY;

    public o(float duration, float from, float to) { super(duration, null); fromX = fromY = from; toX = toY = to; }
    /**
     * This form lasts a fixed 0.1 s; AndEngine's ScaleModifier takes a duration for its x/y form.
     */
    public o(float fromX, float toX, float fromY, float toY) { super(0.1f, null); this.fromX = fromX; this.toX = toX; this.fromY = fromY; this.toY = toY; }

    @Override protected void apply(org.andengine.c.a_2 item, float p) { item.e(lerp(fromX, toX, p)); item.f(lerp(fromY, toY, p)); }
}
