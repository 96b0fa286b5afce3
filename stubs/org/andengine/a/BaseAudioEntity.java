// Stand-in for the obfuscated AndEngine audio entity base: play/pause/resume/stop state, looping, volume; makes no sound.
package org.andengine.a;

public abstract class BaseAudioEntity {
    protected final AudioManager manager;
    public final String assetPath;
    private boolean playing, paused, looping;
    private int playCount;

    protected BaseAudioEntity(AudioManager m, String assetPath) { manager = m; this.assetPath = assetPath; }
    public void e() { playing = true; paused = false; playCount++; }
    public void f() { if (playing) { playing = false; paused = true; } }
    public void g() { if (paused) { playing = true; paused = false; } }
    public void stop() { playing = false; paused = false; }
    public void setLooping(boolean l) { looping = l; }
    public boolean isLooping() { return looping; }
    public boolean isPlaying() { return playing; }
    public int getPlayCount() { return playCount; }
    public float getVolume() { return manager == null ? 1f : manager.getMasterVolume(); }
}
