// Stand-in for Google Play services ads, which show no ad here: an empty banner view that takes a
// request and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Loads nothing, unlike Play services, which fetches an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
