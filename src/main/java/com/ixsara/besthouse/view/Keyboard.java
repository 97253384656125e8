/*
 * Builds its keys in code. setKeyboardKeys clears the view, then walks the label array, starting a
 * new horizontal row 52 dp high every three labels. Each label becomes an equal-width white
 * TextView in that row. The 1-pixel margins let the grey background show between keys as grid
 * lines. Each key's click handler captures its index and reads the label from the same array. It
 * calls whatever listener is set at tap time, so the listener may be set before or after the keys.
 */
package com.ixsara.besthouse.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pay-password keypad: the given key labels laid out three to a row, in order. A tap reports
 * the key's position in the array and its label.
 */
public class Keyboard extends LinearLayout {

    /**
     * Keys per row: 12 labels give 4 full rows, while 10 give 4 rows whose last holds one key
     * that, as the only weighted child, stretches across the whole row.
     */
    private static final int COLUMNS = 3;

    private OnClickKeyboardListener onClickKeyboardListener;

    public interface OnClickKeyboardListener {
        void onKeyClick(int position, String value);
    }

    public Keyboard(Context context) {
        this(context, null);
    }

    public Keyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.LTGRAY);
    }

    /** Replaces the keys with one key per label. */
    public void setKeyboardKeys(final String[] keys) {
        removeAllViews();
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 52, getResources().getDisplayMetrics());
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // Indexes 0, 3, 6 and so on start a row, so row is never null when a key is added
            // below.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, height));
            }
            TextView key = new TextView(getContext());
            key.setText(keys[i]);
            key.setGravity(Gravity.CENTER);
            key.setTextColor(Color.BLACK);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            key.setBackgroundColor(Color.WHITE);
            // Final copy of the loop index for the anonymous click listener.
            final int position = i;
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickKeyboardListener != null) {
                        onClickKeyboardListener.onKeyClick(position, keys[position]);
                    }
                }
            });
            // Width 0 with weight 1 splits each row's width equally among its keys.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
            params.setMargins(1, 1, 1, 1);
            row.addView(key, params);
        }
    }

    public void setOnClickKeyboardListener(OnClickKeyboardListener onClickKeyboardListener) {
        this.onClickKeyboardListener = onClickKeyboardListener;
    }
}
