// Stand-in for the obfuscated AndEngine IEntity: N() detachSelf, V() dispose, centre z()/A(), size B()/D().
package org.andengine.c;

public interface b_2 {
    void N();
    void V();
    float z();
    float A();
    float B();
    float D();
    float[] toScene(float localX, float localY);
}
