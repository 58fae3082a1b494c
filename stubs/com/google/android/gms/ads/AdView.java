// Stand-in for the ad SDK: no ad service is reached.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

/**
 * The banner: a plain, empty View in its slot. Its unit id and size are ignored; loadAd shows no
 * ad.
 */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void loadAd(AdRequest request) {
    }
}
