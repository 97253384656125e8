/*
 * Binds its screen layout through the ViewInjectLayout annotation and leaves every HouseActivity
 * callback empty, so it shows a static layout with no click handling or data loading.
 */
package com.ixsara.besthouse.activities.abouthome.home;

import android.view.View;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;

/**
 * 写客户
 */
@ViewInjectLayout(R.layout.activity_popup_write_customer)
public class PopupWriteCustomerActivity extends HouseActivity {

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void init() {

    }

    @Override
    public void initWidget() {

    }
}
