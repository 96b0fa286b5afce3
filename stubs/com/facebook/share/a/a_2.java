// Stand-in for Facebook AppInviteDialog (obfuscated): show answers next main-Looper turn as a cancelling user, unless setNextInviteSent(true).
package com.facebook.share.a;

import android.os.Handler;
import android.os.Looper;
import com.facebook.share.model.AppInviteContent;

public class a_2 {
    public static class b {}
    private static boolean nextSent;
    private static int shownCount;
    private com.facebook.g<b> callback;

    public a_2(android.app.Activity activity) {}
    public static boolean c() { return true; }
    public void a(com.facebook.b.f callbackManager, com.facebook.g<b> cb) { callback = cb; }
    public void a(AppInviteContent content) {
        shownCount++;
        final boolean sent = nextSent; nextSent = false;
        final com.facebook.g<b> cb = callback;
        if (cb != null) new Handler(Looper.getMainLooper()).post(() -> { if (sent) cb.a(); else cb.b(); });
    }
    /** Test call: the next invite dialog shown reports a sent invite (success) instead of a cancel. */
    public static void setNextInviteSent(boolean sent) { nextSent = sent; }
    public static int getShownCount() { return shownCount; }
}
