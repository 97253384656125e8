// Stand-in for com.contrarywind.listener.OnItemSelectedListener (Android-PickerView wheel): told
// the index a WheelView settled on after the user turned it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
