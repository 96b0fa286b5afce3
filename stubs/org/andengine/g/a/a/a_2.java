// Stand-in for the obfuscated AndEngine HorizontalAlign.
package org.andengine.g.a.a;

/**
 * No RIGHT constant, unlike AndEngine's HorizontalAlign.
 */
public enum a_2 { LEFT, CENTER }
