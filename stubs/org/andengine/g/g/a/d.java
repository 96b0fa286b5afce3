// Stand-in for the obfuscated AndEngine ease function (singleton a()): sine in-out percentage.
package org.andengine.g.g.a;

public class d {
    private static final d INSTANCE = new d();
    public static d a() { return INSTANCE; }
    public float getPercentage(float elapsed, float duration) {
        float t = duration <= 0 ? 1 : Math.min(1f, elapsed / duration);
        return (float) (0.5 - 0.5 * Math.cos(Math.PI * t));
    }
}
