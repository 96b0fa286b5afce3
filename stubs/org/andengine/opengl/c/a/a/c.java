// Stand-in for the obfuscated AndEngine buildable texture atlas: load() / g() unload state.
package org.andengine.opengl.c.a.a;

public class c {
    private boolean loaded;
    public void load() { loaded = true; }
    public void g() { loaded = false; }
    public boolean isLoaded() { return loaded; }
}
