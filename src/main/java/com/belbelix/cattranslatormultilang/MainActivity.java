/*
 * Main activity that hands its three screen fragments and two ad unit ids to the shared base
 * activity, then opens the start screen.
 */
package com.belbelix.cattranslatormultilang;

import android.os.Bundle;

import com.belbelix.cattranslatormultilang.fragments.ChooseLangFragment;
import com.belbelix.cattranslatormultilang.fragments.StartFragment;
import com.belbelix.cattranslatormultilang.fragments.TranslatorFragment;
import com.telredex.commonlib.app.BaseActivity;

public class MainActivity extends BaseActivity {
    /**
     * The base class gets this fixed set of screens through getFragmentsClasses().
     */
    private final Class[] fragmentsClasses = new Class[]{StartFragment.class, ChooseLangFragment.class, TranslatorFragment.class};

    @Override
    protected String getBannerId() {
        // Ad unit ids come from string resources, so they can change without code edits.
        return getString(R.string.banner);
    }

    @Override
    protected String getInterstitialId() {
        return getString(R.string.interstitial);
    }

    @Override
    protected Class[] getFragmentsClasses() {
        return fragmentsClasses;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate so the base activity is set up before the first fragment is
        // placed.
        setFragment(StartFragment.class, null, true);
    }
}
