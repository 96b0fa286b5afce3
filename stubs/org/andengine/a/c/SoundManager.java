// Stand-in for the obfuscated AndEngine SoundManager: master volume of sounds.
package org.andengine.a.c;

public class SoundManager extends org.andengine.a.AudioManager { }
