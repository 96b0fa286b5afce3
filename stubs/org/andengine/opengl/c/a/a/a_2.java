// Stand-in for the obfuscated AndEngine BitmapTextureAtlas: load() / g() unload.
package org.andengine.opengl.c.a.a;

public class a_2 extends c { }
