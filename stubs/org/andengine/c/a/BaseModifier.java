// Stand-in for the AndEngine timed entity modifier base: duration, elapsed time, listener calls.
package org.andengine.c.a;

public abstract class BaseModifier implements h {
    protected final float duration;
    private final h.a_2 listener;
    private float elapsed;
    private boolean started, finished;

    protected BaseModifier(float duration, h.a_2 listener) { this.duration = duration; this.listener = listener; }

    @Override public float update(float dt, org.andengine.c.a_2 item) {
        if (finished) return 0;
        if (!started) { started = true; onStart(item); if (listener != null) listener.a(item); }
        float used = Math.max(0f, Math.min(dt, duration - elapsed));
        elapsed += used;
        apply(item, duration <= 0 ? 1f : Math.min(1f, elapsed / duration));
        if (elapsed >= duration) { finished = true; if (listener != null) listener.a(this, item); }
        return used;
    }

    protected void onStart(org.andengine.c.a_2 item) { }
    protected abstract void apply(org.andengine.c.a_2 item, float percent);
    protected static float lerp(float a, float b, float p) { return a + (b - a) * p; }
    @Override public boolean isFinished() { return finished; }
    @Override public void reset() { elapsed = 0; started = false; finished = false; }
}
