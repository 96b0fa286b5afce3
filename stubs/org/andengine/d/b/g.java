// Stand-in for AndEngine TMXProperty (obfuscated): name in field a, plus its value.
package org.andengine.d.b;

public class g {
    public final String a;
    private final String value;
    public g(String name, String value) { a = name; this.value = value; }
    public String getValue() { return value; }
}
