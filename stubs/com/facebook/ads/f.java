// Stand-in for Facebook InterstitialAdListener (obfuscated): a() = the shown ad was dismissed.
package com.facebook.ads;

public interface f { void a(); }
