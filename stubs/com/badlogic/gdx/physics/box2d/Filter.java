// Stand-in for libGDX Filter: collision category/mask bits (libGDX defaults), handed to jbox2d.
package com.badlogic.gdx.physics.box2d;

/**
 * Has no groupIndex field, unlike libGDX's Filter.
 */
public class Filter {
    public short categoryBits = 1, maskBits = -1;
    org.jbox2d.dynamics.Filter toJ() {
        org.jbox2d.dynamics.Filter f = new org.jbox2d.dynamics.Filter();
        f.categoryBits = categoryBits & 0xFFFF; f.maskBits = maskBits & 0xFFFF;
        return f;
    }
    static Filter of(org.jbox2d.dynamics.Filter j) {
        Filter f = new Filter(); f.categoryBits = (short) j.categoryBits; f.maskBits = (short) j.maskBits;
        return f;
    }
}
