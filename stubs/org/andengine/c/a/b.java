// Stand-in for the obfuscated AndEngine ColorModifier: rgb from -> to over 0.1 s (duration folded away by the obfuscator).
package org.andengine.c.a;

public class b extends BaseModifier {
    private final org.andengine.g.a.c.a_2 from, to;

    public b(org.andengine.g.a.c.a_2 from, org.andengine.g.a.c.a_2 to) { super(0.1f, null); this.from = from; this.to = to; }

    @Override protected void apply(org.andengine.c.a_2 item, float p) {
        item.setRGB(lerp(from.red, to.red, p), lerp(from.green, to.green, p), lerp(from.blue, to.blue, p));
    }
}
