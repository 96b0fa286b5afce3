// Stand-in for the obfuscated AndEngine IEntityModifier, with its listener a_2 (a(item) started, a(modifier, item) finished).
package org.andengine.c.a;

public interface h extends org.andengine.g.g.g {
    /** Advances by up to dt seconds; returns the seconds used. */
    float update(float dt, org.andengine.c.a_2 item);
    void reset();

    interface a_2 {
        void a(Object item);
        void a(org.andengine.g.g.g modifier, Object item);
    }
}
