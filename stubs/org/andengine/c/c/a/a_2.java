// Stand-in for the obfuscated AndEngine Background: a colour (not kept: nothing is drawn).
package org.andengine.c.c.a;

public class a_2 {
    /**
     * The colour is discarded here; AndEngine's Background stores it.
     */
    public a_2(org.andengine.g.a.c.a_2 color) { }
}
