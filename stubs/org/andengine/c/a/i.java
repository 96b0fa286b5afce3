// Stand-in for the obfuscated AndEngine LoopEntityModifier: repeats a modifier count times (or forever); listener at start and end.
package org.andengine.c.a;

public class i implements h {
    private final h inner;
    private final int count;
    private final h.a_2 listener;
    private int loops;
    private boolean started, finished;

    public i(h inner) { this(inner, -1, null); }
    public i(h inner, int count) { this(inner, count, null); }
    public i(h inner, int count, h.a_2 listener) { this.inner = inner; this.count = count; this.listener = listener; }

    @Override public float update(float dt, org.andengine.c.a_2 item) {
        if (finished) return 0;
        if (!started) { started = true; if (listener != null) listener.a(item); }
        float used = 0;
        do {
            float u = inner.update(dt - used, item);
            used += u;
            if (!inner.isFinished()) break;
            loops++;
            if (count >= 0 && loops >= count) { finished = true; if (listener != null) listener.a(this, item); break; }
            inner.reset();
            if (u <= 0) break;
        } while (used < dt);
        return used;
    }

    @Override public boolean isFinished() { return finished; }
    @Override public void reset() { inner.reset(); loops = 0; started = false; finished = false; }
}
