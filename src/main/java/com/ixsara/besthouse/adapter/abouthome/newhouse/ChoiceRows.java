package com.ixsara.besthouse.adapter.abouthome.newhouse;

import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import com.example.zona.besthouse.R;

/**
 * The look of a row of the chooser lists (GroupAdapter, ChildAdapter, AreaListViewAdapter).
 */
final class ChoiceRows {

    private ChoiceRows() {
    }

    /** Draws the row chosen (accent text on a light background) or plain. */
    static void show(TextView row, boolean chosen) {
        // Setting the selected state lets state-based drawables in the row follow the chosen look.
        row.setSelected(chosen);
        row.setTextColor(ContextCompat.getColor(row.getContext(), chosen ? R.color.newhouse_choice : R.color.newhouse_text));
        // The background is reset to transparent rather than left alone, because rows are reused.
        row.setBackgroundResource(chosen ? R.color.newhouse_choice_bg : android.R.color.transparent);
    }
}
