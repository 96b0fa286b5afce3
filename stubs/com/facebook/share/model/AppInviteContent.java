// Stand-in for Facebook AppInviteContent: an invite built from its builder a_2 (whose app link field a the dialog does not read).
package com.facebook.share.model;

public final class AppInviteContent {
    public static class a_2 { public String a; }
    public AppInviteContent(a_2 builder, byte unused) { }
}
