// Stand-in for the obfuscated AndEngine ITouchArea: scene-point test and a(event, localX, localY) touch hook.
package org.andengine.c.c;

public interface d {
    boolean contains(float sceneX, float sceneY);
    float[] toLocal(float sceneX, float sceneY);
    boolean a(org.andengine.e.b.a_2 event, float localX, float localY);
}
