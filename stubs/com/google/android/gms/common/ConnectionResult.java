// Stand-in for Google Play services (Drive), whose client needs the phone's Play services app: the
// stand-in client always connects, so a failure result has no resolution to offer.
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {
    public boolean hasResolution() {
        // Always false here; Play services answers by error code.
        return false;
    }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {
        throw new IntentSender.SendIntentException("no resolution");
    }
}
