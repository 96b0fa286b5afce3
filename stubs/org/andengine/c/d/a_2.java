// Stand-in for the obfuscated AndEngine IAreaShape: scaled width C(), scaled height E(), draw a(GLState, Camera).
package org.andengine.c.d;

public interface a_2 {
    float C();
    float E();
    void a(org.andengine.opengl.util.c gl, org.andengine.b.a.b cam);
}
