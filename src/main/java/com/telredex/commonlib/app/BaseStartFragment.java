/*
 * Start-screen fragment that hides its start and more buttons behind a progress indicator until
 * the interstitial has loaded or a time limit has passed, whichever comes first. Subclasses supply
 * the three views and the wait in milliseconds. initViews registers an ad-loaded listener on the
 * activity and posts a delayed fallback. Both paths share the btnsShowed flag, so the buttons are
 * revealed and animated once per view.
 */
package com.telredex.commonlib.app;

import android.support.annotation.CallSuper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.telredex.commonlib.R;

public abstract class BaseStartFragment extends BaseFragment {

    public abstract View getStartBtn(View rootView);

    public abstract View getMoreBtn(View rootView);

    public abstract View getProgressIndicator(View rootView);

    public abstract long getTimeForLoadingAds();

    private Animation startAnim;
    private Animation moreAnim;
    private boolean animationEnabled = true;
    private boolean btnsShowed = false;

    public Animation getStartAnim() {
        return startAnim;
    }

    public void setStartAnim(Animation startAnim) {
        this.startAnim = startAnim;
    }

    public Animation getMoreAnim() {
        return moreAnim;
    }

    public void setMoreAnim(Animation moreAnim) {
        this.moreAnim = moreAnim;
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public void setAnimationEnabled(boolean animationEnabled) {
        this.animationEnabled = animationEnabled;
    }

    public void hideBtns(View rootView) {
        getStartBtn(rootView).setVisibility(View.INVISIBLE);
        getMoreBtn(rootView).setVisibility(View.INVISIBLE);
        getProgressIndicator(rootView).setVisibility(View.VISIBLE);
    }

    /**
     * The parameter shadows the field of the same name, and this class always passes the field.
     * Each animated call reloads both animations and overwrites startAnim and moreAnim, so
     * animations set through the setters are not used here.
     */
    public void showBtns(View rootView, boolean animationEnabled) {
        getStartBtn(rootView).setVisibility(View.VISIBLE);
        getMoreBtn(rootView).setVisibility(View.VISIBLE);
        getProgressIndicator(rootView).setVisibility(View.INVISIBLE);

        if (animationEnabled) {
            startAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_start_btn);
            moreAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.scale_more_btn);
            getStartBtn(rootView).startAnimation(startAnim);
            getMoreBtn(rootView).startAnimation(moreAnim);
        }
    }

    /**
     * Counts initViews calls over the fragment's life; only the first call always waits for the
     * ad.
     */
    private int nRun = 0;

    @CallSuper
    @Override
    public void initViews(final View view) {
        nRun++;
        // Each new view shows its buttons once
        btnsShowed = false;
        // Waits on the first view, or on a later view while no interstitial is ready; otherwise
        // the buttons appear at once.
        if (nRun == 1 || !getBaseActivity().getmInterstitialAd().isLoaded()) {
            hideBtns(view);

            // Replaces any listener the activity held. It stays registered, so later loads, such
            // as the reload after an ad closes, also arrive here and are stopped by the guard.
            getBaseActivity().setOnAdLoadedListener(new OnAdLoadedListener() {
                @Override
                public void onAdLoaded() {
                    try {
                        // The buttons are views, so the reveal is posted to the UI thread; any
                        // exception is swallowed.
                        getBaseActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Whichever path gets here first shows and animates the
                                    // buttons; a path left from an earlier view does nothing.
                                    if (!btnsShowed && view == getView()) {
                                        btnsShowed = true;
                                        showBtns(view, animationEnabled);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        });
                    } catch (Exception ignored) {
                    }
                }
            });

            // Show the buttons anyway if the ad has not loaded in time
            view.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // With a wait of 3000 ms and an ad loaded at 1200 ms, the listener shows
                        // the buttons at 1200 ms and this check blocks a second show at 3000 ms.
                        // If the view was recreated in the meantime, getView() no longer equals
                        // view and nothing happens.
                        if (!btnsShowed && view == getView()) {
                            btnsShowed = true;
                            showBtns(view, animationEnabled);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }, getTimeForLoadingAds());
        } else {
            // The ad is already loaded on a repeat view, so the buttons appear straight away with
            // no progress phase.
            if (!btnsShowed) {
                btnsShowed = true;
                showBtns(view, animationEnabled);
            }
        }
    }
}
