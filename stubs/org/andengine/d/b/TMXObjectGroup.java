// Stand-in for AndEngine TMXObjectGroup: a group of objects.
package org.andengine.d.b;

import java.util.ArrayList;

/**
 * Holds no name or group properties, unlike AndEngine's TMXObjectGroup.
 */
public class TMXObjectGroup {
    private final ArrayList<d> objects = new ArrayList<>();
    public ArrayList<d> getObjects() { return objects; }
}
