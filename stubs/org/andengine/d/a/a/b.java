// Stand-in for AndEngine PhysicsConnector (obfuscated): after each world step puts the entity's centre (px = m * 32) and rotation (-degrees) to its body.
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;

public class b implements org.andengine.b.b.c {
    private final org.andengine.c.a_2 connEntity;
    private final Body connBody;
    private final boolean connPos, connRot;

    public b(org.andengine.c.a_2 entity, Body body) { this(entity, body, true, true); }
    public b(org.andengine.c.a_2 entity, Body body, boolean updatePosition, boolean updateRotation) {
        connEntity = entity; connBody = body; connPos = updatePosition; connRot = updateRotation;
    }

    @Override public void a_(float secondsElapsed) {
        org.jbox2d.dynamics.Body j = connBody.j;
        if (connPos) connEntity.b(j.getPosition().x * e.PTM, j.getPosition().y * e.PTM);
        if (connRot) connEntity.d((float) -Math.toDegrees(j.getAngle()));
    }
    @Override public void b_() {}
}
