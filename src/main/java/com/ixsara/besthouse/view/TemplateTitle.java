/*
 * Builds a title bar from a FrameLayout holding one single-line, black, 18sp TextView in its
 * centre; setTitleText replaces that text.
 */
package com.ixsara.besthouse.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A page title bar: one centred title.
 */
public class TemplateTitle extends FrameLayout {

    private final TextView titleText;

    public TemplateTitle(Context context) {
        this(context, null);
    }

    public TemplateTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        // Sized in SP so the title scales with the user's font size setting.
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleText.setSingleLine(true);
        // WRAP_CONTENT with CENTER gravity keeps the text centred at whatever size the bar is
        // given.
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }
}
