// Stand-in for the obfuscated AndEngine texture region: b() width, c() height (of one frame), from its PNG asset.
package org.andengine.opengl.c.c;

/**
 * Holds no texture or texture coordinates, only a size.
 */
public class b {
    public final String assetPath;
    protected final float width, height;

    public b(String assetPath, float width, float height) { this.assetPath = assetPath; this.width = width; this.height = height; }
    public float b() { return width; }
    public float c() { return height; }
}
