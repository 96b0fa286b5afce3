// Stand-in for the obfuscated AndEngine MoveXModifier: x from -> to (eased form lasts 0.5 s; its duration was folded away).
package org.andengine.c.a;

public class k extends BaseModifier {
    private final float from, to;
    private final org.andengine.g.g.a.d ease;

    public k(float duration, float from, float to, h.a_2 listener) { super(duration, listener); this.from = from; this.to = to; ease = null; }
    /**
     * The duration is fixed at 0.5 s here; AndEngine's MoveXModifier takes its duration as an
     * argument.
     */
    public k(float from, float to, org.andengine.g.g.a.d ease) { super(0.5f, null); this.from = from; this.to = to; this.ease = ease; }

    @Override protected void apply(org.andengine.c.a_2 item, float p) {
        item.b(lerp(from, to, ease == null ? p : ease.getPercentage(p * duration, duration)));
    }
}
