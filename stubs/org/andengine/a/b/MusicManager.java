// Stand-in for the obfuscated AndEngine MusicManager: master volume of music.
package org.andengine.a.b;

public class MusicManager extends org.andengine.a.AudioManager { }
