// Stand-in for AndEngine TMXTiledMap (obfuscated): size, tilesets (field e), object groups, map properties.
package org.andengine.d.b;

import java.util.ArrayList;

/**
 * Keeps no tile layers, unlike AndEngine's TMXTiledMap, which holds a list of TMXLayers.
 */
public class n {
    public final ArrayList<m> e = new ArrayList<>();
    private final ArrayList<TMXObjectGroup> groups = new ArrayList<>();
    private final i<g> properties = new i<>();
    private final int cols, rows, tileWidth, tileHeight;
    public n(int cols, int rows, int tileWidth, int tileHeight) { this.cols = cols; this.rows = rows; this.tileWidth = tileWidth; this.tileHeight = tileHeight; }
    public int getTileColumns() { return cols; }
    public int getTileRows() { return rows; }
    public int getTileWidth() { return tileWidth; }
    public int getTileHeight() { return tileHeight; }
    public ArrayList<TMXObjectGroup> getObjectGroups() { return groups; }
    public i<g> getProperties() { return properties; }
}
