// Stand-in for AndEngine TMXObjectGroup: a named group of objects with its properties.
package org.andengine.d.b;

import java.util.ArrayList;

public class TMXObjectGroup {
    private final String name;
    private final ArrayList<d> objects = new ArrayList<>();
    private final i<g> properties = new i<>();
    public TMXObjectGroup(String name) { this.name = name; }
    public String getName() { return name; }
    public ArrayList<d> getObjects() { return objects; }
    public i<g> getProperties() { return properties; }
}
