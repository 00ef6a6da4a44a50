// Stand-in for the OneSignal push service, which no registry here serves: the set-up calls that
// SD_Application makes, under the names it calls them by; no push message is ever received.
package com.onesignal;

import android.content.Context;

public class c0 {

    public enum r { Notification }

    public static k l(Context context) {
        return new k();
    }

    public static class k {
        public k a(r displayOption) {
            return this;
        }

        public k a(boolean unsubscribeWhenNotificationsAreDisabled) {
            return this;
        }

        public void a() {
        }
    }
}
