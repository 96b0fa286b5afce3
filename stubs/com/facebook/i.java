// Stand-in for FacebookException (obfuscated): unchecked.
package com.facebook;

public class i extends RuntimeException { public i(String message) { super(message); } }
