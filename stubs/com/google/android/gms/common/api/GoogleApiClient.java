// Stand-in for Play services GoogleApiClient: connect() connects on the next main-Looper turn and tells the callbacks.
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;

public class GoogleApiClient {
    public interface ConnectionCallbacks { void onConnected(android.os.Bundle hint); void onConnectionSuspended(int cause); }
    private final ArrayList<ConnectionCallbacks> callbacks = new ArrayList<>();
    private boolean connected, connecting;

    public static class Builder {
        private final GoogleApiClient c = new GoogleApiClient();
        public Builder(android.content.Context ctx) {}
        public Builder addConnectionCallbacks(ConnectionCallbacks cb) { c.callbacks.add(cb); return this; }
        public GoogleApiClient build() { return c; }
    }

    public boolean isConnected() { return connected; }
    public void connect() {
        if (connected || connecting) return;
        connecting = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!connecting) return;
            connecting = false; connected = true;
            for (ConnectionCallbacks cb : new ArrayList<>(callbacks)) cb.onConnected(null);
        });
    }
    public void disconnect() { connected = connecting = false; }
}
