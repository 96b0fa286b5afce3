// Stand-in for Facebook AppInviteContent: the app link of an invite, from its builder a_2.
package com.facebook.share.model;

public final class AppInviteContent {
    public static class a_2 { public String a; }
    private final String applinkUrl;
    public AppInviteContent(a_2 builder, byte unused) { applinkUrl = builder.a; }
    public String getApplinkUrl() { return applinkUrl; }
}
