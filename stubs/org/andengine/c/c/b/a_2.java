// Stand-in for the obfuscated AndEngine MenuScene: a scene shown as a child scene.
package org.andengine.c.c.b;

public class a_2 extends org.andengine.c.c.e {
    public a_2(org.andengine.b.a.b camera) { }
}
