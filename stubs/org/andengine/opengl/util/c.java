// Stand-in for the obfuscated AndEngine GLState: draw-state calls are no-ops (nothing is drawn).
package org.andengine.opengl.util;

public class c {
    public final Stack v = new Stack();
    public void c() { }
    public void a(float x, float y) { }

    public static class Stack {
        public void b() { }
        public void c() { }
    }
}
