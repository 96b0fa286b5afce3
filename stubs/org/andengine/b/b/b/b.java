// Stand-in for the obfuscated AndEngine TimerHandler: field a = period (s); one-shot or auto-reset callback.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
    public float a;
    private final boolean autoReset;
    private final a_2 callback;
    private float elapsed;
    private boolean done;

    public b(float seconds, a_2 cb) { this(seconds, false, cb); }
    public b(float seconds, boolean autoReset, a_2 cb) { a = seconds; this.autoReset = autoReset; callback = cb; }

    @Override public void a_(float dt) {
        if (done) return;
        elapsed += dt;
        if (!autoReset) {
            if (elapsed >= a) { done = true; callback.a(this); }
            return;
        }
        // Stops after 1000 calls per update, whereas AndEngine's uncapped loop never ends for a
        // zero period.
        for (int n = 0; elapsed >= a && n < 1000; n++) { elapsed -= Math.max(a, 0f); callback.a(this); }
        if (a <= 0) elapsed = 0;
    }

    @Override public void b_() { elapsed = 0; done = false; }
}
