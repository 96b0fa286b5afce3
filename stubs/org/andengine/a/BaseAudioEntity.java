// Stand-in for the obfuscated AndEngine audio entity base: play/pause/resume/stop and looping state; makes no sound.
package org.andengine.a;

public abstract class BaseAudioEntity {
    private boolean playing, paused, looping;

    public void e() { playing = true; paused = false; }
    public void f() { if (playing) { playing = false; paused = true; } }
    public void g() { if (paused) { playing = true; paused = false; } }
    public void stop() { playing = false; paused = false; }
    public void setLooping(boolean l) { looping = l; }
    public boolean isLooping() { return looping; }
    public boolean isPlaying() { return playing; }
}
