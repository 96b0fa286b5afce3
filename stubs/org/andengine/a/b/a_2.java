// Stand-in for the obfuscated AndEngine Music: e() play, f() pause, g() resume, k() rewind, stop(); keeps state, no sound.
package org.andengine.a.b;

public class a_2 extends org.andengine.a.BaseAudioEntity {
    private int position;
    public a_2(MusicManager m, String assetPath) { super(m, assetPath); }
    public void k() { position = 0; }
}
