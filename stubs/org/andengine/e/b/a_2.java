// Stand-in for the obfuscated AndEngine TouchEvent: a() x, b() y, d() action, e() down, f() up, g() move, h() cancel, i() outside.
package org.andengine.e.b;

import android.view.MotionEvent;

/**
 * Carries no pointer id or MotionEvent, unlike AndEngine's TouchEvent.
 */
public class a_2 {
    private final float x, y;
    private final int action;

    public a_2(float x, float y, int action) { this.x = x; this.y = y; this.action = action; }
    public float a() { return x; }
    public float b() { return y; }
    public int d() { return action; }
    public boolean e() { return action == MotionEvent.ACTION_DOWN; }
    public boolean f() { return action == MotionEvent.ACTION_UP; }
    public boolean g() { return action == MotionEvent.ACTION_MOVE; }
    public boolean h() { return action == MotionEvent.ACTION_CANCEL; }
    public boolean i() { return action == MotionEvent.ACTION_OUTSIDE; }
}
