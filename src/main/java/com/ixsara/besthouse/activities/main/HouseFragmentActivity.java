/*
 * Fragment-hosting screen with empty view, init and click hooks, whose only behaviour is routing
 * the back button through a helper before the default handling.
 */
package com.ixsara.besthouse.activities.main;

import android.view.View;

import com.example.mylibrary.FragmentActivity;
import com.ixsara.besthouse.utils.HandleBackUtil;

public class HouseFragmentActivity extends FragmentActivity {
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

    @Override
    public void onBackPressed() {
        // The back press goes to HandleBackUtil first, and the normal back behaviour runs only
        // when it returns false, so a handler that consumes the press keeps this activity open.
        if (!HandleBackUtil.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
