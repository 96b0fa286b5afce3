// Stand-in for the obfuscated AndEngine audio manager base: master volume.
package org.andengine.a;

public class AudioManager {
    private float master = 1f;
    public void a(float v) { master = Math.max(0f, Math.min(1f, v)); }
    public float getMasterVolume() { return master; }
}
