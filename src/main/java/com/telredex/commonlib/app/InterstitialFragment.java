/*
 * Base fragment that shows the activity's interstitial each time its view is created, if an ad is
 * already loaded.
 */
package com.telredex.commonlib.app;

import android.os.Bundle;
import android.view.View;

public abstract class InterstitialFragment extends BaseFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if(getBaseActivity().getmInterstitialAd().isLoaded()){
            // post runs the show after onViewCreated has returned.
            view.post(new Runnable() {
                @Override
                public void run() {
                    getBaseActivity().getmInterstitialAd().show();
                }
            });
        }
    }
}
