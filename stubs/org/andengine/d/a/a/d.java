// Stand-in for AndEngine PhysicsFactory (obfuscated): bodies from px sizes/positions (÷32), polygon vertices already in metres; sets fd.shape like AndEngine.
package org.andengine.d.a.a;

import com.badlogic.gdx.a.a_2;
import com.badlogic.gdx.physics.box2d.*;

public final class d {
    private d() {}
    private static Body make(e w, float x, float y, float angle, BodyDef.BodyType type, FixtureDef fd, Shape s) {
        org.jbox2d.dynamics.BodyDef def = new org.jbox2d.dynamics.BodyDef();
        def.position.set(x, y); def.angle = angle;
        fd.shape = s;
        Body b = w.createBody(def, type);
        b.createFixture(fd);
        return b;
    }
    private static float angle(org.andengine.c.a_2 en) { return (float) Math.toRadians(-en.G()); }

    /** Box body of the entity's scaled size at its centre. */
    public static Body a(e w, org.andengine.c.a_2 en, BodyDef.BodyType type, FixtureDef fd) {
        PolygonShape s = new PolygonShape();
        s.setAsBox(en.B() * en.getScaleX() / 2 / e.PTM, en.D() * en.getScaleY() / 2 / e.PTM);
        return make(w, en.z() / e.PTM, en.A() / e.PTM, angle(en), type, fd, s);
    }
    /** Polygon body (vertices in metres, body-local, counter-clockwise) at the entity's centre. */
    public static Body a(e w, org.andengine.c.a_2 en, a_2[] vertices, BodyDef.BodyType type, FixtureDef fd) {
        PolygonShape s = new PolygonShape();
        s.set(vertices);
        return make(w, en.z() / e.PTM, en.A() / e.PTM, angle(en), type, fd, s);
    }
    /** Box body by centre and size in px. */
    public static Body a(e w, float cx, float cy, float width, float height, BodyDef.BodyType type, FixtureDef fd) {
        PolygonShape s = new PolygonShape();
        s.setAsBox(width / 2 / e.PTM, height / 2 / e.PTM);
        return make(w, cx / e.PTM, cy / e.PTM, 0, type, fd, s);
    }
    /** Circle body by centre and radius in px. */
    public static Body a(e w, float cx, float cy, float radius, BodyDef.BodyType type, FixtureDef fd) {
        CircleShape s = new CircleShape();
        s.setRadius(radius / e.PTM);
        return make(w, cx / e.PTM, cy / e.PTM, 0, type, fd, s);
    }
    /** Static edge body at the origin between two points in px. */
    public static Body a(e w, float x1, float y1, float x2, float y2, FixtureDef fd) {
        EdgeShape s = new EdgeShape();
        s.set(x1 / e.PTM, y1 / e.PTM, x2 / e.PTM, y2 / e.PTM);
        return make(w, 0, 0, 0, BodyDef.BodyType.StaticBody, fd, s);
    }
    /** FixtureDef (elasticity = restitution). */
    public static FixtureDef a(float density, float elasticity, float friction, boolean sensor, short category, short mask) {
        FixtureDef fd = new FixtureDef();
        fd.density = density; fd.restitution = elasticity; fd.friction = friction; fd.isSensor = sensor;
        fd.filter.categoryBits = category; fd.filter.maskBits = mask;
        return fd;
    }
}
