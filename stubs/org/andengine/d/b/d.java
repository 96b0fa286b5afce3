// Stand-in for AndEngine TMXObject (obfuscated): a placed object; properties in field e. x/y are TMX pixels, y grows DOWN (caller converts).
package org.andengine.d.b;

/**
 * Keeps no object name, unlike AndEngine's TMXObject, which has getName.
 */
public class d {
    public final i<g> e = new i<>();
    private final String type;
    private final float x, y, width, height;
    public d(String type, float x, float y, float width, float height) {
        this.type = type; this.x = x; this.y = y; this.width = width; this.height = height;
    }
    public String getType() { return type; }
    /** Top-left corner (for a tile object with a gid: bottom-left, as Tiled stores it). */
    public float getX() { return x; }
    public float getY() { return y; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
}
