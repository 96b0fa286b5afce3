// Stand-in for the obfuscated AndEngine TextOptions: horizontal alignment (not kept: nothing is drawn).
package org.andengine.c.f;

public class c {
    /**
     * The alignment is discarded; AndEngine's TextOptions keeps it.
     */
    public c(org.andengine.g.a.a.a_2 align) { }
}
