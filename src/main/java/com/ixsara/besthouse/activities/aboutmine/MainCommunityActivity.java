/*
 * Declares the activity_main_community layout through ViewInjectLayout and overrides all four
 * HouseActivity hooks with empty bodies, so it binds no views and handles no clicks or data.
 */
package com.ixsara.besthouse.activities.aboutmine;

import android.view.View;

import com.example.mylibrary.ViewInjectLayout;
import com.example.zona.besthouse.R;
import com.ixsara.besthouse.activities.main.HouseActivity;

@ViewInjectLayout(R.layout.activity_main_community)
public class MainCommunityActivity extends HouseActivity{

    @Override
    public void widgetClick(View view) {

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
