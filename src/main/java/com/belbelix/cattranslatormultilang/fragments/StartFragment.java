/*
 * Start screen built on the shared start fragment base. The layout supplies the progress, start
 * and more views, which the base class looks up through the getters here. Start opens the language
 * chooser, more opens a game listing for a fixed query, and back closes the whole activity.
 */
package com.belbelix.cattranslatormultilang.fragments;

import android.view.View;

import com.belbelix.cattranslatormultilang.R;
import com.telredex.commonlib.app.BaseStartFragment;
import com.telredex.commonlib.utils.Utils;
import com.telredex.commonlib.view.InteractiveImageView;

public class StartFragment extends BaseStartFragment {
    private InteractiveImageView start;
    private InteractiveImageView more;

    @Override
    public void initViews(View v) {
        // The base setup runs first, then the background is set and the two buttons get their
        // actions.
        super.initViews(v);

        getBaseActivity().setBackground(R.drawable.background);

        start = (InteractiveImageView) getStartBtn(v);
        start.setOnClickListener(new InteractiveImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBaseActivity().setFragment(ChooseLangFragment.class, null, true);
            }
        });

        more = (InteractiveImageView) getMoreBtn(v);
        more.setOnClickListener(new InteractiveImageView.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The query string is used exactly as written, with plus signs in place of spaces.
                Utils.moreGames(getActivity(), "Crazy+Light+Apps");
            }
        });
    }

    @Override
    public View getProgressIndicator(View v) {
        return v.findViewById(R.id.progress);
    }

    @Override
    public View getStartBtn(View v) {
        return v.findViewById(R.id.start);
    }

    @Override
    public View getMoreBtn(View v) {
        return v.findViewById(R.id.more);
    }

    @Override
    public long getTimeForLoadingAds() {
        // 5 * 1000 gives 5000, the value the base class gets as its time for loading ads.
        return 5*1000;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_start;
    }

    @Override
    public void onBackPressed() {
        // Back on this first screen leaves the app instead of going to an earlier fragment.
        getBaseActivity().closeActivity();
    }
}
