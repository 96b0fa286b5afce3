// Stand-in for Play services GoogleApiClient: connect() connects on the next main-Looper turn.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class GoogleApiClient {
    private boolean connected, connecting;

    public static class Builder {
        private final GoogleApiClient c = new GoogleApiClient();
        public Builder(android.content.Context ctx) {}
        public GoogleApiClient build() { return c; }
    }

    public boolean isConnected() { return connected; }
    /**
     * Never fails or notifies listeners; the real client can fail and reports through its
     * connection callbacks.
     */
    public void connect() {
        if (connected || connecting) return;
        connecting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connecting) return;
            connecting = false; connected = true;
        });
    }
    public void disconnect() { connected = connecting = false; }
}
