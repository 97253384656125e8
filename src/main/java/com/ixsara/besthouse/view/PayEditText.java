package com.ixsara.besthouse.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The six boxes of a pay password. Digits come from the pay keypad through add and remove; each
 * filled box shows a dot, and the listener hears the password once the sixth digit is in.
 */
public class PayEditText extends LinearLayout {

    private static final int LENGTH = 6;

    private final StringBuilder password = new StringBuilder();
    private final TextView[] boxes = new TextView[LENGTH];
    private OnInputFinishedListener onInputFinishedListener;

    public interface OnInputFinishedListener {
        void onInputFinished(String password);
    }

    public PayEditText(Context context) {
        this(context, null);
    }

    public PayEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        for (int i = 0; i < LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            // The 1 px grey border outlines each box.
            border.setStroke(1, Color.GRAY);
            box.setBackground(border);
            // Weight 1 with width 0 gives the six boxes equal widths.
            addView(box, new LayoutParams(0, height, 1));
            boxes[i] = box;
        }
    }

    /** Appends one digit; ignored once all six boxes are filled. */
    public void add(String value) {
        // Each call is meant to carry one character. The dot goes in box length - 1, so the third
        // digit fills box 2.
        if (password.length() >= LENGTH || value == null || value.isEmpty()) {
            return;
        }
        password.append(value);
        boxes[password.length() - 1].setText("●");
        // This fires only when the length reaches six. After a remove, entering the sixth digit
        // again fires it again.
        if (password.length() == LENGTH && onInputFinishedListener != null) {
            onInputFinishedListener.onInputFinished(password.toString());
        }
    }

    /** Deletes the last digit, if any. */
    public void remove() {
        if (password.length() == 0) {
            return;
        }
        password.deleteCharAt(password.length() - 1);
        // After the delete, the length equals the index of the box just emptied. Four digits
        // become three, which clears box 3.
        boxes[password.length()].setText("");
    }

    /** The digits entered so far. */
    public String getText() {
        return password.toString();
    }

    public void setOnInputFinishedListener(OnInputFinishedListener onInputFinishedListener) {
        this.onInputFinishedListener = onInputFinishedListener;
    }
}
