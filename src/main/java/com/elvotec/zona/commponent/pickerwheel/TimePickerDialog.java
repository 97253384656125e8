/*
 * Builds a dialog of four number wheels (year, month, day, hour) from a Builder's context, text
 * size and listener, all starting at the current local time. The year wheel spans five years
 * either side of now. Changing the year or month recomputes the day wheel's maximum to match that
 * month's length. Cancel just closes the dialog. The confirm button closes it first and then
 * passes the chosen hour to the listener as epoch milliseconds, with minutes and seconds zeroed.
 */
package com.elvotec.zona.commponent.pickerwheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.elvotec.zona.commponent.R;
import com.elvotec.zona.commponent.pickerwheel.data.Type;
import com.elvotec.zona.commponent.pickerwheel.listener.OnDateSetListener;

import java.util.Calendar;

/**
 * Wheels for a date and hour, starting at the current hour; "确定" hands the chosen time to the
 * listener. Built with TimePickerDialog.Builder.
 */
public class TimePickerDialog extends Dialog {
    /**
     * Half-width of the year range: a current year Y gives the values Y-5 through Y+5, eleven in
     * all.
     */
    private static final int YEARS_AROUND = 5;
    private final TextView mTitleTv;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final OnDateSetListener mListener;

    private TimePickerDialog(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.commponent_time_picker);
        mTitleTv = findViewById(R.id.commponent_picker_title);
        mYear = findViewById(R.id.commponent_picker_year);
        mMonth = findViewById(R.id.commponent_picker_month);
        mDay = findViewById(R.id.commponent_picker_day);
        mHour = findViewById(R.id.commponent_picker_hour);
        mListener = builder.listener;

        Calendar now = Calendar.getInstance();
        int year = now.get(Calendar.YEAR);
        setUp(mYear, year - YEARS_AROUND, year + YEARS_AROUND, year, builder.textSize);
        setUp(mMonth, 1, 12, now.get(Calendar.MONTH) + 1, builder.textSize);
        // The day wheel starts with the current month's length, for example 30 for a 30-day month;
        // fitDays keeps it in step afterwards.
        setUp(mDay, 1, now.getActualMaximum(Calendar.DAY_OF_MONTH), now.get(Calendar.DAY_OF_MONTH), builder.textSize);
        setUp(mHour, 0, 23, now.get(Calendar.HOUR_OF_DAY), builder.textSize);
        // Shared by the year and month wheels; a change on the day or hour wheel never alters the
        // month length, so those two wheels have no listener.
        NumberPicker.OnValueChangeListener fitDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                Calendar c = Calendar.getInstance();
                c.clear();
                // Calendar months are 0-based, hence the minus 1; clear() plus day 1 makes
                // getActualMaximum depend only on year and month, so February of a leap year gives
                // 29. NumberPicker.setMaxValue lowers the current value if it is now above the
                // maximum, so day 31 becomes 30 when switching to a 30-day month.
                c.set(mYear.getValue(), mMonth.getValue() - 1, 1);
                mDay.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
            }
        };
        mYear.setOnValueChangedListener(fitDays);
        mMonth.setOnValueChangedListener(fitDays);

        findViewById(R.id.commponent_picker_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        findViewById(R.id.commponent_picker_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The wheel values are still readable after dismiss, because getChosenMillis reads
                // the picker views directly.
                dismiss();
                if (mListener != null) {
                    mListener.onDateSet(TimePickerDialog.this, getChosenMillis());
                }
            }
        });
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleTv.setText(title);
    }

    private long getChosenMillis() {
        Calendar c = Calendar.getInstance();
        c.clear();
        // Minutes and seconds are fixed at 0 and clear() zeroes the milliseconds, so day 15 at
        // hour 9 yields exactly 09:00:00.000 local time on that day.
        c.set(mYear.getValue(), mMonth.getValue() - 1, mDay.getValue(), mHour.getValue(), 0, 0);
        return c.getTimeInMillis();
    }

    private static void setUp(NumberPicker picker, int min, int max, int value, int textSizeSp) {
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setValue(value);
        // Blocking descendant focus keeps the wheel's inner edit field from taking focus and
        // opening the keyboard.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists only from API 29 (Q) and takes pixels, so the sp value
        // is multiplied by scaledDensity: 16 sp at a scaledDensity of 2.0 gives 32 px. A size of 0
        // or less, the Builder default, keeps the platform size.
        if (textSizeSp > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(textSizeSp * picker.getResources().getDisplayMetrics().scaledDensity);
        }
    }

    public static class Builder {
        private final Context context;
        private Type type = Type.YEAR_MONTH_DAY_HOURS;
        private int textSize;
        private OnDateSetListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        /**
         * Text size of the wheels, in sp.
         */
        public Builder setWheelItemTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            this.listener = listener;
            return this;
        }

        public TimePickerDialog build() {
            return new TimePickerDialog(this);
        }
    }
}
