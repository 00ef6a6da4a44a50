// Stand-in for Google Play services ads, which show no ad here: set-up does nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing, unlike Play services, which starts its ads SDK.
     */
    public static void initialize(Context context) {
    }
}
