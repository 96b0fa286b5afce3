// Stand-in for the obfuscated AndEngine buildable texture atlas: load() / g() unload (nothing is drawn, no state).
package org.andengine.opengl.c.a.a;

public class c {
    /**
     * Does nothing, while AndEngine's load() hands the texture to its TextureManager.
     */
    public void load() { }
    public void g() { }
}
