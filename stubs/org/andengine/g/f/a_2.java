// Stand-in for the obfuscated AndEngine MathUtils: b(degrees) -> radians.
package org.andengine.g.f;

public final class a_2 {
    public static float b(float degrees) { return degrees * (float) Math.PI / 180f; }
}
