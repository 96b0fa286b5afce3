// Stand-in for the obfuscated AndEngine IModifier: handed to modifier listeners.
package org.andengine.g.g;

public interface g {
    /**
     * Only isFinished, unlike AndEngine's IModifier.
     */
    boolean isFinished();
}
