/*
 * Callback the activity invokes when an interstitial finishes loading.
 */
package com.telredex.commonlib.app;

public interface OnAdLoadedListener {
    void onAdLoaded();
}
