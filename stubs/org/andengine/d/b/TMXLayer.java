// Stand-in for AndEngine TMXLayer: a tile layer's global tile ids (row 0 = TOP row, as in the file; 0 = empty; flip bits cleared).
package org.andengine.d.b;

public class TMXLayer {
    private final String name;
    private final int[][] gids;
    private final i<g> properties = new i<>();
    public TMXLayer(String name, int cols, int rows) { this.name = name; gids = new int[rows][cols]; }
    public String getName() { return name; }
    public int getTileColumns() { return gids.length == 0 ? 0 : gids[0].length; }
    public int getTileRows() { return gids.length; }
    public int getTileGID(int col, int row) { return gids[row][col]; }
    void setTileGID(int col, int row, int gid) { gids[row][col] = gid & 0x1FFFFFFF; }
    public i<g> getProperties() { return properties; }
}
