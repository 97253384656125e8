/*
 * Adds a clear icon, placed as the right compound drawable, to an edit text. updateClearButton
 * shows the icon only while the box has focus and holds text, and it reruns on each text or focus
 * change. A touch released over the icon's area empties the box and is consumed; every other touch
 * goes to the normal handler.
 */
package com.elvotec.zona.commponent.views;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.elvotec.zona.commponent.R;

/**
 * An edit box with a clear button at its right end, shown while it has focus and text; tapping the
 * button empties the box.
 */
public class ClearableEditText extends AppCompatEditText {
    /**
     * Not final because it is still null while the super constructor runs and triggers
     * onTextChanged.
     */
    private Drawable mClearDrawable;

    public ClearableEditText(Context context) {
        this(context, null);
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        // Passing editTextStyle keeps the default edit text appearance, which a 0 style attribute
        // would lose.
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.commponent_ic_clear);
        // setCompoundDrawables needs explicit bounds, and the intrinsic size draws the icon at its
        // natural size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        updateClearButton();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearButton();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearButton();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable; it is set only while the button is shown, so touches on a
        // hidden button take the normal path.
        Drawable right = getCompoundDrawables()[2];
        // The hit area runs from the icon's left edge to the view's right edge: a 500 px wide box
        // with 20 px right padding and a 48 px icon reacts at x of 432 or more.
        if (right != null && event.getAction() == MotionEvent.ACTION_UP
                && event.getX() >= getWidth() - getPaddingRight() - right.getBounds().width()) {
            // Emptying the text fires onTextChanged, which hides the button again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }

    private void updateClearButton() {
        // Called from the super constructor (onTextChanged) before the drawable exists.
        if (mClearDrawable == null) {
            return;
        }
        // getText is checked for null because the view can be queried before any text is set.
        boolean show = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? mClearDrawable : null, d[3]);
    }
}
