// Stand-in for com.bigkoo.pickerview.listener.OnTimeSelectListener (Android-PickerView): given the
// date the time picker's wheels show when the app confirms it.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
