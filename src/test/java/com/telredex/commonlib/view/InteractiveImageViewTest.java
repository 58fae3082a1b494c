/*
 * Tests InteractiveImageView built from an attribute set: a plain press and release, click(), a
 * cancelled press, toggling mode and setChecked. Each listener appends a word to events, so one
 * string comparison checks both which callbacks fired and their order. Colour filters are compared
 * by value, and a filter of colour 0 is what the released or unchecked state looks like.
 */
package com.telredex.commonlib.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telredex.commonlib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class InteractiveImageViewTest {
    /**
     * The same colour that make passes as filter_pressed, expected while the view is pressed or
     * checked.
     */
    private static final int PRESSED = 0x80FF0000;

    /**
     * JUnit makes a new test instance for each test, so every test starts with an empty log.
     */
    private final StringBuilder events = new StringBuilder();

    private InteractiveImageView make(boolean toggling) {
        // The normal and pressed images reuse app drawables; only the toggling flag changes
        // between views.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.src, "@drawable/btn_start")
                .addAttribute(R.attr.src_pressed, "@drawable/btn_more")
                .addAttribute(R.attr.filter_pressed, "#80FF0000")
                .addAttribute(R.attr.toggling, String.valueOf(toggling))
                .build();
        InteractiveImageView view = new InteractiveImageView(RuntimeEnvironment.getApplication(), attrs);
        view.setOnDownListener(new InteractiveImageView.OnDownListener() {
            @Override
            public void onDown(View v) {
                events.append("down ");
            }
        });
        view.setOnClickListener(new InteractiveImageView.OnClickListener() {
            @Override
            public void onClick(View v) {
                events.append("click ");
            }
        });
        view.setOnUpListener(new InteractiveImageView.OnUpListener() {
            @Override
            public void onUp(View v) {
                events.append("up ");
            }
        });
        view.setOnCheckedListener(new InteractiveImageView.OnCheckedListener() {
            @Override
            public void onChecked(View v, boolean checked) {
                events.append("checked=" + checked + " ");
            }
        });
        return view;
    }

    private static void touch(View view, int action) {
        // Times and coordinates are all 0, since only the action matters to these checks.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    private static PorterDuffColorFilter filter(int color) {
        return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    @Test
    public void pressShowsFilterAndPressedImageAndReleaseClicks() {
        InteractiveImageView view = make(false);
        Drawable normal = view.getDrawable();

        touch(view, MotionEvent.ACTION_DOWN);
        assertEquals(filter(PRESSED), view.getColorFilter());
        // The very drawable held as the pressed image, not just an equal one.
        assertSame(view.getPressedDrawable(), view.getDrawable());
        assertEquals("down ", events.toString());

        touch(view, MotionEvent.ACTION_UP);
        assertEquals(filter(0), view.getColorFilter());
        assertSame(normal, view.getDrawable());
        // The click listener fires before the up listener.
        assertEquals("down click up ", events.toString());

        // click() runs the same down, click, up sequence without any touch.
        view.click();
        assertEquals("down click up down click up ", events.toString());

        // A parent that takes the gesture cancels it: released, but no click
        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_CANCEL);
        assertEquals(filter(0), view.getColorFilter());
        assertSame(normal, view.getDrawable());
        // The cancelled press added only "down up ".
        assertEquals("down click up down click up down up ", events.toString());
    }

    @Test
    public void togglingFlipsOnEachTouchDownAndIgnoresRelease() {
        InteractiveImageView view = make(true);

        touch(view, MotionEvent.ACTION_DOWN);
        touch(view, MotionEvent.ACTION_UP);
        // In toggling mode the down makes it checked, and the release changes nothing: the filter
        // stays and no click or up is logged.
        assertEquals(filter(PRESSED), view.getColorFilter());
        assertEquals("down checked=true ", events.toString());

        touch(view, MotionEvent.ACTION_DOWN);
        assertEquals(filter(0), view.getColorFilter());
        // The second down unchecks it and logs "click up checked=false", with no new "down".
        assertEquals("down checked=true click up checked=false ", events.toString());
    }

    @Test
    public void setCheckedChangesOnlyATogglingViewsState() {
        InteractiveImageView plain = make(false);
        plain.setChecked(true, true);
        // A view that does not toggle ignores setChecked entirely, so no listener is called.
        assertEquals("", events.toString());

        InteractiveImageView view = make(true);
        view.setChecked(true, false);
        // With false as the second argument the state and filter change but no listener is called.
        assertEquals(filter(PRESSED), view.getColorFilter());
        view.setChecked(true, true);
        // Already checked, yet asking to notify still logs a "down".
        assertEquals("down ", events.toString());

        view.setChecked(false, true);
        assertEquals(filter(0), view.getColorFilter());
        // Unchecking with notification logs the same "click up checked=false" sequence as a touch
        // that unchecks.
        assertEquals("down click up checked=false ", events.toString());
    }
}
