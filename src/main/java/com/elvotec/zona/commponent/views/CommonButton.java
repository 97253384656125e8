/*
 * Draws a rounded background behind the text and recolours it whenever the enabled state or the
 * enable colour changes. Both setEnabled and setEnableColor end in updateBackground, which picks
 * the enable colour or gray from isEnabled.
 */
package com.elvotec.zona.commponent.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

import com.elvotec.zona.commponent.R;

/**
 * A rounded button or label: filled with the enable colour while enabled, gray when disabled.
 */
public class CommonButton extends AppCompatTextView {
    /**
     * Set once as the background and only recoloured afterwards, so the corner radius set in the
     * constructor is kept.
     */
    private final GradientDrawable mBackground = new GradientDrawable();
    private int mEnableColor;

    public CommonButton(Context context) {
        this(context, null);
    }

    public CommonButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mEnableColor = ContextCompat.getColor(context, R.color.blue);
        // Four density-independent pixels, e.g. 8 pixels at density 2.
        mBackground.setCornerRadius(4 * context.getResources().getDisplayMetrics().density);
        setBackground(mBackground);
        setGravity(Gravity.CENTER);
        updateBackground();
    }

    public void setEnableColor(int color) {
        mEnableColor = color;
        updateBackground();
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The super call comes first so isEnabled already returns the new state when
        // updateBackground picks the colour.
        super.setEnabled(enabled);
        updateBackground();
    }

    private void updateBackground() {
        // setEnabled may run from the super constructor, before the fields are set.
        if (mBackground != null) {
            mBackground.setColor(isEnabled() ? mEnableColor : ContextCompat.getColor(getContext(), R.color.gray));
        }
    }
}
