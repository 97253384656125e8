package com.elvotec.zona.commponent.pickerwheel.data;

/**
 * Which fields a TimePickerDialog lets the user choose.
 */
public enum Type {
    /**
     * Year, month, day and hour.
     */
    YEAR_MONTH_DAY_HOURS
}
