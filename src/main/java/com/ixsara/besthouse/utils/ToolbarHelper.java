package com.ixsara.besthouse.utils;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Puts a screen's title in the middle of its toolbar instead of the toolbar's own left title.
 */
public class ToolbarHelper {

    /** Adds a centred title view; the toolbar's own title is cleared so it is not shown twice. */
    public static void addMiddleTitle(Context context, CharSequence title, Toolbar toolbar) {
        // Each call adds a new TextView, so calling it twice on one toolbar shows two titles.
        toolbar.setTitle("");
        TextView textView = new TextView(context);
        textView.setText(title);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        textView.setSingleLine(true);
        // Gravity.CENTER in Toolbar.LayoutParams centres the view in the toolbar, not just in the
        // space left after the navigation icon.
        Toolbar.LayoutParams params = new Toolbar.LayoutParams(Toolbar.LayoutParams.WRAP_CONTENT,
                Toolbar.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        toolbar.addView(textView, params);
    }

    /** As above, with the title in the colour resource color (for toolbars on a dark background). */
    public static void addMiddleTitle(Context context, CharSequence title, Toolbar toolbar, int color) {
        addMiddleTitle(context, title, toolbar);
        // This depends on the overload above adding the title as the last child. Anything added
        // after it in that method would be coloured instead.
        TextView textView = (TextView) toolbar.getChildAt(toolbar.getChildCount() - 1);
        // color is a colour resource id, resolved here, not a packed colour value.
        textView.setTextColor(ContextCompat.getColor(context, color));
    }
}
