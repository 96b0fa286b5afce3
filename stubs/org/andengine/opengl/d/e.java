// Stand-in for the obfuscated AndEngine VertexBufferObjectManager: an opaque handle (nothing is drawn).
package org.andengine.opengl.d;

/**
 * Empty, and manages no buffers.
 */
public class e { }
