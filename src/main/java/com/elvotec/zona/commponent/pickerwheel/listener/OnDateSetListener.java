package com.elvotec.zona.commponent.pickerwheel.listener;

import com.elvotec.zona.commponent.pickerwheel.TimePickerDialog;

/**
 * Receives the time picked when the dialog's confirm button closes it.
 */
public interface OnDateSetListener {
    /**
     * The time chosen, in milliseconds since the epoch (local time zone).
     */
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
