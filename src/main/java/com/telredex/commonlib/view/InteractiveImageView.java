/*
 * Image view that acts as a press button or, with toggling on, as a checkbox. It swaps between a
 * normal and a pressed drawable and applies a tint while pressed. A touch listener consumes every
 * event and drives down() and up(), which apply the look and fire this class's own down, click and
 * up callbacks. click() and setChecked do the same from code. In toggle mode the pressed state
 * lasts between touches, only a touch-down changes it, and OnCheckedListener reports each change.
 */
package com.telredex.commonlib.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.telredex.commonlib.R;

public class InteractiveImageView extends ImageView {

    private OnClickListener onClickListener = null;
    private OnDownListener onDownListener = null;
    private OnUpListener onUpListener = null;
    private OnCheckedListener onCheckedListener = null;

    private boolean toggling = false;
    private Drawable pressedDrawable = null;
    /**
     * Captured at construction from the image set in the layout; up() restores it.
     */
    private Drawable normalDrawable = null;
    private ColorStateList pressedFilter = null;
    /**
     * Tint used while pressed: the default color of pressedFilter, or 0 when there is none, which
     * is fully transparent and shows no tint.
     */
    private int color = 0;

    private boolean toggled = false;

    public InteractiveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.normalDrawable = getDrawable();


        // Reads the custom attributes filter_pressed, toggling and src_pressed; recycle in finally
        // frees the TypedArray even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.InteractiveImageView, 0, 0);

        try {
            pressedFilter = a.getColorStateList(R.styleable.InteractiveImageView_filter_pressed);
            toggling = a.getBoolean(R.styleable.InteractiveImageView_toggling, false);
            pressedDrawable = a.getDrawable(R.styleable.InteractiveImageView_src_pressed);
        } finally {
            a.recycle();
        }

        Log.d(getClass().getCanonicalName(), "toggling: " + toggling);

        if(this.pressedFilter != null) {
            this.color = this.pressedFilter.getDefaultColor();
        }

        // Returning true consumes every event, so View's own touch handling and any
        // View.OnClickListener never run. Clicks reach only the listener of this class's own
        // OnClickListener type.
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (v.getId() == getId()) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // Toggle example: the first tap's down calls down() and sets toggled,
                            // and its up is ignored. The second tap's down clears toggled and
                            // calls up(), which fires onClick and onUp. So in toggle mode onClick
                            // fires only when unchecking.
                            if (toggling && toggled) {
                                if (toggled) {
                                    toggled = false;
                                    up();
                                }
                            } else {
                                down();


                                if (toggling) {
                                    toggled = true;
                                }
                            }

                            // Reported on every touch-down in toggle mode, with the new state.
                            if (toggling && onCheckedListener != null) {
                                onCheckedListener.onChecked(InteractiveImageView.this, toggled);
                            }

                            break;
                        case MotionEvent.ACTION_UP:
                            // A toggled view stays pressed after the finger lifts.
                            if (!toggling) {
                                up();
                            }
                            break;
                        case MotionEvent.ACTION_CANCEL:
                            // A parent took the gesture, for example to scroll: the press is
                            // released without a click.
                            if (!toggling) {
                                // Same reset as up(), minus the onClick call; onUp still fires.
                                setColorFilter(0);
                                if (normalDrawable != null) {
                                    setImageDrawable(normalDrawable);
                                }
                                if (onUpListener != null) {
                                    onUpListener.onUp(InteractiveImageView.this);
                                }
                            }
                            break;
                    }
                }
                return true;
            }
        });
    }

    /**
     * Fires onDown, onClick and onUp in one go without changing toggled, so a checked view loses
     * its pressed look while toggled stays true.
     */
    public void click() {
        down();
        up();
    }

    /**
     * Acts only in toggle mode and only on a real change, so repeating the same value does
     * nothing. Checking fires onDown, unchecking fires onClick and onUp, and callListener only
     * decides whether onChecked is called.
     */
    public void setChecked(boolean check, boolean callListener) {
        if (toggling && this.toggled != check) {
            this.toggled = check;

            if (check) {
                down();
            } else {
                up();
            }

            if (callListener && onCheckedListener != null) {
                onCheckedListener.onChecked(InteractiveImageView.this, check);
            }
        }
    }

    public void down() {
        setColorFilter(color);
        if (this.pressedDrawable != null) {
            setImageDrawable(this.pressedDrawable);
        }

        if (onDownListener != null) {
            onDownListener.onDown(this);
        }
    }

    public void up() {
        // Filter 0 removes the tint; a null normalDrawable leaves the current image in place.
        setColorFilter(0);
        if (this.normalDrawable != null) {
            setImageDrawable(this.normalDrawable);
        }

        if (onClickListener != null) {
            onClickListener.onClick(this);
        }


        if (onUpListener != null) {
            onUpListener.onUp(this);
        }
    }

    public OnCheckedListener getOnCheckedListener() {
        return onCheckedListener;
    }

    public void setOnCheckedListener(OnCheckedListener onCheckedListener) {
        this.onCheckedListener = onCheckedListener;
    }

    public OnDownListener getOnDownListener() {
        return onDownListener;
    }

    public void setOnDownListener(OnDownListener onDownListener) {
        this.onDownListener = onDownListener;
    }

    public OnUpListener getOnUpListener() {
        return onUpListener;
    }

    public void setOnUpListener(OnUpListener onUpListener) {
        this.onUpListener = onUpListener;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public boolean isToggling() {
        return toggling;
    }

    public void setToggling(boolean toggling) {
        this.toggling = toggling;
    }

    public Drawable getPressedDrawable() {
        return pressedDrawable;
    }

    public void setPressedDrawable(Drawable pressedDrawable) {
        this.pressedDrawable = pressedDrawable;
    }

    public Drawable getNormalDrawable() {
        return normalDrawable;
    }

    public void setNormalDrawable(Drawable normalDrawable) {
        this.normalDrawable = normalDrawable;
        // Applied at once, even while the view is pressed or checked.
        setImageDrawable(normalDrawable);
    }

    public ColorStateList getPressedFilter() {
        return pressedFilter;
    }

    public void setPressedFilter(ColorStateList pressedFilter) {
        this.pressedFilter = pressedFilter;
        // Only the list's default color is used; its per-state colors are ignored.
        this.color = pressedFilter != null ? pressedFilter.getDefaultColor() : 0;
    }

    public interface OnDownListener {
        void onDown(View view);
    }

    public interface OnUpListener {
        void onUp(View view);
    }

    public interface OnClickListener {
        void onClick(View view);
    }

    public interface OnCheckedListener {
        void onChecked(View view, boolean checked);
    }
}
