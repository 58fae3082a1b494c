/*
 * Shows the language names as a tappable list and, on a tap, opens TranslatorFragment with the
 * tapped row's position stored under "ID"; back goes to StartFragment. BaseFragment inflates the
 * layout named by getLayoutId and passes it to initViews, so the list and its listener are set up
 * again each time the view is made.
 */
package com.belbelix.cattranslatormultilang.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.belbelix.cattranslatormultilang.R;
import com.telredex.commonlib.app.BaseFragment;

public class ChooseLangFragment extends BaseFragment {
    private ListView listView;

    @Override
    public void initViews(View v) {
        getBaseActivity().setBackground(R.drawable.background);

        listView = v.findViewById(R.id.list);
        // Rows follow the order of lang_names, so a row's position is its index in that array.
        listView.setAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.lang_names)));
        // The position is the language's index into lang_res
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Bundle bundle = new Bundle();
                // TranslatorFragment reads this key; MainActivityTest checks that choosing row 1
                // gives an "ID" of 1.
                bundle.putInt("ID", position);
                getBaseActivity().setFragment(TranslatorFragment.class, bundle, true);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_choose_lang;
    }

    @Override
    public void onBackPressed() {
        // Back always opens StartFragment with no arguments, so the start screen is shown whatever
        // led here.
        getBaseActivity().setFragment(StartFragment.class, null, true);
    }
}
