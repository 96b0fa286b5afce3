// Stand-in for the obfuscated AndEngine MoveYModifier: y from -> to.
package org.andengine.c.a;

public class l extends BaseModifier {
    private final float from, to;

    public l(float duration, float from, float to) { this(duration, from, to, null); }
    public l(float duration, float from, float to, h.a_2 listener) { super(duration, listener); this.from = from; this.to = to; }

    @Override protected void apply(org.andengine.c.a_2 item, float p) { item.c(lerp(from, to, p)); }
}
