// Stand-in for Google Play services (Drive), which no registry here serves: a client whose Drive
// is a folder on this device (see Drive); connecting always succeeds and calls onConnected.
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    public final Context context;
    private final ConnectionCallbacks callbacks;
    private boolean connected;

    public interface ConnectionCallbacks {
        void onConnected(Bundle bundle);

        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    private GoogleApiClient(Context context, ConnectionCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /** Connects. */
    public void b() {
        connected = true;
        if (callbacks != null) callbacks.onConnected(null);
    }

    /** Whether it is connecting; the stand-in connects at once. */
    public boolean d() {
        return false;
    }

    /** Whether it is connected. */
    public boolean e() {
        return connected;
    }

    public static class Builder {
        private final Context context;
        private ConnectionCallbacks callbacks;

        public Builder(Context context) {
            this.context = context;
        }

        /** Adds an API or a scope; the stand-in serves Drive alone. */
        public Builder a(String apiOrScope) {
            return this;
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            return this;
        }

        /** Builds the client. */
        public GoogleApiClient b() {
            return new GoogleApiClient(context, callbacks);
        }
    }
}
