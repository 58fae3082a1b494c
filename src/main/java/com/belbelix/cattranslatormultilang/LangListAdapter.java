/*
 * Shows a list of phrase strings, one row each with a title and a play button that plays the row's
 * sound. Rows are recycled views, and all rows share one MediaPlayer field, so starting a new
 * sound first releases whichever player the field last held.
 */
package com.belbelix.cattranslatormultilang;

import android.app.Activity;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telredex.commonlib.view.InteractiveImageView;

import java.util.List;

/**
 * Simple adapter for list with interactive images
 */
public class LangListAdapter extends BaseAdapter {
    public static final String LOG_TAG = LangListAdapter.class.getSimpleName();

    private Activity context;
    private List<String> stringsList;
    private MediaPlayer mp;


    public LangListAdapter(Activity context, List<String> stringsList) {
        this.context = context;
        this.stringsList = stringsList;
    }

    @Override
    public int getCount() {
        return stringsList.size();
    }

    @Override
    public String getItem(int position) {
        return stringsList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Reuses the recycled view when given one, otherwise inflates list_item, then binds the text
     * and a fresh click listener.
     */
    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        // check if view exist otherwise inflate it
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.list_item, parent, false);
        }

        String str = null;
        // A position outside the list throws here; str then stays null and the view is returned
        // without rebinding.
        try {
            str = getItem(position);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (str != null) {
            TextView title = v.findViewById(R.id.list_text);

            InteractiveImageView playBtn = v.findViewById(R.id.list_play);
            // The listener is set again on every bind, because a recycled view still holds the
            // previous row's listener and position.
            playBtn.setOnClickListener(new InteractiveImageView.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // release the previously playing sound, if any
                    try {
                        // On the first click mp is still null, so this throws and the empty catch
                        // ignores it.
                        mp.release();
                    }catch (Exception ex){
                    }
                    // The sound is picked only by row position, not by the list's language. For
                    // example, row 2 looks up raw resource "snd_2".
                    int resId = context.getResources().getIdentifier("snd_" + position, "raw", context.getPackageName());
                    mp = MediaPlayer.create(context, resId);
                    // A player that has finished is released at once
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            player.release();
                        }
                    });
                    mp.start();
                }
            });
            title.setText(str);
        }

        return v;
    }
}
