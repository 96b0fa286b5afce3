// Stand-in for the obfuscated AndEngine Engine: main-Looper tick (~60/s) updating handlers, scene, HUD, camera; touch mapping.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import java.util.ArrayList;
import org.andengine.b.b.c;

public class a_2 {
    private final org.andengine.b.a.b camera;
    private final org.andengine.opengl.d.e vbom = new org.andengine.opengl.d.e();
    private final org.andengine.a.c.SoundManager soundManager = new org.andengine.a.c.SoundManager();
    private final org.andengine.a.b.MusicManager musicManager = new org.andengine.a.b.MusicManager();
    private final ArrayList<c> handlers = new ArrayList<>();
    private final ArrayList<Runnable> queue = new ArrayList<>();
    private org.andengine.c.c.e scene;
    private Handler looperHandler;
    private boolean running;
    private long lastTick;
    /**
     * Ticks on the main Looper about every 16 ms, whereas AndEngine runs its updates on a separate
     * update thread.
     */
    private final Runnable tick = new Runnable() {
        @Override public void run() {
            if (!running) return;
            long now = SystemClock.uptimeMillis();
            float dt = (now - lastTick) / 1000f;
            lastTick = now;
            onUpdate(dt);
            if (running) looperHandler.postDelayed(this, 16);
        }
    };

    public a_2(org.andengine.b.a.b camera) { this.camera = camera; }

    public void a(Runnable r) { synchronized (queue) { queue.add(r); } }
    public org.andengine.a.c.SoundManager c() { return soundManager; }
    public org.andengine.a.b.MusicManager d() { return musicManager; }
    public org.andengine.opengl.d.e getVertexBufferObjectManager() { return vbom; }
    public void setScene(org.andengine.c.c.e s) { scene = s; }
    public org.andengine.c.c.e getScene() { return scene; }
    public void registerUpdateHandler(c h) { handlers.add(h); }
    public void unregisterUpdateHandler(c h) { handlers.remove(h); }

    public void start() {
        if (running) return;
        running = true;
        if (looperHandler == null) looperHandler = new Handler(Looper.getMainLooper());
        lastTick = SystemClock.uptimeMillis();
        looperHandler.postDelayed(tick, 16);
    }

    public void stop() {
        running = false;
        if (looperHandler != null) looperHandler.removeCallbacks(tick);
    }

    public void onUpdate(float dt) {
        Runnable[] rs;
        synchronized (queue) { rs = queue.toArray(new Runnable[0]); queue.clear(); }
        for (Runnable r : rs) r.run();
        for (c h : handlers.toArray(new c[0])) if (handlers.contains(h)) h.a_(dt);
        if (scene != null) scene.onUpdate(dt);
        if (camera.o != null) camera.o.onUpdate(dt);
        camera.a_(dt);
    }

    public boolean onTouch(View v, MotionEvent ev) {
        float vw = v == null || v.getWidth() == 0 ? camera.i() : v.getWidth();
        float vh = v == null || v.getHeight() == 0 ? camera.j() : v.getHeight();
        float cxr = ev.getX() * camera.i() / vw, cyr = (vh - ev.getY()) * camera.j() / vh;
        int action = ev.getActionMasked();
        if (camera.o != null && camera.o.a(new org.andengine.e.b.a_2(cxr, cyr, action))) return true;
        if (scene != null) scene.a(new org.andengine.e.b.a_2(camera.getXMin() + cxr, camera.getYMin() + cyr, action));
        return true;
    }
}
