// Stand-in for AndEngine TMXTileSet (obfuscated): one per tileset of the map; field d = its texture (nothing drawn).
package org.andengine.d.b;

public class m {
    /**
     * This texture is never filled from an image.
     */
    public final org.andengine.opengl.c.a.a.c d = new org.andengine.opengl.c.a.a.c();
}
