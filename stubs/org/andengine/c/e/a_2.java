// Stand-in for the obfuscated AndEngine AnimatedSprite: frame durations in ms, loop or once, listener a_3, running flag aF.
package org.andengine.c.e;

public class a_2 extends f {
    public boolean aF;
    private long[] durations;
    private int firstTile, frame, loopsLeft;
    private float frameMs;
    private boolean started;
    private a_3 listener;

    public a_2(float x, float y, org.andengine.opengl.c.c.c region, org.andengine.opengl.d.e vbom) { super(x, y, region, vbom); }

    public void a(long frameMs) {
        long[] d = new long[ac()];
        java.util.Arrays.fill(d, frameMs);
        start(d, 0, -1, null);
    }
    public void a(long[] frameMs, a_3 l) { start(frameMs, 0, -1, l); }
    /**
     * The last argument is unused here. AndEngine plays tiles first through last and rejects a
     * frameMs array whose length differs from that span.
     */
    public void a(long[] frameMs, int first, int last, boolean loop) { start(frameMs, first, loop ? -1 : 0, null); }
    public void b(long[] frameMs, a_3 l) { start(frameMs, 0, 0, l); }
    public void d(int tile) { aF = false; aM = tile; }

    private void start(long[] d, int first, int loops, a_3 l) {
        durations = d; firstTile = first; loopsLeft = loops; listener = l;
        frame = 0; frameMs = 0; started = false;
        long sum = 0;
        for (long v : d) sum += Math.max(0, v);
        aF = sum > 0;
        while (aF && durations[frame] <= 0) frame++;
        if (aF) aM = firstTile + frame;
    }

    @Override protected void a(float dt) {
        super.a(dt);
        if (!aF || durations == null) return;
        if (!started) { started = true; if (listener != null) listener.a(); }
        frameMs += dt * 1000f;
        while (aF && frameMs >= durations[frame]) {
            frameMs -= Math.max(0, durations[frame]);
            if (++frame >= durations.length) {
                if (loopsLeft == 0) {
                    aF = false;
                    frame = durations.length - 1;
                    if (listener != null) listener.c();
                    return;
                }
                if (loopsLeft > 0) loopsLeft--;
                frame = 0;
                if (listener != null) listener.b();
            }
            if (durations[frame] > 0) { aM = firstTile + frame; if (listener != null) listener.a(frame); }
        }
    }

    public interface a_3 {
        void a();
        void b();
        void a(int frameIndex);
        void c();
    }
}
