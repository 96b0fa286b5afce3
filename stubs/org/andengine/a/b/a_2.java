// Stand-in for the obfuscated AndEngine Music: e() play, f() pause, g() resume, k() rewind (no position kept), stop(); keeps state, no sound.
package org.andengine.a.b;

public class a_2 extends org.andengine.a.BaseAudioEntity {
    public a_2(MusicManager m, String assetPath) { }
    public void k() { }
}
