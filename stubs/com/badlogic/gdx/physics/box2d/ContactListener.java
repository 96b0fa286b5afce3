// Stand-in for libGDX ContactListener: begin/end of a touch, called during the world step (do not create/destroy bodies there).
package com.badlogic.gdx.physics.box2d;

/**
 * libGDX's ContactListener also declares preSolve and postSolve.
 */
public interface ContactListener {
    void beginContact(Contact contact);
    void endContact(Contact contact);
}
