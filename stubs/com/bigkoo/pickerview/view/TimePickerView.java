// Stand-in for com.bigkoo.pickerview.view.TimePickerView (Android-PickerView): a panel at the
// bottom of the activity with the app's own layout (its buttons) above one wheel per shown field
// (year, month, day, hour, minute, second), each kept inside the date range. returnData() hands
// the date the wheels show to the OnTimeSelectListener.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final TimePickerBuilder options;
    private final FrameLayout root;
    private final WheelView[] wheels = new WheelView[6];
    /** The value each field shows (months 1..12) and the lowest value its wheel offers. */
    private final int[] values = new int[6];
    private final int[] mins = new int[6];

    public TimePickerView(TimePickerBuilder options) {
        this.options = options;
        Activity activity = (Activity) options.context;
        root = new FrameLayout(activity);
        root.setBackgroundColor(0x60000000);
        // The dimmed backdrop only swallows taps in this stub, while Android-PickerView by default
        // dismisses the picker when the area outside the panel is tapped.
        root.setClickable(true);
        LinearLayout panel = new LinearLayout(activity);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        root.addView(panel, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (options.layoutRes != 0) {
            View custom = LayoutInflater.from(activity).inflate(options.layoutRes, panel, false);
            panel.addView(custom);
            if (options.customListener != null) {
                options.customListener.customLayout(custom);
            }
        }
        LinearLayout row = new LinearLayout(activity);
        panel.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Calendar shown = (Calendar) (options.date != null ? options.date : Calendar.getInstance()).clone();
        clamp(shown);
        for (int k = 0; k < 6; k++) {
            values[k] = shown.get(FIELDS[k]) + (k == 1 ? 1 : 0);
            if (!options.type[k]) {
                continue;
            }
            final int field = k;
            WheelView wheel = new WheelView(activity);
            wheel.setCyclic(false);
            wheel.setTextSize(options.textSize);
            wheel.setLineSpacingMultiplier(options.lineSpacingMultiplier);
            wheel.setDividerColor(options.dividerColor);
            wheel.setTextXOffset(options.xOffsets[k]);
            if (options.centerLabel) {
                wheel.setLabel(options.labels[k]);
            }
            wheel.setOnItemSelectedListener(new OnItemSelectedListener() {
                @Override
                public void onItemSelected(int index) {
                    values[field] = mins[field] + index;
                    fill();
                }
            });
            wheels[k] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        fill();
    }

    /**
     * Adds the panel at once, unlike Android-PickerView, whose picker slides in from the bottom
     * with an animation.
     */
    public void show() {
        if (root.getParent() == null) {
            ViewGroup content = (ViewGroup) ((Activity) options.context).findViewById(android.R.id.content);
            content.addView(root, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Removes the panel at once, while the library's dismiss first plays an exit animation and
     * removes the view only after it ends.
     */
    public void dismiss() {
        if (root.getParent() != null) {
            ((ViewGroup) root.getParent()).removeView(root);
        }
    }

    /** Hands the date the wheels show to the OnTimeSelectListener. */
    public void returnData() {
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(selected().getTime(), root);
        }
    }

    private Calendar selected() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(values[0], values[1] - 1, values[2], values[3], values[4], values[5]);
        clamp(c);
        return c;
    }

    private void clamp(Calendar c) {
        if (options.startDate != null && c.before(options.startDate)) {
            c.setTimeInMillis(options.startDate.getTimeInMillis());
        }
        if (options.endDate != null && c.after(options.endDate)) {
            c.setTimeInMillis(options.endDate.getTimeInMillis());
        }
    }

    /** Works out each wheel's items from the range and the fields before it, and shows the values. */
    private void fill() {
        Calendar start = options.startDate;
        Calendar end = options.endDate;
        boolean atStart = true;
        boolean atEnd = true;
        for (int k = 0; k < 6; k++) {
            Calendar month = Calendar.getInstance();
            month.clear();
            month.set(values[0], values[1] - 1, 1);
            int[] limits = {1900, 2100, 1, 12, 1, month.getActualMaximum(Calendar.DAY_OF_MONTH), 0, 23, 0, 59, 0, 59};
            int min = limits[2 * k];
            int max = limits[2 * k + 1];
            if (start != null && atStart) {
                min = Math.max(min, start.get(FIELDS[k]) + (k == 1 ? 1 : 0));
            }
            if (end != null && atEnd) {
                max = Math.min(max, end.get(FIELDS[k]) + (k == 1 ? 1 : 0));
            }
            values[k] = Math.max(min, Math.min(values[k], max));
            atStart &= start == null || values[k] == start.get(FIELDS[k]) + (k == 1 ? 1 : 0);
            atEnd &= end == null || values[k] == end.get(FIELDS[k]) + (k == 1 ? 1 : 0);
            mins[k] = min;
            if (wheels[k] != null) {
                List<String> items = new ArrayList<>();
                for (int v = min; v <= max; v++) {
                    items.add((k < 3 ? String.valueOf(v) : String.format("%02d", v))
                            + (options.centerLabel ? "" : options.labels[k]));
                }
                wheels[k].setAdapter(new ArrayWheelAdapter<>(items));
                wheels[k].setCurrentItem(values[k] - min);
            }
        }
    }
}
