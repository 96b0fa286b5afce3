// Stand-in for AndEngine TMXObject (obfuscated): a placed object; properties in field e. x/y are TMX pixels, y grows DOWN (caller converts).
package org.andengine.d.b;

public class d {
    public final i<g> e = new i<>();
    private final String name, type;
    private final float x, y, width, height;
    private final int gid;
    public d(String name, String type, float x, float y, float width, float height, int gid) {
        this.name = name; this.type = type; this.x = x; this.y = y; this.width = width; this.height = height; this.gid = gid;
    }
    public String getName() { return name; }
    public String getType() { return type; }
    /** Top-left corner (for a tile object with a gid: bottom-left, as Tiled stores it). */
    public float getX() { return x; }
    public float getY() { return y; }
    public float getWidth() { return width; }
    public float getHeight() { return height; }
    /** Global tile id of a tile object, 0 otherwise. */
    public int getGID() { return gid; }
    public i<g> getProperties() { return e; }
}
