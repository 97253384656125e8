/*
 * Screen that adds no views, init steps or click handling of its own, and only replaces the status
 * bar setup with a transparent bar switched into light mode.
 */
package com.ixsara.besthouse.activities.main;

import android.view.View;

import com.example.mylibrary.BaseActivity;
import com.elvotec.zona.commponent.utils.StatusBarUtil;

import java.io.IOException;

public class HouseActivity extends BaseActivity {

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void initView() {

    }

    @Override
    public void init() throws IOException {

    }

    @Override
    public void initWidget() {

    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.transparencyBar(this);
        StatusBarUtil.statusBarLightMode(this, true);
    }
}
