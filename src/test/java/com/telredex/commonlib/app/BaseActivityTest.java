/*
 * Checks two BaseActivity behaviours on a launched MainActivity: hiding and showing the banner
 * container, and closing the interstitial, after which a new load must finish and reach the
 * listener set at that point.
 */
package com.telredex.commonlib.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.belbelix.cattranslatormultilang.MainActivity;
import com.telredex.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    @Test
    public void hideAndShowBanner() {
        BaseActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View banner = activity.findViewById(R.id.adViewContainer);

        activity.hideBanner();
        // GONE rather than INVISIBLE, so the banner slot takes no space.
        assertEquals(View.GONE, banner.getVisibility());
        activity.showBanner();
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void closedInterstitialReloadsAndTellsTheCurrentListener() {
        BaseActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the first load finish so that show() has a loaded ad to use.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        final int[] heard = new int[1];
        // Set after the first load, so the count only sees the reload.
        activity.setOnAdLoadedListener(new OnAdLoadedListener() {
            @Override
            public void onAdLoaded() {
                heard[0]++;
            }
        });

        // The ad is used up and reported closed at once; the test expects that close to start a
        // new one-second load.
        activity.getmInterstitialAd().show();
        assertFalse(activity.getmInterstitialAd().isLoaded());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertTrue(activity.getmInterstitialAd().isLoaded());
        // The reload notifies the listener exactly once.
        assertEquals(1, heard[0]);
    }
}
