/*
 * Shows its layout under a toolbar with a centred title and closes when the back area is tapped.
 * initView finds the toolbar and the back container, init adds the title, and initWidget registers
 * this activity as the container's click listener, which sends taps to widgetClick.
 */
package com.ixsara.besthouse.activities.abouthome.home;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;
import com.ixsara.besthouse.utils.ToolbarHelper;

/**
 * 二手房源
 */
@ViewInjectLayout(R.layout.activity_popup_sencond_hand_house)
public class PopupSencondHouseActivity extends HouseActivity {

    private Toolbar toolbar;
    private FrameLayout backFrameLayout;

    @Override
    public void widgetClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.back_frameLayout:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        toolbar = $(R.id.toolbar);
        backFrameLayout = $(R.id.back_frameLayout);
    }

    @Override
    public void init() {
        ToolbarHelper.addMiddleTitle(context, "发布房源", toolbar);
    }

    @Override
    public void initWidget() {
        backFrameLayout.setOnClickListener(this);
    }

}
