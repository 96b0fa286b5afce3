// Stand-in for AndEngine TMXTileSet (obfuscated): first gid, tile size, image; field d = its texture (nothing drawn).
package org.andengine.d.b;

public class m {
    public final org.andengine.opengl.c.a.a.c d = new org.andengine.opengl.c.a.a.c();
    private final String name, imageSource;
    private final int firstGID, tileWidth, tileHeight;
    public m(String name, int firstGID, int tileWidth, int tileHeight, String imageSource) {
        this.name = name; this.firstGID = firstGID; this.tileWidth = tileWidth; this.tileHeight = tileHeight; this.imageSource = imageSource;
    }
    public String getName() { return name; }
    public int getFirstGlobalTileID() { return firstGID; }
    public int getTileWidth() { return tileWidth; }
    public int getTileHeight() { return tileHeight; }
    public String getImageSource() { return imageSource; }
}
