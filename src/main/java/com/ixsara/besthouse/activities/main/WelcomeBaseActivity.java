/*
 * Abstract base shared by the welcome screens, whose onPause only calls the superclass.
 */
package com.ixsara.besthouse.activities.main;

import com.example.mylibrary.BaseActivity;

public abstract class WelcomeBaseActivity extends BaseActivity {
    @Override
    protected void onPause() {
        super.onPause();
    }
}
