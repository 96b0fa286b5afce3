// Stand-in for libGDX ContactListener: begin/end of a touch, called during the world step (do not create/destroy bodies there).
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
    void beginContact(Contact contact);
    void endContact(Contact contact);
    /** Before the solver runs on a touching contact; contact.setEnabled(false) lets the bodies pass through this step. */
    default void preSolve(Contact contact) {}
}
