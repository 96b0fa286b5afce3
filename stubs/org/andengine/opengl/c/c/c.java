// Stand-in for the obfuscated AndEngine tiled texture region: a grid of cols x rows frames; b()/c() = frame size.
package org.andengine.opengl.c.c;

public class c extends b {
    private final int tiles;

    public c(String assetPath, float frameWidth, float frameHeight, int tileCount) { super(assetPath, frameWidth, frameHeight); tiles = tileCount; }
    public int getTileCount() { return tiles; }
}
