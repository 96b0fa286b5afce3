// Stand-in for AndEngine TMXProperties (obfuscated): a list of properties in document order.
package org.andengine.d.b;

public class i<T extends g> extends java.util.ArrayList<T> {
    /** Value of the first property with this name, or null. */
    public String getValue(String name) { for (g p : this) if (p.a.equals(name)) return p.getValue(); return null; }
}
