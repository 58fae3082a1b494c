/*
 * Shows the phrase list for the language chosen earlier. The "ID" argument picks a resource name,
 * that name is resolved to a string array, and the array fills a LangListAdapter in the list view.
 * Back returns to the language chooser.
 */
package com.belbelix.cattranslatormultilang.fragments;

import android.view.View;
import android.widget.ListView;

import com.belbelix.cattranslatormultilang.LangListAdapter;
import com.belbelix.cattranslatormultilang.R;
import com.telredex.commonlib.app.InterstitialFragment;

import java.util.Arrays;

public class TranslatorFragment extends InterstitialFragment{
    private ListView listView;

    @Override
    public void initViews(View v) {
        getBaseActivity().setBackground(R.drawable.background);

        listView = v.findViewById(R.id.list);

        // A missing "ID" key gives 0, the first language.
        int id = getArguments().getInt("ID");
        // lang_res holds resource names, not phrases. For example, ID 1 takes its second entry,
        // which is then looked up as an array id.
        String arrayName = getResources().getStringArray(R.array.lang_res)[id];
        int arrayRes = getResources().getIdentifier(arrayName, "array", getActivity().getPackageName());
        String[] items = getResources().getStringArray(arrayRes);
        LangListAdapter adapter = new LangListAdapter(getActivity(), Arrays.asList(items));
        listView.setAdapter(adapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_translator;
    }

    @Override
    public void onBackPressed() {
        // Goes back to the chooser by placing a new ChooseLangFragment.
        getBaseActivity().setFragment(ChooseLangFragment.class, null, true);
    }
}
