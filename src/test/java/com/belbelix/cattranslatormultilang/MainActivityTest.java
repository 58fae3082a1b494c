/*
 * Drives MainActivity with Robolectric from launch through its screens, moving the paused main
 * looper forward by hand so that timed work runs only when a test asks for it. The interstitial
 * used here finishes loading one second after loadAd, which fixes the timings below. The helpers
 * read the fragment now in R.id.fragment and find views inside it, so every check follows the
 * current screen. The tests cover the start screen's spinner and buttons, opening the store,
 * moving to languages and phrases, playing sounds and the chain of back presses.
 */
package com.belbelix.cattranslatormultilang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belbelix.cattranslatormultilang.fragments.ChooseLangFragment;
import com.belbelix.cattranslatormultilang.fragments.StartFragment;
import com.belbelix.cattranslatormultilang.fragments.TranslatorFragment;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;

    private void launch() {
        // setup() creates, starts and resumes the activity, so the start screen and ad views
        // exist; nothing posted with a delay has run yet.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static void idle(long millis) {
        // Runs main-looper tasks that fall due within the given time; idle(0) runs only those
        // already due, such as pending fragment switches.
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** A finger's press and release; InteractiveImageView clicks only through its touch events. */
    private static void tap(View v) {
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // Gives work that the click posts up to 500 ms to run before the caller checks the screen.
        idle(500);
    }

    private Fragment screen() {
        // Whatever fragment R.id.fragment holds at this moment, so after each switch this returns
        // the new screen.
        return activity.getFragmentManager().findFragmentById(R.id.fragment);
    }

    private View find(int id) {
        return screen().getView().findViewById(id);
    }

    private void assertButtonsShown(boolean shown) {
        // The start and more buttons use INVISIBLE rather than GONE while hidden, and the progress
        // spinner is always in the opposite state to them.
        assertEquals(shown ? View.VISIBLE : View.INVISIBLE, find(R.id.start).getVisibility());
        assertEquals(shown ? View.VISIBLE : View.INVISIBLE, find(R.id.more).getVisibility());
        assertEquals(shown ? View.INVISIBLE : View.VISIBLE, find(R.id.progress).getVisibility());
    }

    private void chooseLanguage(int index) {
        // Goes through the start screen, so the caller must be on StartFragment.
        tap(find(R.id.start));
        ListView list = (ListView) find(R.id.list);
        // The row view, position and id all equal index; ChooseLangFragment's listener passes the
        // position on as the "ID" argument.
        list.performItemClick(list.getChildAt(index), index, index);
        // Runs the pending fragment switch so that screen() returns TranslatorFragment.
        idle(0);
    }

    private void back() {
        activity.onBackPressed();
        idle(500);
    }

    @Test
    public void launchShowsSpinnerThenButtonsOnceTheAdLoads() {
        launch();
        assertTrue(screen() instanceof StartFragment);
        assertTrue(((FrameLayout) activity.findViewById(R.id.adViewContainer)).getChildAt(0) instanceof AdView);
        assertTrue(((ImageView) activity.findViewById(R.id.back)).getDrawable() != null);
        assertButtonsShown(false);

        // One second is when the interstitial finishes loading, and the buttons then replace the
        // spinner.
        idle(1000);
        assertButtonsShown(true);
    }

    @Test
    public void buttonsComeAfterTheWaitWhenNoAdLoads() {
        launch();
        // With no listener, the load that finishes at 1000 ms no longer shows the buttons, so only
        // the longer wait does: they are still hidden at 4000 ms and shown by 5500 ms.
        activity.setOnAdLoadedListener(null);
        idle(4000);
        assertButtonsShown(false);

        idle(1500);
        assertButtonsShown(true);
    }

    @Test
    public void startOpensLanguageChoice() {
        launch();
        idle(1000);
        tap(find(R.id.start));
        assertTrue(screen() instanceof ChooseLangFragment);
    }

    @Test
    public void moreOpensTheStoreSearchForThePublisher() {
        launch();
        idle(1000);
        tap(find(R.id.more));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The URI is the market search prefix followed by the publisher string, exactly as it was
        // passed in.
        assertEquals("market://search?q=pub:Crazy+Light+Apps", intent.getDataString());
    }

    @Test
    public void choosingALanguageListsItsPhrasesAndShowsTheInterstitial() {
        launch();
        idle(1000);
        assertTrue(activity.getmInterstitialAd().isLoaded());
        chooseLanguage(1);

        assertTrue(screen() instanceof TranslatorFragment);
        assertEquals(1, screen().getArguments().getInt("ID"));
        // Index 1 pairs with phrases_es; every row's text must match the array in the same order.
        String[] phrases = activity.getResources().getStringArray(R.array.phrases_es);
        ListView list = (ListView) find(R.id.list);
        assertEquals(phrases.length, list.getAdapter().getCount());
        for (int i = 0; i < phrases.length; i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.list_text);
            assertEquals(phrases[i], text.getText().toString());
        }
        assertFalse(activity.getmInterstitialAd().isLoaded());
    }

    @Test
    public void playButtonPlaysThePhraseSoundAndReleasesThePrevious() {
        final List<ShadowMediaPlayer> players = new ArrayList<ShadowMediaPlayer>();
        ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
            @Override
            public ShadowMediaPlayer.MediaInfo get(DataSource source) {
                // Each source gets a 10000 ms duration and no preparation delay, so every player
                // can prepare and start at once.
                return new ShadowMediaPlayer.MediaInfo(10000, 0);
            }
        });
        ShadowMediaPlayer.setCreateListener(new ShadowMediaPlayer.CreateListener() {
            @Override
            public void onCreate(MediaPlayer player, ShadowMediaPlayer shadow) {
                // Players are recorded in the order they are created, which lets the first and
                // second taps be checked apart.
                players.add(shadow);
            }
        });
        launch();
        idle(1000);
        chooseLanguage(0);
        ListView list = (ListView) find(R.id.list);

        // For language 0, the play button on row 2 uses snd_2 and row 4 uses snd_4.
        tap(list.getChildAt(2).findViewById(R.id.list_play));
        assertEquals(1, players.size());
        assertEquals(R.raw.snd_2, players.get(0).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        tap(list.getChildAt(4).findViewById(R.id.list_play));
        // The second tap puts the first player into END, meaning it was released, before a new
        // player starts.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertEquals(R.raw.snd_4, players.get(1).getSourceResId());
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(1).getState());
    }

    @Test
    public void backGoesFromPhrasesToLanguagesToStartThenCloses() {
        launch();
        idle(1000);
        // Three backs: phrases to languages, languages to start, and the third closes the
        // activity.
        chooseLanguage(2);

        back();
        assertTrue(screen() instanceof ChooseLangFragment);
        back();
        assertTrue(screen() instanceof StartFragment);
        assertFalse(activity.isFinishing());
        back();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startScreenShowsItsButtonsAgainWhileTheInterstitialReloads() {
        launch();
        idle(1000);
        chooseLanguage(0);
        // both backs come before the reload that follows the shown interstitial ends
        activity.onBackPressed();
        // Applies the first switch now, so the second back reaches ChooseLangFragment instead of
        // the TranslatorFragment that is still current.
        activity.getFragmentManager().executePendingTransactions();
        activity.onBackPressed();
        idle(0);
        assertTrue(screen() instanceof StartFragment);
        // The ad was used up when the language was chosen, and no reload has run yet, so the start
        // screen shows its spinner.
        assertFalse(activity.getmInterstitialAd().isLoaded());
        assertButtonsShown(false);

        idle(5000);
        assertButtonsShown(true);
    }
}
