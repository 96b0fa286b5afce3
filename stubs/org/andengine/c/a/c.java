// Stand-in for the obfuscated AndEngine DelayModifier: waits, then calls its listener.
package org.andengine.c.a;

public class c extends BaseModifier {
    public c(float duration) { super(duration, null); }
    public c(float duration, h.a_2 listener) { super(duration, listener); }

    @Override protected void apply(org.andengine.c.a_2 item, float p) { }
}
