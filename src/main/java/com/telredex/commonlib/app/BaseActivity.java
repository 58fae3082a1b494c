/*
 * Hosts one fragment slot, a banner ad and an interstitial ad for subclasses that supply the
 * fragment classes and the ad unit ids. onCreate builds one fragment per class, inflates the
 * layout, starts the first interstitial load and adds a banner to the ad container. setFragment
 * then swaps those pre-built instances into the slot. The interstitial is reloaded after each
 * close, and each load is forwarded to the one registered OnAdLoadedListener. Back presses go to
 * the current fragment, which can call closeActivity to get the default behaviour.
 */
package com.telredex.commonlib.app;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.telredex.commonlib.R;

public abstract class BaseActivity extends Activity {

    private FrameLayout adFrame;
    private InterstitialAd mInterstitialAd;
    /**
     * One instance per entry of fragmentsClasses, at the same index; the same object is reused
     * every time its class is requested.
     */
    private BaseFragment[] fragments;
    private Class[] fragmentsClasses;
    private BaseFragment currentFragment;
    /**
     * Only one listener is held, so setting a new one replaces the previous one.
     */
    private OnAdLoadedListener onAdLoadedListener;


    public OnAdLoadedListener getOnAdLoadedListener() {
        return onAdLoadedListener;
    }

    public void setOnAdLoadedListener(OnAdLoadedListener onAdLoadedListener) {
        this.onAdLoadedListener = onAdLoadedListener;
    }


    protected abstract Class[] getFragmentsClasses();

    protected abstract String getBannerId();

    protected abstract String getInterstitialId();

    public InterstitialAd getmInterstitialAd() {
        return mInterstitialAd;
    }

    /**
     * Matches on exact class, so a subclass of clazz is not found. If nothing matches, an empty
     * transaction commits, fragments[-1] throws inside the try, and currentFragment keeps its old
     * value.
     */
    public void setFragment(Class clazz, Bundle bundle, boolean animate) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();

        if (animate) {
            transaction.setCustomAnimations(R.animator.slide_in_left, R.animator.slide_in_right);
        }

        int iNew = -1;

        for (int i = 0; i < fragments.length; i++) {
            if (fragments[i].getClass() == clazz) {
                // A null bundle keeps whatever arguments the instance already had.
                if (bundle != null) {
                    fragments[i].setArguments(bundle);
                }

                if (currentFragment != null) {
                    transaction.remove(currentFragment);
                }

                transaction.replace(R.id.fragment, fragments[i]);

                iNew = i;
            }
        }

        try {
            transaction.commit();
            // Assigned only after commit returns, so a throwing commit leaves currentFragment on
            // the previous fragment.
            currentFragment = fragments[iNew];
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getInterstitialId());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Runs on every successful load, including the reload after a close; it does
                // nothing when no listener is set.
                if(onAdLoadedListener != null)
                    onAdLoadedListener.onAdLoaded();
            }

            @Override
            public void onAdClosed() {
                // Starts the next load as soon as an ad is dismissed, so a later
                // InterstitialFragment can find one ready.
                requestNewInterstitial();
            }
        });

        fragmentsClasses = getFragmentsClasses();

        fragments = new BaseFragment[fragmentsClasses.length];

        for (int i = 0; i < fragmentsClasses.length; i++) {
            try {
                // A class without a usable no-arg constructor leaves a null slot; the exception is
                // only printed.
                fragments[i] = (BaseFragment) fragmentsClasses[i].newInstance();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        setContentView(R.layout.activity_main);

        if (fragmentsClasses.length == 0) {
            // finish() does not end onCreate, so the ad setup below still runs when the class list
            // is empty.
            finish();
        }

        requestNewInterstitial();
        this.adFrame = findViewById(R.id.adViewContainer);
        AdView mAdView = new AdView(this);

        String unitId = getBannerId();
        mAdView.setAdUnitId(unitId);
        mAdView.setAdSize(AdSize.SMART_BANNER);

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("8B9C1074A359FDA35B45F14EB1D2AA41")
                .build();


        mAdView.loadAd(adRequest);
        // The banner sits inside adFrame, so hideBanner and showBanner work through the
        // container's visibility.
        adFrame.addView(mAdView);
    }

    public void hideBanner() {
        adFrame.setVisibility(View.GONE);
    }

    public void showBanner() {
        adFrame.setVisibility(View.VISIBLE);
    }

    public void setBackground(int resId) {
        ImageView back = findViewById(R.id.back);
        back.setImageResource(resId);
    }

    public void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("8B9C1074A359FDA35B45F14EB1D2AA41")
                .build();

        mInterstitialAd.loadAd(adRequest);
    }

    public void closeActivity() {
        // Gives the Activity's default back handling, skipping the override below that hands the
        // press to the fragment.
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Back handling is left entirely to the fragment last shown through setFragment.
        currentFragment.onBackPressed();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
