/*
 * Personal introduction screen on HouseActivity: @ViewInjectLayout names the layout, initView
 * finds the toolbar and init gives it the middle title "个人介绍", with clicks unhandled.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.support.v7.widget.Toolbar;
import android.view.View;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;

@ViewInjectLayout(R.layout.activity_personal_introduce)
public class PersonalIntroduceActivity extends HouseActivity {
    private Toolbar toolbar;

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {
        toolbar = (Toolbar) $(R.id.toolbar);
    }

    @Override
    public void init() {
        // Relies on initView having already set toolbar.
        ToolbarHelper.addMiddleTitle(context, "个人介绍", toolbar);
    }

    @Override
    public void initWidget() {

    }
}
