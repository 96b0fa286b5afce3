// Stand-in for the obfuscated AndEngine HUD: a scene in camera-relative coordinates.
package org.andengine.b.a.a;

public class a_2 extends org.andengine.c.c.e { }
