// Stand-in for the obfuscated AndEngine Sound: e() play, f() pause, g() resume, stop(); keeps state, no sound.
package org.andengine.a.c;

public class a_2 extends org.andengine.a.BaseAudioEntity {
    public a_2(SoundManager m, String assetPath) { }
}
