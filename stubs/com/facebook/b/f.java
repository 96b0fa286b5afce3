// Stand-in for Facebook CallbackManagerImpl (obfuscated): holds no results; activity results are not its.
package com.facebook.b;

public class f {
    public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) { return false; }
}
