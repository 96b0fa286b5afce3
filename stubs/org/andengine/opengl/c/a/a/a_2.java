// Stand-in for the obfuscated AndEngine BitmapTextureAtlas: load() / unload state.
package org.andengine.opengl.c.a.a;

public class a_2 extends c { }
